/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Section, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a module: its sub-sections and questions in content order.
 */
public class Section extends Topic
{
	private List<Topic> sections = new ArrayList<Topic>();

	public Section(String uid, String description)
	{
		super(uid, description);
	}

	public List<Topic> getSections()
	{
		return sections;
	}
}
