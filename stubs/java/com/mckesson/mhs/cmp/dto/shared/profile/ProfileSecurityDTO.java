/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.ProfileSecurityDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * The member's security property that a profile is built for, and whether security applies.
 */
public class ProfileSecurityDTO implements Serializable
{
	private Boolean applySecurity;
	private Integer securityProperty;

	public Boolean getApplySecurity()
	{
		return applySecurity;
	}

	public void setApplySecurity(Boolean applySecurity)
	{
		this.applySecurity = applySecurity;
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
