package com.cyvaro.common.client.mvp.handlers.validators;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;

public class RequiredValueWithNoIdValidator extends BaseInternalValidator {
	
	/**
	 * Checks to see that the value is not null, blank or "-99". If it is, returns false
	 * and adds an error message to the _errorStack.
	 * @param label - The field label (name) for which this value is expected.
	 * @param valueAsString - The value to test.
	 * @return Boolean - true if it is of valid value.
	 */
	public boolean validate(String label, String valueAsString) {
		// "-99" is treated as an empty choice. Only the exact string matches, so " -99" passes.
		if( valueAsString == null || valueAsString.trim().length() == 0 || valueAsString.equals("     ") || valueAsString.equals(Constants.NO_ID)) {
			String errorMessage = ValidationHelper.cleanTitle(label) + " is required.";
			_errorStack.add(errorMessage);
			return false;
		}
		
		return true;
	}
}
