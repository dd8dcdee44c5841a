/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.facilities.NewFacilityDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.facilities;

import java.io.Serializable;

/**
 * A facility entered by a user, as handed to and back from the create call.
 */
public class NewFacilityDTO implements Serializable
{
	private String facilityId;
	private String facilityName;

	public String getFacilityId()
	{
		return facilityId;
	}

	public void setFacilityId(String facilityId)
	{
		this.facilityId = facilityId;
	}

	public String getFacilityName()
	{
		return facilityName;
	}

	public void setFacilityName(String facilityName)
	{
		this.facilityName = facilityName;
	}
}
