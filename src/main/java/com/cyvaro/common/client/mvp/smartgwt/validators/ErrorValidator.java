package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.smartgwt.client.widgets.form.validator.CustomValidator;

/**
 * 
 * This class can be used to assign error text on the client side.
 * 
 * A SmartGWT validator has properties for error text and an error condition.
 * That condition can be met through either setting the _errorMessage, or by
 * the condition function being false.
 * 
 * This class allows the user to use setErrorMessage(String errorMessage) through which
 * the _errorMessage value is set.
 * 
 * So, if someone checks for error conditions client side, they can set the error
 * text, and have it clear automatically when the value changes.
 * 
 *
 */
public class ErrorValidator extends CustomValidator {
	String lastValue;
	// CustomValidator sets private value:
	private String _errorMessage;
	
	
	protected boolean condition(Object value) {
		// The first value seen is stored and always passes; later runs compare against the stored value.
		if (lastValue==null) {
			lastValue = (String)value;
			return true;
		}
		
		final boolean changed = !lastValue.equals(value);
		if (changed) {
			// Any change from the stored value clears the assigned error, so it disappears once the
			// user edits the field.
			lastValue = (String)value;
			setErrorMessage(null);
		}
		return (_errorMessage==null);
	}
	
	@Override
	public void setErrorMessage(String errorMessage) {
		super.setErrorMessage(errorMessage);
		// The message is kept locally as well, because condition reports failure only while it is
		// non-null.
		this._errorMessage = errorMessage;
	}
}
