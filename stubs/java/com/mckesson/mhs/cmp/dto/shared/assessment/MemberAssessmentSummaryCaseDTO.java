/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryCaseDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * MemberAssessmentSummaryCaseDTO.
 */
public class MemberAssessmentSummaryCaseDTO implements Serializable {
}
