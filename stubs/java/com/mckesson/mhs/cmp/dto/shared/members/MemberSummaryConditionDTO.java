/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryConditionDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberSummaryConditionDTO.
 */
public class MemberSummaryConditionDTO implements Serializable {
}
