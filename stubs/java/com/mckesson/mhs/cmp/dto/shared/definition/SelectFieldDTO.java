/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.SelectFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.util.ArrayList;

/**
 * A field whose value is chosen from a list of codes.
 */
public class SelectFieldDTO extends FieldDTO<String>
{
	private ArrayList<LookupDTO> items = new ArrayList<LookupDTO>();

	public ArrayList<LookupDTO> getItems()
	{
		return items;
	}

	public void setItems(ArrayList<LookupDTO> items)
	{
		this.items = items;
	}
}
