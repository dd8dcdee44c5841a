/*
 * Names each widget on the review request screen. Unlike ReminderFields, a constant holds only its
 * widget name and no column name. getByName resolves a name back to its constant by scanning the
 * values.
 */
package com.cyvaro.common.client.mvp.widget;

public enum ReviewRequestFields {
	
	ERROR_MESSAGE_PANEL("reviewRequestMsgPanel"), 
	ERROR("reviewRequestError"), 
	RECIPIENTS_FIELD("reviewRequestRecipientsField"),
	REASON_FIELD("reviewRequestReasonField"),
	REASON_INTERQUAL_FIELD("reviewRequestReasonInterqualField"),

	REGARDING_FIELD("reviewRequestRegardingField"),
	REQUESTED_ON_FIELD("reviewRequestRequestedOnField"),
	REQUESTED_BY_FIELD("reviewRequestRequestedByField"),
	TYPE_FIELD("reviewRequestTypeField"),
	REQUESTOR_COMMENTS_FIELD("reviewRequestCommentsField"),
	STATUS_FIELD("reviewRequestStatusField"),
	DUE_TIME_FIELD("reviewRequestDueTimeField"),
	DUE_DATE_FIELD("reviewRequestDueDateField"),
	DUE_DATE_FORM("reviewRequestDueDateForm"),
	TYPE_FORM("reviewRequestTypeForm"),
	REQUESTED_BY_FORM("reviewRequestRequestedByForm"),
	REGARDING_FORM("reviewRequestRegardingForm"),
	INTERQUAL_REGARDING_FORM("reviewRequestInterqualRegardingForm"),
	INTERQUAL_REGARDING_FIELD("reviewRequestInterqualRegardingField"),
	INTERQUAL_REASON_FIELD("reviewRequestInterqualReasonField"),
	INTERQUAL_OUTCOME("reviewRequestInterqualOutcomeField"),
	RECIPIENTS_FORM("reviewRequestRecipientsForm"),
	SAVE_CONTROL("reviewRequestSaveControl");
	
	private final String name;

	/**
	 * Each constant stores its literal name unchanged.
	 */
	ReviewRequestFields(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the first constant whose name equals the argument. All names here are distinct, so
	 * at most one can match. It returns null for an unknown or null name.
	 */
	public static ReviewRequestFields getByName(String name){
		for (ReviewRequestFields c : ReviewRequestFields.values()) {
			if(c.getName().equals(name))
				return c;
	    }
		return null;
	}
}
