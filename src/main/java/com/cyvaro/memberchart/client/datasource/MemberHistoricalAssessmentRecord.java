/*
 * Holds one historical assessment as a grid row, storing values as record attributes under the
 * constants below, which MemberHistoricalAssessmentDS uses as field names. The DTO constructor
 * copies the member id, interview sequence, and the type, status, name and case-type descriptions.
 * It parses the interview date-and-time text into a Date and sets the print action to the text
 * "true".
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.search.InterviewSearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public final class MemberHistoricalAssessmentRecord extends ListGridRecord {

    /**
     * String.valueOf(true) yields "true"; this text marks the print action as enabled.
     */
    public static final String  ENABLE           = String.valueOf(true);

    public static final String  MEMBER_ID        = "memberID";
    public static final String  INTERVIEW_SEQ    = "interviewSeq";
    public static final String  ASSESSMENT_NAME  = "name";
    public static final String  ASSESSMENT_TYPE  = "type";
    public static final String  ASSESSMENT_DATE  = "date";
    public static final String  ASSESSMENT_STATUS= "status";
    public static final String  CASE_TYPE  = "caseType";
    /**
     * PRINT_ACTION is not a data source field; it exists only as a record attribute, read through
     * getPrintAction.
     */
    public static final String  PRINT_ACTION     = "printAction";

    public MemberHistoricalAssessmentRecord() {
    }

    /**
     * Copies values into attributes, so the record does not keep the DTO.
     */
    public MemberHistoricalAssessmentRecord(InterviewSearchResultDTO source) {
        this.setMemberID(source.getMemberId());
        this.setInterviewSeq(source.getInterviewSeq());
        this.setAssessmentType(source.getInterviewTypeDescription());
        // The date and time arrive as text and CalendarUtil parses them into a Date for the DATE
        // column.
        this.setAssessmentDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(source.getInterviewDateAndTimeAsString()));
        this.setName(source.getInterviewName());
        this.setAssessmentStatus(source.getIntervewStatusDescription());
        this.setCaseType(source.getCaseTypeDescription());

        // Every record built from a DTO gets "true" here; the no-arg constructor leaves it unset.
        this.setPrintAction(ENABLE);
    }

    public String getMemberID() {
        return getAttributeAsString(MEMBER_ID);
    }

    public void setMemberID(String id) {
        setAttribute(MEMBER_ID, id);
    }

    /**
     * Reads the stored sequence back as an Integer attribute.
     */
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

    public String getName() {
        return getAttributeAsString(ASSESSMENT_NAME);
    }

    public void setName(String name) {
        setAttribute(ASSESSMENT_NAME, name);
    }

    public String getCaseType() {
        return this.getAttributeAsString(MemberHistoricalAssessmentRecord.CASE_TYPE);
    }

    public void setCaseType(String caseType) {
        this.setAttribute(MemberHistoricalAssessmentRecord.CASE_TYPE, caseType);
    }

    public void setPrintAction(String value) {
        this.setAttribute(MemberHistoricalAssessmentRecord.PRINT_ACTION, value);
    }

    public String getPrintAction() {
        return this.getAttribute(MemberHistoricalAssessmentRecord.PRINT_ACTION);
    }
}
