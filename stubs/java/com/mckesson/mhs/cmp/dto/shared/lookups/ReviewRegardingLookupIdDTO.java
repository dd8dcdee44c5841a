/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupIdDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import com.mckesson.mhs.cmp.dto.shared.types.ReviewKindType;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * The key of what a review is about: the member, the kind, its sequence and the review types it fits. Two keys
 * are equal when their kind and sequence are equal.
 */
public class ReviewRegardingLookupIdDTO implements Serializable {

    private String memberId;

    private ReviewKindType reviewKind;

    private Integer seq;

    private List<String> reviewTypes;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public ReviewKindType getReviewKind() {
        return reviewKind;
    }

    public void setReviewKind(ReviewKindType reviewKind) {
        this.reviewKind = reviewKind;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public List<String> getReviewTypes() {
        return reviewTypes;
    }

    public void setReviewTypes(List<String> reviewTypes) {
        this.reviewTypes = reviewTypes;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ReviewRegardingLookupIdDTO)) {
            return false;
        }
        ReviewRegardingLookupIdDTO that = (ReviewRegardingLookupIdDTO) other;
        return Objects.equals(reviewKind, that.reviewKind) && Objects.equals(seq, that.seq);
    }

    @Override
    public int hashCode() {
        return Objects.hash(reviewKind, seq);
    }
}
