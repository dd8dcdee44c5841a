/*
 * Names one reminder on a member's referral event by member id, event sequence and reminder
 * sequence, with a completeReminder flag. Action types it to ExecuteReferralEventReminderResponse,
 * and Java serialization carries it.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

public final class ExecuteReferralEventReminderRequest implements Serializable, Action<ExecuteReferralEventReminderResponse> {
    @Sensitive
    private String memberId;
    private Integer eventSeq;
    private Integer reminderSeq;
    /**
     * Primitive, so it reads false until set, while the Integer sequence fields read null.
     */
    private boolean completeReminder;
    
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
        // Only eventSeq and reminderSeq appear in the text; memberId and completeReminder are left
        // out.
        return "ExecuteReferralEventReminderRequest [eventSeq=" + eventSeq + ", reminderSeq=" + reminderSeq + "]";
    }

}
