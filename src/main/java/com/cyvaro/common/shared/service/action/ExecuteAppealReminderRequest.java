/*
 * Identifies an appeal reminder by member id, appeal sequence, an event sequence with its event
 * type string, and a reminder sequence, plus a completeReminder flag. Action types it to
 * ExecuteAppealReminderResponse. Unlike the event reminder requests in this package, its boolean
 * getter uses the is prefix, so code written against those requests' getCompleteReminder name will
 * not compile here.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

public class ExecuteAppealReminderRequest implements Serializable, Action<ExecuteAppealReminderResponse> {
    @Sensitive
    private String memberId;
    private Integer appealSeq;
    private Integer eventSeq;
    /**
     * A free-form String; nothing in this class limits which values it takes, so the consumer
     * decides how to read it.
     */
    private String eventType;
    private Integer reminderSeq;
    /**
     * Primitive boolean, false until set; the Integer fields stay null until set.
     */
    private boolean completeReminder;
    
    public String getMemberId() {
        return memberId;
    }
    
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
    
    public Integer getAppealSeq() {
        return appealSeq;
    }
    
    public void setAppealSeq(Integer appealSeq) {
        this.appealSeq = appealSeq;
    }
    
    public Integer getEventSeq() {
        return eventSeq;
    }
    
    public void setEventSeq(Integer eventSeq) {
        this.eventSeq = eventSeq;
    }
    
    public String getEventType() {
        return eventType;
    }
    
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
    
    public Integer getReminderSeq() {
        return reminderSeq;
    }
    
    public void setReminderSeq(Integer reminderSeq) {
        this.reminderSeq = reminderSeq;
    }
    
    public boolean isCompleteReminder() {
        return completeReminder;
    }
    
    public void setCompleteReminder(boolean completeReminder) {
        this.completeReminder = completeReminder;
    }

    @Override
    public String toString() {
        // Every field appears in the text, memberId included.
        return "ExecuteAppealReminderRequest [memberId=" + memberId + ", appealSeq=" + appealSeq + ", eventSeq=" + eventSeq + ", eventType=" + eventType + ", reminderSeq=" + reminderSeq + ", completeReminder=" +
               completeReminder + "]";
    }
}
