/*
 * Wraps one barrier search result as a SmartGWT grid record, copying each DTO value into a named
 * attribute whose key matches a field declared by MemberBarriersDS. The DTO constructor runs every
 * setter once. The three date setters turn the incoming strings into Date attributes so the grid's
 * date fields hold real dates, and their getters format those Dates back to strings. The
 * no-argument constructor leaves every attribute unset.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public final class MemberBarrierRecord extends ListGridRecord {
    public static final String MEMBER_ID = "memberID";
    public static final String BARRIER_DESCRIPTION = "barrierDescription";
    public static final String STATUS = "status";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String LAST_ACTIVITY_DATE = "lastActivityDate";
    public static final String SENSITIVE = "sensitive";
    public static final String SOURCE_TYPE = "sourceType";
    /**
     * The constant's name and its value differ: the attribute key is "enteredBy". MemberBarriersDS
     * declares its field through this constant, and setEnteredBy and getEnteredBy both use it.
     */
    public static final String UPDATED_BY = "enteredBy";
    /**
     * Key for the text ValueHelper builds from the DTO's sensitive-information value; it must
     * equal the "sensitiveInformation" field name in MemberBarriersDS for that column to show it.
     */
    public static final String SENSISTIVE_INFO = "sensitiveInformation";

    public MemberBarrierRecord() {
    }

    public MemberBarrierRecord(final MemberBarrierSearchResultDTO barrierDTO) {
        setMemberID(barrierDTO.getMemberId());
        setBarrierDescription( barrierDTO.getBarrierDescription() );
        setStatus( barrierDTO.getStatus() );
        setStartDateAsString( barrierDTO.getStartDateAsString() );
        setEndDateAsString( barrierDTO.getEndDateAsString() );
        setLastActivityDateAsString( barrierDTO.getLastActivityDateAsString() );
        // The raw sensitivity code goes through setSensitive, which maps it to a display word
        // instead of storing it as is.
        setSensitive( barrierDTO.getSensitivity() );
        setSourceType( barrierDTO.getSourceType() );
        setEnteredBy( barrierDTO.getEnteredBy() );
        // Stores the translated descriptions rather than the DTO's own value, so
        // getSensitiveInformation returns display text.
        setSensitiveInformation( ValueHelper.translateToSensitiveInformationDescriptions(barrierDTO.getSensitiveInformation()) );
    }

    public String getMemberID() {
        return getAttributeAsString(MEMBER_ID);
    }

    public void setMemberID(String id) {
        setAttribute(MEMBER_ID, id);
    }

    public String getBarrierDescription() {
        return getAttributeAsString(BARRIER_DESCRIPTION);
    }

    public void setBarrierDescription(String description) {
        setAttribute(BARRIER_DESCRIPTION, description);
    }

    public String getStatus() {
        return getAttributeAsString(STATUS);
    }

    public void setStatus(String status) {
        setAttribute(STATUS, status);
    }

    public String getSensitiveInformation() {
        return getAttributeAsString(SENSISTIVE_INFO);
    }

    public void setSensitiveInformation(String sensitiveInformation) {
        setAttribute(SENSISTIVE_INFO, sensitiveInformation);
    }

    public String getStartDateAsString() {
        // Reads the attribute as a Date and formats it with CalendarUtil, so the returned string
        // is rebuilt from the stored Date rather than being the string originally passed in.
        return CalendarUtil.convertDateToMMddyyyyhhmmaString(getAttributeAsDate(START_DATE));
    }

    public void setStartDateAsString(String date) {
        // Parses the string with CalendarUtil and stores the resulting Date, so the data source's
        // date field sorts and filters on a date value rather than on text.
        setAttribute(START_DATE, CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(date));
    }

    public String getEndDateAsString() {
        return CalendarUtil.convertDateToMMddyyyyhhmmaString(getAttributeAsDate(END_DATE));
    }

    public void setEndDateAsString(String date) {
        setAttribute(END_DATE, CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(date));
    }

    public String getLastActivityDateAsString() {
        return CalendarUtil.convertDateToMMddyyyyhhmmaString(getAttributeAsDate(LAST_ACTIVITY_DATE));
    }

    public void setLastActivityDateAsString(String date) {
        setAttribute(LAST_ACTIVITY_DATE, CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(date));
    }

    public String getSensitive() {
        return getAttributeAsString(SENSITIVE);
    }

    public void setSensitive(String sensitive) {
        // Only "N" and "Y" are mapped, to "No" and "Yes". Any other value, including null, sets
        // nothing, so the attribute keeps its earlier value or stays unset. For example, "Y"
        // stores "Yes", while "y" stores nothing.
        if( "N".equals(sensitive) ) {
            setAttribute(SENSITIVE, "No");
        } else if ( "Y".equals(sensitive) ) {
            setAttribute(SENSITIVE, "Yes");
        }
    }

    public String getSourceType() {
        return getAttributeAsString(SOURCE_TYPE);
    }

    public void setSourceType(String sourceType) {
        setAttribute(SOURCE_TYPE, sourceType);
    }

    public String getEnteredBy() {
        return getAttributeAsString(UPDATED_BY);
    }

    public void setEnteredBy( String enteredBy ) {
        setAttribute(UPDATED_BY, enteredBy);
    }
}
