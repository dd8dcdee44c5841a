/*
 * Holds one case assessment row as a SmartGWT grid record whose attribute names match the fields
 * declared by CaseAssessmentDS. A row is built either from a service summary, which converts the
 * type, date and completion flag into display values, or from another grid record when the merged
 * row of an update is echoed back. All accessors read and write the same underlying attribute map,
 * so a value set through one constructor is visible through the getters.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummary;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public final class CaseAssessmentRecord  extends ListGridRecord {

	/**
	 * These keys double as data source field names and filter field names, so changing one breaks
	 * the match in CaseAssessmentDS.
	 */
	public static final String LINKED_TO_CASE = "linkedToCase"; //$NON-NLS-1$
	public static final String MEMBER_ID = "memberID"; //$NON-NLS-1$
	public static final String CASE_SEQ = "caseSeq"; //$NON-NLS-1$
    public static final String INTERVIEW_SEQ = "interviewSeq"; //$NON-NLS-1$
    public static final String CASE_ASSESSMENT_SEQ = "caseAssessmentSeq"; //$NON-NLS-1$
    public static final String ASSESSMENT_TYPE = "type"; //$NON-NLS-1$
    public static final String ASSESSMENT_DATE = "date"; //$NON-NLS-1$
    public static final String ASSESSMENT_STATUS = "status"; //$NON-NLS-1$
    public static final String ASSESSMENT_NAME = "name"; //$NON-NLS-1$
    public static final String DESCRIPTION = "description"; //$NON-NLS-1$
    /**
     * Display labels derived from the summary's completion flag.
     */
    public static final String STATUS_COMPLETE = "Complete"; //$NON-NLS-1$
    public static final String STATUS_PENDING = "Pending"; //$NON-NLS-1$
	
    public CaseAssessmentRecord() {
    }

	/**
	 * Copies exactly nine named attributes from the source. Any other attribute, including
	 * caseSeq, is not carried into the copy.
	 */
	public CaseAssessmentRecord(ListGridRecord source) {
        this.setAttribute(LINKED_TO_CASE, source.getAttributeAsBoolean(LINKED_TO_CASE));
        this.setAttribute(CASE_ASSESSMENT_SEQ, source.getAttributeAsInt(CASE_ASSESSMENT_SEQ));
        this.setAttribute(MEMBER_ID, source.getAttributeAsString(MEMBER_ID));
        this.setAttribute(INTERVIEW_SEQ, source.getAttributeAsInt(INTERVIEW_SEQ));
        this.setAttribute(ASSESSMENT_TYPE, source.getAttributeAsString(ASSESSMENT_TYPE));
        this.setAttribute(ASSESSMENT_DATE, source.getAttributeAsDate(ASSESSMENT_DATE));
        this.setAttribute(ASSESSMENT_STATUS, source.getAttributeAsString(ASSESSMENT_STATUS));
        this.setAttribute(ASSESSMENT_NAME, source.getAttributeAsString(ASSESSMENT_NAME));
        this.setAttribute(DESCRIPTION, source.getAttributeAsString(DESCRIPTION));
	}
	
	public CaseAssessmentRecord(CaseAssessmentSummary source) {
        this.setIsLinkedToCase(source.isLinkedToCase());
        // The summary's assessment ID is stored as the interview sequence, which CaseAssessmentDS
        // later sends back as the assessment ID.
        this.setInterviewSeq(source.getAssessmentId());
        this.setMemberID(source.getMemberId());
        this.setCaseAssessmentSeq(source.getCaseAssessmentSeq());
        // A null type leaves the attribute unset rather than storing null text.
        if (source.getAssessmentType() != null) {
        	this.setAssessmentType(source.getAssessmentType().getDescription());
        }
        
		// The summary's date-and-time string is parsed by CalendarUtil into a Date for the grid's
		// date column.
		Date date = CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(source.getAssessmentDateAndTimeAsString());
		this.setAssessmentDate(date);

        // True gives Complete; otherwise the status is Pending.
        if (source.getIsAssessmentComplete()) {
        	this.setAssessmentStatus(STATUS_COMPLETE);
        } else {
        	this.setAssessmentStatus(STATUS_PENDING);
        }
        
        source.getModuleList();
        this.setAssessmentName(source.getAssessmentName());
        this.setDescription(source.getDescription());
	}

	
	public void setCaseAssessmentSeq(Integer seq) {
		this.setAttribute(CASE_ASSESSMENT_SEQ, seq);
	}

	public Integer getCaseAssessmentSeq() {
		return this.getAttributeAsInt(CASE_ASSESSMENT_SEQ);
	}

	/**
	 * Cuts the text at the first "[" only when it is not the first character. For example, "Mood
	 * [v2]" becomes "Mood " with the trailing space kept. A string with no "[" or with "[" at
	 * position 0 is returned unchanged.
	 */
	private String stripVersionPart(String moduleDescription) {
		int indexOfVersionDelimiter = moduleDescription.indexOf("["); //$NON-NLS-1$
		if (indexOfVersionDelimiter > 0) {
			return moduleDescription.substring(0, indexOfVersionDelimiter);
		}
		return moduleDescription;
	}
	
	public Boolean isLinkedToCase() {
		return this.getAttributeAsBoolean(LINKED_TO_CASE);
	}

	public void setIsLinkedToCase(Boolean linkedToCase) {
		this.setAttribute(LINKED_TO_CASE, linkedToCase);
	}

	public String getMemberID() {
		return this.getAttributeAsString(MEMBER_ID);
	}

	public void setMemberID(String id) {
		this.setAttribute(MEMBER_ID, id);
	}

	public Integer getInterviewSeq() {
		return this.getAttributeAsInt(INTERVIEW_SEQ);
	}

	public void setInterviewSeq(Integer seq) {
		this.setAttribute(INTERVIEW_SEQ, seq);
	}
	
	public String getAssessmentType() {
		return this.getAttributeAsString(ASSESSMENT_TYPE);
	}

	public void setAssessmentType(String type) {
		this.setAttribute(ASSESSMENT_TYPE, type);
	}

	public String getAssessmentStatus() {
		return this.getAttributeAsString(ASSESSMENT_STATUS);
	}

	public void setAssessmentStatus(String status) {
		this.setAttribute(ASSESSMENT_STATUS, status);
	}
	public Date getAssessmentDate() {
		return this.getAttributeAsDate(ASSESSMENT_DATE);
	}

	public void setAssessmentDate(Date date) {
		this.setAttribute(ASSESSMENT_DATE, date);
	}

	public String getAssessmentName() {
		return this.getAttributeAsString(ASSESSMENT_NAME);
	}

	public void setAssessmentName(String name) {
		this.setAttribute(ASSESSMENT_NAME, name);
	}
	
	public String getDescription() {
		return this.getAttributeAsString(DESCRIPTION);
	}

	public void setDescription(String description) {
		this.setAttribute(DESCRIPTION, description);
	}
}
