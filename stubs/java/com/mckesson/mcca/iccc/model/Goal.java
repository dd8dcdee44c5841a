/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Goal, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A goal of the content, with the care problems that stand in its way.
 */
public class Goal
{
	private String uid;
	private String description;
	private List<String> sensitivities = new ArrayList<String>();
	private List<CareProblem> problems = new ArrayList<CareProblem>();

	public Goal(String uid, String description)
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

	public List<String> getSensitivities()
	{
		return sensitivities;
	}

	public List<CareProblem> getProblems()
	{
		return problems;
	}
}
