package com.cyvaro.common.client.mvp.handlers.validators;

import com.cyvaro.common.client.util.CalendarUtil;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;

import java.util.Date;

public class RelativeDateValueValidator extends BaseInternalValidator {
	
	/**
	 * Checks to see that the date value (parsed) is a valid date value. If it is not, returns false
	 * and adds an error message to the _errorStack.
	 * @param label - The field label (name) used in the error message.
	 * @param value - The RelativeDateItem to test.
	 * @return Boolean - true if it is a type of valid date value within the defined acceptable date range.
	 */
	public boolean validate(String label, Object value) {
		// The value must be a RelativeDateItem; any other type throws ClassCastException.
		RelativeDateItem relativeDateItem = (RelativeDateItem) value;
		Date date = CalendarUtil.getRelativeDateItemValue(relativeDateItem);
		String displayValue = relativeDateItem.getDisplayValue();
		boolean validDate = true;
		
		// A blank entry or the literal mask counts as no entry, and it then falls through to the
		// range check with a null date, which passes.
		if (displayValue != null && !displayValue.equalsIgnoreCase("MM/DD/YYYY") && !displayValue.trim().equalsIgnoreCase("")) {
			validDate = relativeDateItem.getValue() == null || date == null ? false : true;
		}
		
		if(!validDate) {
			if (label != null ) {
				if (label.contains(" *")) { label = label.replace(" *", ""); }
				if (label.contains("&nbsp;")) { label = label.replace("&nbsp;", ""); }
			}
			_errorStack.add(label + " is an invalid date.");
			return false;
		}
		
		//Now check to see that the date entered lies between 01/01/1753 and 12/31/9999
		Date startDateRange = CalendarUtil.getDateFromMMddyyyyDateString("01/01/1753");
		// Dates are accepted from 01/01/1753 to 12/31/9999 inclusive, since the bounds are
		// excluded only through before and after.
		Date endDateRange =  CalendarUtil.getDateFromMMddyyyyDateString("12/31/9999");
		
		if(date != null && (date.before(startDateRange) || date.after(endDateRange))) {
			// The label here has already been cleaned only if the invalid-date branch ran;
			// otherwise it still carries any " *" marker.
			_errorStack.add(label + " is in an invalid date range.");
			return false;
		}
		
		return true;
	}
}
