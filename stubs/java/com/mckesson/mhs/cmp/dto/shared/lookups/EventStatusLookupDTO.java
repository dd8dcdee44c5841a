/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;

/**
 * A row of the event status code list.
 */
public class EventStatusLookupDTO extends LookupBaseDTO<EventStatusLookupIdDTO> {

    private String eventStatusType;

    public String getEventStatusType() {
        return eventStatusType;
    }

    public void setEventStatusType(String eventStatusType) {
        this.eventStatusType = eventStatusType;
    }
}
