package com.cyvaro.common.client.mvp.widget;

import com.google.gwt.core.client.GWT;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A panel containing an error message in a horizontal layout.  This is used for form error messages that appear across the full width of the form.
 */
public class ErrorMessagesPanel extends HLayout {

	private static final int MESSAGE_HEIGHT = 12;
	private static final int MARGIN = 10;

	private VLayout errVPanel1 = new VLayout();
	private VLayout errVPanel2 = new VLayout();
	private Img errImg = new Img("error.png", 16, 16);
	private String errorAutomationIdPrefix;

	/**
	 * Null until messages are set or added; showErrorMessages assumes it is non-null and throws
	 * otherwise.
	 */
	private List<String> messageList = null;

	private int count = 0;

	/**
	 * Constructor.
	 */
	public ErrorMessagesPanel(String automationId, String errorAutomationIdPrefix) {

		super();

		setID(automationId);

		this.errorAutomationIdPrefix = errorAutomationIdPrefix;

		setVisible(false);

		// errImgCanvas is used to create a margin for the errImg
		Canvas errImgCanvas = new Canvas();
		errImgCanvas.setWidth(30);
		errImgCanvas.addChild(errImg);
		errImgCanvas.setMargin(MARGIN);

		setStyleName("ErrorMessagePanelStyle");
		setMembersMargin(15);

		errVPanel1.setWidth("50%");
		errVPanel2.setWidth("50%");

		errVPanel1.setMargin(MARGIN);
		errVPanel2.setMargin(MARGIN);
		errVPanel1.setMembersMargin(2);
		errVPanel2.setMembersMargin(2);

		addMember(errImgCanvas);
		addMember(errVPanel1);
		addMember(errVPanel2);

		setAutoHeight();
	}

	/**
	 * Replaces the list of error messages with the messageList parameter and displays them.
	 */
	public void setErrorMessages(List<String> messageList) {

		GWT.log("ErrorMessagesPanel.setErrorMessages called");

		// The caller's list is kept without copying and is sorted in place, so the caller sees the
		// new order and later changes show up on the next redraw.
		this.messageList = messageList;

		sortMessageList();
		showErrorMessages();
	}

	/**
	 * Sorts the current messageList.
	 */
	private void sortMessageList() {

		Collections.sort(messageList);
	}

	/**
	 * Update the display of the error messages based on the current messageList.
	 */
	public void showErrorMessages() {

		setVisible(false);
		removeLabels(errVPanel1);
		removeLabels(errVPanel2);

		int size = messageList.size();
		// Numbering is 1-based, and count supplies both the label id suffix and the column choice
		// made in addLabel.
		count = 1;

		for (String errMsg : messageList) {
			count = addLabel(size, errMsg);
		}

		// Undoes the final increment, leaving count equal to the number of labels shown.
		count--;
		// The panel stays hidden for an empty list, so it is visible only while there are messages
		// to show.
		setVisible(messageList.isEmpty() == false);
	}

	/**
	 * Removes error message labels from a vertical layout panel.
	 */
	@SuppressWarnings("deprecation")
	private void removeLabels(VLayout panel) {

		Canvas[] children = panel.getChildren();
		// Children are removed from the layout first, then destroyed, so the panel keeps no
		// destroyed members; the ids they held can be reused.
		panel.removeMembers(children);

		for (Canvas canvas : children) {
			canvas.setVisible(false);
			canvas.destroy();
		}
	}

	/**
	 * Adds an error label with the specified error message.  Labels in the first half (by count) of the size parameter
	 * are added to the first vertical panel, the rest to the second vertical panel.
	 */
	private int addLabel(int size, String errMsg) {

		GWT.log("ErrorMessagesPanel.addLabel called with size " + size + " : " + errMsg);
		Label label = new Label(errMsg);

		if (errorAutomationIdPrefix != null) {
			label.setID(errorAutomationIdPrefix + "_" + count);
			GWT.log(errorAutomationIdPrefix + "_" + count);
		}

		label.setHeight(MESSAGE_HEIGHT);

		// The first column takes the extra message when the count is odd; for example, size 5
		// places messages 1 to 3 on the left and 4 to 5 on the right.
		if (count <= ((size + 1) / 2)) {
			errVPanel1.addMember(label);
		} else {
			errVPanel2.addMember(label);
		}

		count++;

		return count;
	}

	/**
	 * Appends a new error message to the current list of error messages.
	 */
	public void addErrorMessage(String message) {

		GWT.log("ErrorMessagesPanel.addErrorMessage called");

		// Blank or whitespace-only messages are ignored and cause no redraw.
		if (message != null && message.trim().length() > 0) {
			if (messageList == null) {
				messageList = new ArrayList<String>();
			}

			// Appended messages are not sorted, unlike those passed to setErrorMessages.
			messageList.add(message);
			showErrorMessages();
		}
	}

	/**
	 * Clears the current list of error messages and removes the display of any error message labels.
	 */
	public void clearErrorMessages() {

		setVisible(false);
		removeLabels(errVPanel1);
		removeLabels(errVPanel2);
		messageList = null;
	}

	/**
	 * Returns the current list of error messages.
	 */
	public List<String> getErrorMessages() {
		// Never returns null; it creates an empty list and stores it, so callers can add to the
		// returned list directly.
		if (messageList == null) {
			messageList = new ArrayList<String>();
		}
		return messageList;
	}
}
