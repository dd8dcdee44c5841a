/*
 * Holds one authorization search result as named attributes on a grid record, so a grid can
 * display it and code can read it back through the result interface. The DTO constructor copies
 * each value through the matching setter and adjusts only the event type description for
 * terminology. The event date is stored once as a Date and exposed both as a Date and as an
 * MM/dd/yyyy string. The event sequence is stored as text and parsed back to an Integer when read.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * ListGrid data record for an authorization search result.
 * 
 */
public final class AuthorizationSearchRecord extends ListGridRecord implements AuthorizationSearchResult {
    /**
     * Attribute keys for this record's values; grid fields that show these values need to use the
     * same names.
     */
    public static final String AUTHORIZATION_NUMBER = "authorizationNumber";
    public static final String PREV_AUTHORIZATION_NUMBER = "prevAuthorizationNumber";
    public static final String MEMBER_NAME = "memberName";
    public static final String EVENT_TYPE = "eventType";
    public static final String EVENT_TYPE_DESC = "eventTypeDesc";
    /**
     * Shared by both date accessor pairs, so a date set as a string can be read back as a Date and
     * the other way round.
     */
    public static final String EVENT_DATE = "eventDate";
    public static final String EVENT_DESCRIPTION = "eventDescription";
    public static final String EVENT_SEQ = "eventSeq";
    public static final String MEMBER_ID = "memberId";
    public static final String SECURITY_PROPERTY = "securityProperty";

    /**
	 * Empty CTOR.
	 */
    public AuthorizationSearchRecord() {
    }

    /**
     * Passes null straight through, so the terminology helper is only called with a non-null
     * description.
     */
    private String applyTerminology(String source) {
        if (source != null) {
            return TerminologyHelper.adjustForTerminology(source);
        } else
            return null;
    }

    /**
     * Constructs the search result from the search result DTO.
     * @param result Search result DTO
     */
    public AuthorizationSearchRecord(AuthorizationSearchResultDTO result) {
        setAuthorizationNumber(result.getAuthorizationNumber());
        setPrevAuthorizationNumber(result.getPrevAuthorizationNumber());
        setMemberName(result.getMemberName());
        setEventType(result.getEventType());
        // The event type description is the only value adjusted for terminology; all other values
        // are copied unchanged.
        setEventTypeDesc(applyTerminology(result.getEventTypeDesc()));
        // The string is parsed into a Date before it is stored, so getEventDate works on records
        // built from a DTO.
        setEventDateAsString(result.getEventDateAsString());
        setEventDescription(result.getEventDescription());
        setMemberId(result.getMemberId());
        // The DTO's sequence must be non-null, because setEventSeq calls toString on it.
        setEventSeq(result.getEventSeq());
        setSecurityProperty(result.getSecurityProperty());
    }

    public String getAuthorizationNumber() {
        return getAttributeAsString(AUTHORIZATION_NUMBER);
    }

    public void setAuthorizationNumber(String authorizationNumber) {
        setAttribute(AUTHORIZATION_NUMBER, authorizationNumber);
    }

    public String getPrevAuthorizationNumber() {
        return getAttributeAsString(PREV_AUTHORIZATION_NUMBER);
    }

    public void setPrevAuthorizationNumber(String prevAuthorizationNumber) {
        setAttribute(PREV_AUTHORIZATION_NUMBER, prevAuthorizationNumber);
    }

    public String getMemberName() {
        return getAttributeAsString(MEMBER_NAME);
    }

    public void setMemberName(String memberName) {
        setAttribute(MEMBER_NAME, memberName);
    }

    public String getEventType() {
        return getAttributeAsString(EVENT_TYPE);
    }

    public void setEventType(String eventType) {
        setAttribute(EVENT_TYPE, eventType);
    }

    public String getEventTypeDesc() {
        return getAttributeAsString(EVENT_TYPE_DESC);
    }

    public void setEventTypeDesc(String eventTypeDesc) {
        setAttribute(EVENT_TYPE_DESC, eventTypeDesc);
    }

    public String getEventDateAsString() {
        // Formats the stored Date back to MM/dd/yyyy text, so a date set from "03/15/2020" reads
        // back in that same form.
        return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(EVENT_DATE));
    }

    public void setEventDateAsString(String eventDateAsString) {
        // Stores the parsed Date rather than the text, and overwrites any value set earlier
        // through setEventDate.
        setAttribute(EVENT_DATE, CalendarUtil.getDateFromMMddyyyyDateString(eventDateAsString));
    }

    public String getEventDescription() {
        return getAttributeAsString(EVENT_DESCRIPTION);
    }

    public void setEventDescription(String eventDescription) {
        setAttribute(EVENT_DESCRIPTION, eventDescription);
    }

    public String getMemberId() {
        return getAttributeAsString(MEMBER_ID);
    }

    public void setMemberId(String memberId) {
        setAttribute(MEMBER_ID, memberId);
    }

    public Integer getEventSeq() {
        // The value is kept as text, so it is parsed on read: "7" gives 7, and a missing value
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(getAttribute(EVENT_SEQ));
    }

    public void setEventSeq(Integer eventSeq) {
        // Writes the decimal text of the sequence, for example 7 becomes "7"; a null argument
        // throws NullPointerException.
        setAttribute(EVENT_SEQ, eventSeq.toString());
    }

    public Date getEventDate() {
        return getAttributeAsDate(EVENT_DATE);
    }

    public void setEventDate(Date eventDate) {
        // Uses the same key as setEventDateAsString, so whichever setter runs last decides the
        // stored date.
        setAttribute(EVENT_DATE, eventDate);
    }

    public void setSecurityProperty(Integer securityProperty) {
        setAttribute(SECURITY_PROPERTY, securityProperty);
    }

    public Integer getSecurityProperty() {
        return getAttributeAsInt(SECURITY_PROPERTY);
    }

}
