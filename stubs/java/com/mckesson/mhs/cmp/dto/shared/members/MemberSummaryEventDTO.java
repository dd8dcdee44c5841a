/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberSummaryEventDTO.
 */
public class MemberSummaryEventDTO implements Serializable {
}
