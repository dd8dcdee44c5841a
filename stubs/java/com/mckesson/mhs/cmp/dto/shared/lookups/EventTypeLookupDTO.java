/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.EventTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * EventTypeLookupDTO.
 */
public class EventTypeLookupDTO implements Serializable {
}
