/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewGroupLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ReviewGroupLookupDTO.
 */
public class ReviewGroupLookupDTO implements Serializable {
}
