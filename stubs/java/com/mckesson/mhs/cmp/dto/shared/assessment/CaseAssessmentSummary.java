/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummary, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * CaseAssessmentSummary.
 */
public class CaseAssessmentSummary implements Serializable {
}
