/*
 * Provides a single-line email text field with an in-field "Email" hint and an 80-character length
 * limit, plus a nested validator whose check the field runs on demand. appendErrorMessages runs
 * the validator on the current value. If the check fails, it copies the error text that the check
 * just stored on the validator into the caller's list. The constructor keeps each handler
 * registration it makes in a list, so destroy can remove them all.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.validator.CustomValidator;

import java.util.ArrayList;

/**
 * Email editor (text field) component that has built in validator.
 */
public class EmailEditor extends TextItem implements ChangedHandler, Constants, FieldEditor {

   public class EmailValidator extends CustomValidator {

      @Override
      protected boolean condition(Object value) {

         boolean isValid = true;

         String email = (String) value;
         if (email == null) {
            // No input is OK
            isValid = true;
         } else {
            StringBuilder buf = null;
            
            int at = email.indexOf('@');

            // Index 0 counts as missing because nothing comes before the @; with no @ at all, at
            // is -1 and the next search starts from 0.
            if( at < 1 ) {
               buf = ensureErrorMessage(buf);
               buf.append(" needs @\r\n");
            }

            int anotherAt = email.indexOf('@', at + 1);
            if( anotherAt > at ){
               buf = ensureErrorMessage(buf);
               buf.append(" more than 1 @\r\n");
            }

            int dot = email.lastIndexOf('.');
            // Fails when there is no dot, when the last dot comes before the @, or when the dot
            // ends the string, as in "a@b.".
            if( dot < 0 || dot < at || dot == email.length()-1 ) {
               buf = ensureErrorMessage(buf);
               buf.append(" needs something after '.'\r\n");
            }
            
            if( buf != null ){
               setAttribute("errorMessage", buf.toString());
               isValid = false;
            }
         }
         // The same validator object is reused, so a pass must clear the message left by an
         // earlier failure.
         if (isValid == true) {
            setAttribute("errorMessage", (Object) null);
         }
         return isValid;
      }
      
      private StringBuilder ensureErrorMessage(StringBuilder buf) {
         if( buf == null ){
            buf = new StringBuilder("Invalid Email Address:");
         }
         return buf;
      }
   }

   private ArrayList<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
   private EmailValidator validator;
   
   // whether the email can be edited
   private boolean canEditEmail = true;

   /**
    * Instantiate a text box with a validator
    */
   public EmailEditor() {
      super("emailEditor");

      setLength(80);
      validator = new EmailValidator();
      // The registration is kept so destroy can detach this editor's own change listener.
      handlerRegistrationList.add(addChangedHandler(this));

      setShowTitle(false);
      setShowHint(true);
      setShowHintInField(true);
      setHint("Email");
   }

   // handler for change on the email input field. Hand the new value on
   // to the data properties
   public void onChanged(ChangedEvent event) {
      setValue(event.getValue());
   }

   /* (non-Javadoc)
    * @see com.cyvaro.common.client.mvp.widget.FieldEditor#clearValue()
    */
   @Override
   public void clearValue() {
      String nullValue = null;
      super.setValue(nullValue);
   }

   public static String getDisplayFormat(String value) {
      return value;
   }

   /* (non-Javadoc)
    * @see com.cyvaro.common.client.mvp.widget.FieldEditor#appendErrorMessages(java.util.ArrayList)
    */
   @Override
   public void appendErrorMessages(ArrayList<String> errorMessages) {
      String value = getValueAsString();
      // Order matters here: condition stores the error text on the validator, and the next line
      // reads it back.
      if (validator.condition(value) == false) {
         errorMessages.add(validator.getAttribute("errorMessage"));
      }
   }

   /* (non-Javadoc)
    * @see com.cyvaro.common.client.mvp.widget.FieldEditor#destroy
    */
   public void destroy() {
      if (handlerRegistrationList != null && !handlerRegistrationList.isEmpty()) {
         for (HandlerRegistration registration : handlerRegistrationList) {
            if (registration != null) {
               registration.removeHandler();
            }
         }
         // Emptying the list makes a second destroy call do nothing.
         handlerRegistrationList.clear();
      }
   }
   
   /**
    * Sets whether this email editor is disabled or not.
    * @param canEditEmail a boolean indicating whether the email can be edited
    */
   public void setCanEditEmail(boolean canEditEmail) {
      this.canEditEmail = canEditEmail;
      setDisabled(!canEditEmail);
   }
}
