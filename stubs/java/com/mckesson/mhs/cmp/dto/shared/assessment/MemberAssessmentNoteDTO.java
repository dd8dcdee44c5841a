/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentNoteDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * MemberAssessmentNoteDTO.
 */
public class MemberAssessmentNoteDTO implements Serializable {
}
