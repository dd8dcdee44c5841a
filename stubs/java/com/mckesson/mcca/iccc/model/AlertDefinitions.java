/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.AlertDefinitions, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The alerts of a content (its .alerts file) and their groups.
 */
public class AlertDefinitions
{
	private List<Alert> alerts = new ArrayList<Alert>();
	private List<AlertGroup> alertGroups = new ArrayList<AlertGroup>();

	public List<Alert> getAlerts()
	{
		return alerts;
	}

	public List<AlertGroup> getAlertGroups()
	{
		return alertGroups;
	}
}
