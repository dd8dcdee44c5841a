/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.facilities.FacilityContactDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.facilities;

import java.io.Serializable;

/**
 * Contact information of a facility as listed with its details.
 */
public class FacilityContactDTO implements Serializable
{
	private FacilityPhoneDTO contactPhone;

	public FacilityPhoneDTO getContactPhone()
	{
		return contactPhone;
	}

	public void setContactPhone(FacilityPhoneDTO contactPhone)
	{
		this.contactPhone = contactPhone;
	}
}
