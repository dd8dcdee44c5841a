/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.infrastructure.MemberConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * Settings for members.
 */
public class MemberConfigurationDTO implements Serializable
{
	private boolean memberSecurityEnabled;
	private boolean memberSearchListSecurityenabled;
	private boolean messageForOpenCases;
	private Integer defaultMonthsToDisplay;
	private Integer pharmacyRefillInDays;

	public boolean getMemberSecurityEnabled()
	{
		return memberSecurityEnabled;
	}

	public void setMemberSecurityEnabled(boolean memberSecurityEnabled)
	{
		this.memberSecurityEnabled = memberSecurityEnabled;
	}

	public boolean getMemberSearchListSecurityenabled()
	{
		return memberSearchListSecurityenabled;
	}

	public void setMemberSearchListSecurityenabled(boolean memberSearchListSecurityenabled)
	{
		this.memberSearchListSecurityenabled = memberSearchListSecurityenabled;
	}

	public boolean getMessageForOpenCases()
	{
		return messageForOpenCases;
	}

	public void setMessageForOpenCases(boolean messageForOpenCases)
	{
		this.messageForOpenCases = messageForOpenCases;
	}

	public Integer getDefaultMonthsToDisplay()
	{
		return defaultMonthsToDisplay;
	}

	public void setDefaultMonthsToDisplay(Integer defaultMonthsToDisplay)
	{
		this.defaultMonthsToDisplay = defaultMonthsToDisplay;
	}

	public Integer getPharmacyRefillInDays()
	{
		return pharmacyRefillInDays;
	}

	public void setPharmacyRefillInDays(Integer pharmacyRefillInDays)
	{
		this.pharmacyRefillInDays = pharmacyRefillInDays;
	}
}
