/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.UIActionType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Actions a user can start from a list or window.
 */
public enum UIActionType
{
	ADD,
	EDIT,
	DELETE,
	COPY,
	SAVE,
	CANCEL,
	REFRESH,
	VIEW
}
