/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.AppealStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Status of an appeal; the constant name is what searches send.
 */
public enum AppealStatusType
{
	Open,
	Closed,
	Delete
}
