package com.cyvaro.common.client.mvp.handlers.validators;

import java.util.Date;

/**
 * Compares two dates and pushes a message naming both labels when the operator does not hold. Only
 * the first call's outcome is returned.
 */
public class DateValueComparisonValidator extends BaseInternalValidator {
	
	/**
	 * Returns boolean value of true if (i.e earlier, later, same as) relevant dates are valid 
	 * @param String - label to display on invalid date error message for 'from' or leftside value
	 * @param Date - 'from' or leftside date to compare.
	 * @param ValidationOperatorType - operator type to evaluate the comparison on.
	 * @param String - label to display on invalid date error message for 'to' or rightside value
	 * @param Date - 'to' or rightside date to compare.
	 * @return Boolean - true if no validation condition is invalid otherwise return false.
	 */
	public boolean validate(String firstLabel, Date firstValue, 
							ValidationOperatorType operator,
							String secondLabel, Date secondValue ) {
		//Check whether we have both Date values to compare either of which are null then skip this check at this time.
		if(firstValue != null && secondValue != null) {
			//TODO work to remove this replace kludge from this validator.
			if (firstLabel != null && firstLabel.contains(" *")) {
				// Strips the " *" required marker so it does not appear inside the error sentence.
				firstLabel = firstLabel.replace(" *", "");
			}
			
			if (secondLabel != null && secondLabel.contains(" *")) {
				secondLabel = secondLabel.replace(" *", "");
			}
			
			//Compare dates
			switch (operator) {
				case IS_LESS_THAN:
					// Equal dates fail here; before 10:00 versus 10:00 gives false.
					if(!firstValue.after(secondValue) && !firstValue.equals(secondValue)) {
						return true;
					}
					else {
						_errorStack.add(firstLabel + " cannot be on or after " + secondLabel + ".");
						return false;
					}
				case IS_LESS_THAN_OR_EQUAL_TO:
					if(!firstValue.after(secondValue)) {
						return true;
					}
					else {
						_errorStack.add(firstLabel + " cannot be after " + secondLabel + ".");
						return false;
					}
				case IS_EQUAL_TO:
					// Written as before-or-after rather than equals so the result depends only on
					// the time values.
					if(firstValue.before(secondValue) || firstValue.after(secondValue)) {
						_errorStack.add(firstLabel + " must be the same as " + secondLabel + ".");
						return false;
					}
					else {
						return true;
					}
				case IS_GREATER_THAN_OR_EQUAL_TO:
					if(!firstValue.before(secondValue)) {
						return true;
					}
					else {
						_errorStack.add(firstLabel + " cannot occur prior to " + secondLabel + ".");
						return false;
					}
				case IS_GREATER_THAN:
					if(!firstValue.before(secondValue) && !firstValue.equals(secondValue)) {
						return true;
					}
					else {
						_errorStack.add(firstLabel + " cannot occur on or prior to " + secondLabel + ".");
						return false;
					}
			}
		}			
		//some default value since we cannot be completely evaluated with same/both null dates for comparison - we choose true.		
		return true;
	}
}
