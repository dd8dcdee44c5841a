/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.AlertGroup, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of alerts; its alerts carry only their uids.
 */
public class AlertGroup
{
	private String uid;
	private String description;
	private List<Alert> alerts = new ArrayList<Alert>();

	public AlertGroup(String uid, String description)
	{
		this.uid = uid;
		this.description = description;
	}

	public String getUid()
	{
		return uid;
	}

	public String getDescription()
	{
		return description;
	}

	public List<Alert> getAlerts()
	{
		return alerts;
	}
}
