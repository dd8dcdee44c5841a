package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.cyvaro.common.client.mvp.handlers.validators.RequiredValueValidator;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

/**
 * RequireFormValueValidator is responsible for implementing checks pertaining to ensuring a
 * value present in a field.  This is much like NotNull validation, but it checks for blanks and
 * whitespace too.
 *
 */
public class RequireFormValueValidator extends CustomValidator
{
	@Override
	protected boolean condition(Object value)
	{
		// Reset the error message to blank.
		setAttribute("errorMessage", (Object) null); //$NON-NLS-1$

		// Disabled items are not required to have a value.
		if( this.formItem != null ) {
			RequiredValueValidator validator = new RequiredValueValidator();
			// Disabled items always pass, so disabling a field removes its requirement.
			boolean valid = (this.formItem.isDisabled()) 
				? true
				: validator.validate(
					this.formItem.getTitle(), 
					( value != null ) ? value.toString() : null );
			
			if (!valid) {
				// HTML tags are stripped from the message and a line break is appended.
				setAttribute("errorMessage", validator.getErrorMessages().get(0).replaceAll("\\<.*?>", "") + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
				return false;
			}
		}
		
		return true;
	}

}
