/*
 * Asks a yes/no/cancel question in one shared modal window and reports the choice to a
 * BooleanCallback: TRUE for Yes, FALSE for No, null for Cancel. confirm reuses that window,
 * passing the title and message through TerminologyHelper before showing it. The three click
 * handlers are attached once in the constructor and read the callback field at click time. The
 * askToSaveChanges helpers fill in the standard title and save question.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

public class YesNoCancelBrowser extends Window {
	/**
	 * Built once when the class is initialized, so all callers share one window and its buttons.
	 */
	private static YesNoCancelBrowser INSTANCE = new YesNoCancelBrowser();
	private Label _messageLabel = new Label();
	
    private IButton _yesButton = new IButton(TerminologyHelper.adjustForTerminology("Yes"));
	private IButton _noButton = new IButton(TerminologyHelper.adjustForTerminology("No"));
	private IButton _cancelButton = new IButton(TerminologyHelper.adjustForTerminology("Cancel"));
	/**
	 * Read when a button is clicked, not when the handlers are added. If confirm is called again
	 * before a click, the new callback replaces the old one, and only the latest caller gets an
	 * answer.
	 */
	private BooleanCallback _callback;	//Callback sent back to the client
	
	// This widget is singleton based; confirm() sets the window title and message on the shared instance.
	public static void askToSaveChanges( BooleanCallback callback )	{
		YesNoCancelBrowser.confirm( Constants.PLEASE_CONFIRM, Constants.DO_YOU_WANT_TO_SAVE_YOUR_CHANGES, callback );
	}

	public static void askToSaveChanges( String message, BooleanCallback callback )	{
		YesNoCancelBrowser.confirm( Constants.PLEASE_CONFIRM, message + "<br/><br/>" + Constants.DO_YOU_WANT_TO_SAVE_YOUR_CHANGES, callback );
	}
	
	/**
	 * The same window is shown again each time; its title and message are overwritten on every
	 * call.
	 */
	public static void confirm( String title, String message, BooleanCallback callback ) {
		INSTANCE.setTitle( TerminologyHelper.adjustForTerminology(title) );
    	INSTANCE.setMessage( TerminologyHelper.adjustForTerminology(message) );
    	INSTANCE.setBooleanCallback( callback );
		INSTANCE.show();
	}
	
	private YesNoCancelBrowser() {
		this.setWidth(380);
		this.setHeight(153);
		this.setTitle( Constants.PLEASE_CONFIRM );
		this.setShowMinimizeButton(false);
		this.setShowModalMask(true);
		this.setIsModal(true);
		this.setShowCloseButton( true );
		this.centerInPage();
		
		VStack rootVLayout = new VStack();
		rootVLayout.setWidth100();
		rootVLayout.setHeight(100);
		rootVLayout.setMargin(15);
		
		HLayout buttonsHLayout = new HLayout();
		buttonsHLayout.setWidth100();
		buttonsHLayout.setHeight(30);
		buttonsHLayout.setMembersMargin(15);
		buttonsHLayout.setMargin(10);
		
		buttonsHLayout.addMember(_yesButton);
		buttonsHLayout.addMember(_noButton);
		buttonsHLayout.addMember(_cancelButton);
		
		_messageLabel.setContents( Constants.DO_YOU_WISH_TO_CONTINUE );
		_messageLabel.setHeight(40);
		_messageLabel.setPadding(5);
		
		rootVLayout.addMember(_messageLabel);
		rootVLayout.addMember(buttonsHLayout);
		
		this.addItem(rootVLayout);
		
		// Each handler hides the window before calling back, so a callback can open another prompt
		// on this same instance. With a null callback, the click only closes the window.
		_cancelButton.addClickHandler( new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				hide();
				if( _callback != null ) {
					// Cancel answers null, which callers can tell apart from the FALSE that No
					// sends.
					_callback.execute( null );
				}
			}
		});
		
		_yesButton.addClickHandler( new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				hide();
				if( _callback != null ) {
					_callback.execute( Boolean.TRUE );
				}
			}
		});
		
		_noButton.addClickHandler( new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				hide();
				if( _callback != null ) {
					_callback.execute( Boolean.FALSE );
				}
			}
		});		
		
	}
	
	public void setBooleanCallback( BooleanCallback callback ) {
		this._callback = callback;
	}
	
	public void setMessage( String message ) {
		this._messageLabel.setContents(message);
	}
}
