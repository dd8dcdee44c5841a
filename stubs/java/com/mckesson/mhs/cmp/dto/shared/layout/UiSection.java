/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.layout.UiSection, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled section of a layout, holding forms and grids.
 */
public class UiSection implements Serializable
{
	private String title;
	private ArrayList<UiSubSection> subSections = new ArrayList<UiSubSection>();

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public ArrayList<UiSubSection> getSubSections()
	{
		return subSections;
	}

	public void setSubSections(ArrayList<UiSubSection> subSections)
	{
		this.subSections = subSections;
	}
}
