/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.MemberMedicationType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Current medications or the medication history.
 */
public enum MemberMedicationType
{
	MEMBER_MEDICATION,
	MEMBER_MEDICATION_HISTORY
}
