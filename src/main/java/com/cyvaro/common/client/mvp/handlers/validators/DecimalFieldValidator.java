package com.cyvaro.common.client.mvp.handlers.validators;

import com.smartgwt.client.widgets.form.validator.CustomValidator;

/**
 * Validates BigDecimal or Double fields
 */
public class DecimalFieldValidator extends CustomValidator {
	protected boolean condition(Object value) {
		
		NumericFieldValidator _validator = new NumericFieldValidator();
		// Unlike the positive variant there is no null guard here; getFormItem() is called
		// directly.
		_validator._validateDecimal(getFormItem().getTitle(), getFormItem().getValue(), false);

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
