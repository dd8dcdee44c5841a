/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberMedReconcHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * One past medication reconciliation of a member.
 */
public class MemberMedReconcHistoryDTO implements Serializable
{
	private String createdBy;
	private String reconciliationComment;
	private String reconciliationDateAsString;
	private String reconciliationDateTime24AsString;

	public String getCreatedBy()
	{
		return createdBy;
	}

	public void setCreatedBy(String createdBy)
	{
		this.createdBy = createdBy;
	}

	public String getReconciliationComment()
	{
		return reconciliationComment;
	}

	public void setReconciliationComment(String reconciliationComment)
	{
		this.reconciliationComment = reconciliationComment;
	}

	public String getReconciliationDateAsString()
	{
		return reconciliationDateAsString;
	}

	public void setReconciliationDateAsString(String reconciliationDateAsString)
	{
		this.reconciliationDateAsString = reconciliationDateAsString;
	}

	public String getReconciliationDateTime24AsString()
	{
		return reconciliationDateTime24AsString;
	}

	public void setReconciliationDateTime24AsString(String reconciliationDateTime24AsString)
	{
		this.reconciliationDateTime24AsString = reconciliationDateTime24AsString;
	}
}
