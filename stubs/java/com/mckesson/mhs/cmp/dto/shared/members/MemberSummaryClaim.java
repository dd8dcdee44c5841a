/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaim, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

/**
 * MemberSummaryClaim.
 */
public interface MemberSummaryClaim {
}
