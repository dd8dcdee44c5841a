package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.DialogPromptButtonClickHandler;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

/**
 * Utility dialog. Static methods says something to the user
 */
public class OkDialog extends Window {

    /**
     * Increments once per say() call, so each dialog gets a distinct ID such as "OKDialog1", then
     * "OKDialog2", and automation IDs of the button and label never collide.
     */
    private static int instanceIndex = 0;
    private static final String AUTOMATION_ID_PREFIX = "OKDialog";
    /**
     * Only the most recently created dialog is kept here; each say() call replaces it.
     */
    private static OkDialog INSTANCE;
    /**
     * Placeholder text shown only until setMessage replaces it.
     */
    private static String MESSAGE = "Confirmation message";
    private HandlerRegistration handlerRegistration = null;

    private Label _messageLabel = new Label();

    private IButton _okButton = null;

    private BooleanCallback _callback = null;

    /**
     * Static method to say something to the user. There is no return value
     *
     * @param title    Dialog title
     * @param message  Message to display in the dialog.
     */
    public static void say(String title, String message) {
        // Each call builds a new dialog instead of reusing the previous one, so an earlier dialog
        // still on screen keeps its own state.
        INSTANCE = new OkDialog(AUTOMATION_ID_PREFIX + (++instanceIndex));
        INSTANCE.setTitle(TerminologyHelper.adjustForTerminology(title));
        INSTANCE.setMessage(TerminologyHelper.adjustForTerminology(message));
        // A null callback still registers the OK click handler, so the button responds even when
        // nobody listens for the result.
        INSTANCE.setBooleanCallback(null);
        INSTANCE.show();
    }

    /**
     *
     * @param title Dialog title
     * @param message Message to display in the dialog.
     * @param callback Something to execute on button click.
     *      Returns a boolean value if user clicks the OK button.
     *      May be set to null
     */
    public static void say(String title, String message, BooleanCallback callback) {
        INSTANCE = new OkDialog(AUTOMATION_ID_PREFIX + (++instanceIndex));
        INSTANCE.setTitle(TerminologyHelper.adjustForTerminology(title));
        INSTANCE.setMessage(TerminologyHelper.adjustForTerminology(message));
        INSTANCE.setBooleanCallback(callback);
        INSTANCE.show();
    }

    /**
     * Private so dialogs are created only through say(); the argument becomes the window ID and
     * the prefix for child IDs.
     */
    private OkDialog(String automationIdPrefix) {

        setID(automationIdPrefix);
        this.setWidth(380);
        this.setHeight(170);
        this.setTitle(Constants.PLEASE_CONFIRM);
        this.setShowMinimizeButton(false);
        this.setShowModalMask(true);
        this.setIsModal(true);
        // Without a close button the OK button is the only way out of this modal dialog.
        this.setShowCloseButton(false);
        this.centerInPage();

    	/* Root Layout */

        VStack rootVLayout = new VStack();
        rootVLayout.setWidth100();
        rootVLayout.setHeight(120);
        rootVLayout.setMargin(15);
        rootVLayout.setAlign(Alignment.CENTER);

    	/* Buttons layout (Ok) */

        HLayout buttonsHLayout = new HLayout();
        buttonsHLayout.setWidth100();
        buttonsHLayout.setHeight(30);
        buttonsHLayout.setMembersMargin(15);
        buttonsHLayout.setMargin(10);
        buttonsHLayout.setAlign(Alignment.CENTER);

        _okButton = new IButton("OK");
        _okButton.setID(automationIdPrefix + "OK");
        buttonsHLayout.addMember(_okButton);

        // Contents
        _messageLabel.setID(automationIdPrefix + "Message");
        _messageLabel.setContents(MESSAGE);
        _messageLabel.setHeight(80);
        _messageLabel.setPadding(5);
        _messageLabel.setAlign(Alignment.LEFT);


        // Add components together
        rootVLayout.addMember(_messageLabel);
        rootVLayout.addMember(buttonsHLayout);

    	/*
         * Add the completed root layout VLayout to the Dialog component
         */

        this.addItem(rootVLayout);
    }

    /**
     * Each call adds another click handler, and only the latest registration is kept for removal
     * in destroy(); call it once per dialog.
     */
    public void setBooleanCallback(BooleanCallback callback) {
        this._callback = callback;
        handlerRegistration = _okButton.addClickHandler(new DialogPromptButtonClickHandler(this, _callback, true));
    }

    public void setMessage(final String message) {
        // Messages longer than 150 characters grow the window from 170 to 180 pixels; a null
        // message throws here.
        if (message.length() > 150)
            this.setHeight(180);

        this._messageLabel.setContents(message);
    }


    /**
     * Destroy will de-allocate memory and references.
     */

    @Override
    public void destroy() {
        // Removes the OK click handler before the window is torn down.
        if (handlerRegistration != null) {
            handlerRegistration.removeHandler();
            handlerRegistration = null;
        }
        super.destroy();
    }
}
