/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.MemberCarePlanDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

/**
 * Plain holder for MemberCarePlan.
 */
public class MemberCarePlanDTO implements MemberCarePlan
{
	private String memberId;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}
}
