/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.LineItemType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Which line items a list shows.
 */
public enum LineItemType
{
	ACTIVE,
	ALL
}
