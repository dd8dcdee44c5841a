/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * A record held as a map from field name to value, laid out by its {@link FieldDTO} definitions.
 * Dates may be held as Date or as MM/dd/yyyy text; the typed getters convert between the two.
 */
public class MapBasedDTO implements Serializable
{
	private HashMap<String, Serializable> fieldValues = new HashMap<String, Serializable>();

	public Serializable getFieldValue(String name)
	{
		return fieldValues.get(name);
	}

	public void setFieldValue(String name, Serializable value)
	{
		fieldValues.put(name, value);
	}

	/**
	 * The value as text: a date as MM/dd/yyyy, anything else by its toString; null stays null.
	 */
	public String getFieldValueAsString(String name)
	{
		Object value = fieldValues.get(name);
		if (value instanceof Date)
		{
			Date date = (Date) value;
			return twoDigits(date.getMonth() + 1) + "/" + twoDigits(date.getDate()) + "/" + (date.getYear() + 1900);
		}
		return value == null ? null : value.toString();
	}

	/**
	 * The value as a whole number; text is parsed, and null or empty text gives null.
	 */
	public Integer getFieldValueAsInteger(String name)
	{
		Object value = fieldValues.get(name);
		if (value instanceof Number)
		{
			return Integer.valueOf(((Number) value).intValue());
		}
		String text = value == null ? "" : value.toString().trim();
		return text.length() == 0 ? null : Integer.valueOf(text);
	}

	/**
	 * The value as a date; text in MM/dd/yyyy form is parsed (anything after the year is ignored),
	 * other values give null.
	 */
	public Date getFieldValueAsDate(String name)
	{
		Object value = fieldValues.get(name);
		if (value instanceof Date)
		{
			return (Date) value;
		}
		if (value instanceof String && ((String) value).matches("\\d{1,2}/\\d{1,2}/\\d{4}.*"))
		{
			String[] parts = ((String) value).split("/");
			return new Date(Integer.parseInt(parts[2].substring(0, 4)) - 1900, Integer.parseInt(parts[0]) - 1,
					Integer.parseInt(parts[1]));
		}
		return null;
	}

	/**
	 * The value as a flag: a Boolean as it is, text true when it is "true" or "Y"; null stays null.
	 */
	public Boolean getFieldValueAsBoolean(String name)
	{
		Object value = fieldValues.get(name);
		if (value == null || value instanceof Boolean)
		{
			return (Boolean) value;
		}
		return Boolean.valueOf("true".equalsIgnoreCase(value.toString()) || "Y".equalsIgnoreCase(value.toString()));
	}

	private static String twoDigits(int number)
	{
		return number < 10 ? "0" + number : String.valueOf(number);
	}
}
