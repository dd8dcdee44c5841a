/*
 * Represents one member case as a SmartGWT grid record, storing each value as a named attribute.
 * The DTO constructor copies a MemberSummaryCase in through the setters. Along the way it converts
 * the opened and closed date strings into Date attributes and turns the sensitive-information
 * value into its display description. It also turns the Y-flags into the strings "true" or
 * "false". The getters read the same attributes back, and the date-string getters format the
 * stored Dates through CalendarUtil.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCase;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class MemberSummaryCaseRecord extends ListGridRecord implements
		MemberSummaryCase {
	/**
	 * Flag value, compared case-insensitively, that marks a case as checked out.
	 */
	private static final String Y = "Y";
	/**
	 * Attribute keys under which values are stored; code reading these records by key must use the
	 * same names.
	 */
	public static final String OPENED = "opened"; // $NON-NLS$
	public static final String TYPE = "type"; // $NON-NLS$
	public static final String CASE_MANAGER = "caseManager"; // $NON-NLS$
	public static final String CASE_MANAGER_ID = "caseManagerId"; // $NON-NLS$
	public static final String SENSITIVE_CATEGORY = "sensitiveInformation"; // $NON-NLS$
	public static final String CLOSED = "closed"; // $NON-NLS$
	public static final String CREATED = "created"; // $NON-NLS$
	public static final String STATUS = "status"; // $NON-NLS$
	public static final String DESCRIPTION = "description"; // $NON-NLS$
	public static final String MEMBER_ID = "memberId";
	public static final String CASE_SEQ = "caseSeq";
	public static final String CASE_CHECKED_OUT = "caseCheckedOut";
	public static final String CASE_CHECKED_OUT_EDIT = "caseCheckedOutEdit";
	public static final String MARK_CHECK_INOUT = "markCheckInOut";

	public MemberSummaryCaseRecord() {
		super();
	}

	public MemberSummaryCaseRecord(MemberSummaryCase dto) {
		super();
		this.setDescription(dto.getDescription());
		// The string is parsed into a Date attribute rather than stored as given.
		this.setDateOpenedAsString(dto.getDateOpenedAsString());
		this.setType(dto.getType());
		this.setCaseManager(dto.getCaseManager());
		this.setCaseManagerId(dto.getCaseManagerId());
		this.setDateClosedAsString(dto.getDateClosedAsString());
		this.setStatus(dto.getStatus());
		this.setMemberId(dto.getMemberId());
		this.setCaseSeq(dto.getCaseSeq());

		// Stores the translated description under SENSITIVE_CATEGORY. The DTO's raw value is not
		// kept, so getSensitiveInformation does not return it.
		this.setSensitiveCategoryDisplay(ValueHelper
				.translateToSensitiveInformationDescriptions(dto
						.getSensitiveInformation()));

		// "Y" or "y" gives "true"; null, empty or any other value gives "false". This constructor
		// therefore always sets the attribute.
		if (dto.getCaseCheckedOut() != null
				&& dto.getCaseCheckedOut().equalsIgnoreCase(Y)) {
			this.setCaseCheckedOut("true");
		} else {
			this.setCaseCheckedOut("false");
		}

		// Same rule as above for the edit flag: only a case-insensitive "Y" gives "true".
		if (dto.getCaseCheckedOutEdit() != null
				&& dto.getCaseCheckedOutEdit().equalsIgnoreCase(Y)) {
			this.setCaseCheckedOutEdit("true");
		} else {
			this.setCaseCheckedOutEdit("false");
		}
		// Each record built from a DTO is marked "true" here, whatever the DTO holds.
		this.setMarkCheckInOut("true");
	}

	@Override
	public String getDateOpenedAsString() {
		// Formats the stored opened Date on each call; getOpened and setOpened use the same
		// attribute.
		return CalendarUtil.convertDateToMMddyyyyString(this.getAttributeAsDate(OPENED));
	}

	public void setDateOpenedAsString(String dateOpenedAsString) {
		this.setAttribute(OPENED,
				CalendarUtil.getDateFromMMddyyyyDateString(dateOpenedAsString));
	}

	@Override
	public String getDateClosedAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(this.getAttributeAsDate(CLOSED));
	}

	public void setDateClosedAsString(String dateClosedAsString) {
		this.setAttribute(CLOSED,
				CalendarUtil.getDateFromMMddyyyyDateString(dateClosedAsString));
	}

	public String getDateCreatedAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(this.getAttributeAsDate(CREATED));
	}

	/**
	 * Parses the string into a Date; the DTO constructor never sets this attribute.
	 */
	public void setDateCreatedAsString(String dateCreatedAsString) {
		this.setAttribute(CREATED,
				CalendarUtil.getDateFromMMddyyyyDateString(dateCreatedAsString));
	}

	@Override
	public String getType() {
		return this.getAttributeAsString(TYPE);
	}

	public void setType(String type) {
		this.setAttribute(TYPE, type);
	}

	@Override
	public String getCaseManager() {
		return this.getAttributeAsString(CASE_MANAGER);
	}

	public void setCaseManager(String caseManager) {
		this.setAttribute(CASE_MANAGER, caseManager);
	}

	@Override
	public Integer getCaseManagerId() {
		return this.getAttributeAsInt(CASE_MANAGER_ID);
	}

	public void setCaseManagerId(Integer caseManagerId) {
		this.setAttribute(CASE_MANAGER_ID, caseManagerId);
	}

	@Override
	public String getStatus() {
		return this.getAttributeAsString(STATUS);
	}

	public void setStatus(String status) {
		this.setAttribute(STATUS, status);
	}

	@Override
	public String getDescription() {
		return this.getAttributeAsString(DESCRIPTION);
	}

	public void setDescription(String description) {
		this.setAttribute(DESCRIPTION, description);
	}

	public void setFilterBy(String filterBy) {
	}

	public String getFilterBy() {
		return null;
	}

	public void setCaseSeq(Integer caseSeq) {
		this.setAttribute(CASE_SEQ, caseSeq);
	}

	@Override
	public Integer getCaseSeq() {
		return this.getAttributeAsInt(CASE_SEQ);
	}

	public void setMemberId(String memberId) {
		this.setAttribute(MEMBER_ID, memberId);
	}

	@Override
	public String getMemberId() {
		return this.getAttributeAsString(MEMBER_ID);
	}

	public Date getOpened() {
		return this.getAttributeAsDate(OPENED);
	}

	public void setOpened(Date opened) {
		this.setAttribute(OPENED, opened);
	}

	/**
	 * Shares the CLOSED attribute with the closed date-string accessors.
	 */
	public Date getClosed() {
		return this.getAttributeAsDate(CLOSED);
	}

	public void setClosed(Date closed) {
		this.setAttribute(CLOSED, closed);
	}

	@Override
	public String getCaseCheckedOut() {
		return this.getAttributeAsString(CASE_CHECKED_OUT);
	}

	/**
	 * The DTO constructor stores the strings "true" or "false" here, not a Boolean.
	 */
	public void setCaseCheckedOut(String caseCheckedOut) {
		this.setAttribute(CASE_CHECKED_OUT, caseCheckedOut);
	}

	@Override
	public String getCaseCheckedOutEdit() {
		return this.getAttributeAsString(CASE_CHECKED_OUT_EDIT);
	}

	public void setCaseCheckedOutEdit(String caseCheckedOut) {
		this.setAttribute(CASE_CHECKED_OUT_EDIT, caseCheckedOut);
	}

	public String getSensitiveCategoryDisplay() {
		return this.getAttribute(SENSITIVE_CATEGORY);
	}

	public void setSensitiveCategoryDisplay(String sensitiveCategoryDisplay) {
		this.setAttribute(SENSITIVE_CATEGORY, sensitiveCategoryDisplay);
	}

	@Override
	public String getSensitiveInformation() {
		return null;
	}

	public void setSensitiveInformation(String sensitiveInformation) {

	}

	public String getMarkCheckInOut() {
		return this.getAttributeAsString(MARK_CHECK_INOUT);
	}

	public void setMarkCheckInOut(String markCheckInOut) {
		this.setAttribute(MARK_CHECK_INOUT, markCheckInOut);
	}

}
