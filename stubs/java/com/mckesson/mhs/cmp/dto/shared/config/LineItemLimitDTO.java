/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.config.LineItemLimitDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.config;

import java.io.Serializable;

/**
 * The most line items an event may have.
 */
public class LineItemLimitDTO implements Serializable
{
	private int lineItemLimit;

	public int getLineItemLimit()
	{
		return lineItemLimit;
	}

	public void setLineItemLimit(int lineItemLimit)
	{
		this.lineItemLimit = lineItemLimit;
	}
}
