/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.BooleanFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

/**
 * A yes/no field, shown as a check box.
 */
public class BooleanFieldDTO extends FieldDTO<Boolean>
{
	private Boolean defaultChecked;

	public BooleanFieldDTO()
	{
	}

	public BooleanFieldDTO(String name, String label)
	{
		super(name, label);
	}

	public Boolean getDefaultChecked()
	{
		return defaultChecked;
	}

	public void setDefaultChecked(Boolean defaultChecked)
	{
		this.defaultChecked = defaultChecked;
	}
}
