/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationSearchResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberMedicationSearchResultListDTO.
 */
public class MemberMedicationSearchResultListDTO implements Serializable {
}
