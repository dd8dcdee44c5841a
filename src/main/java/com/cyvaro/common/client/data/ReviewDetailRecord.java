/*
 * Wraps one admission-event day DTO as a SmartGWT grid row, copying its values into named record
 * attributes that a grid reads by the constant field names. The DTO constructor converts the DTO's
 * string dates through CalendarUtil and derives the from date by counting back from the period
 * end. The original DTO stays reachable through getRecordDTO. Every other accessor is a thin
 * get/set pair over one attribute key, so a value set through a setter is read back by the
 * matching getter under the same name.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.util.CalendarUtil;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDaysDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.math.BigDecimal;
import java.util.Date;

public final class ReviewDetailRecord 
		extends ListGridRecord
{
	/**
	 * Public string values with no reference inside this class; they are kept here next to the
	 * ADD_ACTION and DELETE_ACTION keys.
	 */
	public static String REVIEW_ADD_ACTION_ADD = "add";
	public static String REVIEW_ADD_ACTION_APPROVE = "approve";
	public static String REVIEW_ADD_ACTION_CANT_ADD = "cantAdd";
	public static String REVIEW_ADD_ACTION_CANT_APPROVE = "cantApprove";
	
	public static String REVIEW_DELETE_ACTION_ALLOW = "canDelete";
	public static String REVIEW_DELETE_ACTION_DISALLOW = "disallowDelete";	

	/**
	 * Attribute keys for each stored value; a grid field must use the same name to show it, and
	 * renaming one changes what both the grid and the accessors see.
	 */
	public static final String DAY_SEQ = "daySeq";
	public static final String FROM_DATE = "fromDate";
	public static final String THROUGH_DATE = "throughDate";
	public static final String CLINICAL_DAY_TYPE = "clinicalDayType";
	public static final String CLINICAL_DAY_TYPE_COST = "clinicalDayTypeCost";
	public static final String FINANCIAL_DAY_TYPE = "financialDayType";
	public static final String DAY_REASON = "dayReason";
	public static final String REQUEST_DATE = "requestDate";
	public static final String REQUEST_TIME = "requestTime";
	public static final String REVIEW_CONDUCTED = "reviewConducted";
	public static final String VARIANCE_REASON = "varianceReason";
	public static final String ADD_ACTION = "addAction";
	public static final String DELETE_ACTION = "deleteAction";

	/**
	 * Set only by the DTO constructor; records made by the no-argument or JavaScriptObject
	 * constructors leave it null, so getRecordDTO returns null for them.
	 */
	private AdmissionEventDaysDTO lineDTO;

	public ReviewDetailRecord(){
		super();
	}

	/**
	 * Wraps an existing JavaScript object, so the record's attributes are whatever that object
	 * already holds.
	 */
	public ReviewDetailRecord(JavaScriptObject jsObj){
		super(jsObj);
	}

	public ReviewDetailRecord(AdmissionEventDaysDTO eventDaysDto){
		// Keep a reference to the lineDTO
		lineDTO = eventDaysDto;

		// Set Day Sequence
		setDaySeq(eventDaysDto.getDaySeq());

		// Calculate From Date
		String periodEndDateStr = eventDaysDto.getAdmissionPeriodEndDateAsString();
		// The period end string is parsed here as the from-date base and parsed again below for
		// the through date, so both dates come from the same DTO value.
		Date periodEndDate = CalendarUtil.getDateFromMMddyyyyDateString(periodEndDateStr);
		// For example, with admission period days of 3 the from date is the period end moved back
		// three days; calculateFromDate handles the null and zero cases.
		setFromDate( calculateFromDate(periodEndDate, eventDaysDto.getAdmissionPeriodDays()));

		// Set Through Date
		setThroughDate(CalendarUtil.getDateFromMMddyyyyDateString(eventDaysDto.getAdmissionPeriodEndDateAsString()));

		// Set Clinical Day Type
		setClinicalDayType(eventDaysDto.getClinicalDayType());

		// Set Cost
		setClinicalDayTypeCost(eventDaysDto.getClinicalDayTypeCost());

		// Set Financial Day Type
		setFinancialDayType(eventDaysDto.getFinancialDayType());

		// Set Day Reason
		setDayReason(eventDaysDto.getDayReason());

		// Set Request Date & Time
		setRequestDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(eventDaysDto.getRequestDateAndTimeAsString()));
		// Date and time both come from the single request date-and-time string: the date attribute
		// holds the parsed Date and the time attribute holds a separate string form.
		setRequestTime(CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(eventDaysDto.getRequestDateAndTimeAsString()));

		// Set Review Conducted Date
		setReviewConducted(CalendarUtil.getDateFromMMddyyyyDateString(eventDaysDto.getReviewConductedDateAsString()));

		// Set Variance Reason
		setVarianceReason(eventDaysDto.getVarianceReason());
	}

	public AdmissionEventDaysDTO getRecordDTO(){
		return lineDTO;
	}

	/**
	 * Returns null if either input is null. For a zero or negative count it returns periodEndDate
	 * unchanged and skips truncateToDay. Otherwise it passes the date through truncateToDay and
	 * then adds the negated count, so a daysBefore of 5 passes -5 to addDays.
	 */
	private Date calculateFromDate(Date periodEndDate, Integer daysBefore){
		Date fromDate = null;

		if ((periodEndDate == null) || (daysBefore == null)){
			fromDate = null;
		}else if (daysBefore <= 0){
			fromDate = periodEndDate;
		}else{
			fromDate = CalendarUtil.truncateToDay(periodEndDate);
			fromDate = CalendarUtil.addDays(fromDate, -daysBefore.intValue());
		}

		return fromDate;
	}

	public Date getFromDate(){
		return getAttributeAsDate(FROM_DATE);
	}

	public void setFromDate(Date fromDate) {
		setAttribute(FROM_DATE, fromDate);
	}

	public Date getThroughDate(){
		return getAttributeAsDate(THROUGH_DATE);
	}

	public void setThroughDate(Date throughtDate){
		setAttribute(THROUGH_DATE, throughtDate);
	}

	public String getClinicalDayType(){
		return getAttributeAsString(CLINICAL_DAY_TYPE);
	}

	public void setClinicalDayType(String clinicalDayType){
		setAttribute(CLINICAL_DAY_TYPE, clinicalDayType);
	}

	/**
	 * Reads the stored value back in its string form and parses that into a new BigDecimal; an
	 * absent attribute gives null without any parse.
	 */
	public BigDecimal getClinicalDayTypeCost(){
		BigDecimal savings = null;

		if (getAttributeAsObject(CLINICAL_DAY_TYPE_COST) != null)
			savings = new BigDecimal(getAttributeAsString(CLINICAL_DAY_TYPE_COST));

		return savings;
	}

	public void setClinicalDayTypeCost(BigDecimal clinicalDayTypeCost){
		setAttribute(CLINICAL_DAY_TYPE_COST, clinicalDayTypeCost);
	}

	public String getFinancialDayType(){
		return getAttributeAsString(FINANCIAL_DAY_TYPE);
	}

	public void setFinancialDayType(String financialDayType){
		setAttribute(FINANCIAL_DAY_TYPE, financialDayType);
	}

	public String getDayReason(){
		return getAttributeAsString(DAY_REASON);
	}

	public void setDayReason(String dayReason){
		setAttribute(DAY_REASON, dayReason);
	}

	public Date getRequestDate(){
		return getAttributeAsDate(REQUEST_DATE);
	}

	public void setRequestDate(Date requestDate){
		setAttribute(REQUEST_DATE, requestDate);
	}

	/**
	 * Read with plain getAttribute, which matches the String stored by setRequestTime.
	 */
	public String getRequestTime(){
		return getAttribute(REQUEST_TIME);
	}

	public void setRequestTime(String requestTime){
		setAttribute(REQUEST_TIME, requestTime);
	}

	public Date getReviewConducted(){
		return getAttributeAsDate(REVIEW_CONDUCTED);
	}

	public void setReviewConducted(Date reviewConducted){
		setAttribute(REVIEW_CONDUCTED, reviewConducted);
	}

	public String getVarianceReason(){
		return getAttributeAsString(VARIANCE_REASON);
	}

	public void setVarianceReason(String varianceReason){
		setAttribute(VARIANCE_REASON, varianceReason);
	}

	public String getAddAction(){
		return getAttribute(ADD_ACTION);
	}

	public void setAddAction(String action){
		setAttribute(ADD_ACTION, action);
	}

	public String getDeleteAction(){
		return getAttribute(DELETE_ACTION);
	}

	public void setDeleteAction(String action){
		setAttribute(DELETE_ACTION, action);
	}

	public Integer getDaySeq(){
		return getAttributeAsInt(DAY_SEQ);
	}

	public void setDaySeq(Integer daySeq){
		setAttribute(DAY_SEQ, daySeq);
	}
}
