/*
 * Names one reminder on a member's birth record by member id, birth sequence and reminder
 * sequence, together with a completeReminder flag. Action pairs it with
 * ExecuteBirthEventReminderResponse, and plain Java serialization carries it.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

public final class ExecuteBirthEventReminderRequest implements Serializable, Action<ExecuteBirthEventReminderResponse> {
    @Sensitive
    private String memberId;
    /**
     * An Integer, so it reads null until set; the primitive completeReminder reads false instead.
     */
    private Integer birthSeq;
    private Integer reminderSeq;
    private boolean completeReminder;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Integer getBirthSeq() {
        return birthSeq;
    }

    public void setBirthSeq(Integer birthSeq) {
        this.birthSeq = birthSeq;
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
        // Only birthSeq and reminderSeq appear in the text; memberId and completeReminder do not.
        return "ExecuteBirthEventReminderRequest [birthSeq=" + birthSeq + ", reminderSeq=" + reminderSeq + "]";
    }
}
