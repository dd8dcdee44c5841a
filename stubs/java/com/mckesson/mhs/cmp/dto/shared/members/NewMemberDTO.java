/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.NewMemberDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * A member entered on the new member screen.
 */
public class NewMemberDTO implements Serializable
{
	private String SSN;
	private String alternateId;
	private String clientCode;
	private MemberContactDTO contactInfo;
	private String dateOfBirthAsString;
	private String email;
	private String firstName;
	private String gender;
	private String genderIdentity;
	private String lastName;
	private String memberId;
	private String prefix;

	public String getSSN()
	{
		return SSN;
	}

	public void setSSN(String SSN)
	{
		this.SSN = SSN;
	}

	public String getAlternateId()
	{
		return alternateId;
	}

	public void setAlternateId(String alternateId)
	{
		this.alternateId = alternateId;
	}

	public String getClientCode()
	{
		return clientCode;
	}

	public void setClientCode(String clientCode)
	{
		this.clientCode = clientCode;
	}

	public MemberContactDTO getContactInfo()
	{
		return contactInfo;
	}

	public void setContactInfo(MemberContactDTO contactInfo)
	{
		this.contactInfo = contactInfo;
	}

	public String getDateOfBirthAsString()
	{
		return dateOfBirthAsString;
	}

	public void setDateOfBirthAsString(String dateOfBirthAsString)
	{
		this.dateOfBirthAsString = dateOfBirthAsString;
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

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public String getGenderIdentity()
	{
		return genderIdentity;
	}

	public void setGenderIdentity(String genderIdentity)
	{
		this.genderIdentity = genderIdentity;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getPrefix()
	{
		return prefix;
	}

	public void setPrefix(String prefix)
	{
		this.prefix = prefix;
	}
}
