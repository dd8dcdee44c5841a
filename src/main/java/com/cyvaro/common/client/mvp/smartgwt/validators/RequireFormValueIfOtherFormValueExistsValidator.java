package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.cyvaro.common.client.mvp.handlers.validators.RequiredValueValidator;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

/**
 * RequireFormValueIfOtherFormValueExistsValidator is responsible for checks pertaining to ensuring a non-nullable field has a value
 * if another field has a value.  This is also know as expanded requiredness.
 *
 */
public class RequireFormValueIfOtherFormValueExistsValidator extends CustomValidator
{
	private FormItem _otherField;
	
	public RequireFormValueIfOtherFormValueExistsValidator(FormItem otherValueField)
	{
		_otherField = otherValueField;
	}

	@Override
	protected boolean condition(Object value)
	{
		// Reset the error message to blank.
		setAttribute("errorMessage", (Object) null); //$NON-NLS-1$
		
		// Whitespace-only input in the other field counts as empty, so this field is then not
		// required.
		Object otherValue = _otherField.getValue();
		
		//Does the other field have a value.
		if( otherValue != null && otherValue.toString().trim().length() > 0 )
		{
			//Since other field has value, ensure this field also has value.
			RequiredValueValidator validator = new RequiredValueValidator();
			
			// The required check runs only while the other field has a value, so clearing that
			// field clears this error.
			boolean result = validator.validate(
				this.getFormItem().getTitle(), 
				( value != null ) ? value.toString() : null );
			if (!result) {
				setAttribute("errorMessage", validator.getErrorMessages().get(0).replaceAll("\\<.*?>", "") + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
				return false;
			}			
		}
		
		return true;
	}
}
