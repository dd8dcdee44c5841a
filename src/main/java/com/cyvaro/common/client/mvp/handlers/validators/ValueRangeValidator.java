package com.cyvaro.common.client.mvp.handlers.validators;

import com.smartgwt.client.widgets.form.validator.CustomValidator;

public class ValueRangeValidator extends CustomValidator {
	private Integer _minimumValue;
	private Integer _maximumValue;
	
	private Double _minimumValueDouble;
	private Double _maximumValueDouble;
	
	/**
	 * Constructor accepting an Double
	 * @param Double - The minimum allowable value for the field item.
	 * @param Double - The maximum allowable value for the field item.
	*/
	public ValueRangeValidator(Double min, Double max) {
		_minimumValueDouble = min;
		_maximumValueDouble = max;
	}
	
	public ValueRangeValidator() {}
	
	protected boolean condition(Object value) {
		
		NumericFieldValidator _validator = new NumericFieldValidator();
		
		if(getFormItem() != null && getFormItem().getTitle() != null &&  getFormItem().getValue() != null) {
			
			// Both tests check _maximumValue, so _minimumValue is set to 0 only when no maximum
			// exists yet. With the no-argument constructor the range becomes 0..99999.
			if(_maximumValue == null) 
				_minimumValue = 0;
			
			if(_maximumValue == null) 
				_maximumValue = 99999;

			// The Double range is used only when both Double bounds are set; otherwise the Integer
			// defaults apply.
			if(_minimumValueDouble != null && _maximumValueDouble != null)
				_validator.validateNumberRange(getFormItem().getTitle(), getFormItem().getValue(), _minimumValueDouble, _maximumValueDouble);
			else
				_validator.validateNumberRange(getFormItem().getTitle(), getFormItem().getValue(), _minimumValue, _maximumValue);
			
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
