/*
 * Declares the transfer reminder window view: layout, presenter linkage, click handler
 * registration, the mark-complete checkbox value, enabling of the forward button, security
 * settings, showing, hiding and recipient records. The nested CONTROL enum maps each control to
 * the string name used to identify it.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.mvp.handlers.TransferReminderCancelClickHandler;
import com.cyvaro.common.client.mvp.handlers.TransferReminderForwardClickHandler;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;

public interface TransferReminderWindowView {
    /**
     * The Enum CONTROL.
     */
    public static enum CONTROL {
                                
                                /** The forward button. */
                                FORWARD_BUTTON("prenatalEventMsgPanel"),

                                /** The cancel button. */
                                CANCEL_BUTTON("transferReminderWindowCancelButton"),

                                /** The mark reminders check box. */
                                MARK_REMINDERS_CHECKBOX("markRemindersCheckbox"),

                                /** The transfer reminder window. */
                                TRANSFER_REMINDER_WINDOW("transferReminderWindow"),

                                /** The reminders complete form. */
                                REMINDERS_COMPLETE_FORM("remindersCompleteForm");

        /** The name. */
        private String name;

        /**
         * Instantiates a new control.
         * 
         * @param name
         *            the name
         */
        private CONTROL(String name) {
            this.name = name;
        }

        /**
         * Gets the name.
         * 
         * @return the name
         */
        public String getName() {
            return name;
        }
    }

    /**
     * The presenter implementation calls this first, before setPresenter,
     * getRecipientsFormPresenter and the handler registrations.
     */
    void layout();

    TransferReminderWindowPresenter getPresenter();

    void setPresenter(TransferReminderWindowPresenter presenter);

    void say(String firstName, String lastName);

    /**
     * The presenter registers itself as a recipients-changed listener on the form presenter
     * returned here.
     */
    RecipientsFormPresenter getRecipientsFormPresenter();

    void addCancelClickHandler(TransferReminderCancelClickHandler cancelClickHandler);

    void addForwardClickHandler(TransferReminderForwardClickHandler forwardClickHandler);

    boolean getMarkReminderComplete();

    /**
     * Passing false enables the forward button; the presenter does so when recipients change.
     */
    void forwardButtonDisable(boolean value);


  
	void setSecurityProperty(Integer securityProperty);
	void setSecurityPermissions(ArrayList<ActivityAbbreviationType> permissions);

	void hide();
	
	void show();
	/**
	 * The presenter reads this after each qualifying recipients change and caches the result as
	 * its recipient list.
	 */
	RecipientRecord[] getRecipientRecords();

}
