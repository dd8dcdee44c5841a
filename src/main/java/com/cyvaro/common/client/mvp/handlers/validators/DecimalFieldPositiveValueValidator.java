/*
 * Checks a form item's value as a decimal of zero or more, publishing the first error, with HTML
 * tags stripped, as the errorMessage attribute.
 */
package com.cyvaro.common.client.mvp.handlers.validators;

import com.smartgwt.client.widgets.form.validator.CustomValidator;

public class DecimalFieldPositiveValueValidator extends CustomValidator {
	protected boolean condition(Object value) {
		
		NumericFieldValidator _validator = new NumericFieldValidator();
		
		// A missing item, title or value skips the check and passes.
		if(getFormItem() != null && getFormItem().getTitle() != null &&  getFormItem().getValue() != null) {
			// Zero passes; only values below zero fail.
			_validator._validateDecimal(getFormItem().getTitle(), getFormItem().getValue(), true);

			if(_validator.hasErrors()) {
				//Set the error to remove any html tags first.
				setAttribute("errorMessage", _validator.getErrorMessages().get(0).replaceAll("\\<.*?>", "") + "\r\n");
				return false;
			}
			else {
				setAttribute("errorMessage", (Object)null); 
			}
		}
		
		return true;
	}
}
