/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewDecisionReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the review decision reason code list.
 */
public class ReviewDecisionReasonLookupDTO extends LookupBaseDTO<String> {
}
