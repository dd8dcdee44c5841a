/*
 * Grid row for one appeal-related event, holding each value as a record attribute under a fixed
 * key. One constructor copies an AppealRelatedEventDTO into the attributes, then derives a display
 * string and a row id from them; convertToAppealRelatedEventDTO copies the values back. Dates
 * cross that boundary as strings through CalendarUtil's MMddyyyy helpers, parsed on the way in and
 * formatted on the way out. The keys also serve as the field names AppealRelatedEventQueueDS
 * declares, so renaming one changes both.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.events.AppealRelatedEventDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class AppealRelatedEventQueueRecord extends ListGridRecord {
	
	/**
	 * Key for a derived id that exists only on the row; the DTO has no such value.
	 */
	public static final String ID 						= "appealRelatedEventQueueEventId";
    public static final String EVENT_SEQ 				= "appealRelatedEventQueueEventSeq";
    public static final String MEMBER_ID 				= "appealRelatedEventQueueMemberId";
    public static final String EVENT_STATUS 			= "appealRelatedEventQueueEventStatus";
    public static final String EVENT_TYPE 				= "appealRelatedEventQueueEventType";
    
    /**
     * Unlike the other keys this one lacks the appealRelated prefix; the data source's date column
     * uses this same constant, so they stay matched.
     */
    public static final String EVENT_DATE 				= "eventQueueEventDate";
    public static final String CCMS_ID 					= "appealRelatedEventQueueCcmsId";
    public static final String CASE_SEQ 				= "appealRelatedEventQueueCaseSeq";
    public static final String AUTHORIZATION_NUMBER 	= "appealRelatedEventQueueAuthNumber";
    public static final String EVENT_DESCRIPTION 		= "appealRelatedEventQueueEventDescr";
    public static final String EVENT_COMMENT 			= "appealRelatedEventQueueEventComment";
    public static final String EVENT_TYPE_DESCRIPTION 	= "appealRelatedEventQueueEventTypeDescr";
    public static final String DISPLAY 					= "appealRelatedEventQueueDisplay";
    
   

    /**
     * Empty row for callers that fill attributes through the setters; no display text or id is
     * derived.
     */
    public AppealRelatedEventQueueRecord() {
    }

    public AppealRelatedEventQueueRecord(AppealRelatedEventDTO record) {
    	
    	setMemberId(record.getMemberId());
    	setEventSeq(record.getEventSeq());
    	setEventStatus(record.getEventStatus());
    	setEventType(record.getEventType());
    	
    	setEventDate(CalendarUtil.getDateFromMMddyyyyDateString(record.getEventDateAsString()));
    	setCcmsId(record.getCcmsId());
    	setCaseSeq(record.getCaseSeq());
    	setAuthorizationNumber(record.getAuthorizationNumber());
    	setEventDescription(record.getEventDescription());
    	setEventComment(record.getEventComment());
    	setEventTypeDescription(record.getEventTypeDescription());
    	// setDisplay and setId read attributes set above, so they must stay after those setters.
    	setDisplay();
		// Id is the member id and event sequence joined as strings, e.g. member M1 and sequence 7
		// give M17; a null member id gives text starting with null.
		setId(getMemberId()+getEventSeq());
    }

    /**
     * Builds a new DTO from the attributes; display and id are not carried over, and the
     * authorization number comes back empty when it was null or the text null.
     */
    public AppealRelatedEventDTO convertToAppealRelatedEventDTO() {

    	AppealRelatedEventDTO record = new AppealRelatedEventDTO();
    	record.setMemberId(getMemberId());
    	record.setEventSeq(getEventSeq());
    	record.setEventStatus(getEventStatus());
    	record.setEventType(getEventType());
    	
    	record.setEventDateAsString(CalendarUtil.convertDateToMMddyyyyString(getEventDate()));
    	record.setCcmsId(getCcmsId());
    	record.setCaseSeq(getCaseSeq());
    	record.setAuthorizationNumber(getAuthorizationNumber());
    	record.setEventDescription(getEventDescription());
    	record.setEventComment(getEventComment());
    	record.setEventTypeDescription(getEventTypeDescription());
    	return record;
	}

	public String getId() {
        return getAttributeAsString(ID);
    }

    public void setId(String id) {
        setAttribute(ID, id);
    }
    
    public String getDisplay() {
        return getAttributeAsString(DISPLAY);
    }

    /**
     * Takes no argument and rebuilds from the current attributes, so it must be called again after
     * any of the four parts change.
     */
    public void setDisplay() {
    	
    	// Joins authorization number, formatted event date, event type description and description
    	// with " | "; a missing authorization number shows as empty, while a null description or
    	// type description shows as the text null.
    	String display = getAuthorizationNumber()+" | "+CalendarUtil.convertDateToMMddyyyyString(getEventDate())+" | "+getEventTypeDescription()+" | "+getEventDescription();
        setAttribute(DISPLAY, display);
    }

    
    
    public Integer getEventSeq() {
        return getAttributeAsInt(EVENT_SEQ);
    }

    public void setEventSeq(Integer eventSeq) {
        setAttribute(EVENT_SEQ, eventSeq);
    }
    
    public String getMemberId() {
        return getAttributeAsString(MEMBER_ID);
    }

    public void setMemberId(String memberId) {
        setAttribute(MEMBER_ID, memberId);
    }
    
    public String getEventStatus() {
        return getAttributeAsString(EVENT_STATUS);
    }

    public void setEventStatus(String eventStatus) {
        setAttribute(EVENT_STATUS, eventStatus);
    }
    
    public String getEventType() {
        return getAttributeAsString(EVENT_TYPE);
    }

    public void setEventType(String eventType) {
        setAttribute(EVENT_TYPE, eventType);
    }

    
    public Date getEventDate() {
        return getAttributeAsDate(EVENT_DATE);
    }

    public void setEventDate(Date eventDate) {
        setAttribute(EVENT_DATE, eventDate);
    }
    
    public String getCcmsId() {
        return getAttributeAsString(CCMS_ID);
    }

    public void setCcmsId(String ccmsId) {
        setAttribute(CCMS_ID, ccmsId);
    }
    
    public Integer getCaseSeq() {
        return getAttributeAsInt(CASE_SEQ);
    }

    public void setCaseSeq(Integer caseSeq) {
        setAttribute(CASE_SEQ, caseSeq);
    }
    
    public String getAuthorizationNumber() {
    	String authorizationNumber = getAttributeAsString(AUTHORIZATION_NUMBER);
    	// Both null and the literal text null become an empty string, so the display text and the
    	// converted DTO never carry that text for this value.
    	if (authorizationNumber!= null && !authorizationNumber.equals("null")) {
    		return authorizationNumber;
    	}
    	return "";
    }

    public void setAuthorizationNumber(String authorizationNumber) {
        setAttribute(AUTHORIZATION_NUMBER, authorizationNumber);
    }
    
    public String getEventDescription() {
        return getAttributeAsString(EVENT_DESCRIPTION);
    }

    public void setEventDescription(String eventDescription) {
        setAttribute(EVENT_DESCRIPTION,eventDescription);
    }
    
    
    public String getEventComment() {
        return getAttributeAsString(EVENT_COMMENT);
    }

    public void setEventComment(String eventComment) {
        setAttribute(EVENT_COMMENT, eventComment);
    }
    
    
    public String getEventTypeDescription() {
        return getAttributeAsString(EVENT_TYPE_DESCRIPTION);
    }

    public void setEventTypeDescription(String eventTypeDescription) {
        setAttribute(EVENT_TYPE_DESCRIPTION, eventTypeDescription);
    }
    
  

}
