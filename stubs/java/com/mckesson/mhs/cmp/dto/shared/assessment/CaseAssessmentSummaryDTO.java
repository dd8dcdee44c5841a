/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummaryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * CaseAssessmentSummaryDTO.
 */
public class CaseAssessmentSummaryDTO implements Serializable {
}
