/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.TextFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

/**
 * A text field: its maximum length and whether it takes rich text.
 */
public class TextFieldDTO extends FieldDTO<String>
{
	private int size;
	private boolean richText;

	public TextFieldDTO()
	{
	}

	public TextFieldDTO(String name, String label)
	{
		super(name, label);
	}

	public int getSize()
	{
		return size;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public boolean isRichText()
	{
		return richText;
	}

	public void setRichText(boolean richText)
	{
		this.richText = richText;
	}
}
