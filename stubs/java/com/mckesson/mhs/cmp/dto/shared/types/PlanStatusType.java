/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.PlanStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Which plans a list shows.
 */
public enum PlanStatusType
{
	ACTIVE,
	INACTIVE,
	ALL
}
