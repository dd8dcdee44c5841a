/*
 * Creates one shared modal window on first request that shows the max line item notification, with
 * a Continue button that hides it. Its constructor is private and getInstance reuses the instance,
 * so the fixed element ids appear once. The window only stores the original and new manager ids
 * for callers; nothing in it reads them.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

/**
 * Singleton window used to display the maximum line item notification message.
 * 
 */
public class MaxLineItemWindowImpl extends Window implements MaxLineItemWindow {

	private IButton continueButton = new IButton("Continue");
	private Integer origMgrId = null;
	private Integer newMgrId = null;
	private Label messageLabel = new Label();
	private static MaxLineItemWindowImpl singleton = null;

	public static MaxLineItemWindowImpl getInstance() {

		// Built on first request; later calls return the same window, so values such as the
		// manager ids carry over between uses.
		if (singleton == null) {
			singleton = new MaxLineItemWindowImpl();
		}
		return singleton;
	}

	/**
	 * Constructor.
	 */
	private MaxLineItemWindowImpl() {

		// A fixed id works because getInstance is the only way to build this window and it builds
		// it once.
		continueButton.setID("maxLineItemContinueButton");

		setWidth(380);
		setHeight(150);
		setTitle(Constants.MAX_LINE_ITEM_NOTIFICATION_TITLE);

		setShowMinimizeButton(false);
		setShowModalMask(true);
		setIsModal(true);
		setShowCloseButton(true);

		// Centred on creation; setLocation can move it afterwards.
		centerInPage();

		// Create layout for the notification dialog.
		VStack rootVLayout = new VStack();
		rootVLayout.setWidth100();
		rootVLayout.setHeight(130);
		rootVLayout.setMargin(15);

		HLayout buttonsHLayout = new HLayout();
		buttonsHLayout.setWidth100();
		buttonsHLayout.setHeight(20);
		buttonsHLayout.setMembersMargin(15);
		buttonsHLayout.setMargin(12);
		buttonsHLayout.setLayoutLeftMargin(105);

		buttonsHLayout.addMember(continueButton);
	
		messageLabel.setContents(Constants.MAX_LINE_ITEM_NOTIFICATION_MESSAGE);
		messageLabel.setID("maxLineItemMessageLabel");
		messageLabel.setHeight(20);
		messageLabel.setPadding(5);

		rootVLayout.addMember(messageLabel);		
		rootVLayout.addMember(buttonsHLayout);
		this.addItem(rootVLayout);

		continueButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {			
				// Hides rather than destroys, so getInstance can show the same window again.
				hide();
			}
		});
	}

	@Override
	public void setLocation(int top, int left) {
		setTop(top);
		setLeft(left);
	}
		
	@Override
	public void setOrigMgrId(Integer origMgrId) {
		this.origMgrId = origMgrId;
	}
	
	@Override
	public Integer getOrigMgrId() {
		return this.origMgrId;
	}
	
	@Override
	public void setNewMgrId(Integer newMgrId) {
		this.newMgrId = newMgrId;
	}
	
	@Override
	public Integer getNewMgrId() {
		return this.newMgrId;
	}

}
