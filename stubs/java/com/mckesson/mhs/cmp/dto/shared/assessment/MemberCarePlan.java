/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.MemberCarePlan, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import com.mckesson.mhs.cmp.dto.shared.Model;

/**
 * A member's care plan: the model of the care plan view.
 */
public interface MemberCarePlan extends Model
{
	String getMemberId();
	void setMemberId(String memberId);
}
