/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.facilities;

import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import java.io.Serializable;

/**
 * A person to contact at a facility, with one address and one phone. The active and primary
 * flags hold "Y" or "N".
 */
public class FacilityOtherContactDTO implements Serializable
{
	private String facilityId;
	private Integer facilityContactSeq;
	private String facilityContactType;
	private String salutation;
	private String firstName;
	private String lastName;
	private String email;
	private String comment;
	private String active;
	private String contactPrimary;
	private AddressLookupDTO address;
	private FacilityPhoneDTO phone;

	public String getFacilityId()
	{
		return facilityId;
	}

	public void setFacilityId(String facilityId)
	{
		this.facilityId = facilityId;
	}

	public Integer getFacilityContactSeq()
	{
		return facilityContactSeq;
	}

	public void setFacilityContactSeq(Integer facilityContactSeq)
	{
		this.facilityContactSeq = facilityContactSeq;
	}

	public String getFacilityContactType()
	{
		return facilityContactType;
	}

	public void setFacilityContactType(String facilityContactType)
	{
		this.facilityContactType = facilityContactType;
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

	public FacilityPhoneDTO getPhone()
	{
		return phone;
	}

	public void setPhone(FacilityPhoneDTO phone)
	{
		this.phone = phone;
	}
}
