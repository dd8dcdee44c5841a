/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentContent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * MemberAssessmentContent.
 */
public class MemberAssessmentContent implements Serializable {
}
