/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * Criteria for a search of the events of a member.
 */
public interface MemberEventSearchCriteria
{
	String getMemberId();

	void setMemberId(String memberId);
}
