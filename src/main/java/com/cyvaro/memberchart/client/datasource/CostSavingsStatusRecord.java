/*
 * Grid record for one event status lookup. The constructor copies four values from the DTO into
 * attributes named by the constants at the bottom: the status code from the DTO's id object, the
 * status type translated into a display word, the description and the active code.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class CostSavingsStatusRecord extends ListGridRecord {

    /**
     * dto.getId() has to be an EventStatusLookupIdDTO, since it is cast before the status is read;
     * a null id fails here.
     */
    public CostSavingsStatusRecord(EventStatusLookupDTO dto)
    {
        setEventStatus(((EventStatusLookupIdDTO) dto.getId()).getEventStatus());
        setEventStatusType(translateStatusType(dto.getEventStatusType()));
        setDescription(dto.getDescription());
        setActiveCode(dto.getActiveCode());
    }

    /**
     * Trims before comparing, so " D " maps like "D" to the terminology-adjusted "Denial". The
     * value of Constants.STRING_A maps to "Approval", "P" to "Pending" and "C" to "Closed". Null
     * or any other value comes back unchanged and untrimmed.
     */
    private String translateStatusType(String statusType) {
        if ( null != statusType ) {
            if ( statusType.trim().equals("D") ) {
                return TerminologyHelper.adjustForTerminology("Denial");
            } else if ( statusType.trim().equals(Constants.STRING_A) ) {
                return TerminologyHelper.adjustForTerminology("Approval");
            } else if ( statusType.trim().equals("P") ) {
                return TerminologyHelper.adjustForTerminology("Pending");
            } else if ( statusType.trim().equals("C") ) {
                return TerminologyHelper.adjustForTerminology("Closed");
            }
        }
        return statusType;
    }

    /**
     * Wraps an existing SmartGWT JavaScript record without translation, so eventStatusType holds
     * whatever the object already has.
     */
    public CostSavingsStatusRecord(JavaScriptObject jsObj) {
        super(jsObj);
    }

    /**
     * @return Event Status
     */
    public String getEventStatus() {
        return getAttributeAsString(EVENT_STATUS);
    }

    public void setEventStatus(String eventStatus) {
        setAttribute(EVENT_STATUS, eventStatus);
    }

    /**
     * Highest level status
     * @return Status type (e.g. Approval, Denial, Pending, Closed)
     */
    public String getEventStatusType() {
        return getAttributeAsString(EVENT_STATUS_TYPE);
    }

    public void setEventStatusType(String eventStatusType) {
        setAttribute(EVENT_STATUS_TYPE, eventStatusType);
    }


    /**
     * Detailed description of event status
     * @return Description
     */
    public String getDescription() {
        return getAttributeAsString(DESCRIPTION);
    }

    public void setDescription(String description) {
        setAttribute(DESCRIPTION, description);
    }

    public String getActiveCode() {
        return getAttributeAsString(ACTIVE_CODE);
    }

    public void setActiveCode(String activeCode) {
        setAttribute(ACTIVE_CODE, activeCode);
    }


    public static final String EVENT_STATUS = "eventStatus";
    public static final String EVENT_STATUS_TYPE = "eventStatusType";
    public static final String DESCRIPTION = "description";
    public static final String ACTIVE_CODE = "activeCode";
}
