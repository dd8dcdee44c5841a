/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.infrastructure.FacilityConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * Settings for choosing facilities.
 */
public class FacilityConfigurationDTO implements Serializable
{
	private boolean autoSelectOnAll;
	private boolean autoSelectOnParticpating;
	private Boolean facilitiesInPlan;

	public boolean getAutoSelectOnAll()
	{
		return autoSelectOnAll;
	}

	public void setAutoSelectOnAll(boolean autoSelectOnAll)
	{
		this.autoSelectOnAll = autoSelectOnAll;
	}

	public boolean getAutoSelectOnParticpating()
	{
		return autoSelectOnParticpating;
	}

	public void setAutoSelectOnParticpating(boolean autoSelectOnParticpating)
	{
		this.autoSelectOnParticpating = autoSelectOnParticpating;
	}

	public Boolean getFacilitiesInPlan()
	{
		return facilitiesInPlan;
	}

	public void setFacilitiesInPlan(Boolean facilitiesInPlan)
	{
		this.facilitiesInPlan = facilitiesInPlan;
	}
}
