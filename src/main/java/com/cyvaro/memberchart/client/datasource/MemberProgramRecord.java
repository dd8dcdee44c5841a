/*
 * Wraps one member program DTO as a SmartGWT grid record by copying each DTO value into a named
 * record attribute when the record is built. After that, the getters and setters shown here read
 * and write only those attributes, not the DTO. Start and end dates go in as Date values parsed
 * from MMddyyyy strings and come back out as MMddyyyy strings through CalendarUtil. Every record
 * built by either constructor starts with its delete action set to the string "true".
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberProgramDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * ListGrid record holding one program of a member.
 */
public class MemberProgramRecord extends ListGridRecord {
	/**
	 * Attribute keys under which the record stores each value. The accessors below read and write
	 * through these names, so a grid field must use the same name to show the value.
	 */
	public static final String MEMBER_ID = "memberId";
	public static final String PROGRAM_CATEGORY_CODE = "programCategoryCode";
	public static final String PROGRAM_CATEGORY_NAME = "programCategoryName";
	public static final String PROGRAM_TYPE = "programType";
	public static final String PROGRAM_CODE = "programCode";
	public static final String PROGRAM_NAME = "programName";
	public static final String PROGRAM_SOURCE_CODE = "programSourceCode";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";
	public static final String IDENTIFIED_BY = "identifiedBy";
	public static final String PROGRAM_SUB_NEED_CODE = "programSubNeedCode";
	public static final String PROGRAM_SUB_NEED_NOTE = "programSubNeedNote";
	public static final String ROW_CREATED_DATE = "rowCreatedDate";

	/**
	 * Attribute key for the delete-action flag, which is held as a string rather than a boolean.
	 */
	public static final String DELETE_ACTION = "deleteAction";

	
	/**
	 * DTO the record was built from. The constructor copies its values into attributes, and later
	 * setter calls change only those attributes.
	 */
	private MemberProgramDTO dto;
	
	/**
	 * Builds a record from a newly constructed DTO, so each attribute gets whatever that fresh
	 * DTO's getters return.
	 */
	public MemberProgramRecord() {
		this(new MemberProgramDTO());
	}
	
	/**
	 * Copies each DTO value through the matching setter, so every attribute is stored under the
	 * key and type its getter expects; for example, identifiedBy stays an Integer.
	 */
	public MemberProgramRecord(MemberProgramDTO dto) {
		super();
		this.dto 						= dto;
		
		setMemberId(dto.getMemberId());
		setProgramType(dto.getProgramType());
		setProgramCategoryCode(dto.getProgramCategoryCode());
		setProgramCategoryName(dto.getProgramCategoryName());
		setProgramCode(dto.getProgramCode());
		setProgramName(dto.getProgramName());
		setProgramSourceCode(dto.getProgramSourceCode());
		// Start and end dates are stored as parsed Dates here; the row-created date is stored as
		// the DTO's string.
		setStartDateAsString(dto.getDateStartAsString());
		setEndDateAsString(dto.getDateEndAsString());
		setIdentifiedBy(dto.getIdentifiedBy());
		setProgramSubNeedCode(dto.getProgramSubNeedCode());
		setProgramSubNeedNote(dto.getProgramSubNeedNote());
		setDateRowCreatedAsString(dto.getDateRowCreatedAsString());
		// Every record starts with its delete action enabled, stored as the string "true".
		setDeleteAction("true");
	}
	
	public String getProgramType() {
		return getAttributeAsString(PROGRAM_TYPE);
	}

	public void setProgramType(String programType) {
		setAttribute(PROGRAM_TYPE, programType);
	}

	private void setMemberId(String memberId) {
		setAttribute(MEMBER_ID, memberId);
	}

	public String getMemberId() {
		return this.getAttributeAsString(MEMBER_ID);
	}

	/**
	 * Public setter for the member id; it writes the same MEMBER_ID attribute as the private
	 * setMemberId used by the constructor.
	 */
	public void setMember(String id) {
		setAttribute(MEMBER_ID, id);
	}

	public String getProgramCode() {
		return getAttributeAsString(PROGRAM_CODE);
	}

	public void setProgramCode(String programCode) {
		setAttribute(PROGRAM_CODE, programCode);
	}

	public String getProgramName() {
		return getAttributeAsString(PROGRAM_NAME);
	}

	public void setProgramName(String programName) {
		setAttribute(PROGRAM_NAME, programName);
	}

	public String getProgramSourceCode() {
		return getAttributeAsString(PROGRAM_SOURCE_CODE);
	}

	public void setProgramSourceCode(String programSourceCode) {
		setAttribute(PROGRAM_SOURCE_CODE, programSourceCode);
	}

	/**
	 * Reads the row-created attribute as a Date and formats it as an MMddyyyy string.
	 */
	private String getDateRowCreatedAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(ROW_CREATED_DATE));
	}

	private void setDateRowCreatedAsString(String dateRowCreatedAsString) {
		setAttribute(ROW_CREATED_DATE, dateRowCreatedAsString);
	}

	public String getDeleteAction() {
		return getAttributeAsString(DELETE_ACTION);
	}

	public void setDeleteAction(String deleteAction) {
		setAttribute(DELETE_ACTION, deleteAction);
	}

	public String getDateStartAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(START_DATE));
	}

	/**
	 * Stores the string unchanged under START_DATE, whereas setStartDateAsString parses it into a
	 * Date first. Reading it back through getDateStartAsString gives the same formatted value as
	 * getStartDateAsString.
	 */
	public void setDateStartAsString(String dateStartAsString) {
		setAttribute(START_DATE, dateStartAsString);
	}

	public String getDateEndAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(END_DATE));
	}

	/**
	 * Stores the string unchanged under END_DATE, whereas setEndDateAsString parses it into a Date
	 * first.
	 */
	public void setDateEndAsString(String dateEndAsString) {
		setAttribute(END_DATE, dateEndAsString);
	}

	public String getStartDateAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(START_DATE));
	}

	/**
	 * Parses an MMddyyyy string into a Date before storing it, so getStartDateAsString can read it
	 * back with getAttributeAsDate and format it again in the same MMddyyyy form.
	 */
	public void setStartDateAsString(String dateAsString) {
		setAttribute(START_DATE, CalendarUtil.getDateFromMMddyyyyDateString(dateAsString));
	}

	public String getEndDateAsString() {
		return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(END_DATE));
	}

	/**
	 * Same parse-then-store step as the start date, so getEndDateAsString can read the value back
	 * as a Date.
	 */
	public void setEndDateAsString(String dateAsString) {
		setAttribute(END_DATE, CalendarUtil.getDateFromMMddyyyyDateString(dateAsString));
	}

	/**
	 * Converts the attribute with getAttributeAsInt, which matches the Integer that the setter
	 * stores.
	 */
	public Integer getIdentifiedBy() {
		return getAttributeAsInt(IDENTIFIED_BY);
	}

	public void setIdentifiedBy(Integer identifiedBy) {
		setAttribute(IDENTIFIED_BY, identifiedBy);
	}

	public String getProgramSubNeedCode() {
		return getAttributeAsString(PROGRAM_SUB_NEED_CODE);
	}

	public void setProgramSubNeedCode(String programSubNeedCode) {
		setAttribute(PROGRAM_SUB_NEED_CODE, programSubNeedCode);
	}

	public String getProgramSubNeedNote() {
		return getAttributeAsString(PROGRAM_SUB_NEED_NOTE);
	}

	public void setProgramSubNeedNote(String programSubNeedNote) {
		setAttribute(PROGRAM_SUB_NEED_NOTE, programSubNeedNote);
	}

	public String getProgramCategoryCode() {
		return getAttributeAsString(PROGRAM_CATEGORY_CODE);
	}

	public void setProgramCategoryCode(String programCategoryCode) {
		setAttribute(PROGRAM_CATEGORY_CODE, programCategoryCode);
	}

	public String getProgramCategoryName() {
		return getAttributeAsString(PROGRAM_CATEGORY_NAME);
	}

	public void setProgramCategoryName(String programCategoryName) {
		setAttribute(PROGRAM_CATEGORY_NAME, programCategoryName);
	}
}
