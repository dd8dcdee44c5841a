/*
 * Builds one care gap history grid row from a MemberCareGapHistoryDTO, copying each DTO value into
 * an attribute whose key matches a field of MemberCareGapHistoryDS. Text values pass through as
 * they are, with three exceptions: the inverse flag becomes Yes or No, TerminologyHelper adjusts
 * the source, and ValueHelper turns the sensitive information into descriptions. CalendarUtil
 * parses the four date strings into Date attributes, which the typed getters read back as Date.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapHistoryDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/*
 * The record data displayed in the Member Care Gap History listgrid.
 * 
 * The record data is taken from the fields in the 
 * Member Care Gap History object.
 */
@SuppressWarnings("deprecation")
public class MemberCareGapHistoryRecord extends ListGridRecord {

	public static final String CATEGORY = "category";
    public static final String CONDITION = "condition";
    public static final String CARE_GAP = "care_gap";
    public static final String MEASURE_PERIOD = "measure_period";
    public static final String IDENTIFIED_DATE = "identified_date";
    public static final String PERIOD_START_DATE = "period_start_date";
    public static final String PERIOD_END_DATE = "period_end_date";
    /**
     * Key of the last DOS date, matched by the DATE-typed "last_dos" field in
     * MemberCareGapHistoryDS.
     */
    public static final String LAST_DOS = "last_dos";
    public static final String INVERSE_MEASURE = "inverse_measure";
    public static final String STATUS = "status";
    public static final String SOURCE = "source";
    /**
     * Must equal the "sensitive_information" field name in MemberCareGapHistoryDS for that column
     * to show this value.
     */
    public static final String SENSITIVE_INFORMATION = "sensitive_information";

    public MemberCareGapHistoryRecord(MemberCareGapHistoryDTO dto) {
        setCategory(dto.getCategory());
        setCondition(dto.getCondition());
        setCareGap(dto.getCareGap());
        setMeasurePeriod(dto.getMeasurePeriod());
        // Each date string is parsed into a Date before it is stored, so the DATE-typed columns of
        // the data source get date values to sort and filter on.
        setIdentifiedDate( CalendarUtil.getDateFromMMddyyyyDateString(dto.getIdentifiedDateAsString()) );
        setPeriodStartDate( CalendarUtil.getDateFromMMddyyyyDateString(dto.getPeriodStartDateAsString()) );
        setPeriodEndDate( CalendarUtil.getDateFromMMddyyyyDateString(dto.getPeriodEndDateAsString()) );
        setLastDOS( CalendarUtil.getDateFromMMddyyyyDateString(dto.getLastDOSAsString()) );
        // Only an exact "Y" yields "Yes"; every other value, including null or "y", yields "No".
        // This column is therefore always set, unlike the barrier record's sensitivity.
        setInverseMeasure( "Y".equals(dto.getInverseMeasure()) ? "Yes" : "No" );
        setStatus(dto.getStatus());
        // Stores the source text as TerminologyHelper returns it, not the raw DTO value.
        setSource(TerminologyHelper.adjustForTerminology(dto.getSource()));
        // Stores the descriptions ValueHelper builds rather than the DTO's own value, as
        // MemberBarrierRecord does for its sensitive-information column.
        setSensitiveInformation( ValueHelper.translateToSensitiveInformationDescriptions(dto.getSensitiveInformation()) );
    }

    public String getCategory() {
        return  this.getAttributeAsString(CATEGORY);
    }

    public void setCategory(String category) {
        this.setAttribute(CATEGORY, category);
    }

    public String getCondition() {
        return  this.getAttributeAsString(CONDITION);
    }

    public void setCondition(String condition) {
        this.setAttribute(CONDITION, condition);
    }

    public String getCareGap() {
        return  this.getAttributeAsString(CARE_GAP);
    }

    public void setCareGap(String careGap) {
        this.setAttribute(CARE_GAP, careGap);
    }

    public String getMeasurePeriod() {
        return  this.getAttributeAsString(MEASURE_PERIOD);
    }

    public void setMeasurePeriod(String measurePeriod) {
        this.setAttribute(MEASURE_PERIOD, measurePeriod);
    }

    public Date getIdentifiedDate() {
        return  this.getAttributeAsDate(IDENTIFIED_DATE);
    }

    public void setIdentifiedDate(Date identifiedDate) {
        this.setAttribute(IDENTIFIED_DATE, identifiedDate);
    }

    public Date getPeriodStartDate() {
        return  this.getAttributeAsDate(PERIOD_START_DATE);
    }

    public void setPeriodStartDate(Date periodStartDate) {
        this.setAttribute(PERIOD_START_DATE, periodStartDate);
    }

    public Date getPeriodEndDate() {
        return  this.getAttributeAsDate(PERIOD_END_DATE);
    }

    public void setPeriodEndDate(Date periodEndDate) {
        this.setAttribute(PERIOD_END_DATE, periodEndDate);
    }

    public Date getLastDOS() {
        return this.getAttributeAsDate(LAST_DOS);
    }

    public void setLastDOS(Date lastDOS) {
        this.setAttribute(LAST_DOS, lastDOS);
    }

    public String getInverseMeasure() {
        return  this.getAttributeAsString(INVERSE_MEASURE);
    }

    public void setInverseMeasure(String inverseMeasure) {
        this.setAttribute(INVERSE_MEASURE, inverseMeasure);
    }

    public String getStatus() {
        return  this.getAttributeAsString(STATUS);
    }

    public void setStatus(String status) {
        this.setAttribute(STATUS, status);
    }

    public String getSource() {
        return  this.getAttributeAsString(SOURCE);
    }

    public void setSource(String source) {
        this.setAttribute(SOURCE, source);
    }

    public String getSensitiveInformation() {
        return  this.getAttributeAsString(SENSITIVE_INFORMATION);
    }

    public void setSensitiveInformation(String sensitiveInfo) {
        this.setAttribute(SENSITIVE_INFORMATION, sensitiveInfo);
    }
}
