/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberEventSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of member events can be sorted on.
 */
public enum MemberEventSearchField
{
	ASSIGNED_USER,
	DESCRIPTION,
	EVENT_DATE,
	MANAGEMENT_STATUS,
	MEMBER_NAME,
	PATIENT_ROOM
}
