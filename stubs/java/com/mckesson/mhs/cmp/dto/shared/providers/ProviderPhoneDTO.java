/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;
import java.util.Date;

/**
 * One phone number of a provider or of one of its contacts (contact sequence set). The active
 * and primary flags hold "Y" or "N".
 */
public class ProviderPhoneDTO implements Serializable
{
	private String providerId;
	private Integer phoneSeq;
	private Integer contactSeq;
	private Integer providerContactSeq;
	private String phoneTypeId;
	private String phone;
	private String phoneComment;
	private String primaryPhone;
	private String activeCode;
	private Date rowCreated;

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public Integer getPhoneSeq()
	{
		return phoneSeq;
	}

	public void setPhoneSeq(Integer phoneSeq)
	{
		this.phoneSeq = phoneSeq;
	}

	public Integer getContactSeq()
	{
		return contactSeq;
	}

	public void setContactSeq(Integer contactSeq)
	{
		this.contactSeq = contactSeq;
	}

	public Integer getProviderContactSeq()
	{
		return providerContactSeq;
	}

	public void setProviderContactSeq(Integer providerContactSeq)
	{
		this.providerContactSeq = providerContactSeq;
	}

	public String getPhoneTypeId()
	{
		return phoneTypeId;
	}

	public void setPhoneTypeId(String phoneTypeId)
	{
		this.phoneTypeId = phoneTypeId;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getPhoneComment()
	{
		return phoneComment;
	}

	public void setPhoneComment(String phoneComment)
	{
		this.phoneComment = phoneComment;
	}

	public String getPrimaryPhone()
	{
		return primaryPhone;
	}

	public void setPrimaryPhone(String primaryPhone)
	{
		this.primaryPhone = primaryPhone;
	}

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}

	public Date getRowCreated()
	{
		return rowCreated;
	}

	public void setRowCreated(Date rowCreated)
	{
		this.rowCreated = rowCreated;
	}
}
