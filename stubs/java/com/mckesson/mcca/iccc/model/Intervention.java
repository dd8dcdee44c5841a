/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Intervention, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An intervention for a care problem, with its instructions.
 */
public class Intervention
{
	private String uid;
	private String description;
	private List<Instruction> instructions = new ArrayList<Instruction>();

	public Intervention(String uid, String description)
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

	public List<Instruction> getInstructions()
	{
		return instructions;
	}
}
