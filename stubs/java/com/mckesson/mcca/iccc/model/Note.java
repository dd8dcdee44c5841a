/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Note, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * An education note (education component): a title and its text.
 */
public class Note
{
	private String uid;
	private String title;
	private String body;

	public Note(String uid, String title, String body)
	{
		this.uid = uid;
		this.title = title;
		this.body = body;
	}

	public String getUid()
	{
		return uid;
	}

	public String getTitle()
	{
		return title;
	}

	public String getBody()
	{
		return body;
	}
}
