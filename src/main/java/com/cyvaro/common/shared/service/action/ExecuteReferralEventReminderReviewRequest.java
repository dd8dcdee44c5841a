/*
 * Extends the referral reminder request with a review sequence, so one request names a member, a
 * referral event, a reminder and a review, together with a completeReminder flag. The Action type
 * parameter pairs it with ExecuteReferralEventReminderReviewResponse rather than the plain
 * referral reminder response.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

public final class ExecuteReferralEventReminderReviewRequest implements Serializable, Action<ExecuteReferralEventReminderReviewResponse> {
    @Sensitive
    private String memberId;
    private Integer eventSeq;
    private Integer reminderSeq;
    /**
     * The only field this class adds over the referral reminder request; as an Integer it reads
     * null until set.
     */
    private Integer reviewSeq;
    /**
     * Primitive boolean, false until set.
     */
    private boolean completeReminder;

    public Integer getReviewSeq() {
        return reviewSeq;
    }

    public void setReviewSeq(Integer reviewSeq) {
        this.reviewSeq = reviewSeq;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Integer getEventSeq() {
        return eventSeq;
    }

    public void setEventSeq(Integer eventSeq) {
        this.eventSeq = eventSeq;
    }

    public Integer getReminderSeq() {
        return reminderSeq;
    }

    public void setReminderSeq(Integer reminderSeq) {
        this.reminderSeq = reminderSeq;
    }

    public boolean getCompleteReminder() {
        return completeReminder;
    }

    public void setCompleteReminder(boolean completeReminder) {
        this.completeReminder = completeReminder;
    }

    @Override
    public String toString() {
        return "ExecuteReferralEventReminderRequest [eventSeq=" + eventSeq + ", reminderSeq=" + reminderSeq + "]";
    }

}
