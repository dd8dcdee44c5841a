/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import java.io.Serializable;

/**
 * A person to contact for a provider, with one address and one phone. The active and primary
 * flags hold "Y" or "N".
 */
public class ProviderOtherContactDTO implements Serializable
{
	private String providerId;
	private Integer providerContactSeq;
	private String providerContactType;
	private String salutation;
	private String firstName;
	private String lastName;
	private String email;
	private String comment;
	private String active;
	private String contactPrimary;
	private AddressLookupDTO address;
	private ProviderPhoneDTO phone;
	private Integer phoneSeq;

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public Integer getProviderContactSeq()
	{
		return providerContactSeq;
	}

	public void setProviderContactSeq(Integer providerContactSeq)
	{
		this.providerContactSeq = providerContactSeq;
	}

	public String getProviderContactType()
	{
		return providerContactType;
	}

	public void setProviderContactType(String providerContactType)
	{
		this.providerContactType = providerContactType;
	}

	public String getSalutation()
	{
		return salutation;
	}

	public void setSalutation(String salutation)
	{
		this.salutation = salutation;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getActive()
	{
		return active;
	}

	public void setActive(String active)
	{
		this.active = active;
	}

	public String getContactPrimary()
	{
		return contactPrimary;
	}

	public void setContactPrimary(String contactPrimary)
	{
		this.contactPrimary = contactPrimary;
	}

	public AddressLookupDTO getAddress()
	{
		return address;
	}

	public void setAddress(AddressLookupDTO address)
	{
		this.address = address;
	}

	public ProviderPhoneDTO getPhone()
	{
		return phone;
	}

	public void setPhone(ProviderPhoneDTO phone)
	{
		this.phone = phone;
	}

	public Integer getPhoneSeq()
	{
		return phoneSeq;
	}

	public void setPhoneSeq(Integer phoneSeq)
	{
		this.phoneSeq = phoneSeq;
	}
}
