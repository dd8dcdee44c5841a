/*
 * Shows warning texts beside a warning icon in two half-width columns, and stays hidden while
 * there is nothing to show. setWarningMessages rebuilds both columns from a list, filling the left
 * column first and moving the icon toward the middle. The addWarningMessage overloads append one
 * text or one HStack row to the shorter column and make the panel visible.
 */
package com.cyvaro.common.client.mvp.widget;

import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.HStack;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.List;

public class WarningMessagesPanel extends HLayout {
	private static final int MESSAGE_HEIGHT = 16;
	private VLayout		errVPanel1	= new VLayout();
	private VLayout		errVPanel2	= new VLayout();
	private Img		errImg		= new Img("warning_icon.png", MESSAGE_HEIGHT, MESSAGE_HEIGHT);
	private String warningAutomationIdPrefix;

	public WarningMessagesPanel() { // Constructs the horizontal panel to contain the messages
		setVisible(false);

		Canvas errImgCanvas = new Canvas();
		errImg.setLeft(10);
		errImg.setTop(10);
		errImgCanvas.addChild(errImg);

		this.setStyleName("WarningMessagePanelStyle");
		this.setMembersMargin(15);
		errVPanel1.setWidth("50%");
		errVPanel2.setWidth("50%");
		errVPanel1.setMargin(10);
		errVPanel2.setMargin(10);
		errVPanel1.setMembersMargin(2);
		errVPanel2.setMembersMargin(2);

		addMember(errImgCanvas);
		addMember(errVPanel1);
		addMember(errVPanel2);
	}

	public WarningMessagesPanel(String automationId, String warningAutomationIdPrefix) {
		this();
		setID(automationId);
		this.warningAutomationIdPrefix = warningAutomationIdPrefix;
	}

	/**
	 * Replaces all messages; the list must not be null. Example: 5 messages give size 6 and size/2
	 * = 3, so messages 1 to 3 go left and 4 to 5 go right; 4 messages split 2 and 2.
	 */
	public void setWarningMessages(List<String> messages) {
		setVisible(false);
		errVPanel1.removeMembers(errVPanel1.getChildren());
		errVPanel2.removeMembers(errVPanel2.getChildren());

		int size = messages.size() + 1;
		int count = 1;
		for (String errMsg : messages) {
			Label label = new Label(errMsg);
			// Ids run prefix_1, prefix_2 and so on in list order, and are set only when the
			// two-argument constructor supplied a prefix.
			if (warningAutomationIdPrefix != null) {
				label.setID(warningAutomationIdPrefix + "_" + count);
			}
			label.setHeight(MESSAGE_HEIGHT);
			//Split into 2 columns.
			if (count <= (size / 2)) {
				errVPanel1.addMember(label);
			} else {
				errVPanel2.addMember(label);
			}
			count++;
		}

		// Move the exclamation icon to the "middle" of the message list
		errImg.setTop(7 * count / 2);
		// The loop leaves count at n+1, so for five messages the icon top above is 7 * 6 / 2 = 21.
		// An empty list leaves the panel hidden.
		setVisible(!messages.isEmpty());
	}

	/**
	 * Null or blank text is ignored. A label goes right only when the left column holds strictly
	 * more children, so ties go left. If either child array is null, the label also goes left.
	 */
	public void addWarningMessage(String message) {
		if (message != null && message.trim().length() > 0) {
			Label label = new Label(message);
			label.setHeight(MESSAGE_HEIGHT);

			if (errVPanel1.getChildren() != null && errVPanel2.getChildren() != null && errVPanel1.getChildren().length > errVPanel2.getChildren().length) {
				errVPanel2.addMember(label);
			} else {
				errVPanel1.addMember(label);
			}
			setVisible(true);
		}
	}

	public void addWarningMessage(HStack horizontalstack) {
		if (horizontalstack != null) {
			horizontalstack.setHeight(MESSAGE_HEIGHT);
			if (errVPanel1.getChildren() != null && errVPanel2.getChildren() != null && errVPanel1.getChildren().length > errVPanel2.getChildren().length) {
				errVPanel2.addMember(horizontalstack);
			} else {
				errVPanel1.addMember(horizontalstack); 
			}
			setVisible(true);
		}
	}
}
