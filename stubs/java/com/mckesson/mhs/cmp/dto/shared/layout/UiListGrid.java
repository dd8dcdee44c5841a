/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.layout.UiListGrid, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import java.util.ArrayList;

/**
 * A grid: its columns ({@link UiListGridField}s) in order, its sort order, the field shown as a
 * link, and its action columns.
 */
public class UiListGrid extends UiSubSection
{
	private ArrayList<UiField> fields = new ArrayList<UiField>();
	private ArrayList<SortBy> sortBy = new ArrayList<SortBy>();
	private String linkField;
	private ArrayList<UiListGridActionField> actionFields = new ArrayList<UiListGridActionField>();

	public ArrayList<UiField> getFields()
	{
		return fields;
	}

	public void setFields(ArrayList<UiField> fields)
	{
		this.fields = fields;
	}

	public ArrayList<SortBy> getSortBy()
	{
		return sortBy;
	}

	public void setSortBy(ArrayList<SortBy> sortBy)
	{
		this.sortBy = sortBy;
	}

	public String getLinkField()
	{
		return linkField;
	}

	public void setLinkField(String linkField)
	{
		this.linkField = linkField;
	}

	public ArrayList<UiListGridActionField> getActionFields()
	{
		return actionFields;
	}

	public void setActionFields(ArrayList<UiListGridActionField> actionFields)
	{
		this.actionFields = actionFields;
	}
}
