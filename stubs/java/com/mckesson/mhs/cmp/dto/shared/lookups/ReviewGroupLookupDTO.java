/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewGroupLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A row of the review group code list.
 */
public class ReviewGroupLookupDTO extends LookupBaseDTO<String> {
}
