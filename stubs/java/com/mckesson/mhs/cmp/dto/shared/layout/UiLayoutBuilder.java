/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.layout;

import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the usual layouts from a list of field definitions: a layout with one section holding one
 * form or one grid, its items in the order of the list.
 */
public class UiLayoutBuilder
{
	/**
	 * An entry form in one column.
	 */
	public UiLayout buildEntryForm(String title, List<FieldDTO<?>> fields)
	{
		return buildEntryForm(title, fields, 1);
	}

	public UiLayout buildEntryForm(String title, List<FieldDTO<?>> fields, int columns)
	{
		return layout(title, form(fields, columns, false));
	}

	/**
	 * A form for search criteria: no field is required.
	 */
	public UiLayout buildSearchForm(String title, List<FieldDTO<?>> fields, int columns)
	{
		return layout(title, form(fields, columns, true));
	}

	public UiLayout buildGrid(List<FieldDTO<?>> fields, List<SortBy> sortBy)
	{
		return buildGrid(fields, sortBy, null, new ArrayList<UiListGridActionField>());
	}

	public UiLayout buildGrid(List<FieldDTO<?>> fields, List<SortBy> sortBy, String linkField)
	{
		return buildGrid(fields, sortBy, linkField, new ArrayList<UiListGridActionField>());
	}

	public UiLayout buildGrid(List<FieldDTO<?>> fields, List<SortBy> sortBy, List<UiListGridActionField> actionFields)
	{
		return buildGrid(fields, sortBy, null, actionFields);
	}

	/**
	 * A grid with a column per field, sorted as given, linkField shown as a link, and the action
	 * columns after the field columns.
	 */
	public UiLayout buildGrid(List<FieldDTO<?>> fields, List<SortBy> sortBy, String linkField,
			List<UiListGridActionField> actionFields)
	{
		UiListGrid grid = new UiListGrid();
		for (FieldDTO<?> field : fields)
		{
			grid.getFields().add(new UiListGridField(field.getName()));
		}
		grid.getSortBy().addAll(sortBy);
		grid.setLinkField(linkField);
		grid.getActionFields().addAll(actionFields);
		return layout(null, grid);
	}

	private UiForm form(List<FieldDTO<?>> fields, int columns, boolean optional)
	{
		UiForm form = new UiForm();
		form.setColumns(columns);
		for (FieldDTO<?> field : fields)
		{
			UiField uiField = new UiField(field.getName());
			uiField.setMakeOptional(optional);
			form.getFields().add(uiField);
		}
		return form;
	}

	private UiLayout layout(String title, UiSubSection subSection)
	{
		UiSection section = new UiSection();
		section.getSubSections().add(subSection);
		UiLayout result = new UiLayout();
		result.setTitle(title);
		result.getSections().add(section);
		return result;
	}
}
