/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.MedicationStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Which medications a list shows.
 */
public enum MedicationStatusType
{
	ACTIVE
}
