/*
 * Shows a modal three-button prompt whose answer goes to a BooleanCallback: Update gives TRUE,
 * Create gives FALSE and Cancel gives null. Each confirm call builds a fresh window with a
 * numbered id, records it in the static INSTANCE, sets title, message and callback, then shows it.
 * The click handlers come from DialogPromptButtonClickHandler, and their registrations are kept so
 * destroy can remove them. The askToSaveChanges helpers supply the standard confirmation title and
 * save question.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.DialogPromptButtonClickHandler;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;
import java.util.List;

public class UpdateCreateCancelDialog extends Window {
	private static int		instanceIndex	= 0;
	private static final String AUTOMATION_ID_PREFIX = "UpdateCreateCancelDialog";
	/**
	 * Set by confirm to the newest dialog before that dialog's callback is set.
	 */
	private static UpdateCreateCancelDialog INSTANCE;
	private Label _messageLabel = new Label();
	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

    private IButton _updateButton = new IButton(TerminologyHelper.adjustForTerminology("Update"));
    private IButton _createButton = new IButton(TerminologyHelper.adjustForTerminology("Create"));
	private IButton _cancelButton = new IButton(TerminologyHelper.adjustForTerminology("Cancel"));
	private BooleanCallback _callback;	//Needed by handlers
	
	public static void askToSaveChanges( BooleanCallback callback )	{
		UpdateCreateCancelDialog.confirm( Constants.PLEASE_CONFIRM, Constants.DO_YOU_WANT_TO_SAVE_YOUR_CHANGES, callback );
	}

	/**
	 * Example: a message of "Unsaved edits" becomes "Unsaved edits", two HTML line breaks, then
	 * the save question on its own line.
	 */
	public static void askToSaveChanges( String message, BooleanCallback callback )	{
		UpdateCreateCancelDialog.confirm( Constants.PLEASE_CONFIRM, message + "<br/><br/>" + Constants.DO_YOU_WANT_TO_SAVE_YOUR_CHANGES, callback );
	}
	
	public static void confirm( String title, String message, BooleanCallback callback ) {
		// The pre-increment gives distinct ids: the first call yields UpdateCreateCancelDialog1,
		// the next UpdateCreateCancelDialog2.
		INSTANCE = new UpdateCreateCancelDialog(AUTOMATION_ID_PREFIX + ++instanceIndex);
		INSTANCE.setTitle( title );
		INSTANCE.setMessage( message );
		INSTANCE.setBooleanCallback( callback );
		INSTANCE.show();
	}
	
	private UpdateCreateCancelDialog(String automationIdPrefix) {
		setID(automationIdPrefix);
		setWidth(380);
		setHeight(133);
		setTitle( Constants.PLEASE_CONFIRM );
		setShowMinimizeButton(false);
		setShowModalMask(true);
		setIsModal(true);
		setShowCloseButton(true);
		centerInPage();
		
		VStack rootVLayout = new VStack();
		rootVLayout.setWidth100();
		rootVLayout.setHeight(100);
		rootVLayout.setMargin(15);
		
		HLayout buttonsHLayout = new HLayout();
		buttonsHLayout.setWidth100();
		buttonsHLayout.setHeight(30);
		buttonsHLayout.setMembersMargin(15);
		buttonsHLayout.setMargin(10);
		
		// With the prefix UpdateCreateCancelDialog1, this gives
		// UpdateCreateCancelDialog1_UpdateCreateCancelDialog_UpdateButton.
		_updateButton.setID(automationIdPrefix + "_UpdateCreateCancelDialog_UpdateButton");
		_createButton.setID(automationIdPrefix + "_UpdateCreateCancelDialog_CreateButton");
		_cancelButton.setID(automationIdPrefix + "_UpdateCreateCancelDialog_CancelButton");
		
		buttonsHLayout.addMember(_updateButton);
		buttonsHLayout.addMember(_createButton);
		buttonsHLayout.addMember(_cancelButton);
		
		_messageLabel.setID(automationIdPrefix + "_YesNoCancelDialog_MessageLabel");
		// Placeholder text only; confirm replaces it through setMessage before showing.
		_messageLabel.setContents(Constants.DO_YOU_WISH_TO_CONTINUE);
		_messageLabel.setHeight(40);
		_messageLabel.setPadding(5);
		
		rootVLayout.addMember(_messageLabel);
		rootVLayout.addMember(buttonsHLayout);
		
		this.addItem(rootVLayout);
	}
	
	/**
	 * Must run after INSTANCE refers to this dialog, since that static field, not this, is handed
	 * to the handlers. Each call registers three more handlers without removing earlier ones.
	 */
	public void setBooleanCallback( BooleanCallback callback ) {
		this._callback = callback;
		
		this.handlerRegistrationList.add(_cancelButton.addClickHandler(new DialogPromptButtonClickHandler(INSTANCE, this._callback, null)));
		this.handlerRegistrationList.add(_updateButton.addClickHandler(new DialogPromptButtonClickHandler(INSTANCE, this._callback, Boolean.TRUE)));
		this.handlerRegistrationList.add(_createButton.addClickHandler(new DialogPromptButtonClickHandler(INSTANCE, this._callback, Boolean.FALSE)));		
	}
	
	public void setMessage( String message ) {
		this._messageLabel.setContents(message);
	}

	/**
	 * Removing the registrations first detaches the click handlers. Clearing the list means a
	 * second destroy call finds nothing to remove.
	 */
	@Override
    public void destroy() {
    	// This will recursively destroy the 'this', and its children
    	if (this.handlerRegistrationList != null) {
    		for(HandlerRegistration handler : this.handlerRegistrationList) {
    			handler.removeHandler();
    		}
    		this.handlerRegistrationList.clear();
    	}
		super.destroy();
	}
}
