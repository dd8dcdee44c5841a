/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * EventStatusLookupDTO.
 */
public class EventStatusLookupDTO implements Serializable {
}
