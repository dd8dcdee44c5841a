/*
 * Modal confirmation dialog shown before an event or case is transferred to another manager. The
 * constructor builds the whole layout: a message naming the new manager, a reminder subject field,
 * a "transfer reminders" checkbox that starts checked, and Continue and Cancel buttons. Continue
 * stays disabled until a key is pressed in the subject field. The caller supplies the button click
 * handlers and reads the subject and checkbox back. Every registered handler is kept so destroy
 * can remove them before the buttons and the window are destroyed.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.KeyPressEvent;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;
import java.util.List;

public class ManagerTransferWindow extends AbstractWindow {
	private static final String ID_PREFIX = "ManagerTransferWindow";

	/**
	 * Holds every registration made in the constructor or through the setters; destroy removes all
	 * of them.
	 */
	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
	private IButton _continueButton = new IButton("Continue");
	private IButton _cancelButton = new IButton("Cancel");
	private CheckboxItem _transferRemindersCheckbox = null;
	private DynamicForm remindersForm = null;

	/**
	 * _instanceIndex numbers the window for the base class, and _viewCount drives the suffix that
	 * createId appends. Both are static, so each new window gets higher numbers.
	 */
	private static int _instanceIndex = 0;
	private static int _viewCount;

	private String _suffix;

	private Label _nameLabel = new Label();
	private TextItem _reminderSubject = null;
	
	/**
	 * Constructor.
	 */
	public ManagerTransferWindow(EventType eventType, String managerName) {
		// Pre-increments the shared counter, so the first window gets index 1.
		super(++_instanceIndex, ID_PREFIX);
		// Must run before any createId call, since createId appends _suffix; the third window's
		// ids end in "_3".
		nextSuffix();

		_transferRemindersCheckbox = new CheckboxItem(this.createId("TransferRemindersCheckbox"));
		// Reminders are transferred by default.
		_transferRemindersCheckbox.setValue(true);

		setWidth(395);
		setHeight(185);
		 setTitle(TerminologyHelper.adjustForTerminology("Transfer Event Confirmation")); 

		setShowMinimizeButton(false);
		setShowModalMask(true);
		setIsModal(true);
		setShowCloseButton(true);

		centerInPage();

		// Create layout for the transfer dialog.
		VStack rootVLayout = new VStack();
		rootVLayout.setWidth100();
		rootVLayout.setHeight(150);
		rootVLayout.setMargin(12);

		HLayout buttonsHLayout = new HLayout();
		buttonsHLayout.setWidth100();
		buttonsHLayout.setHeight(40);
		buttonsHLayout.setMembersMargin(15);
		buttonsHLayout.setMargin(12);
		
		remindersForm = new DynamicForm();
		remindersForm.setNumCols(1);
		_transferRemindersCheckbox.setTitle(TerminologyHelper.adjustForTerminology("Transfer Event related reminders to the New Event Manager"));
		remindersForm.setFields(new FormItem[] { _transferRemindersCheckbox });
		remindersForm.setWidth(350);
		
		remindersForm.setID(this.createId("EventTransferRemindersForm"));
        _continueButton.setID(this.createId("EventTransferContinueButton"));
        _cancelButton.setID(this.createId("EventTransferCancelButton"));
        
        // Continue starts disabled; the key-press handler below is the only code here that enables
        // it.
        _continueButton.setDisabled(true);
		
		buttonsHLayout.setAlign(Alignment.CENTER);
		buttonsHLayout.addMember(_continueButton);
		buttonsHLayout.addMember(_cancelButton);

		_nameLabel.setID(this.getAutomationID("ManagerTransferWindowNameLabel"));
		// Provisional text; setManagerName at the end of the constructor replaces it.
		_nameLabel.setContents(getMessage(eventType));
		_nameLabel.setHeight(12);
		
		Label spacerLabel = new Label();
		spacerLabel.setHeight(5);

		Label subjectLabel = new Label();
		subjectLabel.setID(this.getAutomationID("ManagerTransferWindowSubjectLabel"));
		subjectLabel.setContents("<br/>Please enter a reminder subject.");
		subjectLabel.setHeight(16);

		_reminderSubject = new TextItem(createId("ReminderSubjectTextItem"));
		_reminderSubject.setShowTitle(false);
		_reminderSubject.setWidth(350);
		// Limits the subject to 50 characters.
		_reminderSubject.setLength(50);
		
		// continue is enabled once a subject is typed
		handlerRegistrationList.add(_reminderSubject.addKeyPressHandler(new KeyPressHandler() {
			public void onKeyPress(KeyPressEvent event) {
				// Any key press enables Continue; nothing in this class disables it again.
				_continueButton.setDisabled(false);
			}
		}));
		
		DynamicForm subjectForm = new DynamicForm();
		subjectForm.setID(this.createId("EventTransferSubjectForm"));
		subjectForm.setWidth100();
		subjectForm.setFields(new FormItem[] { _reminderSubject });
		subjectForm.setAutoFocus(true);
	
		
		rootVLayout.addMember(_nameLabel);		
		rootVLayout.addMember(subjectLabel);
		rootVLayout.addMember(subjectForm);
		rootVLayout.addMember(remindersForm);
		rootVLayout.addMember(buttonsHLayout);
		this.addItem(rootVLayout);

		this.setManagerName(eventType, managerName);
	}

	/**
	 * @param eventType
	 * @return the transfer question for the event type
	 */
	private String getMessage(EventType eventType) {
		// The five listed types get "Transfer <description> Event?", QA_EVENT drops the word
		// Event, and every other type, null included, falls back to "Transfer Case?".
		if (EventType.PRENATAL.equals(eventType) || EventType.REFERRAL.equals(eventType) || EventType.BIRTH.equals(eventType) || EventType.ADMISSION.equals(eventType) || EventType.SERVICE.equals(eventType)) {	
			return TerminologyHelper.adjustForTerminology("Transfer " + eventType.getDescription() + " Event?");
		} else if(EventType.QA_EVENT.equals(eventType)) {
			return TerminologyHelper.adjustForTerminology("Transfer " + eventType.getDescription() + "?");
			
		} else {
			return TerminologyHelper.adjustForTerminology("Transfer Case?");
		}
		
	}

	/**
	 * For the same five types, builds "Transferring <description> Event to <managerName>.". For
	 * types other than those and QA_EVENT, it also retitles the window and the checkbox with case
	 * wording.
	 */
	private void setManagerName(EventType eventType, String managerName) {		
		String message = null;
		if (EventType.PRENATAL.equals(eventType) || EventType.REFERRAL.equals(eventType) || EventType.BIRTH.equals(eventType) || EventType.ADMISSION.equals(eventType)
				|| EventType.SERVICE.equals(eventType)) {
			message = TerminologyHelper.adjustForTerminology("Transferring " + eventType.getDescription() + " Event to ");
		} else if (EventType.QA_EVENT.equals(eventType)) {
			message = TerminologyHelper.adjustForTerminology("Transferring " + eventType.getDescription() + " to ");
		} else {
			_transferRemindersCheckbox.setTitle(TerminologyHelper.adjustForTerminology("Transfer Case related reminders to the New Case Manager"));
			// Unlike the other titles, this one is not passed through TerminologyHelper.
			this.setTitle("Transfer Case Confirmation");
			message = "Transferring Case to ";
		}
		_nameLabel.setContents(message + managerName + ".");			
	}

	/**
	 * @param clickHandler
	 */
	public void setContinueButtonClickHandler(ClickHandler clickHandler) {
		// Keeps the registration so destroy can remove it; calling this twice adds two handlers.
		if (_continueButton != null) {
			handlerRegistrationList.add(_continueButton.addClickHandler(clickHandler));
		}
	}

	/**
	 * @param clickHandler
	 */
	public void setCancelButtonClickHandler(ClickHandler clickHandler) {
		if (_cancelButton != null) {
			handlerRegistrationList.add(_cancelButton.addClickHandler(clickHandler));
		}
	}
	
	public void setWhetherToTransferReminders() {
		_transferRemindersCheckbox.setValue(true);
	}
	
	public boolean getWhetherToTransferReminders() {
		// True unless the user unchecked the box, since it starts checked.
		return _transferRemindersCheckbox.getValueAsBoolean();
	}

	/**
	 * Set the subject value in the TextItem
	 */
	public void setReminderSubjectValue(String reminderSubject) {
		_reminderSubject.setValue(reminderSubject);
	}

	/**
	 * Get the subject value in the TextItem -- any value
	 */
	public String getReminderSubjectValue() {
		// Returns whatever is in the field, with no check that a subject was entered.
		return _reminderSubject.getValueAsString();
	}

	/**
	 * Increments the shared view count and stores it as this window's suffix, for example "_4" for
	 * the fourth window.
	 */
	private void nextSuffix() {
        _viewCount++;
        _suffix = "_" + _viewCount;
	}
	
	private String createId(String id) {
		return id + _suffix;
	}
	
	// Nothing to do here
	@Override
	protected void initializeUiFieldMap() { }

	// No automation id prefix
	@Override
	public String getAutomationIdPrefix() {
		return null;
	}
	
	 /**
     * Clean up.
     */
    @Override
    public void destroy() {
        // Handlers are removed before the buttons are destroyed, and the window is hidden before
        // the base class destroys it.
        if (handlerRegistrationList != null) {
            for (HandlerRegistration registration : handlerRegistrationList) {
                registration.removeHandler();
            }
            handlerRegistrationList.clear();
        }

        if (_continueButton != null) {
            _continueButton.destroy();
        }

        if (_cancelButton != null) {
            _cancelButton.destroy();
        }

        this.hide();

        super.destroy();
    }
}
