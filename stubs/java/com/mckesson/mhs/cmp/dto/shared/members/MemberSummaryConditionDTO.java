/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryConditionDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * A condition of a member for the summary portlet.
 */
public class MemberSummaryConditionDTO implements MemberSummaryCondition, Serializable
{
	private String conditionName;
	private Boolean confirmed;
	private Boolean denied;
	private String driver;
	private String source;

	public String getConditionName()
	{
		return conditionName;
	}

	public void setConditionName(String conditionName)
	{
		this.conditionName = conditionName;
	}

	public Boolean getConfirmed()
	{
		return confirmed;
	}

	public void setConfirmed(Boolean confirmed)
	{
		this.confirmed = confirmed;
	}

	public Boolean getDenied()
	{
		return denied;
	}

	public void setDenied(Boolean denied)
	{
		this.denied = denied;
	}

	public String getDriver()
	{
		return driver;
	}

	public void setDriver(String driver)
	{
		this.driver = driver;
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String source)
	{
		this.source = source;
	}
}
