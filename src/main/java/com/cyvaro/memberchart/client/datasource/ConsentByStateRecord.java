/*
 * Holds one state's consent settings as grid-record attributes keyed by the public string
 * constants, so a grid and this class read the same names. A record starts out empty, wraps an
 * existing JavaScript object, or is filled from a ConsentByStateLookupDTO. When filled from the
 * DTO, the category and threshold ids become the code attributes and the last-updated string is
 * parsed into a Date.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConsentByStateLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class ConsentByStateRecord extends ListGridRecord
{

    public static final String STATE_CONSENT_STATE_ID="state";
    public static final String STATE_CONSENT_CATEGORY_CODE="categoryCode";
    public static final String STATE_CONSENT_CATEGORY_NAME="categoryName";
    public static final String STATE_CONSENT_THRESHOLD_CODE="threshCode";
    public static final String STATE_CONSENT_THRESHOLD_NAME="threshName";
    public static final String STATE_CONSENT_ACTIVE_CODE="activeCode";
    public static final String STATE_CONSENT_LAST_UPDATED_BY="lastUpdatedBy";
    public static final String STATE_CONSENT_LAST_UPDATED_DATE="lastUpdatedDate";
    public static final  String ALWAYSSHARE="ALWAYSSHARE";
    /**
     * Creates a record with no attributes; every getter returns null until its setter is called.
     */
    public ConsentByStateRecord() {}

    /**
     * Wraps an existing SmartGWT JavaScript record, so the getters read whatever attributes it
     * already holds under these keys.
     */
    public ConsentByStateRecord(JavaScriptObject jsObj) {
        super(jsObj);
    }

    /**
     * The setters run in order on the new record; the date goes through CalendarUtil, so the DTO's
     * lastUpdatedDate string has to be in the form that helper parses.
     */
    public ConsentByStateRecord(ConsentByStateLookupDTO result) {
        this.setState(result.getState());
        this.setCategoryCode(result.getCategoryId());
        this.setCategoryName(result.getCategoryDesc());
        this.setThresholdCode(result.getThresholdId());
        this.setThresholdName(result.getThresholdDesc());
        this.setActiveCode(result.getActiveCode());
        this.setLastUpdatedBy(result.getLastUpdatedBy());
        this.setLastUpdatedDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(result.getLastUpdatedDate()));
    }



    public String getState() {
        return getAttributeAsString(STATE_CONSENT_STATE_ID);
    }

    public void setState(String memberId) {
        setAttribute(STATE_CONSENT_STATE_ID, memberId);
    }

    public String getActiveCode() {
        return getAttributeAsString(STATE_CONSENT_ACTIVE_CODE);
    }

    public void setActiveCode(String activeCode) {
        setAttribute(STATE_CONSENT_ACTIVE_CODE, activeCode);
    }



    public String getCategoryCode() {
        return getAttributeAsString(STATE_CONSENT_CATEGORY_CODE);
    }

    public void setCategoryCode(String conditionCode) {
        setAttribute(STATE_CONSENT_CATEGORY_CODE, conditionCode);
    }


    public String getCategoryName() {
        return getAttributeAsString(STATE_CONSENT_CATEGORY_NAME);
    }

    public void setCategoryName(String categoryName) {
        setAttribute(STATE_CONSENT_CATEGORY_NAME, categoryName);
    }

    public Date getLastUpdatedDate() {
        return getAttributeAsDate(STATE_CONSENT_LAST_UPDATED_DATE);
    }

    /**
     * Stored as a Date object so getAttributeAsDate can return it directly.
     */
    public void setLastUpdatedDate(Date identifiedDate) {
        setAttribute(STATE_CONSENT_LAST_UPDATED_DATE, identifiedDate);
    }

    /**
     * Returns an Integer that is null when the attribute is absent, so callers unboxing it to int
     * must check first.
     */
    public Integer getLastUpdatedBy() {
        return getAttributeAsInt(STATE_CONSENT_LAST_UPDATED_BY);
    }

    public void setLastUpdatedBy(Integer identifiedBy) {
        setAttribute(STATE_CONSENT_LAST_UPDATED_BY, identifiedBy);
    }

    public String getThresholdCode() {
        return getAttributeAsString(STATE_CONSENT_THRESHOLD_CODE);
    }

    public void setThresholdCode(String conditionCode) {
        setAttribute(STATE_CONSENT_THRESHOLD_CODE, conditionCode);
    }


    public String getThresholdName() {
        return getAttributeAsString(STATE_CONSENT_THRESHOLD_NAME);
    }

    public void setThresholdName(String categoryName) {
        setAttribute(STATE_CONSENT_THRESHOLD_NAME, categoryName);
    }
}
