/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.NumberFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.math.BigDecimal;

/**
 * A number field: its decimal places (0 for whole numbers) and optional bounds.
 */
public class NumberFieldDTO extends FieldDTO<BigDecimal>
{
	private int decimalPlaces;
	private BigDecimal minValue;
	private BigDecimal maxValue;

	public int getDecimalPlaces()
	{
		return decimalPlaces;
	}

	public void setDecimalPlaces(int decimalPlaces)
	{
		this.decimalPlaces = decimalPlaces;
	}

	public BigDecimal getMinValue()
	{
		return minValue;
	}

	public void setMinValue(BigDecimal minValue)
	{
		this.minValue = minValue;
	}

	public BigDecimal getMaxValue()
	{
		return maxValue;
	}

	public void setMaxValue(BigDecimal maxValue)
	{
		this.maxValue = maxValue;
	}
}
