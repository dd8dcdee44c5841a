/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ReviewTypeLookupDTO.
 */
public class ReviewTypeLookupDTO implements Serializable {
}
