/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminder, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

/**
 * MemberSummaryReminder.
 */
public interface MemberSummaryReminder {
}
