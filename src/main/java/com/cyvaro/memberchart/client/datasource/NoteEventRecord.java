/*
 * Wraps one note-event lookup DTO as a SmartGWT grid record, storing each value as a named
 * attribute under the public key constants so grids and forms can read the same keys. The DTO
 * constructor fills the id, a parsed event date, the authorization number, the description, a
 * terminology-adjusted event type and a combined display string. Event sequence is never filled
 * from the DTO; it is only set through its own setter.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteEventLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class NoteEventRecord  extends ListGridRecord {
	
	public static final String SEPARATOR = " | ";

    public static final String ID = "id";
    public static final String EVENT_DATE = "eventDate";
    public static final String AUTHORIZATION_NUMBER = "authorizationNumber";
    public static final String EVENT_DESCRIPTION = "eventDescription";
    public static final String EVENT_TYPE = "eventType";
    public static final String EVENT_SEQ = "eventSeq";
    public static final String DISPLAY = "display";
    
    public NoteEventRecord(NoteEventLookupDTO noteEvent) {
    	
    	// The id from the DTO is cast to String, so any other runtime type raises a
    	// ClassCastException while the record is being built.
    	setId((String)noteEvent.getId());
    	// The event date string is turned into a Date by CalendarUtil for the date attribute,
    	// while setDisplay below still uses the raw string.
    	setEventDate( CalendarUtil.getDateFromMMddyyyyDateString(noteEvent.getEventDateAsString()) );
    	setAuthorizationNumber(noteEvent.getAuthorizationNumber());
    	setEventDescription(noteEvent.getEventDesc());
    	setEventType(noteEvent.getEventTypeDesc());
    	// This is passed the DTO rather than a string because the display line is built from four
    	// DTO values at once.
    	setDisplay(noteEvent);
    }

    /**
     * Leaves every attribute unset; callers fill the record through the setters.
     */
    public NoteEventRecord() {
    	
    }
    
    /**
     * Returns only what setEventSeq stored, because neither constructor sets this attribute.
     */
    public Integer getEventSeq() {
    	return getAttributeAsInt(EVENT_SEQ);
    }
    
    public void setEventSeq(Integer eventSeq) {
    	setAttribute(EVENT_SEQ, eventSeq);
    }
    
    public String getId() {
    	return getAttributeAsString(ID);
    }
    
    public void setId(String id) {
    	setAttribute(ID, id);
    }
    
    public Date getEventDate() {
    	return getAttributeAsDate(EVENT_DATE);
    }
    
    public void setEventDate(Date eventDate) {
    	setAttribute(EVENT_DATE, eventDate);
    }
    
    public String getAuthorizationNumber() {
    	return getAttributeAsString(AUTHORIZATION_NUMBER);
    }
    
    public void setAuthorizationNumber(String authorizationNumber) {
    	setAttribute(AUTHORIZATION_NUMBER, authorizationNumber);
    }
    
    public String getEventDescription() {
    	return getAttributeAsString(EVENT_DESCRIPTION);
    }
    
    public void setEventDescription(String eventDescription) {
    	setAttribute(EVENT_DESCRIPTION, eventDescription);
    }
    
    public String getEventType() {
    	return getAttributeAsString(EVENT_TYPE);
    }
    
    /**
     * The value is adjusted by TerminologyHelper before it is stored, so getEventType returns the
     * adjusted text rather than the raw input.
     */
    public void setEventType(String eventType) {
    	setAttribute(EVENT_TYPE, TerminologyHelper.adjustForTerminology(eventType));
    }

    public String getDisplay() {
    	return getAttributeAsString(DISPLAY);
    }
    
    /**
     * Joins the authorization number, raw date string, adjusted event type and description with
     * SEPARATOR. For example "A1", the date string, "Visit" and "Follow up" give "A1 | <date> |
     * Visit | Follow up", and a null part shows as "null" through string concatenation.
     */
    public void setDisplay(NoteEventLookupDTO noteEvent) {
    	
    	String display =noteEvent.getAuthorizationNumber() + SEPARATOR +
				     noteEvent.getEventDateAsString() + SEPARATOR +
				     TerminologyHelper.adjustForTerminology(noteEvent.getEventTypeDesc()) + SEPARATOR +
				     noteEvent.getEventDesc();
    	
    	setAttribute(DISPLAY, display);
    	
    }
    
}
