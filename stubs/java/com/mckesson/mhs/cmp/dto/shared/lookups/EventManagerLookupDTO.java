/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * EventManagerLookupDTO.
 */
public class EventManagerLookupDTO implements Serializable {
}
