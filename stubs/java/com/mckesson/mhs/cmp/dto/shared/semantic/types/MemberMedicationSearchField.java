/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberMedicationSearchField, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * MemberMedicationSearchField.
 */
public class MemberMedicationSearchField implements Serializable {
}
