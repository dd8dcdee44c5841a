/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccContentAlertsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder for IcccContentAlerts.
 */
public class IcccContentAlertsDTO implements IcccContentAlerts, Serializable
{
	private List<IcccAlert> alertList;
	private List<IcccAlertGroup> alertGroupList;

	public List<IcccAlert> getAlertList()
	{
		return alertList;
	}

	public void setAlertList(List<IcccAlert> alertList)
	{
		this.alertList = alertList;
	}

	public List<IcccAlertGroup> getAlertGroupList()
	{
		return alertGroupList;
	}

	public void setAlertGroupList(List<IcccAlertGroup> alertGroupList)
	{
		this.alertGroupList = alertGroupList;
	}
}
