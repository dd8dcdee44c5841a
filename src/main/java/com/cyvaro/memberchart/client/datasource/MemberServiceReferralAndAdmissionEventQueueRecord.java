/*
 * Holds one referral or admission event as a SmartGWT grid record, keeping each value as a named
 * attribute so the event queue datasource's fields can read it by key. The DTO constructor copies
 * a SummaryEventDTO in through the setters and then builds the combined display text.
 * toSummaryEventDTO copies values back the other way. The event date is held as a Date and
 * converted to and from its string form with CalendarUtil. The admission date, discharge date and
 * length of stay are kept as plain strings.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryEvent;
import com.mckesson.mhs.cmp.dto.shared.events.SummaryEventDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class MemberServiceReferralAndAdmissionEventQueueRecord extends
		ListGridRecord implements SummaryEvent {
	/**
	 * Placed between the parts of the display text that setDisplay builds.
	 */
	static public final String SEPARATOR = " | ";

	/**
	 * Attribute keys. The datasource declares its grid fields under the same names, so renaming
	 * one here breaks the matching column there.
	 */
	static public final String AUTHORIZATION_NUMBER = "eventQueueAuthNumber"; // $NON-NLS$
	static public final String CASE_SEQ = "eventQueueCaseSeq"; // $NON-NLS$
	static public final String EVENT_DATE = "eventQueueEventDate"; // $NON-NLS$
	static public final String EVENT_DESCRIPTION = "eventQueueEventDescr"; // $NON-NLS$
	static public final String EVENT_MANAGEMENT_STATUS = "eventQueueEventMgmtStatus"; // $NON-NLS$
	static public final String EVENT_SEQ = "eventQueueEventSeq"; // $NON-NLS$
	static public final String EVENT_TYPE = "eventQueueEventType"; // $NON-NLS$
	static public final String EVENT_TYPE_DESCRIPTION = "eventQueueEventTypeDescr"; // $NON-NLS$
	static public final String MEMBER_ID = "eventQueueMemberId"; // $NON-NLS$
	static public final String ADMISSION_DATE = "eventQueueAdmissionDate"; // $NON-NLS$
	static public final String ADMISSION_DISCHARGE_DATE = "eventQueueDischargeDate"; // $NON-NLS$
	static public final String ADMISSION_ACTUAL_LOS = "eventQueueActualLOS"; // $NON-NLS$
	static public final String DISPLAY = "display"; // $NON-NLS$

	public MemberServiceReferralAndAdmissionEventQueueRecord() {
		super();
	}

	public MemberServiceReferralAndAdmissionEventQueueRecord(
			SummaryEventDTO result) {
		super();
		this.setEventSeq(result.getEventSeq());
		// The DTO supplies the date as a string; the setter parses it into a Date before storing
		// it.
		this.setEventDateAsString(result.getEventDateAsString());
		this.setEventDescription(result.getEventDescription());
		this.setEventMgmtStatus(result.getEventMgmtStatus());
		this.setEventType(result.getEventType());
		// Stored after passing through TerminologyHelper, so the attribute may differ from the
		// DTO's text.
		this.setEventTypeDescription(result.getEventTypeDescription());
		this.setAuthorizationNumber(result.getAuthorizationNumber());
		this.setAdmissionDate(result.getAdmissionDate());
		this.setAdmissionDischargeDate(result.getAdmissionDischargeDate());
		this.setAdmissionActualLengthOfStay(result
				.getAdmissionActualLengthOfStay());
		// Built from the DTO's own values, so it uses the raw type description rather than the
		// terminology-adjusted one stored by setEventTypeDescription.
		this.setDisplay(result);
	}

	/**
	 * Builds a new DTO from the record's attributes. The event date goes back as a string produced
	 * by getEventDateAsString from the stored Date.
	 */
	public SummaryEventDTO toSummaryEventDTO() {
		SummaryEventDTO rc = new SummaryEventDTO();
		rc.setEventSeq(this.getEventSeq());
		rc.setEventDateAsString(this.getEventDateAsString());
		rc.setAuthorizationNumber(this.getAuthorizationNumber());
		rc.setEventDescription(this.getEventDescription());
		rc.setEventType(this.getEventType());
		rc.setEventSeq(this.getEventSeq());
		rc.setAdmissionDate(this.getAdmissionDate());
		rc.setAdmissionDischargeDate(this.getAdmissionDischargeDate());
		rc.setAdmissionActualLengthOfStay(this.getAdmissionActualLengthOfStay());
		return rc;
	}

	public String getDisplay() {
		return this.getAttributeAsString(DISPLAY);
	}

	/**
	 * Joins authorization number, event date string, type description and description with
	 * SEPARATOR. For example, A1, D, T and X give "A1 | D | T | X". A null part shows as the text
	 * "null", as Java string concatenation does.
	 */
	public void setDisplay(SummaryEventDTO summaryEvent) {
		String display = summaryEvent.getAuthorizationNumber() + SEPARATOR
				+ summaryEvent.getEventDateAsString() + SEPARATOR
				+ summaryEvent.getEventTypeDescription() + SEPARATOR
				+ summaryEvent.getEventDescription();
		this.setAttribute(DISPLAY, display);
	}

	public Integer getEventSeq() {
		return this.getAttributeAsInt(EVENT_SEQ);
	}

	public void setEventSeq(Integer eventSeq) {
		this.setAttribute(EVENT_SEQ, eventSeq);
	}

	public String getMemberId() {
		return this.getAttributeAsString(MEMBER_ID);
	}

	public void setMemberId(String memberId) {
		this.setAttribute(MEMBER_ID, memberId);
	}

	public String getEventTypeDescription() {
		return this.getAttributeAsString(EVENT_TYPE_DESCRIPTION);
	}

	public void setEventTypeDescription(String eventTypeDescription) {
		this.setAttribute(EVENT_TYPE_DESCRIPTION,
				TerminologyHelper.adjustForTerminology(eventTypeDescription));
	}

	public String getEventType() {
		return this.getAttributeAsString(EVENT_TYPE);
	}

	public void setEventType(String eventType) {
		this.setAttribute(EVENT_TYPE, eventType);
	}

	public String getEventDescription() {
		return this.getAttributeAsString(EVENT_DESCRIPTION);
	}

	public void setEventDescription(String eventDescription) {
		this.setAttribute(EVENT_DESCRIPTION, eventDescription);
	}

	public String getAuthorizationNumber() {
		return this.getAttributeAsString(AUTHORIZATION_NUMBER);
	}

	public void setAuthorizationNumber(String authorizationNumber) {
		this.setAttribute(AUTHORIZATION_NUMBER, authorizationNumber);
	}

	public String getEventMgmtStatus() {
		return this.getAttributeAsString(EVENT_MANAGEMENT_STATUS);
	}

	public void setEventMgmtStatus(String eventMgmtStatus) {
		this.setAttribute(EVENT_MANAGEMENT_STATUS, eventMgmtStatus);
	}

	public Integer getCaseSeq() {
		return this.getAttributeAsInt(CASE_SEQ);
	}

	public void setCaseSeq(Integer caseSeq) {
		this.setAttribute(CASE_SEQ, caseSeq);
	}

	public Date getEventDate() {
		return this.getAttributeAsDate(EVENT_DATE);
	}

	public void setEventDate(Date eventDate) {
		this.setAttribute(EVENT_DATE, eventDate);
	}

	public String getEventDateAsString() {
		// Derived on each call from the stored Date, so it always agrees with setEventDate.
		return CalendarUtil.convertDateToMMddyyyyString(this.getEventDate());
	}

	public void setEventDateAsString(String eventDateAsString) {
		// Only the parsed Date is stored and no copy of the input string is kept. A later
		// getEventDateAsString therefore returns CalendarUtil's formatting of that Date.
		this.setEventDate(CalendarUtil
				.getDateFromMMddyyyyDateString(eventDateAsString));
	}

	/**
	 * Admission values are stored as the strings given, with no date parsing.
	 */
	public String getAdmissionDate() {
		return this.getAttributeAsString(ADMISSION_DATE);
	}

	public void setAdmissionDate(String admissionDate) {
		this.setAttribute(ADMISSION_DATE, admissionDate);
	}

	public String getAdmissionDischargeDate() {
		return this.getAttributeAsString(ADMISSION_DISCHARGE_DATE);
	}

	public void setAdmissionDischargeDate(String admissionDischargeDate) {
		this.setAttribute(ADMISSION_DISCHARGE_DATE, admissionDischargeDate);
	}

	public String getAdmissionActualLengthOfStay() {
		return this.getAttributeAsString(ADMISSION_ACTUAL_LOS);
	}

	public void setAdmissionActualLengthOfStay(String admissionActualLengthOfStay) {
		this.setAttribute(ADMISSION_ACTUAL_LOS, admissionActualLengthOfStay);
	}

}
