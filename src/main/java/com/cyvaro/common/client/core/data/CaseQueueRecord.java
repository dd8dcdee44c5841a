package com.cyvaro.common.client.core.data;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResult;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * Grid record for one case queue row, kept as named attributes so grid fields can bind to the key
 * constants below.
 */
public class CaseQueueRecord
    extends
    ListGridRecord
    implements
    CaseSearchResult
{

    public static final String CASEDESCR = "caseQueueCaseDescription";
    public static final String CASESEQ = "caseQueueCaseSeq";
    public static final String CASESTATUS = "caseQueueCaseStatus";
    public static final String CASESTATUSDESCR = "caseQueueCaseStatusDescription";
    public static final String CASETYPE = "caseQueueCaseType";
    public static final String CASETYPEDESCR = "caseQueueCaseTypeDescription";
    public static final String SENSITIVE_CATEGORY = "sensitiveInformation";
    public static final String MEMBERID = "caseQueueMemberId";
    public static final String MEMBERNAME = "caseQueueMemberName";
    public static final String MEMBERDOB = "caseQueueMemberDob";
    public static final String USERNAME = "caseQueueUserName";
    public static final String CASECREATEDDATE = "caseQueueCreatedDate";
    public static final String USERID = "caseQueueUserId";
    public static final String ASSIGNMENTTYPE = "caseQueueAssignmentType";
    /**
     * Derived grouping keys; they are written once from the member fields in the constructor and
     * are not refreshed by the individual setters.
     */
    public static final String GROUP_BY_MEMBERID_NAME = "caseQueueGroupByMemberIdName";
    public static final String GROUP_BY_MEMBERID_NAME_BIRTHDATE = "caseQueueGroupByMemberIdNameBirthdate";
    public static final String STATUSFILTER = "caseQueueStatusFilter";
    public static final String LASTNAME_OR_MEMBERID_FILTER = "caseQueueMemberLastNameOrIdFilter";
    public static final String ADD_ACTION = "caseQueueAddAction";
    public static final String CASE_CHECKED_OUT = "caseQueueCheckedOut";

    /**
     * Instantiates a new case queue record.
     */
    public CaseQueueRecord(CaseSearchResultDTO dto)
    {
        this.setCaseDesc(dto.getCaseDesc());
        this.setCaseSeq(dto.getCaseSeq());
        this.setCaseStatus(dto.getCaseStatus());
        this.setCaseStatusDesc(dto.getCaseStatusDesc());
        this.setMemberId(dto.getMemberId());
        this.setMemberName(dto.getMemberName());
        this.setBirthdate(dto.getBirthdate());
        this.setUserName(dto.getUserName());
        this.setCaseType(dto.getCaseType());
        this.setCaseTypeDesc(dto.getCaseTypeDesc());
        // Grouping values are built from the DTO, not read back from this record's attributes.
        this.setGroupByMemberIdAndName(dto.getMemberId(), dto.getMemberName());
        this.setGroupByMemberIdAndNameAndBirthdate(dto.getMemberId(),
            dto.getMemberName(), dto.getBirthdate());
        // Every row is created with the add action set to the string "true".
        this.setAddAction(Boolean.toString(true));
        this.setCaseCheckedOut(dto.getCaseCheckedOut());
        this.setCaseCreatedDate(dto.getCaseCreatedDate());
        this.setSensitiveInformation(dto.getSensitiveInformation());
    }

    /**
     * Gets the member id.
     * 
     * @return the member id
     */
    public String getMemberId()
    {
        return this.getAttributeAsString(MEMBERID);
    }

    /**
     * Sets the member id.
     * 
     * @param memberId the new member id
     */
    public void setMemberId(String memberId)
    {
        this.setAttribute(MEMBERID, memberId);
    }

    /**
     * Gets the birthdate.
     * 
     * @return the birthdate
     */
    public Date getBirthdate()
    {
        return this.getAttributeAsDate(MEMBERDOB);
    }

    /**
     * Sets the birthdate.
     * 
     * @param birthdate the new birthdate
     */
    public void setBirthdate(Date birthdate)
    {
        this.setAttribute(MEMBERDOB, birthdate);
    }

    /**
     * Gets the case seq.
     * 
     * @return the case seq
     */
    public Integer getCaseSeq()
    {
        return this.getAttributeAsInt(CASESEQ);
    }

    /**
     * Sets the case seq.
     * 
     * @param caseSeq the new case seq
     */
    public void setCaseSeq(Integer caseSeq)
    {
        this.setAttribute(CASESEQ, caseSeq);
    }

    /**
     * Gets the member name.
     * 
     * @return the member name
     */
    public String getMemberName()
    {
        return this.getAttributeAsString(MEMBERNAME);
    }

    /**
     * Sets the member name.
     * 
     * @param memberName the new member name
     */
    public void setMemberName(String memberName)
    {
        this.setAttribute(MEMBERNAME, memberName);
    }

    /**
     * Gets the user id.
     * 
     * @return the user id
     */
    public Integer getUserId()
    {
        return this.getAttributeAsInt(USERID);
    }

    /**
     * Sets the user id.
     * 
     * @param userId the new user id
     */
    public void setUserId(Integer userId)
    {
        this.setAttribute(USERID, userId);
    }

    /**
     * Gets the user name.
     * 
     * @return the user name
     */
    public String getUserName()
    {
        return this.getAttributeAsString(USERNAME);
    }

    /**
     * Sets the user name.
     * 
     * @param userName the new user name
     */
    public void setUserName(String userName)
    {
        this.setAttribute(USERNAME, userName);
    }

    /**
     * Gets the case desc.
     * 
     * @return the case desc
     */
    public String getCaseDesc()
    {
        return this.getAttributeAsString(CASEDESCR);
    }

    /**
     * Sets the case desc.
     * 
     * @param caseDesc the new case desc
     */
    public void setCaseDesc(String caseDesc)
    {
        this.setAttribute(CASEDESCR, caseDesc);
    }

    /**
     * Gets the case status.
     * 
     * @return the case status
     */
    public String getCaseStatus()
    {
        return this.getAttributeAsString(CASESTATUS);
    }

    /**
     * Sets the case status.
     * 
     * @param caseStatus the new case status
     */
    public void setCaseStatus(String caseStatus)
    {
        this.setAttribute(CASESTATUS, caseStatus);
    }

    /**
     * Gets the case status desc.
     * 
     * @return the case status desc
     */
    public String getCaseStatusDesc()
    {
        return this.getAttributeAsString(CASESTATUSDESCR);
    }

    /**
     * Sets the case status desc.
     * 
     * @param caseStatusDesc the new case status desc
     */
    public void setCaseStatusDesc(String caseStatusDesc)
    {
        this.setAttribute(CASESTATUSDESCR, caseStatusDesc);
    }

    /**
     * Gets the case type.
     * 
     * @return the case type
     */
    public String getCaseType()
    {
        return this.getAttributeAsString(CASETYPE);
    }

    /**
     * Sets the grouping value "memberId - name".
     */
    public void setGroupByMemberIdAndName(String memberId, String name)
    {
        // A null id or name is concatenated as the text "null", so rows lacking either still get a
        // grouping value rather than none.
        this.setAttribute(GROUP_BY_MEMBERID_NAME, memberId + " - " + name);
    }

    /**
     * @return the grouping value of member id and name
     */
    public String getGroupByMemberIdAndName()
    {
        return this.getAttributeAsString(GROUP_BY_MEMBERID_NAME);
    }

    /**
     * Sets the grouping value "memberId - name - MM/dd/yyyy birthdate".
     */

    public void setGroupByMemberIdAndNameAndBirthdate(String memberId,
        String name, Date birthdate)
    {
        // Birthdate is formatted as MM/dd/yyyy, so for example id 123, name Smith and a birthdate
        // of 5 March 1960 give "123 - Smith - 03/05/1960".
        this.setAttribute(GROUP_BY_MEMBERID_NAME_BIRTHDATE, memberId + " - "
            + name + " - " + CalendarUtil.convertDateToMMddyyyyString(birthdate));
    }

    /**
     * @return the grouping value of member id, name and birthdate
     */

    public String getGroupByMemberIdAndNameAndBirthdate()
    {
        return this.getAttributeAsString(GROUP_BY_MEMBERID_NAME_BIRTHDATE);
    }

    /**
     * @param addAction
     */
    public void setAddAction(String addAction)
    {
        this.setAttribute(ADD_ACTION, addAction);
    }

    /**
     * @return the add action
     */
    public String getAddAction()
    {
        return this.getAttributeAsString(ADD_ACTION);
    }

    /**
     * Sets the case type.
     * 
     * @param caseType the new case type
     */
    public void setCaseType(String caseType)
    {
        this.setAttribute(CASETYPE, caseType);
    }

    /**
     * Gets the case type desc.
     * 
     * @return the case type desc
     */
    public String getCaseTypeDesc()
    {
        return this.getAttributeAsString(CASETYPEDESCR);
    }

    /**
     * Sets the case type desc.
     * 
     * @param caseTypeDesc the new case type desc
     */
    public void setCaseTypeDesc(String caseTypeDesc)
    {
        this.setAttribute(CASETYPEDESCR, caseTypeDesc);
    }

    /**
     * @return the caseCheckedOut
     */
    public String getCaseCheckedOut()
    {
        return this.getAttributeAsString(CASE_CHECKED_OUT);
    }

    /**
     * @param caseCheckedOut the caseCheckedOut to set
     */
    public void setCaseCheckedOut(String caseCheckedOut)
    {
        this.setAttribute(CASE_CHECKED_OUT, caseCheckedOut);
    }

    /**
     * @param caseCreatedDate Set the case created date to a {@link Date}.
     */
    public void setCaseCreatedDate(Date caseCreatedDate)
    {
        this.setAttribute(CASECREATEDDATE, caseCreatedDate);
    }

    /**
     * 
     * @return case created date
     */
    public Date getCaseCreatedDate()
    {
        return this.getAttributeAsDate(CASECREATEDDATE);
    }

    /**
     * @return sensitive information
     */
    public String getSensitiveInformation()
    {
        // Read through the plain attribute getter, unlike the other string fields which use the
        // string getter.
        return this.getAttribute(SENSITIVE_CATEGORY);
    }

    /**
     * @param sensitiveInformation
     */
    public void setSensitiveInformation(String sensitiveInformation)
    {
        this.setAttribute(SENSITIVE_CATEGORY, sensitiveInformation);
    }
}
