/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminder, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.util.Date;

/**
 * A reminder of a member as the reminders portlet shows it.
 */
public interface MemberSummaryReminder
{
	Date getDueDate();
	String getDueDateAsString();
	String getPriority();
	String getRecipientsListAsString();
	String getSubject();
	String getType();
	boolean getWasOriginalDueDateTimeless();
}
