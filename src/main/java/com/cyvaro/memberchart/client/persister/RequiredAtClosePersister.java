/*
 * Base for persisters that check, when an event is closed, that the fields required at closing
 * have values. It adds one message per missing field to a list that subclasses also use for their
 * other errors. Subclasses supply closeTheEvent, and validateForRequired is the check they apply
 * to each form item.
 */
package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;

import java.util.ArrayList;

public abstract class RequiredAtClosePersister {

	/**
	 * Shared with subclasses, which may replace the list; this class only appends to it.
	 */
	protected ArrayList<String> _messageList;
	
	public RequiredAtClosePersister(ArrayList<String> messages) {
		this._messageList = messages;
	}
	
	public abstract void closeTheEvent();	
	
	/**
	 * Adds a message when the given enabled item has no value
	 * required for closing the event.
	 */
	public void validateForRequired(FormItem item) {
		// Disabled items are skipped. An empty item fails outright, a non-empty case select item
		// also fails when it holds the no-id choice, and a checkbox must be checked.
		if (!item.isDisabled()) {
			if(FormUtil.isEmptyField(item)){
				_messageList.add(ValidationHelper.cleanTitle(item.getTitle()) + TerminologyHelper.adjustForTerminology(" is required when closing the event"));
			}
		
			else if (item instanceof EventManagementCaseSelectItem){ // For the Case select item
				if (FormUtil.isEmptyFieldOrNoId(item)){
					_messageList.add(ValidationHelper.cleanTitle(item.getTitle()) + TerminologyHelper.adjustForTerminology(" is required when closing the event"));
				}
			}
			else if (item instanceof CheckboxItem) {
				if (item == null || !((CheckboxItem) item).getValueAsBoolean()) {
					_messageList.add(ValidationHelper.cleanTitle(item.getTitle()) + TerminologyHelper.adjustForTerminology(" is required when closing the event"));
				}
			}
		}	
	}	
	
	
	
}
