/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * ReviewDecisionLookupDTO.
 */
public class ReviewDecisionLookupDTO implements Serializable {
}
