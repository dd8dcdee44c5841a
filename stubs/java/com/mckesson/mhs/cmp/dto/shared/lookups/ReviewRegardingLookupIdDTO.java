/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupIdDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ReviewRegardingLookupIdDTO.
 */
public class ReviewRegardingLookupIdDTO implements Serializable {
}
