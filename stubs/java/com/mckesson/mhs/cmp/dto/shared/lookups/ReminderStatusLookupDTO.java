/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ReminderStatusLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ReminderStatusLookupDTO.
 */
public class ReminderStatusLookupDTO implements Serializable {
}
