/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccMemberGoalStatus, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

/**
 * Status of one care plan goal of a member. Dates and times are MM/dd/yyyy hh:mma text; the
 * sensitive information holds consent category codes.
 */
public interface IcccMemberGoalStatus
{
	String getMemberId();
	Integer getGoalId();
	String getGoalDescription();
	String getMemberGoalStartDateAsString();
	String getMemberGoalEndDateAsString();
	String getMemberGoalSource();
	String getMemberGoalType();
	Integer getMemberGoalPriority();
	String getStatus();
	String getCompletedBy();
	String getSensitiveInformation();
}
