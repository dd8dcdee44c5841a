/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupId, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * EventStatusReasonLookupId.
 */
public class EventStatusReasonLookupId implements Serializable {
}
