/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberConsentHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * One history row of a member's consent: what was done, when and by whom.
 */
public class MemberConsentHistoryDTO implements Serializable
{
	private String actionByUser;
	private String actionCode;
	private String actionDateAsString;
	private String actionDateTime24AsString;
	private String attachmentRepositoryId;
	private String consentCategoryName;
	private String consentComments;
	private String consentEndDateAsString;
	private String consentIdentifiedBy;
	private String consentProvided;
	private String consentRequiredDesc;
	private String consentStartDateAsString;
	private String consentState;
	private String memberId;

	public String getActionByUser()
	{
		return actionByUser;
	}

	public void setActionByUser(String actionByUser)
	{
		this.actionByUser = actionByUser;
	}

	public String getActionCode()
	{
		return actionCode;
	}

	public void setActionCode(String actionCode)
	{
		this.actionCode = actionCode;
	}

	public String getActionDateAsString()
	{
		return actionDateAsString;
	}

	public void setActionDateAsString(String actionDateAsString)
	{
		this.actionDateAsString = actionDateAsString;
	}

	public String getActionDateTime24AsString()
	{
		return actionDateTime24AsString;
	}

	public void setActionDateTime24AsString(String actionDateTime24AsString)
	{
		this.actionDateTime24AsString = actionDateTime24AsString;
	}

	public String getAttachmentRepositoryId()
	{
		return attachmentRepositoryId;
	}

	public void setAttachmentRepositoryId(String attachmentRepositoryId)
	{
		this.attachmentRepositoryId = attachmentRepositoryId;
	}

	public String getConsentCategoryName()
	{
		return consentCategoryName;
	}

	public void setConsentCategoryName(String consentCategoryName)
	{
		this.consentCategoryName = consentCategoryName;
	}

	public String getConsentComments()
	{
		return consentComments;
	}

	public void setConsentComments(String consentComments)
	{
		this.consentComments = consentComments;
	}

	public String getConsentEndDateAsString()
	{
		return consentEndDateAsString;
	}

	public void setConsentEndDateAsString(String consentEndDateAsString)
	{
		this.consentEndDateAsString = consentEndDateAsString;
	}

	public String getConsentIdentifiedBy()
	{
		return consentIdentifiedBy;
	}

	public void setConsentIdentifiedBy(String consentIdentifiedBy)
	{
		this.consentIdentifiedBy = consentIdentifiedBy;
	}

	public String getConsentProvided()
	{
		return consentProvided;
	}

	public void setConsentProvided(String consentProvided)
	{
		this.consentProvided = consentProvided;
	}

	public String getConsentRequiredDesc()
	{
		return consentRequiredDesc;
	}

	public void setConsentRequiredDesc(String consentRequiredDesc)
	{
		this.consentRequiredDesc = consentRequiredDesc;
	}

	public String getConsentStartDateAsString()
	{
		return consentStartDateAsString;
	}

	public void setConsentStartDateAsString(String consentStartDateAsString)
	{
		this.consentStartDateAsString = consentStartDateAsString;
	}

	public String getConsentState()
	{
		return consentState;
	}

	public void setConsentState(String consentState)
	{
		this.consentState = consentState;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}
}
