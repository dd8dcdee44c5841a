/*
 * Adapts a member summary reminder into a Smart GWT grid row. Every accessor reads or writes one
 * named record attribute, so grid columns declared with the same names show the values. The copy
 * constructor resolves the due date through CalendarUtil and adjusts the type text for terminology
 * before storing them. The date and string forms of the due date share the single dueDate
 * attribute.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminder;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * Grid record for member summary reminders in Smart GWT
 */
public class MemberSummaryReminderRecord extends ListGridRecord implements
		MemberSummaryReminder {
	public MemberSummaryReminderRecord() {
		super();
	}

	public MemberSummaryReminderRecord(MemberSummaryReminder m) {
		super();
		// The stored due date is resolved from the source's timeless flag, Date value and string
		// form together, then kept as one Date.
		this.setDueDate(CalendarUtil.getDateBasedOnOriginalTime(
				m.getWasOriginalDueDateTimeless(), m.getDueDate(),
				m.getDueDateAsString()));
		this.setPriority(m.getPriority());
		// Stores the terminology-adjusted type, so getType returns the adjusted text, not the
		// source's raw value.
		this.setType(TerminologyHelper.adjustForTerminology(m.getType()));
		this.setSubject(m.getSubject());
		this.setRecipientsListAsString(m.getRecipientsListAsString());
	}

	/**
	 * These names must match the field names of the reminder data source for the grid to bind the
	 * columns.
	 */
	public static final String DUE_DATE = "dueDate";
	public static final String PRIORITY = "priority";
	public static final String TYPE = "type";
	public static final String SUBJECT = "subject";
	public static final String RECIPIENTS_LIST_AS_STRING = "recipientsListAsString";

	@Override
	public Date getDueDate() {
		return this.getAttributeAsDate(DUE_DATE);
	}

	public void setDueDate(Date dueDate) {
		this.setAttribute(DUE_DATE, dueDate);

	}

	@Override
	public boolean getWasOriginalDueDateTimeless() {
		// Always false for a record built here.
		return false;
	}

	@Override
	public String getDueDateAsString() {
		// Formats the stored Date through CalendarUtil rather than keeping a separate string, so
		// this form always follows setDueDate.
		return CalendarUtil.convertDateToMMddyyyyString(this
				.getAttributeAsDate(DUE_DATE));
	}

	/**
	 * Parses the string and overwrites the same attribute that setDueDate writes.
	 */
	public void setDueDateAsString(String dateAsString) {
		this.setAttribute(DUE_DATE,
				CalendarUtil.getDateFromMMddyyyyDateString(dateAsString));
	}

	@Override
	public String getPriority() {
		return this.getAttributeAsString(PRIORITY);
	}

	public void setPriority(String priority) {
		this.setAttribute(PRIORITY, priority);
	}

	@Override
	public String getType() {
		return this.getAttributeAsString(TYPE);
	}

	public void setType(String type) {
		this.setAttribute(TYPE, type);
	}

	@Override
	public String getSubject() {
		return this.getAttributeAsString(SUBJECT);
		
	}

	public void setSubject(String subject) {
		this.setAttribute(SUBJECT, subject);
	}
	
	public void setFilterBy(String filterBy) {
	}

	public String getFilterBy() {
		return null;
	}

	public void setRecipientsListAsString(String recipients) {
		this.setAttribute(RECIPIENTS_LIST_AS_STRING, recipients);	
	}

	@Override
	public String getRecipientsListAsString() {
		return this.getAttributeAsString(RECIPIENTS_LIST_AS_STRING);
	}
}
