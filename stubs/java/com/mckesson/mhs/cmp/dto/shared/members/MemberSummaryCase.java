/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCase, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

/**
 * MemberSummaryCase.
 */
public interface MemberSummaryCase {
}
