/*
 * A modal, draggable, resizable window for forwarding a review: a recipient form and a comments
 * area with a counter, stacked above a Forward and Cancel row. The constructor only sizes the
 * window and adds the empty root layout. layout() builds the forms and buttons, and must run
 * before setPresenter, the getters, setRevisedComments and addRecipientsChangedListener, which all
 * use recipientsFormView or commentsField. setPresenter creates a RecipientsFormPresenter and a
 * ReviewRecipientDS, handing over the security property as it stands at that moment. Many View
 * interface methods here do nothing or return null or false.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.event.RecipientsChangedHandler;
import com.cyvaro.common.client.mvp.widget.RecipientFormContextType;
import com.cyvaro.common.client.mvp.widget.RecipientsFormPresenter;
import com.cyvaro.common.client.mvp.widget.RecipientsFormView;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.datasource.ReviewRecipientDS;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Button;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.layout.HStack;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.TabSet;

import java.util.ArrayList;
import java.util.HashMap;

public class ReviewRequestForwardWindowView extends Window implements View {

	/**
	 * Null until setPresenter is called; the no-argument getAutomationID needs it set.
	 */
	private ReviewRequestForwardWindowPresenter presenter;

	private final VLayout rootLayout = new VLayout();

	private final Button forwardButton = new Button("Forward");
	private final Button cancelButton = new Button("Cancel");

	private TextAreaWithCounterPanel commentsField;

	/**
	 * Collects the recipient form and the comments form as layout adds them.
	 */
	private final ArrayList<DynamicForm> _forms = new ArrayList<DynamicForm>();

	private RecipientsFormView recipientsFormView;
	/**
	 * Read only in setPresenter, when it is passed to ReviewRecipientDS, so setSecurityProperty
	 * affects the data source only if it is called before setPresenter; otherwise null is passed.
	 */
	private Integer _securityProperty;
	private boolean _allowAccessForReview;
	private static final String ID_PREFIX = "ReviewRequestForwardWindow";

	public ReviewRequestForwardWindowView() {
		this.setTitle("Forward Review Request");

		this.setWidth(645);
		this.setHeight(435);
		this.setShowMinimizeButton(false);
		this.setCanDrag(true);
		setIsModal(true);
		setShowModalMask(true);
		setShowCloseButton(true);
		setCanDragResize(true);

		// The window is centered after width and height are set, so it is centered at its 645 by
		// 435 size.
		this.centerInPage();
		rootLayout.setMargin(10);
		rootLayout.setWidth100();
		rootLayout.setHeight100();
		// getAutomationID(String) returns its argument unchanged, so this id is the literal
		// string.
		this.forwardButton.setID(getAutomationID("ReviewRequestForwardWindowForwardLabel"));
		// Forward stays disabled until the presenter sees a recipients change and enables it.
		this.forwardButton.setDisabled(true);

		addItem(rootLayout);

	}

	private void addForm(DynamicForm form) {
		_forms.add(form);
	}

	public void layout() {

		// This form view is created here, not in the constructor, so anything that touches
		// recipientsFormView before layout() meets null.
		recipientsFormView = new RecipientsFormView();
		ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
		// The RVIEW permission handed to the form is later read back in setPresenter and given to
		// ReviewRecipientDS.
		securityPermissions.add(ActivityAbbreviationType.RVIEW);
		recipientsFormView.setSecurityPermissions(securityPermissions);
		DynamicForm recipientsForm = recipientsFormView.getForm();
		addForm(recipientsForm);
		recipientsForm.setHeight(150);

		// A comments area capped by its counter at 2000 characters, with the label formatted as
		// required.
		this.commentsField = new TextAreaWithCounterPanel("requestorComments", UIFormatter.formatRequiredLabel("Requestor's Comments"), 2000);
		this.commentsField.setWidth("100%");
		this.commentsField.setHeight(150);

		DynamicForm commentsForm = this.commentsField.getUnderlyingForm();
		addForm(commentsForm);

		Canvas vspacer = new Canvas();
		vspacer.setHeight(20);

		HStack buttonRow = new HStack();
		buttonRow.addMember(forwardButton);
		Canvas spacer = new Canvas();
		spacer.setWidth(20);
		buttonRow.addMember(spacer);
		// The Cancel id is set here, while the Forward id is set in the constructor; both ids are
		// fixed strings.
		this.cancelButton.setID(getAutomationID("ReviewRequestForwardWindowCancelLabel"));
		buttonRow.addMember(cancelButton);

		// Members are added top to bottom: recipients, comments, a 20-pixel gap, then the button
		// row.
		rootLayout.addMember(recipientsForm);
		rootLayout.addMember(this.commentsField);
		rootLayout.addMember(vspacer);
		rootLayout.addMember(buttonRow);

	}

	public ReviewRequestForwardWindowPresenter getPresenter() {
		return presenter;
	}

	public void setPresenter(ReviewRequestForwardWindowPresenter presenter) {
		this.presenter = presenter;
		// The data source factory comes from the Application singleton, not from the presenter.
		DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
		// The recipient form's presenter shares the window presenter's event bus, so recipient
		// events travel on the same bus.
		RecipientsFormPresenter recipientsFormPresenter = new RecipientsFormPresenter(presenter.getEventBus(), recipientsFormView, dataSourceFactory,
				RecipientFormContextType.REVIEW_RECIPIENTS);
		ReviewRecipientDS dataSource = new ReviewRecipientDS(BusinessServiceFactory.getReviewBusinessService(), presenter.getEventBus(), _securityProperty, recipientsFormView.getSecurityPermissions());

		recipientsFormPresenter.setDataSource(dataSource);
	}

	/**
	 * The two-argument form shows a message with no callback; the override below passes one on to
	 * SC.say.
	 */
	public final void say(String title, String message) {
		SC.say(title, message);
	}

	public void addCancelClickHandler(ClickHandler clickHandler) {
		cancelButton.addClickHandler(clickHandler);
	}
	
	/**
	 * Enables or disables the forward button.
	 */
	public void forwardButtonDisable(boolean disable) {
		this.forwardButton.setDisabled(disable);
	}

	@Override
	public Canvas getRootCanvas() {
		return null;
	}

	@Override
	public void render() {
	}

	@Override
	public void alert(String message) {

	}

	@Override
	public void say(String title, String message, BooleanCallback booleanCallback) {
		SC.say(title, message, booleanCallback);

	}

	@Override
	public void ask(String title, String message, BooleanCallback callback) {

	}

	/**
	 * Uses the presenter's prefix, so it works only after setPresenter.
	 */
	public String getAutomationID() {
		return getAutomationID(getPresenter().getAutomationIdPrefix());
	}

	public String getAutomationID(String automationIdPrefix) {
		return (automationIdPrefix);
	}

	public void addForwardClickHandler(ReviewRequestForwardClickHandler clickHandler) {
		forwardButton.addClickHandler(clickHandler);
	}

	/**
	 * The recipients, comments and external flag are all read live from the form widgets, which is
	 * what the Forward click handler sends.
	 */
	public ArrayList<ReviewerDTO> getRevisedRecipientList() {
		return recipientsFormView.getRevisedRecipientsList();

	}

	public void setRecipientsList(ArrayList<ReviewerDTO> recipientsList) {
		recipientsFormView.setRecipientsList(recipientsList);
	}

	/**
	 * Writes into the comments field made by layout().
	 */
	public void setRevisedComments(String requestorComments) {
		commentsField.setValue(requestorComments);
	}

	public void setSecurityProperty(Integer securityProperty) {
		this._securityProperty = securityProperty;
	}

	public String getRevisedComments() {

		return this.commentsField.getValue();
	}

	public Boolean isExternalReview() {

		return this.recipientsFormView.isExternalReview();

	}

	/**
	 * Clears the comments, then destroys the whole window, including the recipient form view.
	 */
	public void clearAndHide() {
		commentsField.clear();
		destroy();
	}

	@Override
	public void destroy() {
		// The child recipient form view is destroyed before the window itself.
		recipientsFormView.destroy();
		super.destroy();
	}

	public void addRecipientsChangedListener(RecipientsChangedHandler recipientsChangedHandler) {
		// Registers through the recipient form view's presenter.
		// ReviewRequestForwardWindowPresenter calls this only after setPresenter has created a
		// RecipientsFormPresenter for that view.
		recipientsFormView.getPresenter().addRecipientsChangedListener(recipientsChangedHandler);
	}

	public RecipientRecord[] getRecipientRecords() {

		return recipientsFormView.getRecipientRecords();
	}

	@Override
	public void applyTerminologyToAllFields() {

	}

	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {

	}

	@Override
	public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList) {

	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public void stopLoading() {
		
	}

	@Override
	public void startLoading() {
		
	}

	@Override
	public void configureForm(DynamicForm form, String id) {
		
	}

	@Override
	public String applyTerminologyToText(String label) {
		return null;
	}

	@Override
	public HashMap<String, Object> getUiFieldMap() {
		return null;
	}

	@Override
	public void setRequiredFieldsAtClosing(ArrayList<RequiredFieldDTO> requiredFieldEventList) {
		
	}

	public void setAllowAccessForReview(boolean b) {
		
		// Set from the presenter's RVIEW activity check before layout runs.
		_allowAccessForReview = b;
	}
	
	public boolean isAllowAccessForReview()
	{
		return _allowAccessForReview;
	}

	@Override
	public TabSet getTabSet() {
		return null;
	}
}
