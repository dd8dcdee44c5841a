/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.AssessmentModuleDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * AssessmentModuleDTO.
 */
public class AssessmentModuleDTO implements Serializable {
}
