/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * Definition of one field of a record that screens lay out as a form item or grid column: its
 * name (the key of its value in a {@link MapBasedDTO}), label and rules. T is the type of the
 * field's value. Two definitions are equal when their names are, so a definition can key a map of
 * values.
 */
public abstract class FieldDTO<T extends Serializable> implements Serializable
{
	private String name;
	private String label;
	private Integer sequence;
	private boolean required;
	private boolean derived;
	private boolean active = true;
	private String requiredIf;
	private boolean primaryKey;
	private boolean canEdit = true;
	private boolean hidden;
	private String alignment;

	protected FieldDTO()
	{
	}

	protected FieldDTO(String name, String label)
	{
		this.name = name;
		this.label = label;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public Integer getSequence()
	{
		return sequence;
	}

	public FieldDTO<T> setSequence(Integer sequence)
	{
		this.sequence = sequence;
		return this;
	}

	public boolean isRequired()
	{
		return required;
	}

	public void setRequired(boolean required)
	{
		this.required = required;
	}

	public boolean isDerived()
	{
		return derived;
	}

	public void setDerived(boolean derived)
	{
		this.derived = derived;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	/**
	 * Name of the field whose value makes this one required, or null.
	 */
	public String getRequiredIf()
	{
		return requiredIf;
	}

	public void setRequiredIf(String requiredIf)
	{
		this.requiredIf = requiredIf;
	}

	public boolean isPrimaryKey()
	{
		return primaryKey;
	}

	public FieldDTO<T> setPrimaryKey(boolean primaryKey)
	{
		this.primaryKey = primaryKey;
		return this;
	}

	public boolean isCanEdit()
	{
		return canEdit;
	}

	public FieldDTO<T> setCanEdit(boolean canEdit)
	{
		this.canEdit = canEdit;
		return this;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public FieldDTO<T> setHidden(boolean hidden)
	{
		this.hidden = hidden;
		return this;
	}

	public String getAlignment()
	{
		return alignment;
	}

	public FieldDTO<T> setAlignment(String alignment)
	{
		this.alignment = alignment;
		return this;
	}

	/**
	 * Copies this definition's common settings into another one.
	 */
	protected void copyInto(FieldDTO<T> target)
	{
		target.name = name;
		target.label = label;
		target.sequence = sequence;
		target.required = required;
		target.derived = derived;
		target.active = active;
		target.requiredIf = requiredIf;
		target.primaryKey = primaryKey;
		target.canEdit = canEdit;
		target.hidden = hidden;
		target.alignment = alignment;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof FieldDTO && name != null && name.equals(((FieldDTO<?>) other).name);
	}

	@Override
	public int hashCode()
	{
		return name == null ? 0 : name.hashCode();
	}
}
