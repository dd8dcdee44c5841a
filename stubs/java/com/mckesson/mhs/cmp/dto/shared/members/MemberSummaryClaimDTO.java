/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaimDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberSummaryClaimDTO.
 */
public class MemberSummaryClaimDTO implements Serializable {
}
