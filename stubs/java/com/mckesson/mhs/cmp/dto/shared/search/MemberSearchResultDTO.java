/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MemberSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * A row of a member search; dates are MM/dd/yyyy text.
 */
public class MemberSearchResultDTO implements MemberSearchResult, Serializable
{
	private String memberId;
	private String altMemberId;
	private String firstName;
	private String middleName;
	private String lastName;
	private String gender;
	private String dateOfBirthAsString;
	private String deceasedDateAsString;
	private String city;
	private String state;
	private String clientName;
	private String checkedOut;
	private Integer securityProperty;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getAltMemberId()
	{
		return altMemberId;
	}

	public void setAltMemberId(String altMemberId)
	{
		this.altMemberId = altMemberId;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getMiddleName()
	{
		return middleName;
	}

	public void setMiddleName(String middleName)
	{
		this.middleName = middleName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public String getDateOfBirthAsString()
	{
		return dateOfBirthAsString;
	}

	public void setDateOfBirthAsString(String dateOfBirthAsString)
	{
		this.dateOfBirthAsString = dateOfBirthAsString;
	}

	public String getDeceasedDateAsString()
	{
		return deceasedDateAsString;
	}

	public void setDeceasedDateAsString(String deceasedDateAsString)
	{
		this.deceasedDateAsString = deceasedDateAsString;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getClientName()
	{
		return clientName;
	}

	public void setClientName(String clientName)
	{
		this.clientName = clientName;
	}

	public String getCheckedOut()
	{
		return checkedOut;
	}

	public void setCheckedOut(String checkedOut)
	{
		this.checkedOut = checkedOut;
	}

	public Integer getSecurityProperty()
	{
		return securityProperty;
	}

	public void setSecurityProperty(Integer securityProperty)
	{
		this.securityProperty = securityProperty;
	}
}
