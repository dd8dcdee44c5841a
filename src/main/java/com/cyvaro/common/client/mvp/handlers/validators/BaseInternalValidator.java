package com.cyvaro.common.client.mvp.handlers.validators;

import java.util.ArrayList;

/**
 * Base for the validators that collect messages instead of throwing. Messages accumulate across
 * calls until clearErrorMessages is called.
 */
public class BaseInternalValidator {
	protected ArrayList<String> _errorStack;
	
	public BaseInternalValidator() {
		_errorStack = new ArrayList<String>();
	}
	
	/**
	 * If errors have occurred during field validation return true, otherwise no errors, return false. 
	 * @return boolean
	 **/
	public boolean hasErrors() {
		return _errorStack.size() > 0 ? true : false; 
	}
	
	/**
	 * Returns the collection of validation error messages
	 * @return ArrayList<String> collection of validation error messages.
	 **/
	public ArrayList<String> getErrorMessages() {
		// Copies into a new list so callers can change the result without altering this
		// validator's stack.
		ArrayList<String> result = new ArrayList<String>();
		for(String message : _errorStack) {
			result.add(message);	
		}
		return result;
	}
	
	/**
	 * Clears the error message stack.  Call before re-initiating validation.
	 */
	public void clearErrorMessages() {
		_errorStack.clear();
	}
}
