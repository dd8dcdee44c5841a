/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

/**
 * MemberSummaryEvent.
 */
public interface MemberSummaryEvent {
}
