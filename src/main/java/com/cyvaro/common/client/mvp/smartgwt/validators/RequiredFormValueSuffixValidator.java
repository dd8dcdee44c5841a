/*
 * Checks a form item that implements HasSuffix: disabled items pass, enabled ones pass only with a
 * non-null suffix, and failures get a required-field error built from the item's title.
 */
package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.cyvaro.common.client.mvp.helpers.HasSuffix;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

/**
 * Ensures that a {@link HasSuffix} field contains a value.
 */
@SuppressWarnings("nls")
public class RequiredFormValueSuffixValidator extends CustomValidator
{
	@Override
	protected boolean condition(Object value) 
	{
		// Clears the previous run's message so a passing check leaves no stale error.
		setAttribute("errorMessage", (Object)null);
		boolean valid = false;
		// A null item, or one that does not implement HasSuffix, stays invalid.
		if(formItem != null
				&& formItem instanceof HasSuffix)
		{
			HasSuffix hasSuffix = (HasSuffix)formItem;
			String suffix = hasSuffix.getSuffix();
			if ( formItem.isDisabled() )
			{
				valid = true;
			}
			else
			{
				valid = (suffix != null);
			}
		}
		
		if ( !valid )
		{
			String errorMessage = ValidationHelper.getRequiredError(formItem != null ? formItem.getTitle() : "", "");
			setAttribute("errorMessage", errorMessage+"\r\n");
		}
		return valid;
	}
}
