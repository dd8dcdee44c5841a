/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberCareGapHistoryDTO.
 */
public class MemberCareGapHistoryDTO implements Serializable {
}
