package com.cyvaro.common.client.core.data;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * {@link WorklistReminderRecord} class which holds one row of the worklist reminders list grid.
 * 
 */
public class WorklistReminderRecord extends ListGridRecord {

    /**
     * Attribute names below are the field names the grid and its filters look up. Renaming one
     * changes which field a column or filter reads.
     */
    public static final String PRIMARY_KEY = "worklistRemindersPrimaryKey";

    public static final String REMINDER_SEQ = "worklistReminderSequence";
    public static final String REMINDER_DUE_DATE = "worklistReminderDueDate";
    public static final String REMINDER_DUE_DATE_WAS_TIMELESS = "worklistReminderDueDateWasTimeless";
    public static final String REMINDER_PRIORITY = "worklistReminderPriority";
    public static final String REMINDER_TYPE = "worklistReminderType";
    public static final String REMINDER_SUBJECT = "worklistReminderSubject";
    public static final String REMINDER_RECIPIENTS = "worklistReminderRecipients";
    public static final String REMINDER_ASSIGNED_TO = "worklistReminderAssignedTo";
    public static final String REMINDER_COMPLETED_DATE = "worklistReminderCompletedDate";
    public static final String REMINDER_COMPLETED_DATE_WAS_TIMELESS = "worklistReminderCompletedDateWasTimeless";

    public static final String MEMBER_ID = "worklistMemberId";
    public static final String MEMBER_NAME = "worklistMemberName";
    
    public static final String MEMBER_COUNTY = "worklistMemberCounty";
    public static final String MEMBER_ZIP = "worklistMemberZip";
    public static final String MEMBER_SPOKEN_LANGUAGE = "worklistMemberSpokenLanguage";
    /**
     * The stored attribute name ends in "Plans" even though the constant and its accessors are
     * singular; grid fields must use this exact text.
     */
    public static final String MEMBER_HEALTH_PLAN = "worklistMemberHealthPlans";
    public static final String MEMBER_HEALTH_PLAN_REGION = "worklistMemberHealthPlanRegion";
    public static final String MEMBER_PROGRAMS = "worklistMemberPrograms";
    public static final String MEMBER_CONDITIONS = "worklistMemberConditions";
    public static final String MEMBER_CLAIMS_RISK_LEVEL = "worklistMemberClaimsRiskLevel";
    public static final String MEMBER_USER_RISK_LEVEL = "worklistMemberUserRiskLevel";

    public static final String ACTIONS = "worklistRemindersActions";
    public static final String FILTER = "worklistRemindersFilter";

    public static final String USER_ID = "worklistUserId";

    public static final String EXECUTION_TYPE = "worklistExecutionType";

    public static final String SECURITY_PROPERTY = "worklistSecurityProperty";

    /**
     * Identifiers for My Work tab components, kept beside the field names so the grid and its
     * controls share one set of constants.
     */
    public static final String WORKLIST_LISTGRID = "MyWorkTabWorklistGrid";
    public static final String WORKLIST_RESULTS_FILTER_SORT_SAVED_FILTERS = "MyWorkTabWorklistResultFilterAndSortSavedFilter";
    public static final String WORKLIST_RESULTS_FILTER_SORT_SAVED_FILTERS_FORM = "MyWorkTabWorklistResultFilterAndSortSavedFilterForm";
    public static final String WORKLIST_NEW_BATCH_BUTTON = "MyWorkTabWorklistNewSearchButton";
    public static final String WORKLIST_RESULTS_FILTER_SORT_SAVE_BUTTON = "MyWorkTabWorklistResultFilterAndSortSaveButton";
    public static final String WORKLIST_MANAGE_FILTERS_BUTTON = "MyWorkTabWorklistManageFiltersButton";

    public static final String WORKLIST_ACTIVE_BUTTON = "worklistActiveButton";
    public static final String WORKLIST_COMPLETE_BUTTON = "worklistCompleteButton";
    public static final String WORKLIST_ALL_BUTTON = "worklistAllButton";
    public static final String WORKLIST_REFRESH_BUTTON = "MyWorkTabWorklistRefreshButton";

    /**
     * This is a name string only; it is not read by any method of this class.
     */
    public static final String USE_LOGGED_IN_USER_ID = "useLoggedInUserId";

    public static final String EXECUTE_ACTION = "myWorkWorklistExecute";
    public static final String FORWARD_ACTION = "myWorkWorklistForward";
    public static final String COMPLETE_ACTION = "myWorkWorklistComplete";
    public static final String EDIT_ACTION = "myWorkWorklistEdit";

    /**
     * Default Constructor
     */
    public WorklistReminderRecord() {
        super();
    }

    /**
     * Constructor which takes in a {@link WorklistReminderSearchResultDTO}.
     * 
     * @param result The {@link WorklistReminderSearchResultDTO} to convert.
     * @param filterValue The type of reminder to filter (not used).
     */
    public WorklistReminderRecord(final WorklistReminderSearchResultDTO result, final String filterValue) {
        // The filterValue argument is never read by this constructor.
        super();

        // Both dates are rebuilt through CalendarUtil from the timeless flag, the date and its
        // string form, rather than copied straight from the DTO.
        setDueDate(CalendarUtil.getDateBasedOnOriginalTime(result.getWasOriginalDueDateTimeless(), result
                .getDueDate(), result.getDueDateAsString()));
        setCompletedDate(CalendarUtil.getDateBasedOnOriginalTime(result.getWasCompletedDateTimeless(), result
                .getCompletedDate(), result.getCompletedDateAsString()));
        setPriority(result.getPriority());
        setMemberId(result.getMemberId());
        setType(result.getType());
        setSubject(result.getSubject());
        setRecipientList(result.getRecipientList());
        setMemberName(result.getMemberName());
        setUserId(result.getUserId());
        
        setPrograms(result.getPrograms());
        setConditions(result.getConditions());
        setClaimsRiskLevel(result.getClaimsRiskLevel());
        setUserRiskLevel(result.getUserRiskLevel());
        setHealthPlan(result.getHealthPlan());
        setHealthPlanRegion(result.getHealthPlanRegion());
        setCounty(result.getCounty());
        setZip(result.getZip());
        setSpokenLanguage(result.getSpokenLanguage());

        setReminderSeq(result.getReminderSeq());
        setExecutionType(result.getExecutionType());
        setSecurityProperty(result.getSecurityProperty());

        // The grid key joins user id and reminder sequence with a hyphen, so user 42 with sequence
        // 7 gives "42-7". A null user id or sequence is written as "null" by string concatenation,
        // so keys built from such rows can collide.
        setPrimaryKey(result.getUserId() + "-" + result.getReminderSeq());
        /*
         * If the reminder is active then you should be able to execute, forward,
         * complete and edit it.
         */
        setExecuteAction(Boolean.toString(result.getCompletedDate() == null));
        setForwardAction(Boolean.toString(result.getCompletedDate() == null));
        setCompleteAction(Boolean.toString(result.getCompletedDate() == null));
        setEditAction(Boolean.toString(result.getCompletedDate() == null));
    }

    /**
     * Converts a {@link WorklistReminderRecord} to a {@link ReminderSearchResultDTO}
     * 
     * @return Returns {@link ReminderSearchResultDTO}.
     */
    public ReminderSearchResultDTO toReminderSearchResult(){
        ReminderSearchResultDTO reminder = new ReminderSearchResultDTO();

        // getWasOriginalDueDateTimeless always returns false here, so the due date is rebuilt as
        // if it always carried a time. This holds even when setWasOriginalDueDateTimeless stored
        // true.
        reminder.setDueDate(CalendarUtil.getDateBasedOnOriginalTime(this.getWasOriginalDueDateTimeless(), getDueDate(),
                getDueDateAsString()));
        // The string form is recomputed from the stored due date, so it always matches the Date
        // set just above.
        reminder.setDueDateAsString(this.getDueDateAsString());
        reminder.setPriority(this.getPriority());
        reminder.setReminderSeq(this.getReminderSeq());
        reminder.setSubject(this.getSubject());
        // The recipient list stays a single String on both sides; it is not split into entries.
        reminder.setRecipients(this.getRecipientList());
        reminder.setType(this.getType());
        // The record's user id is passed to the DTO as its ccms id.
        reminder.setCcmsId(this.getUserId());
        reminder.setMemberId(this.getMemberId());
        reminder.setMemberName(this.getMemberName());
        reminder.setSecurityProperty(this.getSecurityProperty());

        return reminder;
    }

    /**
     * Sets the local execute action value.
     * 
     * @param value {@link String}
     */
    public void setExecuteAction(String value) {
        // Expects "true" or "false" as set by the constructor; any other text is stored as given.
        setAttribute(WorklistReminderRecord.EXECUTE_ACTION, value);
    }

    public String getExecuteAction() {
        return getAttributeAsString(WorklistReminderRecord.EXECUTE_ACTION);
    }

    public void setForwardAction(String value) {
        setAttribute(WorklistReminderRecord.FORWARD_ACTION, value);
    }

    public String getForwardAction() {
        return getAttributeAsString(WorklistReminderRecord.FORWARD_ACTION);
    }

    public void setCompleteAction(String value) {
        setAttribute(WorklistReminderRecord.COMPLETE_ACTION, value);
    }

    public String getCompleteAction() {
        return getAttributeAsString(WorklistReminderRecord.COMPLETE_ACTION);
    }

    public void setEditAction(String value) {
        setAttribute(WorklistReminderRecord.EDIT_ACTION, value);
    }

    public String getEditAction() {
        return getAttributeAsString(WorklistReminderRecord.EDIT_ACTION);
    }

    /**
     * Returns the due date.
     * 
     * @return Returns {@link Date}.
     */
    public Date getDueDate() {
        return getAttributeAsDate(WorklistReminderRecord.REMINDER_DUE_DATE);
    }

    /**
     * Sets the due date.
     * 
     * @param dueDate {@link Date}.
     */
    public void setDueDate(Date dueDate) {
        setAttribute(WorklistReminderRecord.REMINDER_DUE_DATE, dueDate);
    }

    /**
     * Always false. The value written by setWasOriginalDueDateTimeless under
     * REMINDER_DUE_DATE_WAS_TIMELESS is never read back here.
     */
    public boolean getWasOriginalDueDateTimeless() {
        return false;
    }

    public String getDueDateAsString(){
        // Derived on every call from the stored due date, so no separate string attribute can fall
        // out of step with it.
        return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(WorklistReminderRecord.REMINDER_DUE_DATE));
    }

    public void setDueDateAsString(String dueDateAsString){
        // Parses the string and overwrites the due date attribute; no copy of the original string
        // is kept.
        setAttribute(WorklistReminderRecord.REMINDER_DUE_DATE, CalendarUtil.getDateFromMMddyyyyDateString(dueDateAsString));
    }

    public String getCompletedDateAsString(){
        // Formatted from the stored completed date each time it is called, like the due date
        // string.
        return  CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(WorklistReminderRecord.REMINDER_COMPLETED_DATE));
    }

    /**
     * Returns the priority.
     * 
     * @return Returns {@link String}.
     */
    public String getPriority() {
        return getAttributeAsString(WorklistReminderRecord.REMINDER_PRIORITY);
    }

    /**
     * Sets the priority.
     * 
     * @param priority String.
     */
    public void setPriority(String priority) {
        setAttribute(WorklistReminderRecord.REMINDER_PRIORITY, priority);
    }

    /**
     * Gets the member.
     * 
     * @return {@link String}
     */
    public String getMemberId() {
        return getAttributeAsString(WorklistReminderRecord.MEMBER_ID);
    }

    /**
     * Sets the member.
     * 
     * @param member {@link String}
     */
    public void setMemberId(String member) {
        setAttribute(WorklistReminderRecord.MEMBER_ID, member);
    }
    
    /**
     * Gets the type.
     * 
     * @return {@link String}.
     */
    public String getType() {
        return getAttributeAsString(WorklistReminderRecord.REMINDER_TYPE);
    }

    /**
     * Sets the type.
     * 
     * @param type String.
     */
    public void setType(String type) {
        setAttribute(WorklistReminderRecord.REMINDER_TYPE, type);
    }

    /**
     * Returns the subject.
     * 
     * @return Returns {@link String}.
     */
    public String getSubject() {
        return getAttributeAsString(WorklistReminderRecord.REMINDER_SUBJECT);
    }

    /**
     * Sets the subject.
     * 
     * @param subject String.
     */
    public void setSubject(String subject) {
        setAttribute(WorklistReminderRecord.REMINDER_SUBJECT, subject);
    }

    /**
     * Gets the recipient list.
     * 
     * @return {@link String}.
     */
    public String getRecipientList() {
        return getAttributeAsString(WorklistReminderRecord.REMINDER_RECIPIENTS);
    }

    /**
     * Sets the recipient list.
     * 
     * @param recipientList String.
     */
    public void setRecipientList(String recipientList) {
        setAttribute(WorklistReminderRecord.REMINDER_RECIPIENTS, recipientList);
    }

    /**
     * Gets the value for the actions field.
     * 
     * @return String.
     */
    public String getActions() {
        // Returns the fixed text "actions" whatever the record holds. No ACTIONS attribute is
        // read.
        return "actions";
    }

    /**
     * Gets the value for the filter field.
     * 
     * @return String.
     */
    public String getFilterBy() {
        return getAttributeAsString(WorklistReminderRecord.FILTER);
    }

    /**
     * Sets the value for the filter field.
     * 
     * @param filterBy
     */
    public void setFilterBy(String filterBy) {
        setAttribute(WorklistReminderRecord.FILTER, filterBy);
    }

    /**
     * Sets the reminder sequence.
     * 
     * @param reminderSeq Integer.
     */
    public void setReminderSeq(Integer reminderSeq) {
        setAttribute(WorklistReminderRecord.REMINDER_SEQ, reminderSeq);
    }

    /**
     * Gets the reminder sequence.
     * 
     * @return Integer.
     */
    public Integer getReminderSeq() {
        // getAttributeAsInt yields an Integer, so an unset sequence comes back as null rather than
        // zero.
        return getAttributeAsInt(WorklistReminderRecord.REMINDER_SEQ);
    }

    /**
     * Sets the members name.
     * 
     * @param memberName String.
     */
    public void setMemberName(String memberName) {
        setAttribute(WorklistReminderRecord.MEMBER_NAME, memberName);
    }

    /**
     * Gets the members name.
     * 
     * @return String.
     */
    public String getMemberName() {
        return getAttributeAsString(WorklistReminderRecord.MEMBER_NAME);
    }

    /**
     * Gets the execution type.
     * 
     * @return String.
     */
    public String getExecutionType() {
        return getAttributeAsString(WorklistReminderRecord.EXECUTION_TYPE);
    }

    /**
     * Sets the execution type.
     * 
     * @param executionType String
     */
    public void setExecutionType(String executionType) {
        setAttribute(WorklistReminderRecord.EXECUTION_TYPE, executionType);
    }

    /**
     * Gets the assigned to.
     * 
     * @return String.
     */
    public String getAssignedTo() {
        return getAttributeAsString(WorklistReminderRecord.REMINDER_ASSIGNED_TO);
    }

    /**
     * Sets the assigned to.
     * 
     * @param assignedTo String
     */
    public void setAssignedTo(String assignedTo) {
        setAttribute(WorklistReminderRecord.REMINDER_ASSIGNED_TO, assignedTo);
    }

    /**
     * Gets the completed date.
     * 
     * @return Date.
     */
    public Date getCompletedDate() {
        return getAttributeAsDate(WorklistReminderRecord.REMINDER_COMPLETED_DATE);
    }

    /**
     * Sets the completed date.
     * 
     * @param completedDate Date.
     */
    public void setCompletedDate(Date completedDate) {
        setAttribute(WorklistReminderRecord.REMINDER_COMPLETED_DATE, completedDate);
    }

    /**
     * Always false. The flag stored by setWasOriginalCompletedDateTimeless is not consulted.
     */
    public boolean getWasOriginalCompletedDateTimeless() {
        return false;
    }

    /**
     * Sets if completed date was originally timeless.
     * 
     * @param wasOriginalCompletedDateTimeless
     */
    public void setWasOriginalCompletedDateTimeless(boolean wasOriginalCompletedDateTimeless) {
        // Stored under its own attribute name, separate from the completed date itself.
        setAttribute(WorklistReminderRecord.REMINDER_COMPLETED_DATE_WAS_TIMELESS, wasOriginalCompletedDateTimeless);
    }

    /**
     * Gets the user id.
     * 
     * @return Integer.
     */
    public Integer getUserId() {
        // As with the sequence, an unset user id comes back as null.
        return getAttributeAsInt(WorklistReminderRecord.USER_ID);
    }

    /**
     * Sets the user id.
     * 
     * @param userId Integer
     */
    public void setUserId(Integer userId) {
        setAttribute(WorklistReminderRecord.USER_ID, userId);
    }

    /**
     * Gets the primaryKey.
     * 
     * @return String.
     */
    public String getPrimaryKey() {
        return getAttributeAsString(WorklistReminderRecord.PRIMARY_KEY);
    }

    /**
     * Sets the primaryKey.
     * 
     * @param primaryKey String
     */
    public void setPrimaryKey(String primaryKey) {
        setAttribute(WorklistReminderRecord.PRIMARY_KEY, primaryKey);
    }

    /**
     * Sets the security property.
     * 
     * @param securityProperty {@link Integer}.
     */
    public void setSecurityProperty(Integer securityProperty) {
        setAttribute(WorklistReminderRecord.SECURITY_PROPERTY, securityProperty);
    }

    /**
     * Gets the security property.
     * 
     * @return {@link Integer}.
     */
    public Integer getSecurityProperty() {
        // An unset security property comes back as null.
        return getAttributeAsInt(WorklistReminderRecord.SECURITY_PROPERTY);
    }

    /**
     * Sets if due date was originally timeless.
     * 
     * @param wasOriginalDueDateTimeless
     */
    public void setWasOriginalDueDateTimeless(boolean wasOriginalDueDateTimeless) {
        // Stored under its own attribute name, separate from the due date itself.
        setAttribute(WorklistReminderRecord.REMINDER_DUE_DATE_WAS_TIMELESS, wasOriginalDueDateTimeless);
    }

    /**
     * Gets spoken language.
     * 
     * @return {@link String}
     */
    public String getSpokenLanguage() {
        return getAttributeAsString(WorklistReminderRecord.MEMBER_SPOKEN_LANGUAGE);
    }

    /**
     * Sets spoken language.
     * 
     * @param spokenLanguage {@link String}
     */
    public void setSpokenLanguage(String spokenLanguage) {
        setAttribute(WorklistReminderRecord.MEMBER_SPOKEN_LANGUAGE, spokenLanguage);
    }

    /**
     * Gets county.
     * 
     * @return {@link String}
     */
    public String getCounty() {
        return getAttributeAsString(WorklistReminderRecord.MEMBER_COUNTY);
    }

    /**
     * Sets county.
     * 
     * @param county {@link String}
     */
    public void setCounty(String county) {
        setAttribute(WorklistReminderRecord.MEMBER_COUNTY, county);
    }

    /**
     * Gets zip.
     * 
     * @return {@link String}
     */
    public String getZip() {
        return getAttributeAsString(WorklistReminderRecord.MEMBER_ZIP);
    }

    /**
     * Sets zip.
     * 
     * @param zip {@link String}
     */
    public void setZip(String zip) {
        setAttribute(WorklistReminderRecord.MEMBER_ZIP, zip);
    }
    
    /**
     * Gets Programs.
     * 
     * @return {@link String}
     */
    public String getPrograms() {
        // The raw attribute is cast to String. A value of any other type stored under this name
        // throws ClassCastException here.
        return (String) getAttributeAsObject(WorklistReminderRecord.MEMBER_PROGRAMS);
    }

    /**
     * Sets Programs.
     * 
     * @param Programs {@link String}
     */
    public void setPrograms(String Programs) {
        setAttribute(WorklistReminderRecord.MEMBER_PROGRAMS, Programs);
    }
    
    /**
     * Gets Conditions.
     * 
     * @return {@link String}
     */
    public String getConditions() {
        // Same cast as getPrograms; only String values may be stored under MEMBER_CONDITIONS.
        return (String) getAttributeAsObject(WorklistReminderRecord.MEMBER_CONDITIONS);
    }

    /**
     * Sets Conditions.
     * 
     * @param Conditions {@link String}
     */
    public void setConditions(String Conditions) {
        setAttribute(WorklistReminderRecord.MEMBER_CONDITIONS, Conditions);
    }
    
    /**
     * Gets ClaimsRiskLevel.
     * 
     * @return {@link String}
     */
    public String getClaimsRiskLevel() {
        return getAttributeAsString(WorklistReminderRecord.MEMBER_CLAIMS_RISK_LEVEL);
    }

    /**
     * Sets ClaimsRiskLevel.
     * 
     * @param ClaimsRiskLevel {@link String}
     */
    public void setClaimsRiskLevel(String ClaimsRiskLevel) {
        setAttribute(WorklistReminderRecord.MEMBER_CLAIMS_RISK_LEVEL, ClaimsRiskLevel);
    }
    
    /**
     * Gets UserRiskLevel.
     * 
     * @return {@link String}
     */
    public String getUserRiskLevel() {
        return getAttributeAsString(WorklistReminderRecord.MEMBER_USER_RISK_LEVEL);
    }

    /**
     * Sets UserRiskLevel.
     * 
     * @param UserRiskLevel {@link String}
     */
    public void setUserRiskLevel(String UserRiskLevel) {
        setAttribute(WorklistReminderRecord.MEMBER_USER_RISK_LEVEL, UserRiskLevel);
    }
    /**
     * Gets Healthplan.
     * 
     * @return {@link String}
     */
    public String getHealthPlan() {
        return getAttributeAsString(WorklistReminderRecord.MEMBER_HEALTH_PLAN);
    }

    /**
     * Sets Healthplan.
     * 
     * @param Healthplan {@link String}
     */
    public void setHealthPlan(String Healthplan) {
        setAttribute(WorklistReminderRecord.MEMBER_HEALTH_PLAN, Healthplan);
    }
    
    /**
     * Gets MEMBER_HEALTH_PLAN_REGION.
     * 
     * @return {@link String}
     */
    public String getHealthPlanRegion() {
        // The value returned is the HTML-encoded form written by setHealthPlanRegion.
        return getAttributeAsString(WorklistReminderRecord.MEMBER_HEALTH_PLAN_REGION);
    }

    /**
     * Sets MEMBER_HEALTH_PLAN_REGION, HTML-encoded.
     * 
     * @param healthPlanRegion {@link String}
     */
    public void setHealthPlanRegion(String healthPlanRegion) {
        // Encoded on the way in, so getHealthPlanRegion returns the encoded text. Callers should
        // not encode it again.
        setAttribute(WorklistReminderRecord.MEMBER_HEALTH_PLAN_REGION, StringUtil.encodeHtml(healthPlanRegion));
    }
    
}
