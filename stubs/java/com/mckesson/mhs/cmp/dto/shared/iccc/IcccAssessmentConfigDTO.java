/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccAssessmentConfigDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccAssessmentConfigDTO.
 */
public class IcccAssessmentConfigDTO implements Serializable {
}
