/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.CareProblem, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A care problem (barrier) of a goal, with the interventions that address it.
 */
public class CareProblem
{
	private String uid;
	private String description;
	private Integer priority;
	private boolean motivationalState;
	private List<String> sensitivities = new ArrayList<String>();
	private List<Intervention> interventions = new ArrayList<Intervention>();

	public CareProblem(String uid, String description, Integer priority, boolean motivationalState)
	{
		this.uid = uid;
		this.description = description;
		this.priority = priority;
		this.motivationalState = motivationalState;
	}

	public String getUid()
	{
		return uid;
	}

	public String getDescription()
	{
		return description;
	}

	public Integer getPriority()
	{
		return priority;
	}

	/** Whether the member's motivation is tracked for this problem. */
	public boolean isMotivationalState()
	{
		return motivationalState;
	}

	public List<String> getSensitivities()
	{
		return sensitivities;
	}

	public List<Intervention> getInterventions()
	{
		return interventions;
	}
}
