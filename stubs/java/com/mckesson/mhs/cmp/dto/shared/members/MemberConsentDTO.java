/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.types.MemberConsentProvidedType;
import java.io.Serializable;

/**
 * A consent a member gave or refused for one category and state, with its dates (MM/dd/yyyy) and
 * attached document.
 */
public class MemberConsentDTO implements Serializable
{
	private String attachmentRepositoryId;
	private String consentCategoryCode;
	private String consentCategoryName;
	private String consentComments;
	private String consentEndDateAsString;
	private MemberConsentProvidedType consentProvided;
	private String consentRequiredDesc;
	private String consentStartDateAsString;
	private String consentState;
	private Integer identifiedBy;
	private String memberId;

	public String getAttachmentRepositoryId()
	{
		return attachmentRepositoryId;
	}

	public void setAttachmentRepositoryId(String attachmentRepositoryId)
	{
		this.attachmentRepositoryId = attachmentRepositoryId;
	}

	public String getConsentCategoryCode()
	{
		return consentCategoryCode;
	}

	public void setConsentCategoryCode(String consentCategoryCode)
	{
		this.consentCategoryCode = consentCategoryCode;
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

	public MemberConsentProvidedType getConsentProvided()
	{
		return consentProvided;
	}

	public void setConsentProvided(MemberConsentProvidedType consentProvided)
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

	public Integer getIdentifiedBy()
	{
		return identifiedBy;
	}

	public void setIdentifiedBy(Integer identifiedBy)
	{
		this.identifiedBy = identifiedBy;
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
