/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.MedicationStatusType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

import java.io.Serializable;

/**
 * MedicationStatusType.
 */
public class MedicationStatusType implements Serializable {
}
