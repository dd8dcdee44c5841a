/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.ReviewSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of reviews can be sorted on.
 */
public enum ReviewSearchField
{
	MEMBER_ID,
	REASON,
	REGARDING,
	REQUESTED_BY,
	REQUESTED_DATE,
	STATUS,
	TYPE
}
