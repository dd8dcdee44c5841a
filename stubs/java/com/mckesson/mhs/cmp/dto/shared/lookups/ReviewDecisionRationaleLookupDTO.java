/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionRationaleLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ReviewDecisionRationaleLookupDTO.
 */
public class ReviewDecisionRationaleLookupDTO implements Serializable {
}
