package com.cyvaro.common.client.mvp.handlers.validators;

import com.cyvaro.common.client.util.CalendarUtil;
import com.smartgwt.client.widgets.form.fields.DateItem;

import java.util.Date;

public class DateValueValidator extends BaseInternalValidator {
	
	/**
	 * Checks to see that the date value (parsed) is a valid date value. If it is not, returns false
	 * and adds an error message to the _errorStack.
	 * @param label - The field label (name) used in the error message.
	 * @param value - The DateItem to test.
	 * @return Boolean - true if it is a valid date value.
	 */
	public boolean validate(String label, Object value) {
		// The value must be a DateItem; any other type throws ClassCastException instead of
		// recording an error.
		DateItem dateItem = (DateItem) value;
		Date date = CalendarUtil.getDateItemValue(dateItem);
		String displayValue = dateItem.getDisplayValue();
		boolean validDate = true;
		
		// An empty display, blank text or the literal mask "MM/DD/YYYY" counts as no entry, so it
		// is valid here.
		if (displayValue != null && !displayValue.equalsIgnoreCase("MM/DD/YYYY") && !displayValue.trim().equalsIgnoreCase("")) {
			validDate = dateItem.getValue() == null || date == null ? false : true;
		}
		
		if(!validDate) {
			if (label != null ) {
				// Removes the required marker and non-breaking-space markup from the label before
				// building the message.
				if (label.contains(" *")) { label = label.replace(" *", ""); }
				if (label.contains("&nbsp;")) { label = label.replace("&nbsp;", ""); }
			}
			_errorStack.add(label + " is an invalid date.");
			return false;
		}
		
		return true;
	}
}
