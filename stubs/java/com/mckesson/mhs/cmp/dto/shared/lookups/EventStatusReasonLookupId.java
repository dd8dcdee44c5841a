/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupId, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * The key of an event status reason: the status and the reason code.
 */
public class EventStatusReasonLookupId implements Serializable {

    private String eventStatus;

    private String eventStatusReason;

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getEventStatusReason() {
        return eventStatusReason;
    }

    public void setEventStatusReason(String eventStatusReason) {
        this.eventStatusReason = eventStatusReason;
    }
}
