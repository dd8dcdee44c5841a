/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.EventLookupSummaryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

/**
 * A short summary of an event, offered when choosing an event.
 */
public class EventLookupSummaryDTO extends LookupBaseDTO<String> {

    private String eventDateAsString;

    private String authorizationNumber;

    private String eventDesc;

    private String eventType;

    private String eventTypeDesc;

    private Integer eventSeq;

    private Integer caseSeq;

    public String getEventDateAsString() {
        return eventDateAsString;
    }

    public void setEventDateAsString(String eventDateAsString) {
        this.eventDateAsString = eventDateAsString;
    }

    public String getAuthorizationNumber() {
        return authorizationNumber;
    }

    public void setAuthorizationNumber(String authorizationNumber) {
        this.authorizationNumber = authorizationNumber;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventTypeDesc() {
        return eventTypeDesc;
    }

    public void setEventTypeDesc(String eventTypeDesc) {
        this.eventTypeDesc = eventTypeDesc;
    }

    public Integer getEventSeq() {
        return eventSeq;
    }

    public void setEventSeq(Integer eventSeq) {
        this.eventSeq = eventSeq;
    }

    public Integer getCaseSeq() {
        return caseSeq;
    }

    public void setCaseSeq(Integer caseSeq) {
        this.caseSeq = caseSeq;
    }
}
