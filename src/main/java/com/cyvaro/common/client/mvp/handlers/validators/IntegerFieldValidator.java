/*
 * Checks a form item's value as a whole number of zero or more, publishing the first error, tags
 * stripped, as the errorMessage attribute.
 */
package com.cyvaro.common.client.mvp.handlers.validators;

import com.smartgwt.client.widgets.form.validator.CustomValidator;

public class IntegerFieldValidator extends CustomValidator {
	protected boolean condition(Object value) {
		
		NumericFieldValidator _validator = new NumericFieldValidator();
		// A null value adds no error, so it passes.
		_validator.validateWholeNumber(getFormItem().getTitle(), getFormItem().getValue());

		if(_validator.hasErrors()) {
			//Set the error to remove any html tags first.
			setAttribute("errorMessage", _validator.getErrorMessages().get(0).replaceAll("\\<.*?>", "") + "\r\n");
			return false;
		}
		else {
			setAttribute("errorMessage", (Object)null); 
		}
		
		return true;
	}
}
