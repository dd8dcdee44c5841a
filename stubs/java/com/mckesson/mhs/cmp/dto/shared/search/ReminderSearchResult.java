/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.util.Date;

/**
 * A row of a reminder search; the grid record implements it too.
 */
public interface ReminderSearchResult
{
	Integer getReminderSeq();

	Integer getGroupSeq();

	Integer getRecurringReminderSeq();

	String getType();

	String getSubject();

	String getPriority();

	String getComment();

	String getOccurs();

	String getExecutionType();

	String getDueDateAsString();

	boolean getWasOriginalDueDateTimeless();

	String getMemberId();

	String getMemberName();

	Integer getCcmsId();

	String getProviderId();

	String getProviderName();

	String getFacilityId();

	String getFacilityName();

	String getEventType();

	Integer getEventSeq();

	Integer getCaseSeq();

	Integer getReviewSeq();

	Integer getNoteSeq();

	Integer getAppealSeq();

	Integer getInterviewSeq();

	String getRecipients();

	String getCreatedBy();

	String getAssignedTo();

	Date getForwarded();

	String getForwardedBy();

	Date getCompleted();

	String getCompletedBy();

	Boolean isInterventionReminder();

	Integer getSecurityProperty();
}
