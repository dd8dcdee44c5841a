/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MemberMedicationSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MemberMedicationSearchCriteriaDTO.
 */
public class MemberMedicationSearchCriteriaDTO implements Serializable {
}
