/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.cases.CaseAssessmentDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * CaseAssessmentDTO.
 */
public class CaseAssessmentDTO implements Serializable {
}
