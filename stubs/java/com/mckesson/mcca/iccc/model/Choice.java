/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Choice, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice of a multiple-choice question; picking it raises the care problems it names.
 */
public class Choice
{
	private String uid;
	private String description;
	private List<String> sensitivities = new ArrayList<String>();
	private List<String> problems = new ArrayList<String>();

	public Choice(String uid, String description)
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

	/** Uids of the care problems this choice raises. */
	public List<String> getProblems()
	{
		return problems;
	}
}
