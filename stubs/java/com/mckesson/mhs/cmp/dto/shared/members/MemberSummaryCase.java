/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCase, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

/**
 * A case of a member as the cases portlet shows it.
 */
public interface MemberSummaryCase
{
	String getCaseCheckedOut();
	String getCaseCheckedOutEdit();
	String getCaseManager();
	Integer getCaseManagerId();
	Integer getCaseSeq();
	String getDateClosedAsString();
	String getDateOpenedAsString();
	String getDescription();
	String getMemberId();
	String getSensitiveInformation();
	String getStatus();
	String getType();
}
