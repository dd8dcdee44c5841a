package com.cyvaro.common.client.mvp.handlers.validators;

import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;

import java.math.BigDecimal;

public class NumericFieldValidator extends BaseInternalValidator {
	/**
	 * _result is a field and is never reset. A validator that passed once keeps returning true, so
	 * each instance should be used for a single check.
	 */
	Boolean _result = false;
	
	public NumericFieldValidator() {}

	/**
	 * Returns whether this is a whole number positive integer or 0.  
	 */
	public boolean validateWholeNumber(String fieldLabel, Object objectToCheck) {
		
		try {
			if(objectToCheck != null) {				
				// String.valueOf turns any object into text first, so a Double 3.0 becomes "3.0"
				// and fails parsing.
				Integer _valueToCheck = Integer.parseInt(String.valueOf(objectToCheck));
				
				// The null test cannot be true after a successful parseInt; only the negative test
				// takes effect.
				if(_valueToCheck  == null || _valueToCheck < 0) {  					
					_errorStack.add(fieldLabel + " must be a whole number." + "\r\n");
				}
				else {
					_result = true;
				}
			}
		} catch(NumberFormatException f) {
			_errorStack.add(fieldLabel + " must be a whole number." + "\r\n");
		} catch(Exception e) {
			_errorStack.add(fieldLabel + " must be a whole number." + "\r\n");
		}
		
		return _result;
	}
	
	/**
	 * Returns whether this is a well formatted BigDecimal number of type: String, Double, Numeric, & BigDecimal 
	 */
	public boolean _validateDecimal(String fieldLabel, Object objectToCheck, boolean mustBePositiveValue) {
		
		try {
			// When the input is null, no error is added and false is returned, unless an earlier
			// call set _result.
			BigDecimal _valueToCheck = new BigDecimal(0);
			
			if(objectToCheck != null) {
				_valueToCheck = NumberUtil.parseBigDecimalFromString(String.valueOf(objectToCheck));
				
				if(_valueToCheck  == null) {
					_errorStack.add(fieldLabel + " must be a valid decimal."  + "\r\n");					
				} else if(mustBePositiveValue && _valueToCheck.doubleValue() < 0) {
					_errorStack.add(fieldLabel + " must be a valid decimal greater than zero."  + "\r\n");
				}
				else {
					_result = true;
				}
			}
		} catch(NumberFormatException f) {
			_errorStack.add(fieldLabel + " must be a valid decimal." + "\r\n");
		} catch(Exception e) {
			_errorStack.add(fieldLabel + " must be a valid decimal." + "\r\n");
		}
		
		return _result;
	}
	
	/**
	 * Returns boolean value of true if value is >= to the bottom end & <= the top end range. 
	 * @param String - label to display on invalid number error message.
	 * @param Object - The number to validate.
	 * @param Integer - floor number that the object should not be less than
	 * @param Integer - ceiling number that the object should not be greater than
	 * @return boolean.
	 */
	public boolean validateNumberRange(String fieldLabel, Object objectToCheck, Integer floor, Integer ceiling) {
		try {
			// Null passes the range check.
			if(objectToCheck == null) {return true;}
			
			BigDecimal _valueToCheck = NumberUtil.parseBigDecimalFromString(String.valueOf(objectToCheck));
			
			if(_valueToCheck  != null) {
				// intValue truncates toward zero, so with floor 0 the value -0.5 becomes 0 and
				// passes; with ceiling 10, 10.9 becomes 10 and passes.
				if(_valueToCheck.intValue() < floor) {
					_errorStack.add(fieldLabel + " must be a whole number greater than or equal to " + floor + "\r\n");	
					return false;
				}
				else if(_valueToCheck != null && _valueToCheck.intValue() > ceiling) {
					_errorStack.add(fieldLabel + " must be a whole number less than or equal to " + ceiling + "\r\n");	
					return false;
				}
			}
		} catch(NumberFormatException f) {
			// A parse failure records an error but still returns true; callers must check
			// hasErrors.
			_errorStack.add(fieldLabel + " must be a valid number between." + floor + " & " + ceiling + "\r\n");	
		} catch(Exception e) {
			_errorStack.add(fieldLabel + " must be a valid number between." + floor + " & " + ceiling + "\r\n");	
		}
		
		return true;
	}
	
	/**
	 * Returns boolean value of true if value is >= to the bottom end & <= the top end range. 
	 * @param String - label to display on invalid number error message.
	 * @param Object - The number to validate.
	 * @param Double - floor number that the object should not be less than
	 * @param Double - ceiling number that the object should not be greater than
	 * @return boolean.
	 */
	public boolean validateNumberRange(String fieldLabel, Object objectToCheck, Double floor, Double ceiling) {
		try {
			if(objectToCheck == null) {return true;}
			
			BigDecimal _valueToCheck = NumberUtil.parseBigDecimalFromString(String.valueOf(objectToCheck));
			
			if(_valueToCheck  != null) {
				if(_valueToCheck.doubleValue() < floor) {
					_errorStack.add(fieldLabel + " must be a number greater than or equal to " + floor + "\r\n");	
					return false;
				}
				else if(_valueToCheck != null && _valueToCheck.doubleValue() > ceiling) {
					// The ceiling is formatted as currency in this message, while the floor is
					// shown raw.
					_errorStack.add(fieldLabel + " must be a number less than or equal to " + StringUtil.formatToCurrency(String.valueOf(ceiling)) + "\r\n");	
					return false;
				}
			}
		} catch(NumberFormatException f) {
			_errorStack.add(fieldLabel + " must be a valid number between." + floor + " & " + ceiling + "\r\n");	
		} catch(Exception e) {
			_errorStack.add(fieldLabel + " must be a valid number between." + floor + " & " + ceiling + "\r\n");	
		}
		
		return true;
	}
}
