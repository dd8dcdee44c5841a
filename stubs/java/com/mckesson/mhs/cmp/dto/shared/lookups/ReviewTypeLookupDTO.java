/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import com.mckesson.mhs.cmp.dto.shared.types.ReviewKindType;

/**
 * A row of the review type code list.
 */
public class ReviewTypeLookupDTO extends LookupBaseDTO<String> {

    private ReviewKindType reviewKind;

    public ReviewKindType getReviewKind() {
        return reviewKind;
    }

    public void setReviewKind(ReviewKindType reviewKind) {
        this.reviewKind = reviewKind;
    }
}
