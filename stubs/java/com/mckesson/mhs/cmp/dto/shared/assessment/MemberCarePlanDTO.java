/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.MemberCarePlanDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * MemberCarePlanDTO.
 */
public class MemberCarePlanDTO implements Serializable {
}
