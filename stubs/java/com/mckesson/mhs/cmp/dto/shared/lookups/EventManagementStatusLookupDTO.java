/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * EventManagementStatusLookupDTO.
 */
public class EventManagementStatusLookupDTO implements Serializable {
}
