/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.SummaryPrenatalEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * SummaryPrenatalEvent.
 */
public interface SummaryPrenatalEvent {
}
