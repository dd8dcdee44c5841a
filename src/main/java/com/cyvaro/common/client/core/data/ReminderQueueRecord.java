/*
 * Wraps one reminder search result as a SmartGWT grid row, storing every value as a record
 * attribute under the string keys declared below so grid fields can bind to them. The copying
 * constructor parses the due date string into a Date, adjusts the type text for terminology,
 * builds a composite primary key, and derives per-row action flags from completion state and
 * activity permissions. Permission checks go through ConfigSettingsUtil activity codes, chosen
 * either by case sequence or by event type. toReminderSearchResult reads the attributes back into
 * a new ReminderSearchResultDTO.
 */
package com.cyvaro.common.client.core.data;

import com.cyvaro.common.client.mvp.helpers.ReminderHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResult;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class ReminderQueueRecord extends ListGridRecord implements ReminderSearchResult{
	/**
	 * Holds the composite key built in the copying constructor from the CCMS id and the reminder
	 * sequence.
	 */
	public static final String PRIMARY_KEY = "myWorkRemindersPrimaryKey";
	public static final String DUEDATE = "myWorkRemindersDueDate";
	public static final String PRIORITY = "myWorkRemindersPriority";
	public static final String MEMBERID = "myWorkRemindersMemberId";
	public static final String MEMBERNAME = "myWorkRemindersMemberName";
	public static final String TYPE = "myWorkRemindersType";
	public static final String SUBJECT = "myWorkRemindersSubject";
	public static final String PROVIDER_NAME = "myWorkRemindersProviderName";
	public static final String FACILITY_NAME = "myWorkRemindersFacilityName";
	public static final String ACTIONS = "myWorkRemindersActions";
	public static final String FILTER = "myWorkRemindersFilter";
	public static final String PROVID = "myWorkProviderId";
	public static final String FACLID = "myWorkFacilityId";
	public static final String REMINDER_SEQ = "myWorkReminderSequence";
	public static final String CCMS_USER_ID = "ccmsUserId";

	public static final String EVENT_TYPE = "myWorkEventType";
	public static final String EVENT_SEQ = "myWorkEventSeq";
	public static final String REVIEW_SEQ = "myWorkReviewSeq";
	public static final String RECIPIENTS = "myWorkRecipients";
	public static final String CREATED_BY = "myWorkCreatedBy";
	public static final String ASSIGNED_TO = "myWorkAssignedTo";
	public static final String OCCURS = "myWorkOccurs";
	public static final String COMMENT = "myWorkComment";
	public static final String EXECUTION_TYPE = "myWorkExecutionType";
	public static final String CASE_SEQ = "myWorkCaseSeq";
	public static final String RECURRING_REMINDER_SEQ = "myWorkRecurringReminderSeq";
	public static final String NOTE_SEQ = "myWorkNoteSeq";
	public static final String APPEAL_SEQ = "myWorkAppealSeq";
	public static final String INTERVIEW_SEQ = "myWorkInterviewSeq";
	public static final String FORWARDED = "myWorkForwarded";
	public static final String FORWARDED_BY = "myWorkForwardedBy";
	public static final String COMPLETED = "myWorkCompleted";
	public static final String COMPLETED_BY = "myWorkCompletedBy";
	public static final String SECURITY_PROPERTY = "securityProperty";
	public static final String INTERVENTION_REMINDER = "isInterventionReminder";
	public static final String GROUP_SEQ = "myWorkReminderGroupSeq";
	public static final String USE_LOGGED_IN_USER_ID = "useLoggedInUserId";

	/**
	 * The five action attributes hold the strings "true" or "false", not Boolean values; the
	 * copying constructor sets all of them.
	 */
	public static final String EXECUTE_ACTION = "myWorkReminderExecute";
	public static final String FORWARD_ACTION = "myWorkReminderForward";
	public static final String COMPLETE_ACTION = "myWorkReminderComplete";
	public static final String EDIT_ACTION = "myWorkReminderEdit";
	public static final String DELETE_ACTION = "myWorkReminderDelete";
	
	public static final String REMINDER_LISTGRID = "MyWorkTabRemindersResultsGrid";

	/**
	 * Leaves every attribute unset, so the object getters return null until the matching setter is
	 * called.
	 */
	public ReminderQueueRecord(){
		super();
	}

	public ReminderQueueRecord(ReminderSearchResult reminder, String myWorkFilterBy){
		super();
		
		// The source flag picks the parser: a timeless due date is read with the date-only
		// MMddyyyy parser, any other with the parser that also reads hours, minutes and am/pm.
		if (reminder.getWasOriginalDueDateTimeless()) {
			setDueDate(CalendarUtil.getDateFromMMddyyyyDateString(reminder.getDueDateAsString()));
		} else {
			setDueDate(CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(reminder.getDueDateAsString()));
		}
		setPriority(reminder.getPriority());
		setMemberId(reminder.getMemberId());
		// The stored type is the terminology-adjusted text, and toReminderSearchResult later
		// copies this adjusted value, not the source's raw type.
		setType(TerminologyHelper.adjustForTerminology(reminder.getType()));
		setSubject(reminder.getSubject());
		setMemberName(reminder.getMemberName());
		setCcmsId(reminder.getCcmsId());
		setProviderId(reminder.getProviderId());
		setProviderName(reminder.getProviderName());
		setFacilityId(reminder.getFacilityId());
		setFacilityName(reminder.getFacilityName());
		setReminderSeq(reminder.getReminderSeq());
		setFacilityId(reminder.getFacilityId());
		setEventType(reminder.getEventType());
		setEventSeq(reminder.getEventSeq());
		setReviewSeq(reminder.getReviewSeq());
		setRecipients(reminder.getRecipients());
		setCreatedBy(reminder.getCreatedBy());
		setAssignedTo(reminder.getAssignedTo());
		setOccurs(reminder.getOccurs());
		setComment(reminder.getComment());
		setExecutionType(reminder.getExecutionType());
		setCaseSeq(reminder.getCaseSeq());
		setRecurringReminderSeq(reminder.getRecurringReminderSeq());
		setNoteSeq(reminder.getNoteSeq());
		setAppealSeq(reminder.getAppealSeq());
		setInterviewSeq(reminder.getInterviewSeq());
		setForwarded(reminder.getForwarded());
		setForwardedBy(reminder.getForwardedBy());
		setCompleted(reminder.getCompleted());
		setCompletedBy(reminder.getCompletedBy());
		setIsInterventionReminder(reminder.isInterventionReminder());
		setSecurityProperty(reminder.getSecurityProperty());
		
		// Plain string concatenation, e.g. CCMS id 42 and reminder sequence 7 give "42-7"; a null
		// part appears as "null".
		setPrimaryKey(reminder.getCcmsId() + "-" + reminder.getReminderSeq());
		
		// Must run after the setters above, because the permission check reads case sequence,
		// event type and appeal sequence back from this record's own attributes, not from the
		// source.
		if (isExecuteReminderPermitted()) {
			// Execute is offered only when the user is permitted and the reminder has no completed
			// date.
			setExecuteAction(Boolean.toString(reminder.getCompleted() == null));
		}
		else {
			setExecuteAction(Boolean.toString(false));
		}
		// Forward, complete and edit depend only on the completed date being null, with no
		// permission check.
		setForwardAction(Boolean.toString(reminder.getCompleted() == null));
		setCompleteAction(Boolean.toString(reminder.getCompleted() == null));
		setEditAction(Boolean.toString(reminder.getCompleted() == null));
		// Delete depends only on the REMDLETE activity, so it stays "true" for completed reminders
		// when that activity is granted.
		setDeleteAction(Boolean.toString((ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMDLETE))));
		setGroupSeq(reminder.getGroupSeq());
	} 

	public Date getDueDate() {
		return getAttributeAsDate(DUEDATE);
	}

	public void setDueDate(Date dueDate) {
		setAttribute(DUEDATE, dueDate);
	}

	/**
	 * The record does not keep the source's timeless flag, so it always reports false;
	 * toReminderSearchResult passes this false on to CalendarUtil.getDateBasedOnOriginalTime.
	 */
	@Override
	public boolean getWasOriginalDueDateTimeless() {
		return false;
	}

	@Override
	public String getDueDateAsString() {
		// Formats the stored Date with the date-only converter, so any time of day held in the
		// Date is absent from the string.
		Date date = this.getAttributeAsDate(DUEDATE);
		return CalendarUtil.convertDateToMMddyyyyString(date);
	}

	public void setDueDateAsString(String dueDate) {
		// Parses with the date-only MMddyyyy parser, so the stored Date carries no time of day
		// taken from the input.
		setAttribute(DUEDATE, CalendarUtil.getDateFromMMddyyyyDateString(dueDate));
	}

	@Override
	public String getPriority() {
		return getAttributeAsString(PRIORITY);
	}

	public void setPriority(String priority) {
		setAttribute(PRIORITY, priority);
	}

	@Override
	public String getMemberId() {
		return getAttributeAsString(MEMBERID);
	}

	public void setMemberId(String member) {
		setAttribute(MEMBERID, member);
	}

	@Override
	public String getType() {
		return getAttributeAsString(TYPE);
	}

	public void setType(String type) {
		setAttribute(TYPE, type);
	}

	@Override
	public String getSubject() {
		return getAttributeAsString(SUBJECT);
	}

	public void setSubject(String subject) {
		setAttribute(SUBJECT, subject);
	}

	@Override
	public String getProviderName() {
		return getAttributeAsString(PROVIDER_NAME);
	}

	public void setProviderName(String providerName) {
		setAttribute(PROVIDER_NAME, providerName);
	}

	@Override
	public String getFacilityName() {
		return getAttributeAsString(FACILITY_NAME);
	}

	public void setFacilityName(String facilityName) {
		setAttribute(FACILITY_NAME, facilityName);
	}

	/**
	 * Returns a fixed literal and never reads the ACTIONS attribute.
	 */
	public String getActions() {
		return "actions";
	}

	/**
	 * The copying constructor never sets this attribute; it has a value only after setFilterBy is
	 * called.
	 */
	public String getFilterBy() {
		return getAttributeAsString(FILTER);
	}

	public void setFilterBy(String filterBy) {
		setAttribute(FILTER, filterBy);
	}

	@Override
	public String getProviderId() {
		return getAttributeAsString(PROVID);
	}

	public void setProviderId(String id) {
		setAttribute(PROVID, id);
	}

	@Override
	public String getFacilityId() {
		return getAttributeAsString(FACLID);
	}

	public void setFacilityId(String id) {
		setAttribute(FACLID, id);
	}

	public void setReminderSeq(Integer reminderSeq) {
		setAttribute(REMINDER_SEQ, reminderSeq);
	}

	/**
	 * Integer getters read through getAttributeAsInt, which yields null when the attribute was
	 * never set.
	 */
	@Override
	public Integer getReminderSeq() {
		return getAttributeAsInt(REMINDER_SEQ);
	}

	public void setMemberName(String memberName) {
		setAttribute(MEMBERNAME, memberName);
	}

	@Override
	public String getMemberName() {
		return getAttributeAsString(MEMBERNAME);
	}

	@Override
	public String getEventType() {
		return getAttributeAsString(EVENT_TYPE);
	}

	public void setEventType(String eventType) {
		setAttribute(EVENT_TYPE, eventType);
	}

	@Override
	public Integer getEventSeq() {
		return getAttributeAsInt(EVENT_SEQ);
	}

	public void setEventSeq(Integer eventSeq) {
		setAttribute(EVENT_SEQ, eventSeq);
	}

	@Override
	public Integer getReviewSeq() {
		return getAttributeAsInt(REVIEW_SEQ);
	}

	public void setReviewSeq(Integer reviewSeq) {
		setAttribute(REVIEW_SEQ, reviewSeq);
	}

	/**
	 * Builds a new DTO from this record's attributes. Execution type, assigned-to, group sequence,
	 * primary key, filter and the action flags are not copied, so a round trip through this method
	 * drops them.
	 */
	public ReminderSearchResultDTO toReminderSearchResult() {
		ReminderSearchResultDTO reminder = new ReminderSearchResultDTO();
		// The due date is rebuilt with the timeless flag false, from both the stored Date and its
		// date-only string form.
		reminder.setDueDate(CalendarUtil.getDateBasedOnOriginalTime(getWasOriginalDueDateTimeless(), getDueDate(), getDueDateAsString()));
		reminder.setDueDateAsString(getDueDateAsString());
		reminder.setEventSeq(getEventSeq());
		reminder.setEventType(getEventType());
		reminder.setFacilityId(getFacilityId());
		reminder.setMemberId(getMemberId());
		reminder.setMemberName(getMemberName());
		reminder.setPriority(getPriority());
		reminder.setFacilityName(getFacilityName());
		reminder.setProviderName(getProviderName());
		reminder.setProviderId(getProviderId());
		reminder.setReminderSeq(getReminderSeq());
		reminder.setReviewSeq(getReviewSeq());
		reminder.setSubject(getSubject());
		reminder.setType(getType());
		reminder.setRecipients(getRecipients());
		reminder.setCreatedBy(getCreatedBy());
		reminder.setOccurs(getOccurs());
		reminder.setComment(getComment());
		reminder.setCcmsId(getCcmsId());
		reminder.setCaseSeq(getCaseSeq());
		reminder.setRecurringReminderSeq(getRecurringReminderSeq());
		reminder.setNoteSeq(getNoteSeq());
		reminder.setAppealSeq(getAppealSeq());
		reminder.setInterviewSeq(getInterviewSeq());
		reminder.setForwarded(getForwarded());
		reminder.setForwardedBy(getForwardedBy());
		reminder.setCompleted(getCompleted());
		reminder.setCompletedBy(getCompletedBy());
		reminder.setIsInterventionReminder(isInterventionReminder());
		reminder.setSecurityProperty(getSecurityProperty());
		
		return reminder;
	}

	@Override
	public String getRecipients() {
		return getAttributeAsString(RECIPIENTS);
	}

	public void setRecipients(String recipients) {
		setAttribute(RECIPIENTS, recipients);
	}

	@Override
	public String getCreatedBy() {
		return getAttributeAsString(CREATED_BY);
	}

	public void setCreatedBy(String createdBy) {
		setAttribute(CREATED_BY, createdBy);
	}

	@Override
	public String getOccurs() {
		return getAttributeAsString(OCCURS);
	}

	public void setOccurs(String occurs) {
		setAttribute(OCCURS, occurs);
	}

	@Override
	public String getComment() {
		return getAttributeAsString(COMMENT);
	}

	public void setComment(String comment) {
		setAttribute(COMMENT, comment);
	}

	@Override
	public String getExecutionType() {
		return getAttributeAsString(EXECUTION_TYPE);
	}

	public void setExecutionType(String executionType) {
		setAttribute(EXECUTION_TYPE, executionType);
	}

	@Override
	public String getAssignedTo() {
		return getAttributeAsString(ASSIGNED_TO);
	}

	public void setAssignedTo(String assignedTo) {
		setAttribute(ASSIGNED_TO, assignedTo);
	}

	public void setCaseSeq(Integer caseSeq) {
		setAttribute(CASE_SEQ, caseSeq);
	}

	@Override
	public Integer getCaseSeq() {
		return getAttributeAsInt(CASE_SEQ);
	}

	public void setRecurringReminderSeq(Integer recurringReminderSeq) {
		setAttribute(RECURRING_REMINDER_SEQ, recurringReminderSeq);
	}

	@Override
	public Integer getRecurringReminderSeq() {
		return getAttributeAsInt(RECURRING_REMINDER_SEQ);
	}

	@Override
	public Integer getNoteSeq() {
		return getAttributeAsInt(NOTE_SEQ);
	}

	public void setNoteSeq(Integer noteSeq) {
		setAttribute(NOTE_SEQ, noteSeq);
	}

	@Override
	public Integer getAppealSeq() {
		return getAttributeAsInt(APPEAL_SEQ);
	}

	public void setAppealSeq(Integer appealSeq) {
		setAttribute(APPEAL_SEQ, appealSeq);
	}

	@Override
	public Integer getInterviewSeq() {
		return getAttributeAsInt(INTERVIEW_SEQ);
	}

	public void setInterviewSeq(Integer interviewSeq) {
		setAttribute(INTERVIEW_SEQ, interviewSeq);
	}

	@Override
	public Date getForwarded() {
		return getAttributeAsDate(FORWARDED);
	}

	public void setForwarded(Date forwardedDate) {
		setAttribute(FORWARDED, forwardedDate);
	}

	@Override
	public String getForwardedBy() {
		return getAttributeAsString(FORWARDED_BY);
	}

	public void setForwardedBy(String userName) {
		setAttribute(FORWARDED_BY, userName);
	}

	@Override
	public Date getCompleted() {
		return getAttributeAsDate(COMPLETED);
	}

	public void setCompleted(Date completedDate) {
		setAttribute(COMPLETED, completedDate);
	}

	@Override
	public String getCompletedBy() {
		return getAttributeAsString(COMPLETED_BY);
	}

	public void setCompletedBy(String userName) {
		setAttribute(COMPLETED_BY, userName);
	}

	@Override
	public Integer getCcmsId() {
		return getAttributeAsInt(CCMS_USER_ID);
	}

	public void setCcmsId(Integer ccmsId) {
		setAttribute(CCMS_USER_ID, ccmsId);
	}

	public String getPrimaryKey() {
		return getAttributeAsString(PRIMARY_KEY);
	}

	public void setPrimaryKey(String primaryKey) {
		setAttribute(PRIMARY_KEY, primaryKey);
	}

	public void setSecurityProperty(Integer securityProperty) {
		setAttribute(SECURITY_PROPERTY, securityProperty);
	}

	@Override
	public Integer getSecurityProperty() {
		return getAttributeAsInt(SECURITY_PROPERTY);
	}
	
	@Override
	public Boolean isInterventionReminder() {
		return getAttributeAsBoolean(INTERVENTION_REMINDER);
	}

	public void setIsInterventionReminder(Boolean isInterventionReminder) {
		setAttribute(INTERVENTION_REMINDER, isInterventionReminder);
	}
	
	@Override
	public Integer getGroupSeq() {
		return getAttributeAsInt(GROUP_SEQ);
	}

	public void setGroupSeq(Integer groupSeq) {
		setAttribute(GROUP_SEQ, groupSeq);
	}

	public void setExecuteAction(String value) {
		setAttribute(EXECUTE_ACTION, value);
	}

	public String getExecuteAction() {
		return getAttributeAsString(EXECUTE_ACTION);
	}

	public void setForwardAction(String value) {
		setAttribute(FORWARD_ACTION, value);
	}

	public String getForwardAction() {
		return getAttributeAsString(FORWARD_ACTION);
	}

	public void setCompleteAction(String value) {
		setAttribute(COMPLETE_ACTION, value);
	}

	public String getCompleteAction() {
		return getAttributeAsString(COMPLETE_ACTION);
	}

	public void setEditAction(String value) {
		setAttribute(EDIT_ACTION, value);
	}

	public String getEditAction() {
		return getAttributeAsString(EDIT_ACTION);
	}

	public void setDeleteAction(String value) {
		setAttribute(DELETE_ACTION, value);
	}

	public String getDeleteAction() {
		return getAttributeAsString(DELETE_ACTION);
	}

	/**
	 * A reminder with a case sequence needs the CASEVW activity. Otherwise ReminderHelper derives
	 * an event type key from the stored event type and appeal sequence, and that key selects the
	 * view activity to check.
	 */
	private boolean isExecuteReminderPermitted() {
		if(getCaseSeq() != null)  {
			return ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASEVW);
		}
		else {
			return isViewEventTypePermitted(ReminderHelper.getReminderEventType(getEventType(), getAppealSeq()));
		}
	}

	/**
	 * Maps each of the seven listed event types to its view activity; any other type falls to the
	 * default case and is permitted without checking an activity.
	 */
	public boolean isViewEventTypePermitted(String eventType) {
		switch (EventType.getByKey(eventType)) {
		case BIRTH:
			return ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTBIRVW);
		case REFERRAL:
			return ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFVW);
		case PRENATAL:
			return ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTPRENVW);
		case ADMISSION:
			return ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMVW);
		case SERVICE:
			return ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCVW);
		case QA_EVENT:
			return ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTQAVW);
		case APPEAL:
			return ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.APPEALVIEW);
		default:
			return true;
		}
	}
}
