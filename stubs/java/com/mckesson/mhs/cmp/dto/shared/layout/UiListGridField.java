/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.layout.UiListGridField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

/**
 * A grid column; a width of 0 leaves the width to the grid.
 */
public class UiListGridField extends UiField
{
	private int width;

	public UiListGridField()
	{
	}

	public UiListGridField(String field)
	{
		super(field);
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}
}
