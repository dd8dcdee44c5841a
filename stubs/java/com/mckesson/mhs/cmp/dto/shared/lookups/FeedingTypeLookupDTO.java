/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.FeedingTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * FeedingTypeLookupDTO.
 */
public class FeedingTypeLookupDTO implements Serializable {
}
