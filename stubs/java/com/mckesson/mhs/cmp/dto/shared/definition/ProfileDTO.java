/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.ProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The field definitions of one kind of record: the fixed fields and the user-defined ones.
 */
public class ProfileDTO implements Serializable
{
	private ArrayList<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
	private ArrayList<FieldDTO<?>> userDefinedFields = new ArrayList<FieldDTO<?>>();

	public ArrayList<FieldDTO<?>> getFields()
	{
		return fields;
	}

	public void setFields(ArrayList<FieldDTO<?>> fields)
	{
		this.fields = fields;
	}

	public ArrayList<FieldDTO<?>> getUserDefinedFields()
	{
		return userDefinedFields;
	}

	public void setUserDefinedFields(ArrayList<FieldDTO<?>> userDefinedFields)
	{
		this.userDefinedFields = userDefinedFields;
	}

	/**
	 * The fixed or user-defined field with the given name, or null.
	 */
	public FieldDTO<?> getField(String name)
	{
		for (FieldDTO<?> field : fields)
		{
			if (name.equals(field.getName()))
			{
				return field;
			}
		}
		for (FieldDTO<?> field : userDefinedFields)
		{
			if (name.equals(field.getName()))
			{
				return field;
			}
		}
		return null;
	}
}
