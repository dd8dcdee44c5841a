/*
 * Names one reminder on one admission event of a member, by member id and the event and reminder
 * sequence numbers, together with a completeReminder flag. The Action type parameter ties it to
 * ExecuteAdmissionEventReminderResponse. It uses plain Java serialization.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

public final class ExecuteAdmissionEventReminderRequest implements Serializable, Action<ExecuteAdmissionEventReminderResponse> {
    private String memberId;
    private Integer eventSeq;
    private Integer reminderSeq;
    /**
     * Primitive, so it reads false when never set, while the Integer sequences read null.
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
        // Only memberId, eventSeq and reminderSeq appear; completeReminder does not.
        return "ExecuteAdmissionEventReminderRequest [memberId=" + memberId + ", eventSeq=" + eventSeq + ", reminderSeq=" + reminderSeq + "]";
    }

}
