/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ReminderTypeLookupDTO.
 */
public class ReminderTypeLookupDTO implements Serializable {
}
