/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.EventLookupSummaryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * EventLookupSummaryDTO.
 */
public class EventLookupSummaryDTO implements Serializable {
}
