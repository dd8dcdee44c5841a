/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.infrastructure.CaseConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * Settings for cases.
 */
public class CaseConfigurationDTO implements Serializable
{
	private String futureTreatmentStartDate;

	public String getFutureTreatmentStartDate()
	{
		return futureTreatmentStartDate;
	}

	public void setFutureTreatmentStartDate(String futureTreatmentStartDate)
	{
		this.futureTreatmentStartDate = futureTreatmentStartDate;
	}
}
