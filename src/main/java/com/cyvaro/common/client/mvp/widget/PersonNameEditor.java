/*
 * Edits a person's full name as one text field and keeps a parsed copy of it for the name-part
 * getters. Both setValue and the change handler store the raw text and re-split it with
 * NameFormatter.parseName, so the first, middle, last and suffix getters read the most recent
 * value whichever way it arrived. Validation goes through NameValidator, which requires a value
 * and reports the message the required-value check produced.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.validators.RequiredValueValidator;
import com.cyvaro.common.client.mvp.helpers.NameFormatter;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

import java.util.ArrayList;

public class PersonNameEditor extends TextItem implements
        Constants, ChangedHandler, FieldEditor
{
    public class NameValidator extends CustomValidator
    {

		/**
		 * Fails when the required-value check rejects the text, using the editor's title as the
		 * field name and the first message that check reported; success clears the message so
		 * appendErrorMessages does not pick up an old one.
		 */
		@Override
        public boolean condition(Object value) {
        	RequiredValueValidator validator = new RequiredValueValidator();
			boolean valid = validator.validate(PersonNameEditor.this.getTitle(), (String) value);
			if (!valid) {
				if (validator.getErrorMessages() != null)
					setErrorMessage(validator.getErrorMessages().get(0));
				return false;
			} else {
				setErrorMessage(null);
				return true;
			}
        }
	}

	NameValidator validator = new NameValidator();

	private String[] name;
    private String value;

    public PersonNameEditor()
    {
        super("personNameEditor", "Name");
        this.addChangedHandler(this);
        ValidationHelper.addValidators(this, this.validator);
    }

    @Override
    public void setValue(String value)
    {
        this.value = value;

        name = NameFormatter.parseName(value);

        super.setValue(value);
    }

    public String getFirstName()
    {
        return name[NameFormatter.FIRST];
    }

    public String getFirstMiddleSuffix() {
        return NameFormatter.getFirstMiddleSuffix(name[NameFormatter.FIRST], name[NameFormatter.MIDDLE], name[NameFormatter.SUFFIX]);
    }

    public String getMiddleName()
    {
        return name[NameFormatter.MIDDLE];
    }

    public String getLastName()
    {
        return name[NameFormatter.LAST];
    }

    /**
     * Reads the widget's own current text rather than the cached value field.
     */
    public String getFullName()
    {
        return getValueAsString();
    }

    public void onChanged(ChangedEvent event)
    {
        this.value = (String)event.getValue();
        this.name = NameFormatter.parseName(value);
    }

	@Override
	public void appendErrorMessages(ArrayList<String> errorMessages) {
		if (!this.validator.condition(value))
			errorMessages.add(this.validator.getAttribute("errorMessage"));
	}
}
