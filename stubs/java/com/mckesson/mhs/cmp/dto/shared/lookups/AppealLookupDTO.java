/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.AppealLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A short summary of an appeal, offered when choosing an appeal.
 */
public class AppealLookupDTO extends LookupBaseDTO<String> {

    private Integer eventSeq;

    private String notificationDateAsString;

    private String requestedBy;

    private String requestedByName;

    private String appealType;

    public Integer getEventSeq() {
        return eventSeq;
    }

    public void setEventSeq(Integer eventSeq) {
        this.eventSeq = eventSeq;
    }

    public String getNotificationDateAsString() {
        return notificationDateAsString;
    }

    public void setNotificationDateAsString(String notificationDateAsString) {
        this.notificationDateAsString = notificationDateAsString;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public String getRequestedByName() {
        return requestedByName;
    }

    public void setRequestedByName(String requestedByName) {
        this.requestedByName = requestedByName;
    }

    public String getAppealType() {
        return appealType;
    }

    public void setAppealType(String appealType) {
        this.appealType = appealType;
    }
}
