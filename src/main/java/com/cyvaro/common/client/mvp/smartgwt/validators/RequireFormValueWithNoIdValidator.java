package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.cyvaro.common.client.mvp.handlers.validators.RequiredValueWithNoIdValidator;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

/*
 * A Rule that delegates to the RequiredValueWithNoIdValidator to make sure that drop down values are set
 */
public class RequireFormValueWithNoIdValidator extends CustomValidator {

    @Override
    protected boolean condition(Object value) {
        // Reset the error message to blank.
        setAttribute("errorMessage", (Object) null); //$NON-NLS-1$

        // Disabled items are not required to have a value.
        if (this.formItem != null) {

            RequiredValueWithNoIdValidator validator = new RequiredValueWithNoIdValidator();
            // Disabled items always pass; enabled ones are checked by
            // RequiredValueWithNoIdValidator using the value's text.
            boolean valid = (this.formItem.isDisabled()) ? true : validator.validate(this.formItem.getTitle(), (value != null) ? value.toString() : null);

            if (!valid) {
                setAttribute("errorMessage", validator.getErrorMessages().get(0).replaceAll("\\<.*?>", "") + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                return false;
            }
        }

        return true;
    }

}
