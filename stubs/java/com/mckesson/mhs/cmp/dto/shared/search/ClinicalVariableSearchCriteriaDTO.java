/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * ClinicalVariableSearchCriteriaDTO.
 */
public class ClinicalVariableSearchCriteriaDTO implements Serializable {
}
