/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.facilities;

import java.io.Serializable;

/**
 * One address of a facility, keyed by facility id and address sequence. The active and
 * primary flags hold "Y" or "N".
 */
public class FacilityAddressDTO implements Serializable
{
	private String facilityId;
	private Integer addressSeq;
	private String addressTypeId;
	private String address1;
	private String address2;
	private String city;
	private String stateId;
	private String zip;
	private String county;
	private String comment;
	private String activeCode;
	private String primaryAddress;

	public String getFacilityId()
	{
		return facilityId;
	}

	public void setFacilityId(String facilityId)
	{
		this.facilityId = facilityId;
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

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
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

	public String getCounty()
	{
		return county;
	}

	public void setCounty(String county)
	{
		this.county = county;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}

	public String getPrimaryAddress()
	{
		return primaryAddress;
	}

	public void setPrimaryAddress(String primaryAddress)
	{
		this.primaryAddress = primaryAddress;
	}
}
