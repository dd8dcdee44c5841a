/*
 * Shows a modal Continue/Cancel prompt and reports the user's choice through a BooleanCallback.
 * Each static confirm call builds a fresh dialog and stores it in the shared INSTANCE field. It
 * then runs the title and message through TerminologyHelper, wires the callback to both buttons,
 * preselects Continue and shows the window. Clicks are handled by DialogPromptButtonClickHandler,
 * which is given TRUE for Continue and FALSE for Cancel, and the handler registrations are kept so
 * destroy can remove them.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.DialogPromptButtonClickHandler;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Continue and Cancel dialog prompt. Use confirm() method to display the dialog prompt.
 */
public class ConfirmationDialog extends AbstractWindow
{

	private static final String AUTOMATION_ID_PREFIX = "ConfirmationWindow";

	/**
	 * Holds the most recently created dialog; setBooleanCallback reads it, so it must point at the
	 * dialog being wired before that call.
	 */
	private static ConfirmationDialog INSTANCE;

	private Label _messageLabel = new Label();

	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

	private AutomatableIButton _continueButton = null;

	private AutomatableIButton _cancelButton = null;

	private BooleanCallback _callback = null;

	/**
	 * Shared counter bumped twice per dialog: once in confirm for the window ID and again in the
	 * constructor for the AbstractWindow index. Starting from 0, the first dialog gets ID
	 * ConfirmationWindow1 and index 2, and the second gets ConfirmationWindow3 and index 4.
	 */
	private static int instanceIndex = 0;

	public static void confirm(String title, String message, BooleanCallback callback)
	{
		// INSTANCE is assigned before setBooleanCallback so the click handlers receive this new
		// dialog rather than an earlier one.
		INSTANCE = new ConfirmationDialog(AUTOMATION_ID_PREFIX + ++instanceIndex);
		INSTANCE.setTitle(TerminologyHelper.adjustForTerminology(title));
		INSTANCE.setMessage(TerminologyHelper.adjustForTerminology(message));
		INSTANCE.setBooleanCallback(callback);
		INSTANCE.setContinueButtonSelected();
		INSTANCE.show();
	}
	
	public static void confirm(String title, String message, BooleanCallback callback, int height, int width)
	{
		INSTANCE = new ConfirmationDialog(AUTOMATION_ID_PREFIX + ++instanceIndex);
		// Overrides the 290 by 143 size the constructor sets.
		INSTANCE.setHeight(height);
		INSTANCE.setWidth(width);
		INSTANCE.setTitle(TerminologyHelper.adjustForTerminology(title));
		INSTANCE.setMessage(TerminologyHelper.adjustForTerminology(message));
		INSTANCE.setBooleanCallback(callback);
		INSTANCE.setContinueButtonSelected();
		INSTANCE.show();
	}
	

	private ConfirmationDialog(String automationIdPrefix)
	{
		super(++instanceIndex, AUTOMATION_ID_PREFIX);
		setID(automationIdPrefix);
		setWidth(290);
		setHeight(143);
		setTitle("Confirmation");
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

		_continueButton = new AutomatableIButton("Continue", getAutomationID("confirmationWindowContinueButton"));
		_cancelButton = new AutomatableIButton("Cancel", getAutomationID("confirmationWindowCancelButton"));
		buttonsHLayout.addMember(_continueButton);
		buttonsHLayout.addMember(_cancelButton);

		// Default text, replaced by setMessage when the dialog is opened through confirm.
		_messageLabel.setContents(Constants.DO_YOU_WISH_TO_CONTINUE);
		_messageLabel.setID(getAutomationID(AUTOMATION_ID_PREFIX + "_MessageLabel"));
		_messageLabel.setHeight(40);
		_messageLabel.setPadding(5);
		rootVLayout.addMember(_messageLabel);
		rootVLayout.addMember(buttonsHLayout);

		addItem(rootVLayout);
	}

	/**
	 * Each call registers another pair of click handlers, built with the static INSTANCE rather
	 * than this, and keeps their registrations for destroy; Cancel reports FALSE and Continue
	 * TRUE.
	 */
	public void setBooleanCallback(BooleanCallback callback)
	{
		_callback = callback;
		handlerRegistrationList.add(_cancelButton.addClickHandler(new DialogPromptButtonClickHandler(INSTANCE, _callback, Boolean.FALSE)));
		handlerRegistrationList.add(_continueButton.addClickHandler(new DialogPromptButtonClickHandler(INSTANCE, _callback, Boolean.TRUE)));
	}

	public void setMessage(String message)
	{
		_messageLabel.setContents(message);
	}

	public void setContinueButtonSelected()
	{
		_continueButton.setSelected(true);
	}

	@Override
	protected void initializeUiFieldMap()
	{

	}

	@Override
	public String getAutomationIdPrefix()
	{
		return null;
	}

	@Override
	public void destroy()
	{
		// Removes every registered click handler before the base window is destroyed, and clears
		// the list so a repeated destroy removes nothing twice.
		if (handlerRegistrationList != null)
		{
			for (HandlerRegistration h : handlerRegistrationList)
			{
				h.removeHandler();
			}

			handlerRegistrationList.clear();
		}
		super.destroy();
	}
}
