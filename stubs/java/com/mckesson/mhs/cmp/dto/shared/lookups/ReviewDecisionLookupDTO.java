/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the review decision code list.
 */
public class ReviewDecisionLookupDTO extends LookupBaseDTO<String> {
}
