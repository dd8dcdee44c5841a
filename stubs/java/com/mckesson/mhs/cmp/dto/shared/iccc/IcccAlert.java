/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAlert, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import com.mckesson.mhs.cmp.dto.shared.types.AlertSeverityType;
import java.util.Set;

/**
 * Definition of one alert of the care content, with the alert groups it belongs to.
 */
public interface IcccAlert
{
	String getUid();
	void setUid(String uid);
	String getDescription();
	void setDescription(String description);
	AlertSeverityType getSeverity();
	void setSeverity(AlertSeverityType severity);
	Set<IcccAlertGroupInfo> getGroupInfoList();
	void addGroupInfo(IcccAlertGroupInfo groupInfo);
}
