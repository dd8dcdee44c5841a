/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCondition, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

/**
 * A condition of a member as the conditions portlet shows it.
 */
public interface MemberSummaryCondition
{
	String getConditionName();
	Boolean getConfirmed();
	Boolean getDenied();
	String getDriver();
	String getSource();
}
