package com.cyvaro.common.client.mvp.handlers.validators;

import java.util.Date;

public class DateValueComparisonToNowValidator extends DateValueComparisonValidator {
	/**
	 * Returns boolean value of true if the compareTo value is <= now 
	 * @param String - label to display on invalid date error message.
	 * @param Date - date to be compared to now value
	 * @return boolean
	 */
	public boolean validateNotInTheFuture(String firstLabel, Date compareTo) {
		return validate(firstLabel, compareTo, ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, null, null);
	}
	
	/**
	 * Returns boolean value of true if the compareTo value is >= now 
	 * @param String - label to display on invalid date error message.
	 * @param Date - date to be compared to now value
	 * @return boolean
	 */
	public boolean validateNotInThePast(String firstLabel, Date compareTo) {
		return validate(firstLabel, compareTo, ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, null, null);
	}
	
	/**
	 * Returns boolean value of true if valid (i.e <, <=, =, >=, > now)
	 * @param String - label to display on invalid date error message
	 * @param Date - date to compare to now.
	 * @param ValidationOperatorType - operator type to evaluate the comparison on.
	 * @param String - unused by this method, available in the parent for compatibility purposes.
	 * @param Date - unused by this method, available in the parent for compatibility purposes.
	 * @return Boolean - true if no validation condition is invalid otherwise return false.
	 */
	@Override
	public boolean validate(String firstLabel, Date compareTo, ValidationOperatorType operator, String not_used_fakeLabel, Date not_used_fakeCompareTo) {
		//Initialize parameters with data constraints/types
		Date now = normalizeDate(new Date());
		// Both sides go through normalizeDate so a subclass can make them comparable, for example
		// by dropping the time of day.
		compareTo = normalizeDate(compareTo);
		boolean result = true;
		
		// When the date is null the check is skipped and true is returned, so an empty field
		// passes and is left to a required check.
		if(compareTo != null && now != null) {
			switch (operator) {
				case IS_LESS_THAN:
					// Strict operator, so a date equal to now fails here but passes
					// IS_LESS_THAN_OR_EQUAL_TO.
					if(compareTo.after(now) || compareTo.equals(now)) {
						_errorStack.add(firstLabel + " cannot occur in the future.");
						result = false;
					}
					break;
				case IS_LESS_THAN_OR_EQUAL_TO:
					if(compareTo.after(now)) {
						_errorStack.add(firstLabel + " cannot occur in the future.");
						result = false;
					}
					break;
				case IS_EQUAL_TO:
					if(compareTo.before(now) || compareTo.after(now)) {
						_errorStack.add(firstLabel + " must be now.");
						result = false;
					}
					break;
				case IS_GREATER_THAN_OR_EQUAL_TO:
					if(compareTo.before(now)) {
						_errorStack.add(firstLabel + " cannot occur in the past.");
						result = false;
					}
					break;
				case IS_GREATER_THAN:
					// Strict operator, so equality fails. The message matches the non-strict case.
					if(compareTo.before(now) || compareTo.equals(now)) {
						_errorStack.add(firstLabel + " cannot occur in the past.");
						result = false;
					}
					break;
			}
		}
		// Stays true when no case matched the operator.
		return result;
	}
	
	/**
	 * Override this within derived class if you want to normalize sides when performing the comparison
	 * */
	protected Date normalizeDate(Date compareTo) {
		// The default returns the date unchanged, so the comparison includes milliseconds and an
		// exact "now" match is unlikely.
		return compareTo;
	}
}
