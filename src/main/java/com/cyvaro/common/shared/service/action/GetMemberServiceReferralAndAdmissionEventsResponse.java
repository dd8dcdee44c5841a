package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.SummaryEventDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This GetMemberServiceReferralAndAdmissionEventsResponse class extends
 * AbstractResponse base class, retrieve the response object from service side
 * 
 * 
 */
public final class GetMemberServiceReferralAndAdmissionEventsResponse extends AbstractResponse implements Serializable {

    /**
     * private member declaration
     */
    private ArrayList<SummaryEventDTO> eventList;

    /**
     * Returns the event list
     * 
     * @return the eventList
     */
    public ArrayList<SummaryEventDTO> getEventList() {
        // Returns the same list instance that is stored here, so changes made by a caller show up
        // in this response, and the result is null until setEventList is called.
        return this.eventList;
    }

    /**
     * Sets the event list
     * 
     * @param eventList
     */
    public void setEventList(ArrayList<SummaryEventDTO> eventList) {
        this.eventList = eventList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "GetMemberServiceReferralAndAdmissionEventsResponse [Event List=" + this.eventList + "]";
    }

}
