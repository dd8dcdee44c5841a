/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;

import java.io.Serializable;

/**
 * One sort key of a search: the field to sort by (a search field or semantic type of that search,
 * named by {@code T}) and the direction.
 */
public class OrderBySpecifier<T> implements Serializable
{
	private T field;
	private OrderByDirectionType direction;

	public T getField()
	{
		return field;
	}

	public void setField(T field)
	{
		this.field = field;
	}

	public OrderByDirectionType getDirection()
	{
		return direction;
	}

	public void setDirection(OrderByDirectionType direction)
	{
		this.direction = direction;
	}
}
