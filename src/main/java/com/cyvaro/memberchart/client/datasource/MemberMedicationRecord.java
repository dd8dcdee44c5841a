/*
 * Wraps one member medication as a SmartGWT grid record whose fields are stored as named
 * attributes. The DTO constructor copies each DTO field into an attribute, turns the compliant
 * flag into "Yes"/"No", keeps both the raw and terminology-adjusted source, and tags the record
 * with the ACTIVE status when its start date has passed and its end date has not.
 * convertToMemberMedicationDTO goes the other way, building a fresh DTO from the attributes with
 * pending grid edits from a map laid over them. equals(MemberMedicationDTO) compares a chosen
 * subset of fields, treating empty strings as null.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;
import com.mckesson.mhs.cmp.dto.shared.types.MedicationStatusType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;
import java.util.Map;

public final class MemberMedicationRecord extends ListGridRecord {

	/**
	 * These strings are the attribute keys for both the record and the newValues edit map, so
	 * changing one changes the key every grid field and edit map must use; a few differ from their
	 * constant names, such as PRESCRIBING_PROVIDER_NAME being "prescribingProvider".
	 */
	public static final String MEDICATION_SEQ = "medicationSeq";
	public static final String MEMBER_ID = "memberId";
	public static final String NDC = "NDC";
	public static final String MEDICATION_NDC_TCC = "medicationNdcTcc";
	public static final String MEDICATION_DESCRIPTION = "medicationDescription";
	public static final String FREQUENCY = "frequency";
	public static final String FREQUENCY_DESCRIPTION = "frequencyDescription";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";
	public static final String PRESCRIBING_PROVIDER_ID = "prescribingProviderId";
	public static final String PRESCRIBING_PROVIDER_NAME = "prescribingProvider";
	public static final String COMPLIANCE_REASON = "complianceReason";
	public static final String COMPLIANCE_REASON_DESCRIPTION = "complianceReasonDescription";
	public static final String COMPLIANT = "compliant";
	public static final String COMMENT = "comment";
	public static final String SOURCE = "source";
	public static final String TRANSLATED_SOURCE = "translatedSource";
	public static final String ENTERED_BY_ID = "enteredById";
	public static final String ENTERED_BY_NAME = "enteredByName";
	public static final String ROW_CREATED_DATE = "rowCreatedDate";
	public static final String LAST_UPDATED_BY_ID = "lastUpdatedById";
	public static final String ROW_LAST_UPDATED = "rowLastUpdate";
	public static final String DELETE_ACTION = "deleteAction";
	public static final String VIEW_ACTION = "viewAction";
	public static final String FILTER = "medicationFilter";
	public static final String SENSITIVE_CATEGORY_ID_LIST = "sensitiveInformation";

	public static final String CLAIM_NUMBER = "claimNumber";
	public static final String LINE_NUMBER = "lineNumber";
	public static final String REFILL = "refill";
	public static final String ROUTE_CODE = "routeCode"; 

	/**
	 * Holds the DTO given to the constructor; getDTO returns this same reference, and no attribute
	 * setter writes back to it.
	 */
	private MemberMedicationDTO dto;

	/**
	 * Runs the full DTO-copying constructor on a new empty DTO, so attributes, actions and the
	 * filter check follow the same path as for real data.
	 */
	public MemberMedicationRecord() {
		this(new MemberMedicationDTO());
	}

	public MemberMedicationRecord(MemberMedicationDTO dto) {
		this.dto = dto;
		setMemberId(dto.getMemberId());
		setMedicatioSeq(dto.getMedicationSeq());
		setNDC(dto.getNdc());
		setTCC(dto.getTcc());
		setName(dto.getMedicationName());
		setFrequency(dto.getDoseCode());
		setFrequencyDescription(dto.getDoseDescription());
		setStartDateAsString(dto.getStartDateAsString());
		setEndDateAsString(dto.getEndDateAsString());
		setPrescribingProviderName(dto.getPrescribingProviderName());
		setPrescribingProviderId(dto.getPrescribingProviderID());
		setComplianceReasonCode(dto.getComplianceReasonCode());
		setComplianceReasonCodeDescription(dto.getComplianceReasonDescription());
		// Only the exact string "Y" gives "Yes"; null, "N" and lowercase "y" all give "No".
		setCompliant(("Y".equals(dto.getCompliantFlag())) ? "Yes" : "No");
		setComment(dto.getMemberMedComment());

		// the raw source is kept alongside the terminology-adjusted one
		setSource(dto.getSource());
		setTranslatedSource(TerminologyHelper.adjustForTerminology(dto.getSource()));

		setEnteredByName(dto.getMedicationEnteredByName());
		setEnteredById(dto.getMedicationEnteredById());

		setRowLastUpdated(dto.getRowLastUpdated());
		setRowCreatedDate(dto.getRowCreated());
		setLastUpdatedById(dto.getLastUpdatedBy());

		// Every record built from a DTO gets the string "true" for both action attributes.
		setDeleteAction("true");
		setViewAction("true");

		setSensitiveInformation(dto.getSensitiveInformation());

		setClaimNumber(dto.getClaimNumber());
		setLineNumber(dto.getLineNumber());
		setRefill(dto.getRefill());
		setRouteCode(dto.getRouteCode());   

		// find out if this record should be in the active filter by default
		Date startDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(dto.getStartDateAsString());
		if (startDate == null) {
			startDate = CalendarUtil.getDateFromMMddyyyyDateString(dto.getStartDateAsString());
		}

		Date endDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(dto.getEndDateAsString());
		// Unlike the start date, the date-only fallback is skipped when the end date string is
		// null, leaving endDate null, which the check below treats as open-ended.
		if (endDate == null && dto.getEndDateAsString() != null) {
			endDate = CalendarUtil.getDateFromMMddyyyyDateString(dto.getEndDateAsString());
		}
		Date nowDate = new Date();
		// Comparisons use the current client time, not a day-truncated date; for example a start
		// one year ago with no end date gives ACTIVE, while a future start, a past end, or an
		// unparsable start leaves the filter attribute unset.
		if (startDate != null && startDate.before(nowDate)) {
			if (endDate == null || endDate.after(nowDate)) {
				setFilterBy(MedicationStatusType.ACTIVE.toString());
			}
		}
	}

	/**
	 * Private, used only by the constructor; setMember writes the same MEMBER_ID attribute for
	 * outside callers.
	 */
	private void setMemberId(String memberId) {
		setAttribute(MEMBER_ID, memberId);
	}

	public void setNDC(String ndc) {
		setAttribute(NDC, ndc);
	}

	public String getNDC() {
		return getAttributeAsString(NDC);
	}

	private void setTCC(String tcc) {
		setAttribute(MEDICATION_NDC_TCC, tcc);
	}

	private String getTCC() {
		return getAttributeAsString(MEDICATION_NDC_TCC);
	}

	public Integer getMedicationSeq() {
		return getAttributeAsInt(MEDICATION_SEQ);
	}

	/**
	 * Stores the sequence under MEDICATION_SEQ, which getMedicationSeq reads back through
	 * getAttributeAsInt.
	 */
	public void setMedicatioSeq(Integer id) {
		setAttribute(MEDICATION_SEQ, id);
	}

	public String getMemberId() {
		return getAttributeAsString(MEMBER_ID);
	}

	public void setMember(String id) {
		setAttribute(MEMBER_ID, id);
	}

	/**
	 * Returns the stored start date cut to its day by CalendarUtil.truncateToDay, so callers never
	 * see a time of day here.
	 */
	public Date getStartDate() {
		Date startDate = getAttributeAsDate(START_DATE);
		return CalendarUtil.truncateToDay(startDate);
	}

	public void setStartDate(Date date) {
		setAttribute(START_DATE, date);
	}

	public Date getEndDate() {
		Date endDate = getAttributeAsDate(END_DATE);
		return CalendarUtil.truncateToDay(endDate);
	}

	public void setEndDate(Date date) {
		setAttribute(END_DATE, date);
	}

	/**
	 * Formats the stored Date back into month-day-year text, the form equals(MemberMedicationDTO)
	 * compares against the DTO's start date string.
	 */
	public String getStartDateAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(START_DATE));
	}

	/**
	 * The text is parsed only with the date-only format, and the parsed Date, not the string, is
	 * what the attribute holds.
	 */
	public void setStartDateAsString(String dateAsString) {
		setAttribute(START_DATE, CalendarUtil.getDateFromMMddyyyyDateString(dateAsString));
	}

	public String getEndDateAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(END_DATE));
	}

	public void setEndDateAsString(String dateAsString) {
		setAttribute(END_DATE, CalendarUtil.getDateFromMMddyyyyDateString(dateAsString));
	}

	public String getName() {
		return getAttributeAsString(MEDICATION_DESCRIPTION);
	}

	public void setName(String name) {
		setAttribute(MEDICATION_DESCRIPTION, name);
	}

	public void setFrequency(String dose) {
		setAttribute(FREQUENCY, dose);
	}

	public String getFrequency() {
		return getAttributeAsString(FREQUENCY);
	}

	public void setFrequencyDescription(String doseDescription) {
		setAttribute(FREQUENCY_DESCRIPTION, doseDescription);
	}

	public String getFrequencyDescription() {
		return getAttributeAsString(FREQUENCY_DESCRIPTION);
	}

	public String getComment() {
		return getAttributeAsString(COMMENT);
	}

	public void setComment(String comment) {
		setAttribute(COMMENT, comment);
	}

	public String getSource() {
		return getAttributeAsString(SOURCE);
	}

	public void setSource(String source) {
		setAttribute(SOURCE, source);
	}

	public String getTranslatedSource() {
		return getAttributeAsString(TRANSLATED_SOURCE);
	}

	public void setTranslatedSource(String source) {
		setAttribute(TRANSLATED_SOURCE, source);
	}

	public String getPrescribingProviderId() {
		return getAttributeAsString(PRESCRIBING_PROVIDER_ID);
	}

	public void setPrescribingProviderId(String provider) {
		setAttribute(PRESCRIBING_PROVIDER_ID, provider);
	}

	public String getPrescribingProviderName() {
		return getAttributeAsString(PRESCRIBING_PROVIDER_NAME);
	}

	public void setPrescribingProviderName(String provider) {
		setAttribute(PRESCRIBING_PROVIDER_NAME, provider);
	}

	public String getComplianceReasonCode() {
		return getAttributeAsString(COMPLIANCE_REASON);
	}

	public void setComplianceReasonCode(String code) {
		setAttribute(COMPLIANCE_REASON, code);
	}

	public String getComplianceReasonDescription() {
		return getAttributeAsString(COMPLIANCE_REASON_DESCRIPTION);
	}

	public void setComplianceReasonCodeDescription(String codeDescription) {
		setAttribute(COMPLIANCE_REASON_DESCRIPTION, codeDescription);
	}

	public void setCompliant(String compliant) {
		setAttribute(COMPLIANT, compliant);
	}

	public String getCompliant() {
		return getAttributeAsString(COMPLIANT);
	}

	public Integer getEnteredById() {
		return getAttributeAsInt(ENTERED_BY_ID);
	}

	public void setEnteredById(Integer integer) {
		setAttribute(ENTERED_BY_ID, integer);
	}

	public String getEnteredByName() {
		return getAttributeAsString(ENTERED_BY_NAME);
	}

	public void setEnteredByName(String name) {
		setAttribute(ENTERED_BY_NAME, name);
	}

	/**
	 * The row timestamps and last-updated id have private accessors because only the constructor
	 * sets them and only convertToMemberMedicationDTO reads them.
	 */
	private Date getRowCreatedDate() {
		return getAttributeAsDate(ROW_CREATED_DATE);
	}

	private void setRowCreatedDate(Date rowCreated) {
		setAttribute(ROW_CREATED_DATE, rowCreated);
	}

	private Integer getLastUpdatedBy() {
		return getAttributeAsInt(LAST_UPDATED_BY_ID);
	}

	private void setLastUpdatedById(Integer lastUpdatedBy) {
		setAttribute(LAST_UPDATED_BY_ID, lastUpdatedBy);
	}

	private Date getRowLastUpdated() {
		return getAttributeAsDate(ROW_LAST_UPDATED);
	}

	private void setRowLastUpdated(Date rowUpdated) {
		setAttribute(ROW_LAST_UPDATED, rowUpdated);
	}

	public String getSensitiveInformation() {
		return getAttributeAsString(SENSITIVE_CATEGORY_ID_LIST);
	}

	/**
	 * Private, so only the constructor sets this attribute; edits reach the output DTO through the
	 * newValues map instead.
	 */
	private void setSensitiveInformation(String sensitiveInformation) {
		setAttribute(SENSITIVE_CATEGORY_ID_LIST, sensitiveInformation);
	}

	public String getDeleteAction() {
		return getAttributeAsString(DELETE_ACTION);
	}

	public void setDeleteAction(String deleteAction) {
		setAttribute(DELETE_ACTION, deleteAction);
	}

	public String getViewAction() {
		return getAttributeAsString(VIEW_ACTION);
	}

	public void setViewAction(String viewAction) {
		setAttribute(VIEW_ACTION, viewAction);
	}

	public String getFilterBy() {
		return getAttributeAsString(FILTER);
	}

	public void setFilterBy(String filterBy) {
		setAttribute(FILTER, filterBy);
	}

	public String getClaimNumber() {
		return getAttributeAsString(CLAIM_NUMBER);
	}

	public void setClaimNumber(String claimNumber) {
		setAttribute(CLAIM_NUMBER, claimNumber);
	}

	public Integer getLineNumber() {
		return getAttributeAsInt(LINE_NUMBER);
	}

	public void setLineNumber(Integer lineNumber) {
		setAttribute(LINE_NUMBER, lineNumber);
	}

	public String getRefill() {
		return getAttributeAsString(REFILL);
	}

	public void setRefill(String refill) {
		setAttribute(REFILL, refill);
	}
	
	public String getRouteCode() {
		return getAttributeAsString(ROUTE_CODE);
	}

	public void setRouteCode(String routeCode) {
		setAttribute(ROUTE_CODE, routeCode);
	}

	/**
	 * Builds a new DTO rather than updating the one held in dto. For each field with a map-aware
	 * getter, a key present in newValues wins even when its value is null; member id, sequence,
	 * prescribing provider, source and row timestamps always come from the record's own
	 * attributes. Frequency description, compliance reason description, compliant text, translated
	 * source and filter are not copied. For example, newValues {comment: null} yields a DTO with a
	 * null comment even if the record has one.
	 */
	public MemberMedicationDTO convertToMemberMedicationDTO(Map<String, Object> newValues) {
		MemberMedicationDTO dto = new MemberMedicationDTO();

		dto.setMemberId(getMemberId());
		dto.setMedicationSeq(getMedicationSeq());
		dto.setNdc(getNDC(newValues));
		dto.setTcc(getTCC(newValues));
		dto.setMedicationName(getName(newValues));
		dto.setDoseCode(getFrequency(newValues));
		// An edited date is taken from the map as a Date, cut to its day, then formatted as
		// month-day-year text for the DTO.
		dto.setStartDateAsString(CalendarUtil.convertDateToMMddyyyyString(getStartDate(newValues)));
		dto.setEndDateAsString(CalendarUtil.convertDateToMMddyyyyString(getEndDate(newValues)));
		dto.setPrescribingProviderID(getPrescribingProviderId());
		dto.setPrescribingProviderName(getPrescribingProviderName());
		dto.setComplianceReasonCode(getComplianceReasonCode(newValues));
		dto.setMemberMedComment(getComment(newValues));
		dto.setSource(getSource());

		// Id edits are parsed from strings, so a non-numeric or null map value makes
		// Integer.parseInt throw NumberFormatException here.
		dto.setMedicationEnteredById(getEnteredById(newValues));
		dto.setMedicationEnteredByName(getEnteredByName(newValues));

		dto.setRowLastUpdated(getRowLastUpdated());
		dto.setRowCreated(getRowCreatedDate());
		dto.setLastUpdatedBy(getLastUpdatedBy(newValues));

		// The sensitive-information category ids go into the DTO as they stand, with a pending
		// edit taking priority.
		dto.setSensitiveInformation(getSensitiveInformation(newValues));

		dto.setClaimNumber(getClaimNumber(newValues));
		dto.setLineNumber(getLineNumber(newValues));
		dto.setRefill(getRefill(newValues));
		dto.setRouteCode(getRouteCode(newValues));

		return dto;
	}

	public MemberMedicationDTO getDTO() {
		return dto;
	}

	/**
	 * An overload taking a DTO, not an override of Object.equals; it compares twelve fields and
	 * ignores source, frequency description, claim number, line number, refill and route code.
	 * Dates are compared as month-day-year text, and a null other throws NullPointerException.
	 */
	public boolean equals(MemberMedicationDTO other) {
		return (equals(getMemberId(), other.getMemberId()) &&
				equals(getName(), other.getMedicationName()) &&
				equals(getNDC(), other.getNdc()) &&
				equals(getTCC(), other.getTcc()) &&
				equals(getFrequency(), other.getDoseCode()) &&
				equals(getStartDateAsString(), other.getStartDateAsString()) &&
				equals(getEndDateAsString(), other.getEndDateAsString()) &&
				equals(getPrescribingProviderId(), other.getPrescribingProviderID()) &&
				equals(getPrescribingProviderName(), other.getPrescribingProviderName()) &&
				equals(getComplianceReasonCode(), other.getComplianceReasonCode()) &&
				equals(getComment(), other.getMemberMedComment()) &&
				equals(getSensitiveInformation(), other.getSensitiveInformation()) 
				);
	}

	/**
	 * Empty strings count as null, so equals("", null) is true, while equals("a", "A") is false
	 * and a blank " " is not treated as empty.
	 */
	public static boolean equals(String a, String b) {
		if ("".equals(a)) {
			a = null;
		}
		if ("".equals(b)) {
			b = null;
		}
		if (a == null && b == null) {
			return true;
		}
		if (a != null && b != null) {
			return a.equals(b);
		}
		return false;
	}

	/**
	 * Null-safe, with two nulls counting as equal; Date.equals compares exact milliseconds, so the
	 * same day at different times is unequal.
	 */
	public static boolean equals(Date a, Date b) {
		if (a == null && b == null) {
			return true;
		}
		if (a != null && b != null) {
			return a.equals(b);
		}
		return false;
	}


	/**
	 * Each private map-aware getter follows one pattern: start from the record attribute, and
	 * replace it only when newValues is non-null and contains the key, so containsKey separates an
	 * absent edit from one set to null.
	 */
	private Date getStartDate(Map<String, Object> newValues) {
		Date startDate = getStartDate();
		if (newValues != null && newValues.containsKey(START_DATE)) {
			// The map value must be a Date; any other type throws ClassCastException from the
			// cast.
			startDate = (Date)newValues.get(START_DATE);
			startDate = CalendarUtil.truncateToDay(startDate);
		}
		return startDate;
	}

	private String getName(Map<String, Object> newValues) {
		String value = getName();
		if (newValues != null && newValues.containsKey(MEDICATION_DESCRIPTION)) {
			value = (String)newValues.get(MEDICATION_DESCRIPTION);
		}
		return value;
	}

	private String getNDC(Map<String, Object> newValues) {
		String value = getNDC();
		if (newValues != null && newValues.containsKey(NDC)) {
			value = (String)newValues.get(NDC);
		}
		return value;
	}

	private String getTCC(Map<String, Object> newValues) {
		String value = getTCC();
		if (newValues != null && newValues.containsKey(MEDICATION_NDC_TCC)) {
			value = (String)newValues.get(MEDICATION_NDC_TCC);
		}
		return value;
	}

	private String getFrequency(Map<String, Object> newValues) {
		String value = getFrequency();
		if (newValues != null && newValues.containsKey(FREQUENCY)) {
			value = (String)newValues.get(FREQUENCY);
		}
		return value;
	}

	private Date getEndDate(Map<String, Object> newValues) {
		Date value = getEndDate();
		if (newValues != null && newValues.containsKey(END_DATE)) {
			value = (Date)newValues.get(END_DATE);
			value = CalendarUtil.truncateToDay(value);
		}
		return value;
	}

	private String getComplianceReasonCode(Map<String, Object> newValues) {
		String value = getComplianceReasonCode();
		if (newValues != null && newValues.containsKey(COMPLIANCE_REASON)) {
			value = (String)newValues.get(COMPLIANCE_REASON);
		}
		return value;
	}

	private String getComment(Map<String, Object> newValues) {
		String value = getComment();
		if (newValues != null && newValues.containsKey(COMMENT)) {
			value = (String)newValues.get(COMMENT);
		}
		return value;
	}

	/**
	 * Expects the edited id as a String; an Integer in the map throws ClassCastException, and a
	 * null or non-numeric string throws NumberFormatException.
	 */
	private Integer getEnteredById(Map<String, Object> newValues) {
		Integer value = getEnteredById();
		if (newValues != null && newValues.containsKey(ENTERED_BY_ID)) {
			value = Integer.parseInt((String)newValues.get(ENTERED_BY_ID));
		}
		return value;
	}

	private String getEnteredByName(Map<String, Object> newValues) {
		String value = getEnteredByName();
		if (newValues != null && newValues.containsKey(ENTERED_BY_NAME)) {
			value = (String)newValues.get(ENTERED_BY_NAME);
		}
		return value;
	}

	private Integer getLastUpdatedBy(Map<String, Object> newValues) {
		Integer value = getLastUpdatedBy();
		if (newValues != null && newValues.containsKey(LAST_UPDATED_BY_ID)) {
			value = Integer.parseInt((String)newValues.get(LAST_UPDATED_BY_ID));
		}
		return value;
	}

	private String getSensitiveInformation(Map<String, Object> newValues) {
		String value = getSensitiveInformation();
		if (newValues != null && newValues.containsKey(SENSITIVE_CATEGORY_ID_LIST)) {
			value = (String)newValues.get(SENSITIVE_CATEGORY_ID_LIST);
		}
		return value;
	}

	private String getClaimNumber(Map<String, Object> newValues) {
		String value = getClaimNumber();
		if (newValues != null && newValues.containsKey(CLAIM_NUMBER)) {
			value = (String)newValues.get(CLAIM_NUMBER);
		}
		return value;
	}

	/**
	 * Same parsing rule as the id getters: the map holds text, and for example "2" becomes 2 while
	 * "" throws NumberFormatException.
	 */
	private Integer getLineNumber(Map<String, Object> newValues) {
		Integer value = getLineNumber();
		if (newValues != null && newValues.containsKey(LINE_NUMBER)) {
			value = Integer.parseInt((String)newValues.get(LINE_NUMBER));
		}
		return value;
	}

	private String getRefill(Map<String, Object> newValues) {
		String value = getRefill();
		if (newValues != null && newValues.containsKey(REFILL)) {
			value = (String)newValues.get(REFILL);
		}
		return value;
	}
	
	private String getRouteCode(Map<String, Object> newValues) {
		String value = getRouteCode();
		if (newValues != null && newValues.containsKey(ROUTE_CODE)) {
			value = (String)newValues.get(ROUTE_CODE);
		}
		return value;
	}
	
	/**
	 * Returns the fixed value 3 regardless of the record's contents.
	 */
	public int getErrorColNum() {
		int errorColNum = 3;
		return errorColNum;
	}

	/**
	 * Wraps an existing JavaScript record object.
	 * @param jsObj
	 */
	public MemberMedicationRecord(JavaScriptObject jsObj) {
		// Attributes come from the wrapped object; none of the DTO-copying steps run, so the dto
		// field stays null and getDTO returns null for such records.
		super(jsObj);
	}
}
