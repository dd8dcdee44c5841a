/*
 * Wraps one clinical variable DTO as a SmartGWT grid record. Its attribute names are the public
 * constants shared with MemberClinicalVariableDS, so data source fields, request data and these
 * records line up by key. The main constructor copies each DTO value into an attribute and splits
 * the combined history date-and-time string into a Date attribute and a time text attribute. It
 * then sets editability and the delete action from whether the member is locked by the current
 * user. Typed getters and setters read and write those same attributes.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public final class MemberClinicalVariableRecord extends ListGridRecord {

    public static final String MEMBER_ID = "memberId";
    public static final String CLINICAL_VARIABLE = "clinicalVariable";
    public static final String CLINICAL_VARIABLE_DESCRIPTION = "clinicalVariableDescription";
    public static final String CLINICAL_VARIABLE_SEQ = "clinicalSeq";
    public static final String HISTORY_DATE = "historyDate";
    public static final String HISTORY_TIME = "historyTime";
    /**
     * The key holding the full value text, which the data source splits into CLINICAL_DATA_1 and
     * CLINICAL_DATA_2 on save.
     */
    public static final String CLINICAL_DATA = "clinicalDataId";
    public static final String CLINICAL_DATA_1 = "clinicalData1";
    public static final String CLINICAL_DATA_2 = "clinicalData2";
    public static final String CLINICAL_VARIABLE_UNIT = "clinicalUnit";
    public static final String CLINICAL_DATA_DELTA = "clinicalDelta";
    public static final String SENSITIVE_INFORMATION = "sensitiveInformation";
    public static final String CLINICAL_DATA_SOURCE = "clinicalSource";
    public static final String CASE_SEQ = "caseSeq";
    public static final String ROW_CREATED_DATE = "rowCreated";
    public static final String LAST_UPDATED_BY_ID = "lastUpdatedById";
    /**
     * Holds "Y" when delete is allowed and "NoPermission" otherwise; see enableDeleteAction.
     */
    public static final String DELETE_ACTION = "deleteAction";

    /**
     * A blank record built from an empty DTO with the lock flag true, so it is enabled, and delete
     * is allowed when the activity check passes.
     */
    public MemberClinicalVariableRecord(){
        this(new MemberClinicalVariableDTO(), true);
    }

    /**
     * Copies the DTO field by field. Both history attributes are parsed from the same combined
     * string, and the sensitive information value is stored as its translated descriptions. The
     * last two calls leave the row disabled and without delete unless the member is locked by the
     * current user.
     */
    public MemberClinicalVariableRecord(MemberClinicalVariableDTO dto, boolean memberIsLockedByCurrentUser){
        setCaseSeq(dto.getCaseSeq());
        setClinicalData(dto.getClinicalData());
        setClinicalData1(dto.getClinicalData1());
        setClinicalData2(dto.getClinicalData2());
        setClinicalUnit(dto.getClinicalUnit());
        setClinicalVariableSeq(dto.getClinicalSeq());
        setClinicalVariable(dto.getClinicalVariable());
        setClinicalVariableDescription(dto.getClinicalVariableDescription());
        // HISTORY_DATE keeps the full date with its time, while HISTORY_TIME keeps only the time
        // text; the data source reads both back when building a DTO.
        setHistoryDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(dto.getHistoryDateAndTimeAsString()));
        setHistoryTime(CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(dto.getHistoryDateAndTimeAsString()));
        setClinicalSource(dto.getSourceCode());
        setClinicalUnit(dto.getClinicalUnit());
        setClinicalDelta(dto.getClinicalDelta());
        setSensitiveInformation(ValueHelper.translateToSensitiveInformationDescriptions(dto.getSensitiveInformation()));
        setMemberId(dto.getMemberId());
        setRowCreatedDate(dto.getRowCreated());
        setLastUpdatedById(dto.getLastUpdatedBy());
        enableDeleteAction(memberIsLockedByCurrentUser);
        setEnabled(memberIsLockedByCurrentUser);
    }

    /**
     * Case sequence, row-created date and last-updated id are private setters used only by the
     * constructor, so they are fixed once the record is built.
     */
    private void setCaseSeq(Integer caseSeq){
        setAttribute(CASE_SEQ, caseSeq);
    }

    public Integer getClinicalVariableSeq(){
        return getAttributeAsInt(CLINICAL_VARIABLE_SEQ);
    }

    public void setClinicalVariableSeq(Integer id) {
        setAttribute(CLINICAL_VARIABLE_SEQ, id);
    }

    public String getMemberId() {
        return getAttributeAsString(MEMBER_ID);
    }

    public void setMemberId(String id) {
        setAttribute(MEMBER_ID, id);
    }

    public String getClinicalData() {
        return getAttributeAsString(CLINICAL_DATA);
    }

    public void setClinicalData(String clinicalData) {
        setAttribute(CLINICAL_DATA, clinicalData);
    }

    public String getClinicalData1() {
        return getAttributeAsString(CLINICAL_DATA_1);
    }

    public void setClinicalData1(String clinicalData1) {
        setAttribute(CLINICAL_DATA_1, clinicalData1);
    }

    public String getClinicalData2() {
        return getAttributeAsString(CLINICAL_DATA_2);
    }

    public void setClinicalData2(String clinicalData2) {
        setAttribute(CLINICAL_DATA_2, clinicalData2);
    }

    public String getClinicalUnit() {
        return getAttributeAsString(CLINICAL_VARIABLE_UNIT);
    }

    public void setClinicalUnit(String clinicalUnit) {
        setAttribute(CLINICAL_VARIABLE_UNIT, clinicalUnit);
    }

    public String getClinicalDelta() {
        return getAttributeAsString(CLINICAL_DATA_DELTA);
    }

    public void setClinicalDelta(String clinicalDelta) {
        setAttribute(CLINICAL_DATA_DELTA, clinicalDelta);
    }

    public String getClinicalSource() {
        return getAttributeAsString(CLINICAL_DATA_SOURCE);
    }

    public void setClinicalSource(String clinicalSource) {
        setAttribute(CLINICAL_DATA_SOURCE, clinicalSource);
    }

    public Date getHistoryDate() {
        return getAttributeAsDate(HISTORY_DATE);
    }

    public void setHistoryDate(Date date) {
        setAttribute(HISTORY_DATE, date);
    }

    /**
     * The time is stored as text, so it has a string getter rather than a Date one, unlike the
     * history date.
     */
    public String getHistoryTimeAsString() {
        return getAttribute(HISTORY_TIME);
    }

    public void setHistoryTime(String timeAsString) {
        setAttribute(HISTORY_TIME, timeAsString);
    }

    public Integer getClinicalVariable() {
        return getAttributeAsInt(CLINICAL_VARIABLE);
    }

    public void setClinicalVariable(Integer clinicalVariable) {
        setAttribute(CLINICAL_VARIABLE, clinicalVariable);
    }

    public String getClinicalVariableDescription() {
        return getAttributeAsString(CLINICAL_VARIABLE_DESCRIPTION);
    }

    public void setClinicalVariableDescription(String clinicalVariableDescription) {
        setAttribute(CLINICAL_VARIABLE_DESCRIPTION, clinicalVariableDescription);
    }

    private void setRowCreatedDate(Date rowCreated){
        setAttribute(ROW_CREATED_DATE, rowCreated);
    }

    private void setLastUpdatedById(Integer lastUpdatedBy){
        setAttribute(LAST_UPDATED_BY_ID, lastUpdatedBy);
    }

    public String getDeleteAction() {
        return getAttributeAsString(DELETE_ACTION);
    }

    public void setDeleteAction(String deleteAction){
        setAttribute(DELETE_ACTION, deleteAction);
    }

    public String getSensitiveInformation() {
        return getAttributeAsString(SENSITIVE_INFORMATION);
    }

    public void setSensitiveInformation(String sensitiveInformation) {
        setAttribute(SENSITIVE_INFORMATION, sensitiveInformation);
    }
    
    /**
     * Starts from "NoPermission" and switches to "Y" only when the member is locked by the current
     * user and the CLINMEADEL activity check passes. For example, a locked member whose user lacks
     * that activity still gets "NoPermission", and an unlocked member never gets "Y".
     */
    private void enableDeleteAction(boolean memberIsLockedByCurrentUser){
        setDeleteAction("NoPermission");
    	if(memberIsLockedByCurrentUser && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMEADEL)){
            setDeleteAction("Y");
        }
    }
}
