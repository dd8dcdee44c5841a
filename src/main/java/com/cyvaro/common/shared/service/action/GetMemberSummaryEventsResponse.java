package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventsDTO;

import java.io.Serializable;

/**
 * This GetMemberSummaryEventsResponse class extends AbstractResponse base
 * class, retrieve the response object from service side
 * 
 *
 */
public class GetMemberSummaryEventsResponse extends AbstractResponse implements Serializable {

    /**
     * Events
     */
    private MemberSummaryEventsDTO events;

    /**
     * Returns the events
     * 
     * @return events
     */
    public MemberSummaryEventsDTO getEvents() {
        // Null until setEvents is called.
        return this.events;
    }

    /**
     * Sets the events
     * 
     * @param events
     *            the events to set
     */
    public void setEvents(MemberSummaryEventsDTO events) {
        this.events = events;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "GetMemberSummaryEventsResponse [events=" + this.events + "]";
    }

}
