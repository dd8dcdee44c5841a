/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Topic, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * An item of a module's question tree: a section or a question.
 */
public class Topic
{
	private String uid;
	private String description;

	public Topic(String uid, String description)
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
}
