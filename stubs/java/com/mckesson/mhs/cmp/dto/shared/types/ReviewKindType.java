/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.ReviewKindType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * What a review is about.
 */
public enum ReviewKindType
{
	MEMBER_MANAGEMENT,
	CASE,
	EVENT
}
