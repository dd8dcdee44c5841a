/*
 * Builds a modal, draggable and resizable window for forwarding a reminder. It holds a recipients
 * form supplied by a separate RecipientsFormView, a checkbox for marking the reminder complete
 * after forwarding, and Forward and Cancel buttons. The window only builds and exposes widgets;
 * callers add the click handlers and read the checkbox and the recipient records. setPresenter
 * connects a RecipientsFormPresenter to the recipients view and gives it a ReminderRecipientDS
 * carrying the security values stored earlier. Calls must therefore come in order: layout, then
 * the security setters, then setPresenter.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.data.ReminderRecipientDS;
import com.cyvaro.common.client.mvp.handlers.TransferReminderCancelClickHandler;
import com.cyvaro.common.client.mvp.handlers.TransferReminderForwardClickHandler;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.layout.HStack;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;

public class TransferReminderWindowViewImpl extends AbstractWindow implements TransferReminderWindowView {

    private TransferReminderWindowPresenter presenter;
    private VLayout rootLayout = new VLayout();
    /**
     * Field initializers run after super(++instanceIndex) returns, so these automation ids are
     * computed once AbstractWindow has received this window's index.
     */
    private CheckboxItem markRemindersItem = new CheckboxItem(getAutomationID(TransferReminderWindowView.CONTROL.MARK_REMINDERS_CHECKBOX));
    private AutomatableButton forwardButton = new AutomatableButton("Forward", getAutomationID(TransferReminderWindowView.CONTROL.FORWARD_BUTTON));
    private AutomatableButton cancelButton = new AutomatableButton("Cancel", getAutomationID(TransferReminderWindowView.CONTROL.CANCEL_BUTTON));
    private RecipientsFormPresenter recipientsFormPresenter;
    private RecipientsFormView recipientsFormView;
    /**
     * Shared by every instance; the constructor increments it before passing it up, so the first
     * window gets 1, the second 2, and so on.
     */
    private static int instanceIndex = 0;
    /**
     * Read only when setPresenter builds the data source, so setSecurityProperty and
     * setSecurityPermissions must be called before setPresenter; later changes do not reach the
     * ReminderRecipientDS already created.
     */
    private Integer _securityProperty;
    private ArrayList<ActivityAbbreviationType> _securityPermissions;
    private final VLayout basePanel = new VLayout() {
        @Override
        public void destroy() {
            destroy();
            super.destroy();
        }
    };

    @Override
	protected void initializeUiFieldMap() {
        // No field to initialize
    }

    
    
	@Override
    public String getAutomationIdPrefix() {
    	return null;
    }
	
    public TransferReminderWindowViewImpl() {
        super(++instanceIndex);

        setID(getAutomationID(TransferReminderWindowView.CONTROL.TRANSFER_REMINDER_WINDOW));
        setTitle("Forward Reminder");
        setWidth(645);
        setHeight(250);
        setShowMinimizeButton(false);
        setCanDrag(true);
        setIsModal(true);
        setShowModalMask(true);
        setShowCloseButton(true);
        setCanDragResize(true);
        centerInPage();

        rootLayout.setWidth100();
        rootLayout.setHeight100();

        addItem(rootLayout);
    }

    /**
     * Creates recipientsFormView, which stays null until now, so this must run before
     * setPresenter, getRecipientRecords or anything else that reads that view.
     */
    @Override
    public void layout() {
        // Recipient form is separate view.
        this.recipientsFormView = new RecipientsFormView( );
        DynamicForm recipientsForm = recipientsFormView.getForm();
        recipientsForm.setMargin(10);
        recipientsForm.setHeight(150);

        // Mark Reminders Complete form
        DynamicForm markRemindersCompleteForm = new DynamicForm();
        markRemindersCompleteForm.setID(getAutomationID(TransferReminderWindowView.CONTROL.REMINDERS_COMPLETE_FORM));
        markRemindersCompleteForm.setWidth("*");
        markRemindersCompleteForm.setNumCols(1);

        markRemindersCompleteForm.setFields(new FormItem[]{markRemindersItem});
        markRemindersItem.setTitle("Mark reminder complete after forwarding");
        markRemindersItem.setWidth("*");

        // After this, only forwardButtonDisable changes the enabled state in this class.
        forwardButton.setDisabled(true);  // Starts in disabled state.

        // Button row
        HStack buttonRow = new HStack();
        buttonRow.setLayoutMargin(10);
        buttonRow.addMember(forwardButton);

        Canvas spacer = new Canvas();
        spacer.setWidth(20);
        buttonRow.addMember(spacer);

        buttonRow.addMember(cancelButton);

        // Add items to the layout
        rootLayout.addMember(recipientsForm );
        rootLayout.addMember(markRemindersCompleteForm);
        rootLayout.addMember(buttonRow); // The button row should be placed at the end.
    }

    @Override
    public TransferReminderWindowPresenter getPresenter() {
        return presenter;
    }

    /**
     * Stores the presenter, then creates the recipients presenter on recipientsFormView using the
     * presenter's event bus and the application's data source factory. It gives that presenter a
     * ReminderRecipientDS built from the reminder business service and the security values held at
     * this moment. Each call builds a new pair.
     */
    @Override
    public void setPresenter(TransferReminderWindowPresenter presenter) {
        this.presenter = presenter;
        final DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
        this.recipientsFormPresenter = new RecipientsFormPresenter(getPresenter().getEventBus(), this.recipientsFormView, dataSourceFactory, RecipientFormContextType.REMINDER_RECIPIENTS);
        ReminderRecipientDS dataSource = new ReminderRecipientDS(BusinessServiceFactory.getReminderBusinessService(), presenter.getEventBus(), _securityProperty, _securityPermissions);
        recipientsFormPresenter.setDataSource(dataSource);
    }

    @Override
    public final void say(String title, String message) {
        SC.say(title, message);
    }

    @Override
    public RecipientsFormPresenter getRecipientsFormPresenter() {
        return this.recipientsFormPresenter;
    }

    @Override
    public void addCancelClickHandler(TransferReminderCancelClickHandler transferReminderCancelClickHandler) {
        cancelButton.addClickHandler(transferReminderCancelClickHandler);
    }

    @Override
    public void addForwardClickHandler(TransferReminderForwardClickHandler transferReminderForwardClickHandler) {
        forwardButton.addClickHandler(transferReminderForwardClickHandler);
    }

    @Override
    public boolean getMarkReminderComplete(){
        return markRemindersItem.getValueAsBoolean();
    }

    @Override
    public void forwardButtonDisable(boolean disable) {
        forwardButton.setDisabled(disable);
    }
    
    @Override
    public void setSecurityProperty(Integer securityProperty) {
    	_securityProperty = securityProperty;
    }

    @Override
	public void setSecurityPermissions(ArrayList<ActivityAbbreviationType> securityPermissions) {
    	_securityPermissions = securityPermissions;
	}

	/**
	 * Delegates to the recipients view, so layout() must have run first.
	 */
	@Override
    public RecipientRecord[] getRecipientRecords() {
        return this.recipientsFormView.getRecipientRecords();
    }

    /**
     * Get the automation ID for the specified control in this window.
     * @param control - The control
     * @return String to set on the control's ID attribute
     */
    private String getAutomationID(TransferReminderWindowView.CONTROL control) {
        return getAutomationID(control.getName());
    }

	/**
	 * The recipients view is destroyed on its own before the window; the null check covers a
	 * window destroyed before layout() created it.
	 */
	@Override
	public void destroy() {
		if(recipientsFormView != null) {
			recipientsFormView.destroy();
		}
		
		// This will recursively destroy the rootLayout, and its children (which are views created herein)
		super.destroy();
	}
}
