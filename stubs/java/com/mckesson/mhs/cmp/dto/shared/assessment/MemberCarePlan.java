/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.MemberCarePlan, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * MemberCarePlan.
 */
public class MemberCarePlan implements Serializable {
}
