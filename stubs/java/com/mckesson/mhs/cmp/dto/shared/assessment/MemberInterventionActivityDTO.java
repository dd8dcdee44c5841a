/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.MemberInterventionActivityDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * MemberInterventionActivityDTO.
 */
public class MemberInterventionActivityDTO implements Serializable {
}
