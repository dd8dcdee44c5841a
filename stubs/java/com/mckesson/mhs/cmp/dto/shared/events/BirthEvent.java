/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.events.BirthEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * A birth event.
 */
public interface BirthEvent extends Event
{
}
