/*
 * Edits a phone number in a masked text field, showing it formatted while handing callers an
 * unformatted form. Values entering through setValue, including each change the user makes, pass
 * through FormattingHelper's display formatting, and getValueAsString converts the shown text back
 * with rawPhoneFormat, so the validator and other readers work on the raw form. Handler
 * registrations are collected so destroy can remove them.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

import java.util.ArrayList;

public class PhoneEditor extends TextItem implements Constants, ChangedHandler, FieldEditor {

    /*
        Phone formatting is centralized in FormattingHelper. The standard smartgwt mask is used for input.
     */

    public class PhoneValidator extends CustomValidator
    {

        @Override
        protected boolean condition(Object value) {
            // A null value passes; any value shorter than 10 characters fails, so "555123" (6
            // characters) is rejected while "5551234567" passes.
            String phone = (String) value;
            if (phone != null && phone.length() < 10)
            {
                this.setErrorMessage("Invalid phone number. A valid phone number is at least 10 digits in length.");
                return false;
            }
            else
            {
                this.setErrorMessage(null);
                return true;
            }
        }
    }

    private ArrayList<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

    private PhoneValidator validator;

    public PhoneEditor(String name) {

        super(name);
        // In the SmartGWT mask each # accepts one digit and each A one letter or digit, so ten
        // digits come first, followed by up to twelve more characters.
        this.setMask("(###)###-#### AAAAAAAAAAAA");

        validator = new PhoneValidator();

        // Registering itself means each user edit is reformatted by onChanged; the registration is
        // kept so destroy can remove it.
        this.handlerRegistrationList.add(this.addChangedHandler(this));
        this.setShowTitle(false);
        this.setShowHint(true);
        this.setShowHintInField(true);
        this.setHint("Phone");
    }

    public void setValue(Object rawPhoneNumber) {
        this.setValue((String) rawPhoneNumber);
    }

    public void setValue(String rawPhoneNumber) {
        String displayFormat = null;

        // A null number is stored as null rather than formatted.
        if (rawPhoneNumber != null) {
            displayFormat = getDisplayFormatDependingOnEditMode(rawPhoneNumber);
        }
        super.setValue(displayFormat);
    }

    @Override
    public String getValueAsString() {
        String value = (String) this.getValue();
        return FormattingHelper.rawPhoneFormat(value);
    }

    public String getDisplayValue(String rawPhoneNumber) {
        return getDisplayFormatDependingOnEditMode(rawPhoneNumber);
    }


    public String getDisplayFormatDependingOnEditMode(String rawPhoneNumber) {
        int[] range = null;
        // Chooses between two FormattingHelper formats: when the selection range cannot be read,
        // or comes back null, the general display format is used; otherwise the member-profile
        // format.
        try {
            range = getSelectionRange();
        } catch (Exception notSupportedE) {
            GwtLogger.debug("getDisplayFormatDependingOnEditMode getSelectionRange not supported, using default phone display " +
                    notSupportedE);
        }

        if (range == null) {
            return FormattingHelper.displayPhoneFormat(rawPhoneNumber);
        } else {
            return FormattingHelper.displayPhoneFormatForMemberProfile(rawPhoneNumber);
        }
    }

    public static String getDisplayFormat(String rawPhoneNumber) {
        return FormattingHelper.displayPhoneFormat(rawPhoneNumber);
    }

    public void onChanged(ChangedEvent event) {
        this.setValue(event.getValue());
    }

    @Override
    public void appendErrorMessages(ArrayList<String> errorMessages) {
        String value = this.getValueAsString();
        if (!this.validator.condition(value))
            errorMessages.add(this.validator.getAttribute("errorMessage"));
    }

    public void setCanEditPhone(boolean canEditPhone) {
        this.setDisabled(!canEditPhone);
    }

    /**
     * Removes each stored registration and empties the list, so a second call does nothing.
     */
    public void destroy() {
        if (this.handlerRegistrationList != null && !this.handlerRegistrationList.isEmpty()) {
            for (HandlerRegistration registration : this.handlerRegistrationList) {
                if (registration != null) {
                    registration.removeHandler();
                }
            }
            this.handlerRegistrationList.clear();
        }
    }
}
