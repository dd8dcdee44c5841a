/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * AssessmentSearchCriteria.
 */
public class AssessmentSearchCriteria implements Serializable {
}
