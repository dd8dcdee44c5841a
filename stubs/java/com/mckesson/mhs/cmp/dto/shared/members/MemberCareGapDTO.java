/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * MemberCareGapDTO.
 */
public class MemberCareGapDTO implements Serializable {
}
