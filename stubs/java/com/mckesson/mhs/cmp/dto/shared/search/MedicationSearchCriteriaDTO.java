/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.MedicationSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * MedicationSearchCriteriaDTO.
 */
public class MedicationSearchCriteriaDTO implements Serializable {
}
