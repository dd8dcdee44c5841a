/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccContentAlerts, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.util.List;

/**
 * All alert definitions and alert groups of the care content.
 */
public interface IcccContentAlerts
{
	List<IcccAlert> getAlertList();
	void setAlertList(List<IcccAlert> alertList);
	List<IcccAlertGroup> getAlertGroupList();
	void setAlertGroupList(List<IcccAlertGroup> alertGroupList);
}
