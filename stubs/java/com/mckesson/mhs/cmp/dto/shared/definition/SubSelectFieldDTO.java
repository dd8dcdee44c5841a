/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.SubSelectFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A field whose choices depend on the value of another select field (the primary select): the
 * codes are kept per value of the primary field.
 */
public class SubSelectFieldDTO extends FieldDTO<String>
{
	private String primarySelectField;
	private HashMap<String, ArrayList<LookupDTO>> items = new HashMap<String, ArrayList<LookupDTO>>();

	public String getPrimarySelectField()
	{
		return primarySelectField;
	}

	public void setPrimarySelectField(String primarySelectField)
	{
		this.primarySelectField = primarySelectField;
	}

	public HashMap<String, ArrayList<LookupDTO>> getItems()
	{
		return items;
	}

	public void setItems(HashMap<String, ArrayList<LookupDTO>> items)
	{
		this.items = items;
	}

	/**
	 * The choices for the given value of the primary field; empty when it has none.
	 */
	public ArrayList<LookupDTO> getItems(String primaryValue)
	{
		ArrayList<LookupDTO> result = items.get(primaryValue);
		return result == null ? new ArrayList<LookupDTO>() : result;
	}

	/**
	 * A copy with the same settings and the same choices.
	 */
	public SubSelectFieldDTO copy()
	{
		SubSelectFieldDTO result = new SubSelectFieldDTO();
		copyInto(result);
		result.primarySelectField = primarySelectField;
		result.items = items;
		return result;
	}
}
