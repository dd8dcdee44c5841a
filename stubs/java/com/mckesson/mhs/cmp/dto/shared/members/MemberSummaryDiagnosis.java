/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosis, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

/**
 * A diagnosis of a member as the diagnoses portlet shows it.
 */
public interface MemberSummaryDiagnosis
{
	String getCode();
	Integer getCodeVersion();
	String getDescription();
	String getLastReportedDateAsString();
}
