/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Sort direction.
 */
public enum OrderByDirectionType
{
	ASCENDING,
	DESCENDING
}
