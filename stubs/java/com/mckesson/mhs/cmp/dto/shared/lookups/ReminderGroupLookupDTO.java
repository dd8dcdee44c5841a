/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ReminderGroupLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ReminderGroupLookupDTO.
 */
public class ReminderGroupLookupDTO implements Serializable {
}
