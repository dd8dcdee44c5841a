/*
 * Names one reminder on a member's case by member id, case sequence and reminder sequence, with a
 * completeReminder flag. It is typed by Action to ExecuteCaseReminderResponse. Callers can fill it
 * through the four-argument constructor in one step or through the setters.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

public final class ExecuteCaseReminderRequest implements Serializable, Action<ExecuteCaseReminderResponse> {
    @Sensitive
    private String memberId;
    private Integer caseSeq;
    private Integer reminderSeq;
    private boolean completeReminder;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Integer getCaseSeq() {
        return caseSeq;
    }

    public void setCaseSeq(Integer caseSeq) {
        this.caseSeq = caseSeq;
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

    /**
     * Assigns all four fields in one call; it does no checks, so null sequences pass straight
     * through.
     */
    public ExecuteCaseReminderRequest(String memberId, Integer caseSeq, Integer reminderSeq, boolean completeReminder) {
        this.memberId = memberId;
        this.caseSeq = caseSeq;
        this.reminderSeq = reminderSeq;
        this.completeReminder = completeReminder;
    }
    
    /**
     * Declaring the four-argument constructor removes Java's implicit default one, so this keeps
     * no-argument construction available.
     */
    public ExecuteCaseReminderRequest(){
        
    }

    @Override
    public String toString() {
        // Every field appears in the text, memberId included.
        return "ExecuteCaseReminderRequest [memberId=" + memberId + ", caseSeq=" + caseSeq + ", reminderSeq=" + reminderSeq + ", completeReminder=" + completeReminder + "]";
    }

}
