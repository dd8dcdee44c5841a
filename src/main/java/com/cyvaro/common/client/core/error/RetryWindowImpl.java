/*
 * Shows one shared modal window that collects failed asynchronous calls and lets the user retry or
 * cancel them all at once. Each showBundle call adds a RetryBundle to the pending list and
 * rebuilds the message, with one numbered marker per pending call. Retry passes each bundle's
 * request back to its own BaseAsyncCallback through retryCall. Cancel calls throwOnCancelRetry on
 * each callback and hands the list to ErrorMessageDialog. Both buttons fire
 * ClearRetryingMessageEvent first, then empty the list and hide the window, so a later failure
 * starts a fresh batch.
 */
package com.cyvaro.common.client.core.error;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.ClearRetryingMessageEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.cyvaro.common.shared.service.action.GetSystemAlertRequest;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.LayoutSpacer;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;

public class RetryWindowImpl extends Window implements PingListener{
	/**
	 * Pending calls in arrival order; only showBundle adds to it and only the two buttons empty
	 * it.
	 */
	private ArrayList<RetryBundle> toRetry=new ArrayList<RetryBundle>();	
	private static RetryWindowImpl singleton;
	private Label messageLabel=new Label();
	private IButton proceedWithRetrybutton=new IButton("Retry");
	private IButton cancelTheseOperationsButton=new IButton("Cancel");
	/**
	 * Keeps startPing to one outstanding ping; onError clears it just before starting the next
	 * ping.
	 */
	private boolean pinging=false;
	private AutomationIdHelper idHelper=new AutomationIdHelper(1); 
	
	/**
	 * Creates the window on the first call and returns that same instance afterwards; the
	 * constructor is public, so constructing directly makes a separate window.
	 */
	static public  RetryWindowImpl getInstance(){
		if(singleton==null){
			singleton=new RetryWindowImpl();
		}
		return singleton;
	}
	
	public RetryWindowImpl(){
		final RetryWindowImpl thisWindow=this;
		this.setWidth(400);
		this.setHeight(115);
		this.setTitle("Retry");
		this.setShowMinimizeButton(false);		
		this.setShowModalMask(true);
		this.setIsModal(true);
		this.setShowCloseButton(false);
		this.centerInPage();
		
		VStack rootVLayout=new VStack();
		rootVLayout.setWidth100();
		rootVLayout.setHeight(90);
		rootVLayout.setMargin(5);		
		
		HLayout top=new HLayout();
		top.setHeight(20);
		Img warnImg=new Img("[SKIN]/Dialog/warn.png",32,32);
		
		LayoutSpacer centerSpacer=new LayoutSpacer();
		centerSpacer.setAlign(Alignment.CENTER);
		
		messageLabel.setWidth100();
		messageLabel.setHeight(20);
		messageLabel.setAlign(Alignment.CENTER);
		messageLabel.setID(idHelper.getAutomationID("retryMessage"));
		
		top.addMember(warnImg);		
		top.addMember(messageLabel);

		proceedWithRetrybutton.setID(idHelper.getAutomationID("proceedWithRetry"));
		cancelTheseOperationsButton.setID(idHelper.getAutomationID("cancelTheseOperations"));

		HLayout buttonBar=new HLayout();
		buttonBar.setHeight(20);
		buttonBar.setMembersMargin(15);
		buttonBar.addMember(new LayoutSpacer());
		buttonBar.addMember(proceedWithRetrybutton);
		buttonBar.addMember(cancelTheseOperationsButton);
		buttonBar.addMember(new LayoutSpacer());
		rootVLayout.addMember(top);
		rootVLayout.addMember(buttonBar);
		addItem(rootVLayout);
		// Retries every pending call through the callback stored with it, passing both the request
		// and that callback.
		proceedWithRetrybutton.addClickHandler( new ClickHandler() {		
			public void onClick(ClickEvent event) {
				ClearRetryingMessageEvent.fire(Application.getInstance().getEventBus());
				for(RetryBundle retry:toRetry){
					@SuppressWarnings({ "unchecked", "rawtypes" })
					BaseAsyncCallback callback=(BaseAsyncCallback)retry.getAsyncCallback();
					callback.retryCall(retry.getRequest(), retry.getAsyncCallback());
				}
				toRetry.clear();
				thisWindow.hide();
			}
		});
		
		cancelTheseOperationsButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				ClearRetryingMessageEvent.fire(Application.getInstance().getEventBus());
				for(RetryBundle retry:toRetry){
					@SuppressWarnings({ "unchecked", "rawtypes" })
					BaseAsyncCallback callback=(BaseAsyncCallback)retry.getAsyncCallback();
					callback.throwOnCancelRetry(retry.getFailureMessage(),retry.getThrown());
				}
				// The dialog is shown and given the pending list before the list is cleared below.
				ErrorMessageDialog.getInstance().show();
				ErrorMessageDialog.getInstance().showBundle(toRetry);

				toRetry.clear();
				thisWindow.hide();
			}
		});
	}
	
	/**
	 * The attempt count in the message comes only from the newly added bundle; for example, a
	 * request whose getRetryAttempt is 2 reads "tried 3 times". Markers are renumbered from 1 on
	 * every call, so a third pending bundle gets marker 3.
	 */
	public void showBundle(RetryBundle bundle){
		this.toRetry.add(bundle);
		StringBuffer message=new StringBuffer();
		AbstractRequest fullRequest=(AbstractRequest)bundle.getRequest();
		message.append("A communication error has occurred.&nbsp;&nbsp;We have already tried "+(fullRequest.getRetryAttempt()+1)+" times, would you like to retry again?&nbsp;");
		
		int i=1;
		for(RetryBundle retry:this.toRetry){
			@SuppressWarnings({ "unchecked", "rawtypes" })
			BaseAsyncCallback callback=(BaseAsyncCallback)retry.getAsyncCallback();
			// Only the failure message is HTML-escaped; a null message stays null and is
			// concatenated as the text null in the alt and title attributes.
			String failureMessage=retry.getFailureMessage()==null?null:SafeHtmlUtils.htmlEscape(retry.getFailureMessage());
			message.append("<span id=\""+callback.getAsyncClass()+"\" alt=\""+failureMessage+"["+callback.getAsyncClass()+"]\" title=\""+failureMessage+"\">"+i+++"</span>");
		}
		message.append("<br/>&nbsp;");
		this.messageLabel.setContents(message.toString());
		
		super.show();	
	}
	
	/**
	 * Sends a GetSystemAlertRequest with a PingAsyncCallback that points back to this window;
	 * returns at once while a ping is marked in progress.
	 */
	private void startPing(){
		if(pinging){
			return;
		}
		this.pinging=true;
		BusinessServiceFactory.getAdminBusinessService()
		.execute(new GetSystemAlertRequest(), new PingAsyncCallback(this));		
	}

	/**
	 * Marks the ping finished and sends another at once; within this class this is the only caller
	 * of startPing.
	 */
	public void onError(Throwable thrown) {
		this.pinging=false;
		startPing();
	}

	/**
	 * Only alerts the user; it neither retries the pending calls nor clears the pinging flag.
	 */
	public void onSuccess() {
		com.google.gwt.user.client.Window.alert("Communication reestablished with server.  Please retry the operations.");
	}
}
