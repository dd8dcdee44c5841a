/*
 * Holds one worklist reminder row as named attributes on a SmartGWT ListGridRecord. Each typed
 * getter and setter reads or writes the attribute under one of the key constants. Those key
 * strings are how other code reaches fields; ReminderListGrid, for one, reads REMINDER_DUE_DATE
 * directly for overdue styling. toReminderSearchResult copies part of these attributes into a
 * ReminderSearchResultDTO, which the grid gives to the reminder detail hover. Dates are stored as
 * Date values, and their string forms are produced or parsed through CalendarUtil's MMddyyyy
 * conversions.
 */
package com.cyvaro.userreminders.client;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * <p>
 * This object represents the fields of a row in the worklist reminder list.
 * </p>
 */
public class ReminderListRecord extends ListGridRecord
{
	/**
	 * Attribute keys for row fields. Changing a value changes the field name every reader of this
	 * record must use.
	 */
	public static final String PRIMARY_KEY = "worklistRemindersPrimaryKey";
	public static final String REMINDER_SEQ = "worklistReminderSequence";
	/**
	 * ReminderListGrid.getCellCSSText reads this key directly, so both the overdue styling and
	 * getDueDate depend on it.
	 */
	public static final String REMINDER_DUE_DATE = "worklistReminderDueDate";
	/**
	 * setWasOriginalDueDateTimeless writes this key, but getWasOriginalDueDateTimeless does not
	 * read it.
	 */
	public static final String REMINDER_DUE_DATE_WAS_TIMELESS = "worklistReminderDueDateWasTimeless";
	public static final String REMINDER_PRIORITY = "worklistReminderPriority";
	public static final String REMINDER_TYPE = "worklistReminderType";
	public static final String REMINDER_SUBJECT = "worklistReminderSubject";
	public static final String REMINDER_RECIPIENTS = "worklistReminderRecipients";
	public static final String REMINDER_ASSIGNED_TO = "worklistReminderAssignedTo";
	public static final String REMINDER_COMPLETED_DATE = "worklistReminderCompletedDate";
	public static final String REMINDER_COMPLETED_DATE_WAS_TIMELESS = "worklistReminderCompletedDateWasTimeless";
	/**
	 * These key strings carry a MyWorkTab prefix, unlike the worklist field keys above.
	 */
	public static final String REMINDER_ACTIVE_BUTTON = "MyWorkTabRemindersActiveButton";
	public static final String REMINDER_COMPLETE_BUTTON = "MyWorkTabRemindersCompleteButton";
	public static final String REMINDER_ALL_BUTTON = "MyWorkTabRemindersAllButton";
	public static final String MEMBER_ID = "worklistMemberId";
	
	public static final String MEMBER_NAME = "worklistMemberName";
	public static final String MEMBER_COUNTY = "worklistMemberCounty";
	public static final String MEMBER_ZIP = "worklistMemberZip";
	public static final String MEMBER_SPOKEN_LANGUAGE = "worklistMemberSpokenLanguage";
	public static final String MEMBER_HEALTH_PLAN = "worklistMemberHealthPlans";
	public static final String MEMBER_HEALTH_PLAN_REGION = "worklistMemberHealthPlanRegion";
	public static final String MEMBER_PROGRAMS = "worklistMemberPrograms";
	public static final String MEMBER_CONDITIONS = "worklistMemberConditions";
	public static final String MEMBER_CLAIMS_RISK_LEVEL = "worklistMemberClaimsRiskLevel";
	public static final String MEMBER_USER_RISK_LEVEL = "worklistMemberUserRiskLevel";
	public static final String FILTER = "worklistRemindersFilter";
	public static final String USER_ID = "worklistUserId";
	public static final String EXECUTION_TYPE = "worklistExecutionType";
	public static final String SECURITY_PROPERTY = "worklistSecurityProperty";
	/**
	 * Keys for the per-row action values set through setExecuteAction, setForwardAction,
	 * setCompleteAction and setEditAction.
	 */
	public static final String EXECUTE_ACTION = "myWorkWorklistExecute";
	public static final String FORWARD_ACTION = "myWorkWorklistForward";
	public static final String COMPLETE_ACTION = "myWorkWorklistComplete";
	public static final String EDIT_ACTION = "myWorkWorklistEdit";

	/**
	 * Translates the ReminderListRecord to a ReminderSearchResultDTO.
	 */
	public ReminderSearchResultDTO toReminderSearchResult()
	{
		// Copies only the reminder fields plus member id, member name, user id and security
		// property. County, zip, programs, conditions, risk levels, health plan and completed date
		// are not copied.
		ReminderSearchResultDTO reminder = new ReminderSearchResultDTO();
		// getWasOriginalDueDateTimeless always returns false, so CalendarUtil is given false
		// together with the stored Date and its MMddyyyy string.
		reminder.setDueDate(CalendarUtil.getDateBasedOnOriginalTime(getWasOriginalDueDateTimeless(), getDueDate(), getDueDateAsString()));
		reminder.setDueDateAsString(getDueDateAsString());
		reminder.setPriority(getPriority());
		reminder.setReminderSeq(getReminderSeq());
		reminder.setSubject(getSubject());
		reminder.setRecipients(getRecipientList());
		reminder.setType(getType());
		// The row's user id is placed in the DTO's ccmsId field.
		reminder.setCcmsId(getUserId());
		reminder.setMemberId(getMemberId());
		reminder.setMemberName(getMemberName());
		reminder.setSecurityProperty(getSecurityProperty());
		return reminder;
	}

	public void setExecuteAction(String value)
	{
		setAttribute(EXECUTE_ACTION, value);
	}

	public String getExecuteAction()
	{
		return getAttributeAsString(EXECUTE_ACTION);
	}

	public void setForwardAction(String value)
	{
		setAttribute(FORWARD_ACTION, value);
	}

	public String getForwardAction()
	{
		return getAttributeAsString(FORWARD_ACTION);
	}

	public void setCompleteAction(String value)
	{
		setAttribute(COMPLETE_ACTION, value);
	}

	public String getCompleteAction()
	{
		return getAttributeAsString(COMPLETE_ACTION);
	}

	public void setEditAction(String value)
	{
		setAttribute(EDIT_ACTION, value);
	}

	public String getEditAction()
	{
		return getAttributeAsString(EDIT_ACTION);
	}

	public Date getDueDate()
	{
		// Returns null when no due date has been set.
		return getAttributeAsDate(REMINDER_DUE_DATE);
	}

	public void setDueDate(Date dueDate)
	{
		setAttribute(REMINDER_DUE_DATE, dueDate);
	}

	/**
	 * Returns the constant false; the value stored by setWasOriginalDueDateTimeless is not
	 * consulted.
	 */
	public boolean getWasOriginalDueDateTimeless()
	{
		return false;
	}

	/**
	 * The string is built from the stored Date each time it is called and is never stored on its
	 * own. A record with no due date passes null to the conversion.
	 */
	public String getDueDateAsString()
	{
		return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(REMINDER_DUE_DATE));
	}

	/**
	 * Parses the string and stores the result under REMINDER_DUE_DATE, so this setter and
	 * setDueDate overwrite each other's value.
	 */
	public void setDueDateAsString(String dueDateAsString)
	{
		setAttribute(REMINDER_DUE_DATE, CalendarUtil.getDateFromMMddyyyyDateString(dueDateAsString));
	}

	/**
	 * Like getDueDateAsString, this is derived from the stored completed Date each time.
	 */
	public String getCompletedDateAsString()
	{
		return CalendarUtil.convertDateToMMddyyyyString(getAttributeAsDate(REMINDER_COMPLETED_DATE));
	}

	public String getPriority()
	{
		return getAttributeAsString(REMINDER_PRIORITY);
	}

	public void setPriority(String priority)
	{
		setAttribute(REMINDER_PRIORITY, priority);
	}

	public String getMemberId()
	{
		return getAttributeAsString(MEMBER_ID);
	}

	public void setMemberId(String member)
	{
		setAttribute(MEMBER_ID, member);
	}

	public String getType()
	{
		return getAttributeAsString(REMINDER_TYPE);
	}

	public void setType(String type)
	{
		setAttribute(REMINDER_TYPE, type);
	}

	public String getSubject()
	{
		return getAttributeAsString(REMINDER_SUBJECT);
	}

	public void setSubject(String subject)
	{
		setAttribute(REMINDER_SUBJECT, subject);
	}

	public String getRecipientList()
	{
		return getAttributeAsString(REMINDER_RECIPIENTS);
	}

	public void setRecipientList(String recipientList)
	{
		setAttribute(REMINDER_RECIPIENTS, recipientList);
	}

	public String getActions()
	{
		// Returns the fixed text "actions" rather than a stored attribute.
		return "actions";
	}

	public String getFilterBy()
	{
		return getAttributeAsString(FILTER);
	}

	public void setFilterBy(String filterBy)
	{
		setAttribute(FILTER, filterBy);
	}

	public void setReminderSeq(Integer reminderSeq)
	{
		setAttribute(REMINDER_SEQ, reminderSeq);
	}

	public Integer getReminderSeq()
	{
		// Read through getAttributeAsInt, so the value must have been stored as a number, as
		// setReminderSeq does.
		return getAttributeAsInt(REMINDER_SEQ);
	}

	public void setMemberName(String memberName)
	{
		setAttribute(MEMBER_NAME, memberName);
	}

	public String getMemberName()
	{
		return getAttributeAsString(MEMBER_NAME);
	}

	public String getExecutionType()
	{
		return getAttributeAsString(EXECUTION_TYPE);
	}

	public void setExecutionType(String executionType)
	{
		setAttribute(EXECUTION_TYPE, executionType);
	}

	public String getAssignedTo()
	{
		return getAttributeAsString(REMINDER_ASSIGNED_TO);
	}

	public void setAssignedTo(String assignedTo)
	{
		setAttribute(REMINDER_ASSIGNED_TO, assignedTo);
	}

	public Date getCompletedDate()
	{
		return getAttributeAsDate(REMINDER_COMPLETED_DATE);
	}

	public void setCompletedDate(Date completedDate)
	{
		setAttribute(REMINDER_COMPLETED_DATE, completedDate);
	}

	/**
	 * Returns the constant false, as getWasOriginalDueDateTimeless does; the stored flag is not
	 * read.
	 */
	public boolean getWasOriginalCompletedDateTimeless()
	{
		return false;
	}

	public void setWasOriginalCompletedDateTimeless(boolean wasOriginalCompletedDateTimeless)
	{
		setAttribute(REMINDER_COMPLETED_DATE_WAS_TIMELESS, wasOriginalCompletedDateTimeless);
	}

	public Integer getUserId()
	{
		return getAttributeAsInt(USER_ID);
	}

	/**
	 * The parameter is named ccmsId, and toReminderSearchResult sends this value back out through
	 * setCcmsId.
	 */
	public void setUserId(Integer ccmsId)
	{
		setAttribute(USER_ID, ccmsId);
	}

	public String getPrimaryKey()
	{
		return getAttributeAsString(PRIMARY_KEY);
	}

	public void setPrimaryKey(String primaryKey)
	{
		setAttribute(PRIMARY_KEY, primaryKey);
	}

	public void setSecurityProperty(Integer securityProperty)
	{
		setAttribute(SECURITY_PROPERTY, securityProperty);
	}

	public Integer getSecurityProperty()
	{
		return getAttributeAsInt(SECURITY_PROPERTY);
	}

	public void setWasOriginalDueDateTimeless(boolean wasOriginalDueDateTimeless)
	{
		setAttribute(REMINDER_DUE_DATE_WAS_TIMELESS, wasOriginalDueDateTimeless);
	}

	public String getSpokenLanguage()
	{
		return getAttributeAsString(MEMBER_SPOKEN_LANGUAGE);
	}

	public void setSpokenLanguage(String spokenLanguage)
	{
		setAttribute(MEMBER_SPOKEN_LANGUAGE, spokenLanguage);
	}

	public String getCounty()
	{
		return getAttributeAsString(MEMBER_COUNTY);
	}

	public void setCounty(String county)
	{
		setAttribute(MEMBER_COUNTY, county);
	}

	public String getZip()
	{
		return getAttributeAsString(MEMBER_ZIP);
	}

	public void setZip(String zip)
	{
		setAttribute(MEMBER_ZIP, zip);
	}

	public String getPrograms()
	{
		// The raw attribute is cast to String, so it must hold a String or nothing; any other
		// stored type fails the cast. getConditions works the same way.
		return (String) getAttributeAsObject(MEMBER_PROGRAMS);
	}

	public void setPrograms(String programs)
	{
		setAttribute(MEMBER_PROGRAMS, programs);
	}

	public String getConditions()
	{
		return (String) getAttributeAsObject(MEMBER_CONDITIONS);
	}

	public void setConditions(String conditions)
	{
		setAttribute(MEMBER_CONDITIONS, conditions);
	}

	public String getClaimsRiskLevel()
	{
		return getAttributeAsString(MEMBER_CLAIMS_RISK_LEVEL);
	}

	public void setClaimsRiskLevel(String claimsRiskLevel)
	{
		setAttribute(MEMBER_CLAIMS_RISK_LEVEL, claimsRiskLevel);
	}

	public String getUserRiskLevel()
	{
		return getAttributeAsString(MEMBER_USER_RISK_LEVEL);
	}

	public void setUserRiskLevel(String userRiskLevel)
	{
		setAttribute(MEMBER_USER_RISK_LEVEL, userRiskLevel);
	}

	public String getHealthPlan()
	{
		return getAttributeAsString(MEMBER_HEALTH_PLAN);
	}

	public void setHealthPlan(String healthPlan)
	{
		setAttribute(MEMBER_HEALTH_PLAN, healthPlan);
	}

	public String getHealthPlanRegion()
	{
		return getAttributeAsString(MEMBER_HEALTH_PLAN_REGION);
	}

	public void setHealthPlanRegion(String healthPlanRegion)
	{
		// Only this setter HTML-encodes its input before storing it, so getHealthPlanRegion
		// returns the encoded text, not the value that was passed in.
		setAttribute(MEMBER_HEALTH_PLAN_REGION, StringUtil.encodeHtml(healthPlanRegion));
	}
}
