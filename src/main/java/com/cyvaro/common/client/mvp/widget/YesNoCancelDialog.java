/*
 * Asks a yes/no/cancel question in a modal window and hands the answer to a BooleanCallback. Each
 * confirm call constructs a new dialog with a numbered id and stores it in the static INSTANCE. It
 * then applies TerminologyHelper to the title and message, wires the callback and shows the
 * dialog. Button clicks go through DialogPromptButtonClickHandler, and their registrations are
 * kept so destroy can detach them. The askToSaveChanges helpers supply the standard title and save
 * question.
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

public class YesNoCancelDialog extends Window {
	private static int		instanceIndex	= 0;
	private static final String AUTOMATION_ID_PREFIX = "YesNoCancelDialog";
	/**
	 * Holds the newest dialog. setBooleanCallback passes this field to the handlers, so confirm
	 * assigns it before calling that method.
	 */
	private static YesNoCancelDialog INSTANCE;
	private Label _messageLabel = new Label();
	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
	
    private IButton _yesButton = new IButton(TerminologyHelper.adjustForTerminology("Yes"));
	private IButton _noButton = new IButton(TerminologyHelper.adjustForTerminology("No"));
	private IButton _cancelButton = new IButton(TerminologyHelper.adjustForTerminology("Cancel"));
	private BooleanCallback _callback;	//Needed by handlers
	
	public static void askToSaveChanges( BooleanCallback callback )	{
		YesNoCancelDialog.confirm( Constants.PLEASE_CONFIRM, Constants.DO_YOU_WANT_TO_SAVE_YOUR_CHANGES, callback );
	}

	/**
	 * Example: "Record changed" becomes "Record changed<br/><br/>" followed by the save question,
	 * which shows as separate lines in the label.
	 */
	public static void askToSaveChanges( String message, BooleanCallback callback )	{
		YesNoCancelDialog.confirm( Constants.PLEASE_CONFIRM, message + "<br/><br/>" + Constants.DO_YOU_WANT_TO_SAVE_YOUR_CHANGES, callback );
	}
	
	public static void confirm( String title, String message, BooleanCallback callback ) {
		// The counter is static and pre-incremented, so ids go YesNoCancelDialog1,
		// YesNoCancelDialog2 and so on across all calls.
		INSTANCE = new YesNoCancelDialog(AUTOMATION_ID_PREFIX + ++instanceIndex);
		INSTANCE.setTitle( TerminologyHelper.adjustForTerminology(title) );
		INSTANCE.setMessage( TerminologyHelper.adjustForTerminology(message) );
		INSTANCE.setBooleanCallback( callback );
		INSTANCE.show();
	}
	
	private YesNoCancelDialog(String automationIdPrefix) {
		setID(automationIdPrefix);
		setWidth(380);
		setHeight(153);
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
		
		// For the first dialog this yields YesNoCancelDialog1_YesNoCancelDialog_YesButton, giving
		// each instance its own button ids.
		_yesButton.setID(automationIdPrefix + "_YesNoCancelDialog_YesButton");
		_noButton.setID(automationIdPrefix + "_YesNoCancelDialog_NoButton");
		_cancelButton.setID(automationIdPrefix + "_YesNoCancelDialog_CancelButton");
		
		buttonsHLayout.addMember(_yesButton);
		buttonsHLayout.addMember(_noButton);
		buttonsHLayout.addMember(_cancelButton);
		
		_messageLabel.setID(automationIdPrefix + "_YesNoCancelDialog_MessageLabel");
		// Default text only; confirm overwrites it.
		_messageLabel.setContents( Constants.DO_YOU_WISH_TO_CONTINUE );
		_messageLabel.setHeight(40);
		_messageLabel.setPadding(5);
		
		rootVLayout.addMember(_messageLabel);
		rootVLayout.addMember(buttonsHLayout);
		
		this.addItem(rootVLayout);
	}
	
	/**
	 * Yes sends TRUE, No sends FALSE and Cancel sends null through DialogPromptButtonClickHandler,
	 * which also receives INSTANCE. Registrations are kept so destroy can detach them, and each
	 * call adds three more.
	 */
	public void setBooleanCallback( BooleanCallback callback ) {
		this._callback = callback;

		this.handlerRegistrationList.add(_cancelButton.addClickHandler(new DialogPromptButtonClickHandler(INSTANCE, this._callback, null)));
		this.handlerRegistrationList.add(_yesButton.addClickHandler(new DialogPromptButtonClickHandler(INSTANCE, this._callback, Boolean.TRUE)));
		this.handlerRegistrationList.add(_noButton.addClickHandler(new DialogPromptButtonClickHandler(INSTANCE, this._callback, Boolean.FALSE)));		
	}
	
	public void setMessage( String message ) {
		this._messageLabel.setContents(message);
	}

    /**
     * Handlers are detached before the window itself goes. The cleared list stops a repeated
     * destroy from removing them twice.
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
