/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * An address of a member or of one of its contacts; the primary flag is "Y" or "N".
 */
public class MemberAddressDTO implements Serializable
{
	private String active_code;
	private String address1;
	private String address2;
	private Integer addressSeq;
	private String addressTypeId;
	private String city;
	private String comment;
	private String county;
	private String memberId;
	private String primaryAddress;
	private String stateId;
	private String zip;

	public String getActive_code()
	{
		return active_code;
	}

	public void setActive_code(String active_code)
	{
		this.active_code = active_code;
	}

	public String getAddress1()
	{
		return address1;
	}

	public void setAddress1(String address1)
	{
		this.address1 = address1;
	}

	public String getAddress2()
	{
		return address2;
	}

	public void setAddress2(String address2)
	{
		this.address2 = address2;
	}

	public Integer getAddressSeq()
	{
		return addressSeq;
	}

	public void setAddressSeq(Integer addressSeq)
	{
		this.addressSeq = addressSeq;
	}

	public String getAddressTypeId()
	{
		return addressTypeId;
	}

	public void setAddressTypeId(String addressTypeId)
	{
		this.addressTypeId = addressTypeId;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getCounty()
	{
		return county;
	}

	public void setCounty(String county)
	{
		this.county = county;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getPrimaryAddress()
	{
		return primaryAddress;
	}

	public void setPrimaryAddress(String primaryAddress)
	{
		this.primaryAddress = primaryAddress;
	}

	public String getStateId()
	{
		return stateId;
	}

	public void setStateId(String stateId)
	{
		this.stateId = stateId;
	}

	public String getZip()
	{
		return zip;
	}

	public void setZip(String zip)
	{
		this.zip = zip;
	}
}
