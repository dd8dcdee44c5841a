/*
 * Holds one member goal as a grid row, storing each value as a named record attribute under the
 * constants below rather than in Java fields. The DTO constructor copies the goal's values and
 * parses its start and end date strings into Dates. It turns sensitive information into a display
 * string and derives a "Priority N" label for grouping. The goal status interface is implemented,
 * but the string-form date and raw sensitive-information getters return null and their setters
 * ignore their argument, so those values are available only through the Date and display
 * accessors.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccMemberGoalStatus;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccMemberGoalStatusDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class MemberGoalStatusRecord extends ListGridRecord implements IcccMemberGoalStatus {

    /**
     * Attribute keys; MemberGoalsDS uses the same strings as its field names, so each attribute
     * fills the matching grid column. SENSITIVE_CATEGORY's key is "sensitiveInformation".
     */
    public static final String MEMBER_ID                 = "memberId";
    public static final String GOAL_ID                   = "goalId";
    public static final String MEMBER_GOAL_START_DATE    = "memberGoalStartDate";
    public static final String MEMBER_GOAL_END_DATE      = "memberGoalEndDate";
    public static final String MEMBER_GOAL_SOURCE        = "memberGoalSource";
    public static final String MEMBER_GOAL_TYPE          = "memberGoalType";
    public static final String MEMBER_GOAL_PRIORITY      = "memberGoalPriority";
    public static final String GROUP_BY_PRIORITY         = "groupByPriority";
    public static final String STATUS                    = "status";
    public static final String SENSITIVE_CATEGORY        = "sensitiveInformation";
    public static final String GOAL_DESCRIPTION          = "goalDescription";
    public static final String COMPLETED_BY              = "completedBy";

    private String             memberId;
    private Integer            goalId;
    private Date               memberGoalStartDate;
    private Date               memberGoalEndDate;
    private String             memberGoalSource;
    private String             memberGoalType;
    private Integer            memberGoalPriority;
    private String             groupByPriority;

    /**
     * Leaves every attribute unset, so each getter returns null until a setter is called.
     */
    public MemberGoalStatusRecord() {
    }

    /**
     * Copies the DTO into attributes, so the record holds values rather than a reference to the
     * DTO.
     */
    public MemberGoalStatusRecord(IcccMemberGoalStatusDTO copyFromDTO) {
        this.setMemberId(copyFromDTO.getMemberId());
        this.setGoalId(copyFromDTO.getGoalId());
        // Dates arrive as text and CalendarUtil parses them into Date values, which the DATE
        // fields in MemberGoalsDS expect.
        this.setMemberGoalStartDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(copyFromDTO
                .getMemberGoalStartDateAsString()));
        this.setMemberGoalEndDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(copyFromDTO
                .getMemberGoalEndDateAsString()));
        this.setMemberGoalSource(copyFromDTO.getMemberGoalSource());
        this.setMemberGoalType(copyFromDTO.getMemberGoalType());
        this.setMemberGoalPriority(copyFromDTO.getMemberGoalPriority());
        this.setStatus(copyFromDTO.getStatus());
        this.setCompletedBy(copyFromDTO.getCompletedBy());
        this.setGoalDescription(copyFromDTO.getGoalDescription());
        // Stores the translated description text, not the DTO's raw value, under
        // SENSITIVE_CATEGORY.
        this.setSensitiveCategoryDisplay(ValueHelper.translateToSensitiveInformationDescriptions(copyFromDTO
                .getSensitiveInformation()));

        // Sets the grouping label only when a priority exists; for example, priority 2 gives
        // "Priority 2", and with no priority the attribute stays unset and getGroupByPriority
        // returns null.
        if (copyFromDTO.getMemberGoalPriority() != null) {
            this.setGroupByPriority("Priority " + copyFromDTO.getMemberGoalPriority().toString());
        }
    }

    public String getMemberId() {
        return this.getAttributeAsString(MEMBER_ID);
    }

    public void setMemberId(String memberId) {
        this.setAttribute(MEMBER_ID, memberId);
    }

    /**
     * Reads the stored Integer back as an Integer attribute.
     */
    public Integer getGoalId() {
        return this.getAttributeAsInt(GOAL_ID);
    }

    public void setGoalId(Integer goalId) {
        this.setAttribute(GOAL_ID, goalId);
    }

    /**
     * Always null; the start date is kept only as a Date under MEMBER_GOAL_START_DATE.
     */
    public String getMemberGoalStartDateAsString() {
        return null;
    }

    /**
     * Ignores its argument; use setMemberGoalStartDate instead.
     */
    public void setMemberGoalStartDateAsString(String memberGoalStartDate) {
    }

    /**
     * Always null; the end date is kept only as a Date.
     */
    public String getMemberGoalEndDateAsString() {
        return null;
    }

    /**
     * Ignores its argument; use setMemberGoalEndDate instead.
     */
    public void setMemberGoalEndDateAsString(String memberGoalEndDateAsString) {
    }

    public Date getMemberGoalStartDate() {
        return this.getAttributeAsDate(MEMBER_GOAL_START_DATE);
    }

    public void setMemberGoalStartDate(Date memberGoalStartDate) {
        this.setAttribute(MEMBER_GOAL_START_DATE, memberGoalStartDate);
    }

    public Date getMemberGoalEndDate() {
        return this.getAttributeAsDate(MEMBER_GOAL_END_DATE);
    }

    public void setMemberGoalEndDate(Date memberGoalEndDate) {
        this.setAttribute(MEMBER_GOAL_END_DATE, memberGoalEndDate);
    }

    public String getMemberGoalSource() {
        return this.getAttributeAsString(MEMBER_GOAL_SOURCE);
    }

    public void setMemberGoalSource(String memberGoalSource) {
        this.setAttribute(MEMBER_GOAL_SOURCE, memberGoalSource);
    }

    public String getMemberGoalType() {
        return this.getAttributeAsString(MEMBER_GOAL_TYPE);
    }

    public void setMemberGoalType(String memberGoalType) {
        this.setAttribute(MEMBER_GOAL_TYPE, memberGoalType);
    }

    public Integer getMemberGoalPriority() {
        return this.getAttributeAsInt(MEMBER_GOAL_PRIORITY);
    }

    public void setMemberGoalPriority(Integer memberGoalPriority) {
        this.setAttribute(MEMBER_GOAL_PRIORITY, memberGoalPriority);
    }

    public String getStatus() {
        return this.getAttributeAsString(STATUS);
    }

    public void setStatus(String status) {
        this.setAttribute(STATUS, status);
    }

    public String getCompletedBy() {
        return this.getAttributeAsString(COMPLETED_BY);
    }

    public void setCompletedBy(String completedBy) {
        this.setAttribute(COMPLETED_BY, completedBy);
    }

    public String getGoalDescription() {
        return this.getAttributeAsString(GOAL_DESCRIPTION);
    }

    public void setGoalDescription(String goalDescription) {
        this.setAttribute(GOAL_DESCRIPTION, goalDescription);
    }

    public String getGroupByPriority() {
        return this.getAttributeAsString(GROUP_BY_PRIORITY);
    }

    public void setGroupByPriority(String groupByPriority) {
        this.setAttribute(GROUP_BY_PRIORITY, groupByPriority);
    }

    /**
     * Returns the translated display text set by setSensitiveCategoryDisplay.
     */
    public String getSensitiveCategoryDisplay() {
        return this.getAttribute(SENSITIVE_CATEGORY);
    }

    /**
     * Always null; only the display form is kept on this record.
     */
    public String getSensitiveInformation() {
        return null;
    }

    public void setSensitiveCategoryDisplay(String sensitiveCategoryDisplay) {
        this.setAttribute(SENSITIVE_CATEGORY, sensitiveCategoryDisplay);
    }

    /**
     * Ignores its argument; use setSensitiveCategoryDisplay to store a value.
     */
    public void setSensitiveInformation(String sensitiveInformation) {
    }

}
