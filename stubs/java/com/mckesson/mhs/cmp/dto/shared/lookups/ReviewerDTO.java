/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A recipient of a review: a user or an external reviewer.
 */
public class ReviewerDTO extends LookupBaseDTO<Integer> {

    private Boolean isExternalReviewer;

    public Boolean getIsExternalReviewer() {
        return isExternalReviewer;
    }

    public void setIsExternalReviewer(Boolean isExternalReviewer) {
        this.isExternalReviewer = isExternalReviewer;
    }
}
