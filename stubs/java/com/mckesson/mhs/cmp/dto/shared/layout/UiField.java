/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.layout.UiField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.io.Serializable;

/**
 * Place of one field in a form or grid: the field's name, a label that replaces the field's own
 * (null keeps it, "." hides it), and how the item is shown.
 */
public class UiField implements Serializable
{
	private String field;
	private String label;
	private boolean showCounter;
	private boolean allowRange;
	private boolean makeOptional;

	public UiField()
	{
	}

	public UiField(String field)
	{
		this.field = field;
	}

	public String getField()
	{
		return field;
	}

	public void setField(String field)
	{
		this.field = field;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	/**
	 * Whether a text item shows how many characters are left.
	 */
	public boolean showCounter()
	{
		return showCounter;
	}

	public void setShowCounter(boolean showCounter)
	{
		this.showCounter = showCounter;
	}

	/**
	 * Whether a number or date is entered as a range (minimum and maximum).
	 */
	public boolean isAllowRange()
	{
		return allowRange;
	}

	public void setAllowRange(boolean allowRange)
	{
		this.allowRange = allowRange;
	}

	/**
	 * Whether a field that is otherwise required may be left empty here.
	 */
	public boolean isMakeOptional()
	{
		return makeOptional;
	}

	public void setMakeOptional(boolean makeOptional)
	{
		this.makeOptional = makeOptional;
	}
}
