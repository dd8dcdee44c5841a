/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.layout.UiLayout, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How a screen lays out a record's fields: a title and sections of forms and grids.
 */
public class UiLayout implements Serializable
{
	private String title;
	private ArrayList<UiSection> sections = new ArrayList<UiSection>();

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public ArrayList<UiSection> getSections()
	{
		return sections;
	}

	public void setSections(ArrayList<UiSection> sections)
	{
		this.sections = sections;
	}
}
