/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.StateType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * What is to be done with a row sent back for saving.
 */
public enum StateType
{
	NEW,
	EDIT,
	DELETE
}
