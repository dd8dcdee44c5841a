/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

/**
 * An event of a member as the events portlet shows it.
 */
public interface MemberSummaryEvent
{
	String getAuthorizationNumber();
	Integer getCaseSeq();
	String getClosedDateAsString();
	String getComment();
	String getDescription();
	String getEventDateAsString();
	String getEventManager();
	Integer getEventSeq();
	String getEventType();
	String getEventTypeDesc();
	Integer getLastSyncSeq();
	String getManagementStatus();
	String getMemberId();
	String getPatientRoom();
	String getStatus();
	boolean getUnderAppeal();
	boolean getUnderReview();
}
