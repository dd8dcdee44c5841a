package com.cyvaro.common.client.mvp.smartgwt.validators;

import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.validator.RequiredIfFunction;
import com.smartgwt.client.widgets.form.validator.RequiredIfValidator;

/**
 * Factory for creating various validators of the "required" variety.
 * 
 */
public class RequiredValidators
{
    private final FormItem sourceField;

    /**
     * Create a factory for validators that require the value to be set conditioned on some
     * source field's value also being set. The condition is met only if the source field is
     * not <code>null</code> and has a non-blank value (other than "Select...") returned by the
     * {@link FormItem#getValue()} method.
     * 
     * @param sourceField
     *            the source field, used as the condition
     * @return a new factory bound to the given source field
     */
    public static RequiredValidators requireIf(FormItem sourceField)
    {
        return new RequiredValidators(sourceField);
    }

    /**
     * Private so instances come only from requireIf, which binds the source field once.
     */
    private RequiredValidators(FormItem sourceField)
    {
        this.sourceField = sourceField;
    }


    /**
     * Create a validator that requires a value whenever the source field has a value.
     */
    public RequiredIfValidator hasValue()
    {
        RequiredIfValidator validator = new RequiredIfValidator(new RequiredIfFunction()
        {

            @Override
            public boolean execute(FormItem formItem, Object value)
            {
                Object sourceValue = null;
                if (sourceField != null)
                {
                    sourceValue = sourceField.getValue();
                }

                // The source counts as set only when non-null, not blank after trimming and not
                // the "Select..." placeholder; an empty string or "  " leaves the target optional.
                return (sourceValue != null
                        && String.valueOf(sourceValue).trim().length() > 0 && !sourceValue.equals("Select..."));
            }
        });
        // With a null source field the condition is never met and no custom message is set.
        if (sourceField != null)
        {
            validator.setErrorMessage("Field is required if " + sourceField.getTitle() + " is set.");
        }
        return validator;
    }

}
