/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.Event, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * Event.
 */
public interface Event {
}
