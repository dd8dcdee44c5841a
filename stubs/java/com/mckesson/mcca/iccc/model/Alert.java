/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Alert, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An alert definition of the content.
 */
public class Alert
{
	private String uid;
	private String description;
	private AlertPriorityType priority;
	private List<String> sensitivities = new ArrayList<String>();

	public Alert(String uid, String description, AlertPriorityType priority)
	{
		this.uid = uid;
		this.description = description;
		this.priority = priority;
	}

	public String getUid()
	{
		return uid;
	}

	public String getDescription()
	{
		return description;
	}

	public AlertPriorityType getPriority()
	{
		return priority;
	}

	public List<String> getSensitivities()
	{
		return sensitivities;
	}
}
