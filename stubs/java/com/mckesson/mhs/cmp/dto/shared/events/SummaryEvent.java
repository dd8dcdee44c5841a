/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.SummaryEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * SummaryEvent.
 */
public interface SummaryEvent {
}
