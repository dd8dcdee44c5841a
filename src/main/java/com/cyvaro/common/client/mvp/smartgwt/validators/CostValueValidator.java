package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

/**
 * CostValueValidator is responsible for ensuring that a cost value typed in
 * is in the correct range.
 */
public class CostValueValidator extends CustomValidator
{
	private FormItem			_formItemToEvaluate;

	/**
	 * Create an instance of validator to validate a cost value
	 * 
	 * @param valueField - the form item that contains the value
	 */
	public CostValueValidator(FormItem valueField)
	{
		_formItemToEvaluate = valueField;
	}

	@Override
	protected boolean condition(Object value)
	{
		setAttribute("errorMessage", (Object) null); //$NON-NLS-1$
		
		// The value is read from the given form item rather than the argument, and must be a
		// String or the cast fails.
		String fieldValue = (String) _formItemToEvaluate.getValue();
		Double cost = null;

		if( fieldValue != null && fieldValue.trim().length() > 0 ) {
			fieldValue = fieldValue.replaceAll(",", ""); //$NON-NLS-1$ //$NON-NLS-2$
			// Commas and dollar signs are removed first, so "$1,250.50" is parsed as 1250.5.
			fieldValue = fieldValue.replaceAll("\\$", ""); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				cost = new Double(fieldValue);
			} catch (NumberFormatException e) {
				// Unparsable text is mapped to -1 so it fails the range check below.
				cost = new Double(-1);
			}

			// Both ends are inclusive: 0 and 10,000,000 pass, 10,000,000.01 fails.
			if (cost < 0 || cost > 10000000) {
				setAttribute("errorMessage", "The value must be between 0 and 10,000,000.");
				return false;
			}
		}
		
		return true;
	}
}
