/*
 * Names each reminder-screen widget and pairs it with a column name built by passing a key through
 * AbstractView.createColumnName. getByName maps a widget name back to its constant.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractView;

public enum ReminderFields {
	ERROR_MESSAGE_PANEL("reminderMsgPanel"), 
	ERROR("reminderError"), 
	TYPE_FIELD("reminderTypeField", "reminder_type"), 
	TYPE_FORM("reminderTypeForm"),
	PRIORITY_FIELD("reminderPriorityField", "reminder_priority"),
	PRIORITY_FORM("reminderPriorityForm"),
	PROVIDER_SEARCH_FIELD("reminderProviderField"),
	FACILITY_FORM("reminderFacilityForm"),
	FACILITY_SEARCH_FIELD("reminderFacilityField"),
	SUBJECT_FIELD("reminderSubjectField", "reminder_subject"),
	SUBJECT_FORM("reminderSubjectForm"),
	REGARDING_FIELD("reminderRegardingField"),
	REGARDING_NAME_FIELD("reminderRegardingNameField"),
	CASE_FIELD("reminderCaseField"),
	REGARDING_FORM("reminderRegardingForm"),
	OCCURS_FIELD("reminderOccursField"),
	OCCURS_FORM("reminderOccursForm"),
	EVENT_FIELD("reminderEventField"),
	SUBJECT_DETAILS_FIELD("reminderSubjectDetailsField"),
	EVENT_FORM("reminderEventForm"),
	TIME_FIELD("reminderTimeField","reminder_time"),
	DATE_FIELD("reminderDateField", "reminder_date"),
	DATE_FORM("reminderDateForm"),
	DESCRIPTION_FIELD("reminderDescriptionField", "reminder_comment"),
	DESCRIPTION_FORM("reminderDescriptionForm"),
	RECIPIENTS_FIELD("reminderRecipientsField"),
	RECIPIENTS_FORM("recipientsForm"),
	SAVE_CONTROL("saveControl"),
	MESSAGE_PANEL("messagePanel");

		
	private final String name;
	private final String columnName;

	/**
	 * The column name comes from the widget name itself, e.g. ERROR_MESSAGE_PANEL passes
	 * "reminderMsgPanel" to createColumnName.
	 */
	ReminderFields(String name) {
		this.name = name;
		this.columnName = AbstractView.createColumnName(name);
	}
	
	/**
	 * Used when the column key differs from the widget name, e.g. TYPE_FIELD passes
	 * "reminder_type" rather than "reminderTypeField".
	 */
	ReminderFields(String name, String columnName) {
		this.name = name;
		this.columnName = AbstractView.createColumnName(columnName);
	}

	
	public String getColumnName() {
		return columnName;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Linear scan over values() that returns the first match. It returns null when nothing
	 * matches, including for a null argument, because String.equals(null) is false.
	 */
	public static ReminderFields getByName(String name){
		for (ReminderFields c : ReminderFields.values()) {
			if(c.getName().equals(name))
				return c;
	    }
		return null;
	}	
		

}
