/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * EventStatusLookupIdDTO.
 */
public class EventStatusLookupIdDTO implements Serializable {
}
