/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.events.PrenatalEvent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

/**
 * A prenatal event.
 */
public interface PrenatalEvent extends Event
{
}
