/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Instruction, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An instruction of an intervention, with its education notes.
 */
public class Instruction
{
	private String uid;
	private String description;
	private List<Note> notes = new ArrayList<Note>();

	public Instruction(String uid, String description)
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

	public List<Note> getNotes()
	{
		return notes;
	}
}
