/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.AlertSeverityType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Severity of a care alert; the value is higher for a more severe alert.
 */
public enum AlertSeverityType
{
	High(3),
	Medium(2),
	Low(1);

	private int value;

	AlertSeverityType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
