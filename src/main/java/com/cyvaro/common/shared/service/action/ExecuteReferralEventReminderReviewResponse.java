/*
 * Returns the results of a referral reminder with a review: the member, the referral event, the
 * review, and a ReviewRequestDTO result. All four fields are public and start null. Nothing in
 * this class requires any of them to be set, so readers check each one before use.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;

import java.io.Serializable;

public class ExecuteReferralEventReminderReviewResponse extends AbstractResponse implements Serializable {
    public MemberDTO member;
    public ReferralEventDTO referral;
    public ReviewDTO review;
    /**
     * Has its own getter and setter, apart from review, so a response can carry a review, a review
     * request result, both or neither.
     */
    public ReviewRequestDTO reviewRequestResult;

    public ReviewRequestDTO getReviewRequestResult() {
        return reviewRequestResult;
    }

    public void setReviewRequestResult(ReviewRequestDTO reviewRequestResult) {
        this.reviewRequestResult = reviewRequestResult;
    }

    public ReviewDTO getReview() {
        return review;
    }

    public void setReview(ReviewDTO review) {
        this.review = review;
    }

    public MemberDTO getMember() {
        return member;
    }

    public void setMember(MemberDTO member) {
        this.member = member;
    }

    public ReferralEventDTO getReferralEvent() {
        return referral;
    }

    public void setReferralEvent(ReferralEventDTO referral) {
        this.referral = referral;
    }

    @Override
    public String toString() {
        // The text holds only member and referral; review and reviewRequestResult do not appear.
        return "ExecuteReferralEventReminderResponse [member=" + member + ", referral=" + referral + "]";
    }
}
