/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummary, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * MemberAssessmentSummary.
 */
public class MemberAssessmentSummary implements Serializable {
}
