package com.cyvaro.common.client.mvp.handlers.validators;

import com.cyvaro.common.client.mvp.helpers.ValidationHelper;

public class RequiredValueValidator extends BaseInternalValidator {
	
	/**
	 * Checks to see that the value is not null or blank. If it is, returns false
	 * and adds an error message to the _errorStack.
	 * @param label - The field label (name) for which this value is expected.
	 * @param valueAsString - The value to test.
	 * @return Boolean - true if it is of valid value.
	 */
	public boolean validate(String label, String valueAsString) {
		// Whitespace-only text already fails the trim test, so the five-space check adds nothing
		// beyond it.
		if( valueAsString == null || valueAsString.trim().length() == 0 || valueAsString.equals("     ")) {
			// ValidationHelper builds the wording from the label and the value.
			String errorMessage = ValidationHelper.getRequiredError(label, valueAsString);
			_errorStack.add(errorMessage);
			return false;
		}
		
		return true;
	}
}
