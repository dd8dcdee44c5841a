/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionRationaleLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the review decision rationale code list.
 */
public class ReviewDecisionRationaleLookupDTO extends LookupBaseDTO<String> {
}
