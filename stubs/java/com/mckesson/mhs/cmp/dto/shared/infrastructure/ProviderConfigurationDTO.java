/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.infrastructure.ProviderConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * Settings for choosing providers.
 */
public class ProviderConfigurationDTO implements Serializable
{
	private boolean autoSelectOnAll;
	private boolean autoSelectOnParticpating;
	private Boolean providersInPlan;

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

	public Boolean getProvidersInPlan()
	{
		return providersInPlan;
	}

	public void setProvidersInPlan(Boolean providersInPlan)
	{
		this.providersInPlan = providersInPlan;
	}
}
