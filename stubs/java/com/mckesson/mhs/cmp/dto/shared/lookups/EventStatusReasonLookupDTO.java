/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * EventStatusReasonLookupDTO.
 */
public class EventStatusReasonLookupDTO implements Serializable {
}
