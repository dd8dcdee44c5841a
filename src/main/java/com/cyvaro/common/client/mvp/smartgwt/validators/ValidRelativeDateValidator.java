package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.cyvaro.common.client.mvp.handlers.validators.RelativeDateValueValidator;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

/**
 * A smartGWT form item validator class that applies the RelativeDateValueValidator.
 * 
 */
public class ValidRelativeDateValidator extends CustomValidator
{
	
	private RelativeDateValueValidator validator = new RelativeDateValueValidator();
	
	/**
	 * If the form item is enabled, apply the RelativeDateValueValidator to it
	 * and generate an error message if applicable.
	 * 
	 * @param value the value being validated
	 */
	@Override
	protected boolean condition(Object value) 
	{
		// The message is cleared first so a message from an earlier failure does not outlive a
		// later pass.
		setErrorMessage(null);
		if ( formItem != null )
		{
			boolean valid = false;
			
			if ( formItem.isDisabled() )
			{
				valid = true;
			}
			else
			{
				valid = validator.validate(formItem.getTitle(), formItem);
			}
			
			if ( !valid )
			{
				// Only the first message is used, with markup tags stripped and a line break
				// appended.
				setErrorMessage(validator.getErrorMessages().get(0).replaceAll("\\<.*?>", "")+"\r\n");
				return false;
			}
		}
		return true;
	}
	
}
