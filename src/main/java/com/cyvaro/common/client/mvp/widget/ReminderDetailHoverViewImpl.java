/*
 * Shows one reminder's details as a form inside a fixed-size panel, which both asWidget and
 * getRootCanvas return. The constructor creates every field with an automation ID built from its
 * CONTROL name. layout() then sets the spans on a six-column form, adds the fields and places the
 * form in the panel. Values go in and out through per-field setters and getters, and the date
 * getters read through CalendarUtil.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.google.gwt.user.client.ui.Widget;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextAreaItem;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.Date;

public class ReminderDetailHoverViewImpl extends AbstractView<ReminderDetailHoverPresenter> implements ReminderDetailHoverView {
	
	/**
	 * Shared by all instances and incremented by each constructor, so every view passes a distinct
	 * index to AbstractView.
	 */
	private static int instanceIndex = 0;
	private VLayout basePanel = new VLayout();
	private DynamicForm rootForm = new DynamicForm();
	private TextAreaItem recipientsItem;
	private TextAreaItem descriptionItem;
	private StaticTextItem typeItem;
	private StaticTextItem priorityItem;
	private StaticTextItem subjectItem;
	private StaticTextItem memberNameItem;
	private StaticTextItem occursItem;
	private DateItem dateItem;
	private DateItem forwardedItem;
	private StaticTextItem forwardedByItem;
	private DateItem completedItem;
	private StaticTextItem completedByItem;
	private StaticTextItem providerItem;
	private StaticTextItem facilityItem;
	
	/**
	 * createFields must run here, before layout(), because layout sets spans on the items it
	 * creates and adds them to the form.
	 */
	public ReminderDetailHoverViewImpl() {
		super(instanceIndex++);
		createFields();
	}	
	
	private void createFields() {
		// Each field's name comes from getAutomationID with its CONTROL, so the names follow the
		// CONTROL ids; for example, RECIPIENTS uses "reminderDetailRecipients".
		recipientsItem = new TextAreaItem(getAutomationID(CONTROL.RECIPIENTS), "Recipients");
		descriptionItem = new TextAreaItem(getAutomationID(CONTROL.DESCRIPTION), "Description");
		typeItem = new StaticTextItem(getAutomationID(CONTROL.TYPE), "Type");
		// The static text items are disabled; the two text areas and the three date items are left
		// enabled.
		typeItem.setDisabled(true);
		priorityItem = new StaticTextItem(getAutomationID(CONTROL.PRIORITY), "Priority");
		priorityItem.setDisabled(true);
		subjectItem = new StaticTextItem(getAutomationID(CONTROL.SUBJECT), "Subject");
		subjectItem.setDisabled(true);
		// The member name item is given an empty title.
		memberNameItem = new StaticTextItem(getAutomationID(CONTROL.MEMBER_NAME), "");
		memberNameItem.setDisabled(true);
		occursItem = new StaticTextItem(getAutomationID(CONTROL.OCCURS), "Occurs");
		occursItem.setDisabled(true);
		dateItem = new DateItem(getAutomationID(CONTROL.DATE), "Date");
		forwardedItem = new DateItem(getAutomationID(CONTROL.FORWARDED_DATE), "Forwarded");
		forwardedByItem = new StaticTextItem(getAutomationID(CONTROL.FORWARDED_BY), "Forwarded By");
		forwardedByItem.setDisabled(true);
		completedItem = new DateItem(getAutomationID(CONTROL.COMPLETED_DATE), "Completed");
		completedByItem = new StaticTextItem(getAutomationID(CONTROL.COMPLETED_BY), "Completed By");
		completedByItem.setDisabled(true);
		providerItem = new StaticTextItem(getAutomationID(CONTROL.PROVIDER), "Provider");
		providerItem.setDisabled( true );
		facilityItem = new StaticTextItem(getAutomationID(CONTROL.FACILITY), "Facility");
		facilityItem.setDisabled(true);
	}

	@Override
	public Widget asWidget() {
		return basePanel;
	}

	@Override
	public Canvas getRootCanvas() {
		return basePanel;
	}

	@Override
	public void destroy() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void layout() {
		basePanel.setWidth(600);
		basePanel.setHeight(380);
				
		rootForm.setWidth100();
		// Titles sit on top, so the six columns hold only items, filled row by row in setFields
		// order. The rows are recipients 6, description 6, type 3 + priority 3, subject 6, occurs
		// 3 + date 3, forwarded 2 + forwarded by 2 + provider 2, and completed 2 + completed by 2
		// + facility 2; each row sums to six.
		rootForm.setNumCols(6);
		configureForm(rootForm, CONTROL.REMINDER_DETAIL_HOVER_FORM);
		
		recipientsItem.setColSpan(6);
		recipientsItem.setEndRow(true);
		// Full-width items copy the form's width as set by setWidth100.
		recipientsItem.setWidth(rootForm.getWidthAsString());
		recipientsItem.setHeight(50);
		
		descriptionItem.setColSpan(6);
		descriptionItem.setWidth(rootForm.getWidthAsString());
		descriptionItem.setEndRow(true);
		descriptionItem.setHeight(50);
		
		typeItem.setColSpan(3);
		priorityItem.setColSpan(3);
		priorityItem.setEndRow(true);
		subjectItem.setColSpan(6);
		subjectItem.setWidth(rootForm.getWidthAsString());
		memberNameItem.setColSpan( 2 );
		occursItem.setColSpan(3);
		dateItem.setColSpan(3);
		// A text field shows each date instead of separate day, month and year selectors.
		dateItem.setUseTextField(true);
		forwardedItem.setColSpan(2);
		forwardedItem.setUseTextField(true);
		forwardedByItem.setColSpan(2);
		completedItem.setColSpan(2);
		completedItem.setUseTextField(true);
		completedByItem.setColSpan(2);
		providerItem.setColSpan( 2 );
		facilityItem.setColSpan( 2 );
	

		
		// The argument order is the on-screen order; moving an item changes which items share a
		// row under the six-column spans.
		rootForm.setFields(recipientsItem, descriptionItem, typeItem, priorityItem, subjectItem, occursItem, dateItem, forwardedItem, forwardedByItem, providerItem, completedItem, completedByItem, facilityItem);
		basePanel.setStyleName("hoverOverBackground");
		basePanel.setShowEdges(true);
		basePanel.addMember(rootForm);
	}

	@Override
	public void render() {
		
	}

	@Override
	public void show() {
		
	}
	
	private void configureForm(DynamicForm form, CONTROL control) {
		// Titles sit above their items with no suffix, and the form's ID is the automation ID for
		// the given control's name.
		form.setTitleSuffix(null);
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setID(getAutomationID(control.getName()));
		
		form.setMargin(10);
	}

	@Override
	public String getAutomationID() {
		// Uses the presenter's ID_PREFIX as the id, so the view's own automation ID comes from the
		// same string the presenter reports.
		return getAutomationID(ReminderDetailHoverPresenterImpl.ID_PREFIX);
	}

	/**
	 * Overload that passes the control's name to the inherited String version.
	 */
	private String getAutomationID(CONTROL control) {
		return getAutomationID(control.getName());
	}

	@Override
	public void setRecipientsValue(String recipients) {
		recipientsItem.setValue(recipients);
	}

	@Override
	public String getRecipientsValue() {
		return recipientsItem.getValueAsString();
	}

	@Override
	public void setDescriptionValue(String description) {
		descriptionItem.setValue(description);
	}

	@Override
	public String getDescriptionValue() {
		return descriptionItem.getValueAsString();
	}

	@Override
	public void setTypeValue(String type) {
		typeItem.setValue(type);
	}

	@Override
	public String getTypeValue() {
		// Text getters cast the stored value to String, while recipients and description use
		// getValueAsString.
		return (String) typeItem.getValue();
	}

	@Override
	public String getPriorityValue() {
		return (String) priorityItem.getValue();
	}

	@Override
	public void setPriorityValue(String priority) {
		priorityItem.setValue(priority);
	}

	@Override
	public void setSubjectValue(String subject) {
		subjectItem.setValue(subject);
	}

	@Override
	public String getSubjectValue() {
		return (String) subjectItem.getValue();
	}

	@Override
	public void setMemberNameValue(String memberName) {
		memberNameItem.setValue(memberName);
	}

	@Override
	public String getMemberNameValue() {
		return (String) memberNameItem.getValue();
	}

	@Override
	public void setOccurs(String occurs) {
		occursItem.setValue(occurs);
	}

	@Override
	public String getOccurs() {
		return (String) occursItem.getValue();
	}

	@Override
	public void setDate(Date reminderDate) {
		dateItem.setValue(reminderDate);		
	}

	@Override
	public Date getDate() {
		// Date getters read through CalendarUtil.getDateItemValue rather than casting the item
		// value as the text getters do.
		return CalendarUtil.getDateItemValue(dateItem);
	}

	@Override
	public void setForwarded(Date forwardedDate) {
		forwardedItem.setValue(forwardedDate);			
	}

	@Override
	public Date getForwarded() {
		return CalendarUtil.getDateItemValue(forwardedItem);
	}

	@Override
	public void setForwardedBy(String userName) {
		forwardedByItem.setValue(userName);
	}

	@Override
	public String getForwardedBy() {
		return (String) forwardedByItem.getValue();
	}

	@Override
	public void setCompleted(Date completedDate) {
		completedItem.setValue(completedDate);		
	}

	@Override
	public Date getCompleted() {
		return CalendarUtil.getDateItemValue(completedItem);
	}

	@Override
	public void setCompletedBy(String userName) {
		completedByItem.setValue(userName);
	}

	@Override
	public String getCompletedBy() {
		return (String) completedByItem.getValue();
	}
	@Override
	public void setProvider(final String provider) {
		// Only a value that StringUtil.isNotEmpty accepts is set; otherwise the current value
		// stays, and setFacility below behaves the same way.
		if( StringUtil.isNotEmpty(provider)){
			providerItem.setValue(provider);
		}
	}

	@Override
	public String getProvider() {
		return (String) providerItem.getValue();
	}

	@Override
	public void setFacility(final String facility){
		if(StringUtil.isNotEmpty(facility)){
			facilityItem.setValue(facility);
		}
	}

	@Override
	public String getFacility(){
		return (String) facilityItem.getValue();
	}

	@Override
	protected void initializeUiFieldMap() {
		
	}

	@Override
	public String getAutomationIdPrefix() {
		// Returns the same prefix as the presenter, read from its ID_PREFIX constant.
		return ReminderDetailHoverPresenterImpl.ID_PREFIX;
	}

}
