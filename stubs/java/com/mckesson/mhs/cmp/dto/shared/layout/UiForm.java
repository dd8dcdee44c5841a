/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.layout.UiForm, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.util.ArrayList;

/**
 * A form: its fields in order, laid out in the given number of columns, with titles above the
 * items or to their left.
 */
public class UiForm extends UiSubSection
{
	private String title;
	private int columns = 1;
	private boolean labelOnLeft;
	private ArrayList<UiField> fields = new ArrayList<UiField>();

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public int getColumns()
	{
		return columns;
	}

	public void setColumns(int columns)
	{
		this.columns = columns;
	}

	public boolean isLabelOnLeft()
	{
		return labelOnLeft;
	}

	public void setLabelOnLeft(boolean labelOnLeft)
	{
		this.labelOnLeft = labelOnLeft;
	}

	public ArrayList<UiField> getFields()
	{
		return fields;
	}

	public void setFields(ArrayList<UiField> fields)
	{
		this.fields = fields;
	}
}
