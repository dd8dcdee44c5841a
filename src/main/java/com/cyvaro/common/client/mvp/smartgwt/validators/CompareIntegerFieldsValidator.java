package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

/**
 * CompareIntegerFieldsValidator is responsible for comparing two different numeric fields.
 *
 */
public class CompareIntegerFieldsValidator extends CustomValidator
{
	private TextItem				_item;
	private ValidationOperatorType	_operator;

	/**
	 * Create a new validator instance with the passed in operation.<br>
	 * 
	 * @param operator
	 *            - operation for comparison
	 * @param item
	 *            - the right hand side of the comparison.  The left hand side is what this validator will be applied to.
	 */
	public CompareIntegerFieldsValidator(ValidationOperatorType operator, TextItem item)
	{
		_item = item;
		_operator = operator;
	}

	@Override
	protected boolean condition(Object value)
	{
		// The message is cleared on every run so a stale error does not outlive the value that
		// caused it.
		setAttribute("errorMessage", (Object) null); //$NON-NLS-1$
		// An empty side on either field passes; the comparison is made only once both have values.
		if (_item.getValueAsString() == null || value == null)
			return true;

		int fromValue = 0;
		if (value != null && !"".equals(value.toString())) { //$NON-NLS-1$
			// Non-numeric text fails validation here; only an empty string is treated
			// as 0.
			try {
				fromValue = Integer.valueOf(value.toString());
			} catch (NumberFormatException e) {
				setAttribute("errorMessage", value.toString() + " is not a valid integer");
				return false;
			}
		}
		
		int compareValue = 0;
		if (_item != null && !"".equals(_item.getValueAsString())) { //$NON-NLS-1$
			try {
				compareValue = Integer.valueOf(_item.getValueAsString());
			} catch (NumberFormatException e) {
				setAttribute("errorMessage", _item.getValueAsString() + " is not a valid integer");
				return false;
			}
		}

		// The operator is matched by comparing its toString with its name, so any operator not
		// listed passes.
		if (ValidationOperatorType.IS_EQUAL_TO.toString().equals(_operator.name())) {
			if (fromValue != compareValue) {
				// For IS_EQUAL_TO with 3 and 5 the message reads "3 is not equal to 5".
				setAttribute("errorMessage", Integer.toString(fromValue) + " is not equal to " + Integer.toString(compareValue));
				return false;
			}
		} 
		else if (ValidationOperatorType.IS_GREATER_THAN.toString().equals(_operator.name())) {
			if (fromValue <= compareValue) {
				setAttribute("errorMessage", Integer.toString(fromValue)+ " is not greater than " + Integer.toString(compareValue));
				return false;
			}
		} 
		else if (ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO.toString().equals(_operator.name())) {
			if (fromValue < compareValue) {
				setAttribute("errorMessage", Integer.toString(fromValue) + " is not greater than or equal to " + Integer.toString(compareValue));
				return false;
			}
		} 
		else if (ValidationOperatorType.IS_LESS_THAN.toString().equals(_operator.name())) {
			if (fromValue >= compareValue) {
				setAttribute("errorMessage", Integer.toString(fromValue)+ " is not less than " + Integer.toString(compareValue));
				return false;
			}
		} 
		else if (ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO.toString().equals(_operator.name())) {
			if (fromValue > compareValue) {
				setAttribute("errorMessage", Integer.toString(fromValue) + " is not less than or equal to " + Integer.toString(compareValue));
				return false;
			}
		}

		return true;
	}
}
