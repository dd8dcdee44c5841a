package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.cyvaro.common.client.mvp.handlers.validators.DateValueValidator;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

/**
 * A smartGWT form item validator class that applies the DateValueValidator.
 * 
 */
public class ValidDateValidator extends CustomValidator
{
	
	private DateValueValidator validator = new DateValueValidator();
	
	/**
	 * If the form item is enabled, apply the DateValueValidator to it
	 * and generate an error message if applicable.
	 * 
	 * @param value the value being validated
	 */
	@Override
	protected boolean condition(Object value) 
	{
		// The message is cleared first so a message from an earlier failure does not outlive a
		// later pass.
		setAttribute("errorMessage", (Object)null);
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
				// Only the first message is used; the regex strips markup tags such as "<b>" so
				// the text displays plainly, and a line break is appended.
				setAttribute("errorMessage", validator.getErrorMessages().get(0).replaceAll("\\<.*?>", "")+"\r\n");
				return false;
			}
		}
		return true;
	}
	
}
