/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.events.MemberEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * The key of one event of a member: member id, event and case sequence numbers.
 */
public interface MemberEvent
{
	String getMemberId();
	void setMemberId(String memberId);
	Integer getEventSeq();
	void setEventSeq(Integer eventSeq);
	Integer getCaseSeq();
	void setCaseSeq(Integer caseSeq);
}
