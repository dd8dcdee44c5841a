/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * AssessmentSearchCriteriaDTO.
 */
public class AssessmentSearchCriteriaDTO implements Serializable {
}
