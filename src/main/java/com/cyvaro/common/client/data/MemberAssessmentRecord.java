/*
 * Presents one assessment summary as a SmartGWT grid row, keeping each value as a named record
 * attribute under the string keys declared here. The summary constructor fills the attributes and
 * picks status, completer and completion date from the content type and the completion flag. After
 * that it derives the print and edit action flags from the status it stored. The accessors read
 * and write the same attributes, so these keys are what any grid bound to this record must use.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.mvp.helpers.NameFormatter;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummary;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public final class MemberAssessmentRecord extends ListGridRecord {

	/**
	 * Action flags are stored as the strings "true" and "false", not as booleans, and setActions
	 * writes them into the print and edit attributes.
	 */
	public static final String ENABLE = String.valueOf(true);
	public static final String DISABLE = String.valueOf(false);

	public static final String MEMBER_ID = "memberID";
	public static final String INTERVIEW_SEQ = "interviewSeq";
	public static final String ASSESSMENT_TYPE = "type";
	/**
	 * This key contains a space, and only the type-description accessors use it.
	 */
	public static final String ASSESSMENT_TYPE_DESC = "type description";
	public static final String ASSESSMENT_DATE = "date";
	public static final String ASSESSMENT_CREATED_DATE = "createdDate";
	public static final String ASSESSMENT_CREATED_BY = "createdBy";
	public static final String ASSESSMENT_STATUS = "status";
	public static final String ASSESSMENT_COMPLETED_DATE = "completionDate";
	public static final String ASSESSMENT_COMPLETED_BY = "completedBy";
	public static final String ASSESSMENT_DESCRIPTION = "description";
	public static final String ASSESSMENT_NAME = "name";
	/**
	 * Fixed status values for non-AP rows. setActions compares against STATUS_COMPLETE to decide
	 * the edit flag.
	 */
	public static final String STATUS_COMPLETE = "Complete";
	public static final String STATUS_PENDING = "Pending";
	public static final String PRINT_ACTION = "printAction";
	public static final String EDIT_ACTION = "editAction";

	public static final String CONTENT_TYPE = "assessmentContentTypeAsString";
	public static final String AP_ASSESSMENT_TYPE = "apAssessmentType";

	/**
	 * Creates an empty row with no attributes, which callers fill through the setters.
	 */
	public MemberAssessmentRecord() {
		super();
	}

	public MemberAssessmentRecord(MemberAssessmentSummary memberAssessmentSummary) {
		super();
		setMemberID(memberAssessmentSummary.getMemberId());
		// The content type is stored in its toString form, so getAssessmentContentTypeAsString
		// returns text rather than the enum.
		setAssessmentContentTypeAsString(memberAssessmentSummary.getAssessmentContentType().toString());
		// The summary's assessment id becomes the interview sequence attribute.
		setInterviewSeq(memberAssessmentSummary.getAssessmentId());

		// The type description is stored only when a type is present; otherwise the type attribute
		// stays unset.
		if (memberAssessmentSummary.getAssessmentType() != null)
			setAssessmentType(memberAssessmentSummary.getAssessmentType().getDescription());
		setAssessmentDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(memberAssessmentSummary.getAssessmentDateAndTimeAsString()));
		setCreatedDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(memberAssessmentSummary.getStartDateAsString()));
		// Builds the creator's full name from first and last name, and leaves the attribute unset
		// when there is no creating user.
		if (memberAssessmentSummary.getCreatedByUser() != null) {
			String createdByUser = NameFormatter.getFullName(memberAssessmentSummary.getCreatedByUser().getFirstName(), memberAssessmentSummary.getCreatedByUser().getLastName());
			setCreatedBy(createdByUser);
		}

		// AP rows take the summary's own status string and store the type id, cast to String, as
		// apAssessmentType. They also overwrite createdBy with a name built from the first name
		// and an empty last name, and build completedBy the same way.
		if (memberAssessmentSummary.getAssessmentContentType() == AssessmentContentType.AP) {
			setApAssessmentType((String) memberAssessmentSummary.getAssessmentType().getId());
			setAssessmentStatus(memberAssessmentSummary.getAssessmentStatus());
			setCreatedBy(NameFormatter.getFullName(memberAssessmentSummary.getCreatedByUser().getFirstName(), ""));
			setCompletionDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(memberAssessmentSummary.getCompletionDateAsString()));
			setCompletedBy(NameFormatter.getFullName(memberAssessmentSummary.getCompletedByUser().getFirstName(), ""));
		}
		else if (memberAssessmentSummary.getIsAssessmentComplete()) {
			setAssessmentStatus(STATUS_COMPLETE);
			// The completion date below is set even when there is no completing user.
			if (memberAssessmentSummary.getCompletedByUser() != null) {
				String ccmsUser = NameFormatter.getFullName(memberAssessmentSummary.getCompletedByUser().getFirstName(), memberAssessmentSummary.getCompletedByUser().getLastName());
				setCompletedBy(ccmsUser);
			}
			setCompletionDate((CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(memberAssessmentSummary.getCompletionDateAsString())));
		}
		else {
			// Pending rows have completer explicitly set to an empty string and completion date to
			// null.
			setAssessmentStatus(STATUS_PENDING);
			setCompletedBy("");
			setCompletionDate(null);
		}
		setDescription(memberAssessmentSummary.getDescription());
		setAssessmentName(memberAssessmentSummary.getAssessmentName());

		// This must run after the status is set, because the edit flag is derived from it.
		setActions();
	}

	/**
	 * Print is always enabled, and edit is disabled only when the status equals "Complete". For
	 * example, status "Complete" gives edit "false", while "Pending", any other AP status string
	 * or a missing status gives "true".
	 */
	private void setActions() {
		this.setPrintAction(ENABLE);
		if (STATUS_COMPLETE.equals(getAssessmentStatus()))
			this.setEditAction(DISABLE);
		else
			this.setEditAction(ENABLE);
	}

	public String getAssessmentContentTypeAsString() {
		return getAttributeAsString(CONTENT_TYPE);
	}

	public void setAssessmentContentTypeAsString(String id) {
		setAttribute(CONTENT_TYPE, id);
	}

	public String getMemberID() {
		return getAttributeAsString(MEMBER_ID);
	}

	public void setMemberID(String id) {
		setAttribute(MEMBER_ID, id);
	}

	public Integer getInterviewSeq() {
		return getAttributeAsInt(INTERVIEW_SEQ);
	}

	public void setInterviewSeq(Integer seq) {
		setAttribute(INTERVIEW_SEQ, seq);
	}

	public String getAssessmentType() {
		return getAttributeAsString(ASSESSMENT_TYPE);
	}

	public void setAssessmentType(String type) {
		setAttribute(ASSESSMENT_TYPE, type);
	}

	public String getApAssessmentType() {
		return getAttributeAsString(AP_ASSESSMENT_TYPE);
	}

	public void  setApAssessmentType(String type) {
		setAttribute(AP_ASSESSMENT_TYPE, type);
	}

	/**
	 * The summary constructor does not fill this; the summary's type description goes to
	 * ASSESSMENT_TYPE instead.
	 */
	public String getAssessmentTypeDesc() {
		return getAttributeAsString(ASSESSMENT_TYPE_DESC);
	}

	public void setAssessmentTypeDesc(String typeDesc) {
		setAttribute(ASSESSMENT_TYPE_DESC, typeDesc);
	}

	public String getAssessmentStatus() {
		return getAttributeAsString(ASSESSMENT_STATUS);
	}

	public void setAssessmentStatus(String status) {
		setAttribute(ASSESSMENT_STATUS, status);
	}

	public Date getAssessmentDate() {
		return getAttributeAsDate(ASSESSMENT_DATE);
	}

	public void setAssessmentDate(Date date) {
		setAttribute(ASSESSMENT_DATE, date);
	}

	public Date getCreatedDate() {
		return getAttributeAsDate(ASSESSMENT_CREATED_DATE);
	}

	public void setCreatedDate(Date date) {
		setAttribute(ASSESSMENT_CREATED_DATE, date);
	}

	public Date getCompletionDate() {
		return getAttributeAsDate(ASSESSMENT_COMPLETED_DATE);
	}

	public void setCompletionDate(Date date) {
		setAttribute(ASSESSMENT_COMPLETED_DATE, date);
	}

	public String getCreatedBy() {
		return getAttribute(ASSESSMENT_CREATED_BY);
	}

	public void setCreatedBy(String ccmsUser) {
		setAttribute(ASSESSMENT_CREATED_BY, ccmsUser);
	}

	public String getCompletedBy() {
		return getAttribute(ASSESSMENT_COMPLETED_BY);
	}

	public void setCompletedBy(String ccmsUser) {
		setAttribute(ASSESSMENT_COMPLETED_BY, ccmsUser);
	}

	public String getDescription() {
		return getAttributeAsString(ASSESSMENT_DESCRIPTION);
	}

	public void setDescription(String description) {
		setAttribute(ASSESSMENT_DESCRIPTION, description);
	}

	public String getAssessmentName() {
		return getAttributeAsString(ASSESSMENT_NAME);
	}

	public void setAssessmentName(String name) {
		setAttribute(ASSESSMENT_NAME, name);
	}

	/**
	 * Holds ENABLE or DISABLE, as written by setActions.
	 */
	public void setPrintAction(String value) {
		setAttribute(PRINT_ACTION, value);
	}

	public String getPrintAction() {
		return getAttribute(PRINT_ACTION);
	}

	public void setEditAction(String value) {
		setAttribute(EDIT_ACTION, value);
	}

	public String getEditAction() {
		return getAttribute(EDIT_ACTION);
	}


}
