/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentAlertsDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * MemberAssessmentAlertsDTO.
 */
public class MemberAssessmentAlertsDTO implements Serializable {
}
