/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberMedReconcDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * The last medication reconciliation of a member: when and the comment.
 */
public class MemberMedReconcDTO implements Serializable
{
	private String memberId;
	private String reconciledDateTimeAsString;
	private String reconciliationComment;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getReconciledDateTimeAsString()
	{
		return reconciledDateTimeAsString;
	}

	public void setReconciledDateTimeAsString(String reconciledDateTimeAsString)
	{
		this.reconciledDateTimeAsString = reconciledDateTimeAsString;
	}

	public String getReconciliationComment()
	{
		return reconciliationComment;
	}

	public void setReconciliationComment(String reconciliationComment)
	{
		this.reconciliationComment = reconciliationComment;
	}
}
