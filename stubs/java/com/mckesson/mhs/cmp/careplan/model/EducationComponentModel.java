/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.careplan.model.EducationComponentModel, which cannot be had.
 */
package com.mckesson.mhs.cmp.careplan.model;

/**
 * An education component (note) of the content: title and text.
 */
public class EducationComponentModel
{
	private String uid;
	private String title;
	private String body;

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getBody()
	{
		return body;
	}

	public void setBody(String body)
	{
		this.body = body;
	}
}
