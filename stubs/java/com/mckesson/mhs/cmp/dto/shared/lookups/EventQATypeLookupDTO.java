/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.EventQATypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * EventQATypeLookupDTO.
 */
public class EventQATypeLookupDTO implements Serializable {
}
