/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewReasonLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import com.mckesson.mhs.cmp.dto.shared.types.ReviewKindType;

/**
 * A row of the review reason code list.
 */
public class ReviewReasonLookupDTO extends LookupBaseDTO<String> {

    private ReviewKindType reviewKind;

    public ReviewKindType getReviewKind() {
        return reviewKind;
    }

    public void setReviewKind(ReviewKindType reviewKind) {
        this.reviewKind = reviewKind;
    }
}
