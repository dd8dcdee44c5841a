/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import java.io.Serializable;

/**
 * Another contact person of a member (relative, caregiver...) with phone, address and e-mail;
 * flags are "Y" or "N".
 */
public class MemberOtherContactDTO implements Serializable
{
	private String active;
	private AddressLookupDTO address;
	private String comment;
	private String contactPrimary;
	private String email;
	private String firstName;
	private Boolean isCaregiver;
	private String lastName;
	private Integer memberContactSeq;
	private String memberContactType;
	private String memberId;
	private String methodContactType;
	private MemberPhoneDTO phone;
	private String pimaryContactMethodDesc;
	private String primaryContactMethod;
	private String salutation;

	public String getActive()
	{
		return active;
	}

	public void setActive(String active)
	{
		this.active = active;
	}

	public AddressLookupDTO getAddress()
	{
		return address;
	}

	public void setAddress(AddressLookupDTO address)
	{
		this.address = address;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getContactPrimary()
	{
		return contactPrimary;
	}

	public void setContactPrimary(String contactPrimary)
	{
		this.contactPrimary = contactPrimary;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public Boolean getIsCaregiver()
	{
		return isCaregiver;
	}

	public void setIsCaregiver(Boolean isCaregiver)
	{
		this.isCaregiver = isCaregiver;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public Integer getMemberContactSeq()
	{
		return memberContactSeq;
	}

	public void setMemberContactSeq(Integer memberContactSeq)
	{
		this.memberContactSeq = memberContactSeq;
	}

	public String getMemberContactType()
	{
		return memberContactType;
	}

	public void setMemberContactType(String memberContactType)
	{
		this.memberContactType = memberContactType;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getMethodContactType()
	{
		return methodContactType;
	}

	public void setMethodContactType(String methodContactType)
	{
		this.methodContactType = methodContactType;
	}

	public MemberPhoneDTO getPhone()
	{
		return phone;
	}

	public void setPhone(MemberPhoneDTO phone)
	{
		this.phone = phone;
	}

	public String getPimaryContactMethodDesc()
	{
		return pimaryContactMethodDesc;
	}

	public void setPimaryContactMethodDesc(String pimaryContactMethodDesc)
	{
		this.pimaryContactMethodDesc = pimaryContactMethodDesc;
	}

	public String getPrimaryContactMethod()
	{
		return primaryContactMethod;
	}

	public void setPrimaryContactMethod(String primaryContactMethod)
	{
		this.primaryContactMethod = primaryContactMethod;
	}

	public String getSalutation()
	{
		return salutation;
	}

	public void setSalutation(String salutation)
	{
		this.salutation = salutation;
	}
}
