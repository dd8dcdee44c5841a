package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.members.MemberCareGap;
import com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * A member gap list grid record.
 */
public class MemberCareGapRecord extends ListGridRecord {
    /**
     * Attribute names are the keys under which each value is stored on the record and must match
     * the field names declared in MemberCareGapsDS; renaming one here without the other leaves
     * that grid column empty.
     */
    public static final String MEMBER_ID = "memberId";
    public static final String CARE_GAP_CODE = "careGapCode";
    public static final String CATEGORY_CODE = "categoryCode";
    public static final String CATEGORY_NAME = "categoryName";
    public static final String CONDITION_CODE = "conditionCode";
    public static final String CONDITION_NAME = "conditionName";
    public static final String SOURCE_CODE = "sourceCode";
    public static final String SOURCE_NAME = "sourceName";
    public static final String STATUS = "status";
    public static final String CLINICAL_NAME = "clinicalName";
    public static final String LAY_NAME = "layName";
    public static final String EXPIRATION_MONTHS = "expirationMonths";
    public static final String LAST_MET_DATE = "lastMetDate";
    public static final String IDENTIFIED_DATE = "identifiedDate";
    public static final String INVERSE_MEASURE = "inverseMeasure";
    public static final String STATUS_NAME = "statusName";
    public static final String MEASURE_PERIOD = "measurePeriod";
    public static final String PERIOD_START_DATE = "periodStartDate";
    public static final String PERIOD_END_DATE = "periodEndDate";
    public static final String CURRENT_STATUS = "currentStatus";
    public static final String IS_HISTORY_CODE = "isHistoryCode";
    /**
     * The key string differs from the constant name: the record stores translated descriptions
     * under "sensitiveInformation", not a list of ids.
     */
    public static final String SENSITIVE_CATEGORY_ID_LIST = "sensitiveInformation";

    /** the attached DTO */
    private MemberCareGap dto;


    /**
     * Constructs a new record.
     *
     */
    public MemberCareGapRecord() {
    	// Builds from an empty DTO, so every attribute is set from whatever defaults that DTO
    	// carries.
    	this(new MemberCareGapDTO());
    }

    /**
     * Constructs a new record based on given DTO.
     *
     * @param dto a member care gap DTO.
     */
    public MemberCareGapRecord(MemberCareGapDTO dto) {
        // The DTO is kept, but nothing in this class reads it back; every getter reads the copied
        // attributes, so later changes to the DTO do not show in the grid.
        this.dto = dto;
        
        setMemberId(dto.getMemberId());
        setCareGapCode(dto.getCareGapCode());
        setCategoryCode(dto.getCategoryCode());
        setCategoryName(dto.getCategoryName());
        setConditionCode(dto.getConditionCode());
        setConditionName(dto.getConditionName());
        setSourceCode(dto.getSourceCode());
        setSourceName(dto.getSourceName());
        setClinicalName(dto.getClinicalName());
        setLayName(dto.getLayName());
        setExpirationMonths(dto.getExpirationMonths());
        // The raw DTO value is turned into display descriptions before storing, so the attribute
        // never holds the original codes.
        setSensitiveInformation(ValueHelper.translateToSensitiveInformationDescriptions(dto.getSensitiveInformation()));
        setStatus(dto.getStatus());
        setCurrentStatus(dto.getCurrentStatus());
        setMeasurePeriod(dto.getMeasurePeriod());
        setStatusName(dto.getStatusName());
        // Dates arrive as MM/dd/yyyy strings and are parsed here so the grid's date fields can
        // sort and format them; for example "03/15/2021" becomes 15 March 2021.
        setIdentifiedDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getIdentifiedDateAsString()));
        setPeriodStartDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getPeriodStartDateAsString()));
        setPeriodEndDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getPeriodEndDateAsString()));
        setLastMetDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getLastMetDateAsString()));
        // Only "Y" and "N" are mapped, to "Yes" and "No"; null or any other value leaves the
        // attribute unset, so the column shows blank.
        if(dto.getInverseMeasure() != null){
	        if(dto.getInverseMeasure().equals("Y"))	{
	        	setInverseMeasure("Yes");
	        }
	        else if(dto.getInverseMeasure().equals("N"))	{
	        	setInverseMeasure("No");
	        }
        }
        
    }

    /**
     * Wraps an existing JavaScript object as it stands, so none of the DTO copying or the Y/N
     * translation happens on this path.
     */
    public MemberCareGapRecord(JavaScriptObject jsObj) {
        super(jsObj);
    }
    
    /**
     * @return the member id attribute
     */
    public String getMemberId() {
        return getAttributeAsString(MEMBER_ID);
    }

    /**
     * Sets the member id.
     *
     * @param memberId
     *          the member ID string
     */
    private void setMemberId(String memberId) {
        setAttribute(MEMBER_ID, memberId);
    }
    
    /**
     * @return the careGap attribute
     */
    public String getCareGapCode() {
        return getAttributeAsString(CARE_GAP_CODE);
    }

    /**
     * Sets the careGapCode.
     *
     * @param careGapCode
     *          the careGapCode
     */
    private void setCareGapCode(String careGapCode) {
        setAttribute(CARE_GAP_CODE, careGapCode);
    }
    
    /**
     * @return the categoryCode attribute
     */
    public String getCategoryCode() {
        return getAttributeAsString(CATEGORY_CODE);
    }

    /**
     * Sets the gapCategoryCode.
     *
     * @param gapCategoryCode
     *          the gapCategoryCode
     */
    private void setCategoryCode(String gapCategoryCode) {
        setAttribute(CATEGORY_CODE, gapCategoryCode);
    }
    
    /**
     * @return the categoryName attribute
     */
    public String getCategoryName() {
        return getAttributeAsString(CATEGORY_NAME);
    }

    /**
     * Sets the gapCategoryName.
     *
     * @param gapCategoryName
     *          the gapCategoryName
     */
    private void setCategoryName(String gapCategoryName) {
        setAttribute(CATEGORY_NAME, gapCategoryName);
    }
    
    
    /**
     * @return the conditionCode attribute
     */
    public String getConditionCode() {
        return getAttributeAsString(CONDITION_CODE);
    }

    /**
     * Sets the gapConditionCode.
     *
     * @param gapConditionCode
     *          the gapConditionCode
     */
    private void setConditionCode(String gapConditionCode) {
        setAttribute(CONDITION_CODE, gapConditionCode);
    }
    
    /**
     * @return the conditionName attribute
     */
    public String getConditionName() {
        return getAttributeAsString(CONDITION_NAME);
    }

    /**
     * Sets the gapConditionName.
     *
     * @param gapConditionName
     *          the gapConditionName
     */
    private void setConditionName(String gapConditionName) {
        setAttribute(CONDITION_NAME, gapConditionName);
    }
    
    /**
     * @return the sourceCode attribute
     */
    public String getSourceCode() {
        return getAttributeAsString(SOURCE_CODE);
    }

    /**
     * Sets the gapSourceCode.
     *
     * @param gapSourceCode
     *          the gapSourceCode
     */
    private void setSourceCode(String gapSourceCode) {
        setAttribute(SOURCE_CODE, gapSourceCode);
    }
    
    /**
     * @return the sourceName attribute
     */
    public String getSourceName() {
        return getAttributeAsString(SOURCE_NAME);
    }

    /**
     * Sets the gapSourceName.
     *
     * @param gapSourceName
     *          the gapSourceName
     */
    private void setSourceName(String gapSourceName) {
        setAttribute(SOURCE_NAME, gapSourceName);
    }
    
    /**
     * @return the status
     */
    public String getStatus() {
        return getAttributeAsString(STATUS);
    }

    /**
     * Sets the status.
     *
     * @param status
     *          the status
     */
    private void setStatus(String status) {
        setAttribute(STATUS, status);
    }
    
    /**
     * @return the clinicalName attribute
     */
    public String getClinicalName() {
        return getAttributeAsString(CLINICAL_NAME);
    }

    /**
     * Sets the clinicalName.
     *
     * @param clinicalName
     *          the clinicalName
     */
    private void setClinicalName(String clinicalName) {
        setAttribute(CLINICAL_NAME, clinicalName);
    }
    
    /**
     * @return the layName attribute
     */
    public String getLayName() {
        return getAttributeAsString(LAY_NAME);
    }

    /**
     * Sets the layName.
     *
     * @param layName
     *          the layName
     */
    private void setLayName(String layName) {
        setAttribute(LAY_NAME, layName);
    }
    
    /**
     * @return the lastMetDate attribute
     */
    public Date getLastMetDate() {
        return getAttributeAsDate(LAST_MET_DATE);
    }

    /**
     * Sets the lastMetDate.
     *
     * @param lastMetDate
     *          the lastMetDate
     */
    private void setLastMetDate(Date lastMetDate) {
        setAttribute(LAST_MET_DATE, lastMetDate);
    }
    
    /**
     * @return the identifiedDate attribute
     */
    public Date getIdentifiedDate() {
        return getAttributeAsDate(IDENTIFIED_DATE);
    }

    /**
     * Sets the identifiedDate.
     *
     * @param identifiedDate
     *          the identifiedDate
     */
    private void setIdentifiedDate(Date identifiedDate) {
        setAttribute(IDENTIFIED_DATE, identifiedDate);
    }
    
    /**
     * @return the expirationMonths attribute
     */
    public Integer getExpirationMonths() {
        // The value is read back as an int attribute even though the setter accepts a null
        // Integer.
        return getAttributeAsInt(EXPIRATION_MONTHS);
    }

    /**
     * Sets the expirationMonths.
     *
     * @param months
     *          the expirationMonths
     */
    private void setExpirationMonths(Integer months) {
        setAttribute(EXPIRATION_MONTHS, months);
    }
    
    /**
     * @return the inverseMeasure attribute
     */
    public String getInverseMeasure() {
        return getAttributeAsString(INVERSE_MEASURE);
    }

    /**
     * Sets the inverseMeasure.
     *
     * @param inverseMeasure
     *          the inverseMeasure
     */
    private void setInverseMeasure(String inverseMeasure) {
       setAttribute(INVERSE_MEASURE, inverseMeasure);
    }

    
    /**
     * @return the measurePeriod attribute
     */
    public String getMeasurePeriod() {
        return getAttributeAsString(MEASURE_PERIOD);
    }

    /**
     * Sets the measurePeriod.
     *
     * @param measurePeriod
     *          the measurePeriod
     */
    private void setMeasurePeriod(String measurePeriod) {
       setAttribute(MEASURE_PERIOD, measurePeriod);
    }
    
    /**
     * @return the statusName attribute
     */
    public String getStatusName() {
        return getAttributeAsString(STATUS_NAME);
    }

    /**
     * Sets the statusName.
     *
     * @param statusName
     *          the statusName
     */
    private void setStatusName(String statusName) {
       setAttribute(STATUS_NAME, statusName);
    }

    private void setPeriodStartDate(Date periodStartDate)
    {
       setAttribute(PERIOD_START_DATE, periodStartDate);
    }

    public Date getPeriodStartDate()
    {
        return getAttributeAsDate(PERIOD_START_DATE);
    }

    private void setPeriodEndDate(Date periodEndDate)
   {
      setAttribute(PERIOD_END_DATE, periodEndDate);
   }

    public Date getPeriodEndDate()
      {
           return getAttributeAsDate(PERIOD_END_DATE);
      }

    public String getCurrentStatus()
    {
       return getAttributeAsString(CURRENT_STATUS);
    }

    private void setCurrentStatus(String currentStatus)
    {
       setAttribute(CURRENT_STATUS, currentStatus);
    }

    public String getIsHistoryCode()
    {
       return getAttributeAsString(IS_HISTORY_CODE);
    }

    /**
     * Only this setter writes the history code, and the DTO constructor never calls it, so
     * getIsHistoryCode returns whatever the wrapped JavaScript object holds, if anything.
     */
    private void setIsHistory(String isHistoryCode)
    {
       setAttribute(IS_HISTORY_CODE, isHistoryCode);
    }
    
    /**
     * @return the sensitiveInformation code attribute
     */
    public String getSensitiveInformation() {
        return getAttributeAsString(SENSITIVE_CATEGORY_ID_LIST);
    }

    /**
     * Sets the sensitiveInformation.
     *
     * @param sensitiveInformation
     *          the sensitiveInformation
     */
    private void setSensitiveInformation(String sensitiveInformation) {
        setAttribute(SENSITIVE_CATEGORY_ID_LIST, sensitiveInformation);
    }


    
    
}
