/*
 * Builds the completion inputs as a vertical stack. The top row holds the reviewer's comments
 * panel, a spacer and a one-column completed-for form. Below it, a seven-column form holds the
 * decision, decision reason and decision rationale selects. The constructor only creates the
 * fields with their automation ids; layout() must run once before the fields are shown or looked
 * up, because it sizes them, builds both forms and fills the UI field map at its end. The comments
 * panel's underlying form and every form built here are gathered in _forms.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.UIFormatter;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ReviewCompletionView provides the layout and user interface for completing a review request.
 */
public class ReviewCompletionView extends VStack {

	private static final String SELECT_ITEM_PROMPT = "Select...";

	// Decision Section
	private SelectItem _decisionField = null; // Decision lookup field
	private SelectItem _decisionReasonField = null; // Decision Reason lookup field
	
	private SelectItem _decisionRationaleField = null; // Decision Rationale lookup field
	
	private SelectItem _completedForField = null; // Completed For lookup field
	private TextAreaWithCounterPanel _reviewerCommentsField = null; // Reviewer Comments Text area field
	
	/**
	 * Maps column names to controls. It stays empty until layout() calls initializeUiFieldMap, and
	 * only the three decision selects are added to it.
	 */
	private HashMap<String,Object> uiFieldMap = new HashMap<String, Object>();
	
	/**
	 * Holds the comments panel's underlying form first, then each form from buildForm in the order
	 * they are built.
	 */
	private ArrayList<DynamicForm>  _forms = new ArrayList<DynamicForm>();
	
	/**
	 * Each instance takes the next value of the shared counter, so the first view passes 1, the
	 * second 2, and so on. The static counter is set to 0 when the class loads, before any
	 * instance exists, even though it is declared below.
	 */
	private AutomationIdHelper idHelper = new AutomationIdHelper(++instanceIndex);
	private static int instanceIndex = 0;

	public ReviewCompletionView(){
		// Automation ids come from each field enum's name through this instance's idHelper, so
		// they are fixed before layout runs.
		_decisionField = new SelectItem(getAutomationID(ReviewCompletionFields.COMPLETION_DECISION_FIELD), "Decision");
		_decisionReasonField = new SelectItem(getAutomationID(ReviewCompletionFields.COMPLETION_DECISION_REASON_FIELD), "Decision Reason");
		
		_decisionRationaleField = new SelectItem(getAutomationID(ReviewCompletionFields.COMPLETION_DECISION_RATIONALE_FIELD), "Decision Rationale");
		
		_completedForField = new SelectItem(getAutomationID(ReviewCompletionFields.COMPLETION_COMPLETED_FOR_FIELD), "Completed For");
		_reviewerCommentsField = new TextAreaWithCounterPanel(getAutomationID(ReviewCompletionFields.COMPLETION_REVIEWER_COMMENTS_FIELD), "Reviewer's Comments", 2000);
	}

	public void layout(){
		

		//position the overall layout in the view
		this.setMargin(6);
		this.setPadding(4);

		// Reviewer's Comments section
		_reviewerCommentsField.setAutoFocus(true);
		_reviewerCommentsField.setHeight(50);
		_reviewerCommentsField.setWidth(712);
		// The panel's underlying form is tracked along with the other forms.
		_forms.add(_reviewerCommentsField.getUnderlyingForm());

		_completedForField.setWidth("100%");
		_completedForField.setSelectOnFocus(true);
		// Set as a raw attribute so that the down-arrow key opens the pick list.
		_completedForField.setAttribute("openOnDownArrow", true);

		//create the top-level HLayout holding the comments and the completed for field
		HLayout topSection = new HLayout();
		topSection.setMargin(5);

		topSection.addMember(_reviewerCommentsField);
		Canvas spacer = new Canvas();
		spacer.setWidth(15);
		topSection.addMember(spacer);

		// buildForm sets a top title orientation and an automation id on the form, and registers
		// it in _forms.
		final DynamicForm topRightSection = buildForm(ReviewCompletionFields.COMPLETION_COMPLETED_FOR_FORM);
		topRightSection.setWidth("50%");
		topRightSection.setNumCols(1);
		topRightSection.setColWidths("100%");
		topRightSection.setFields(_completedForField);
		topSection.addMember(topRightSection);
		
		this.addMember(topSection);
		
		
		
		_decisionField.setWidth("100%");
		_decisionReasonField.setWidth("100%");
		_decisionRationaleField.setWidth("100%");
		
		UIFormatter.configureSelectItem(_decisionField);
		UIFormatter.configureSelectItem(_decisionReasonField);
		UIFormatter.configureSelectItem(_decisionRationaleField);

		final DynamicForm bottomSection = buildForm(ReviewCompletionFields.DECISION_FORM);
		bottomSection.setNumCols(7);
		
		// The seven widths match the seven items set below, in order. They are a 1-px spacer, the
		// decision at 350, a 10-px spacer, the decision reason at 350, a 10-px spacer, the
		// decision rationale taking the rest, and a last spacer in a 16-px column.
		bottomSection.setColWidths(1, 350, 10, 350, 10, "100%", 16);


		final SpacerItem space10 = new SpacerItem();
		space10.setWidth(10);
		final SpacerItem space5 = new SpacerItem();
		space5.setWidth(1);

		bottomSection.setFields(space5,_decisionField, space10, _decisionReasonField, space10, _decisionRationaleField, space10 );
		this.addMember(bottomSection);
		// Filled last, after every field exists and has been configured.
		initializeUiFieldMap();
	}

	private void initializeUiFieldMap(){
		addFieldToUiMap(ReviewCompletionFields.COMPLETION_DECISION_RATIONALE_FIELD.getColumnName(), _decisionRationaleField);
		addFieldToUiMap(ReviewCompletionFields.COMPLETION_DECISION_REASON_FIELD.getColumnName(), _decisionReasonField);
		addFieldToUiMap(ReviewCompletionFields.COMPLETION_DECISION_FIELD.getColumnName(), _decisionField);
	}
	
	private void configureSelectItemAsOptional(SelectItem selectItem) {
		// Initialize the field to an empty state so the prompt message is shown
		selectItem.setEmptyDisplayValue(SELECT_ITEM_PROMPT);
		selectItem.setAllowEmptyValue(true);
	}
	
	private DynamicForm buildForm(ReviewCompletionFields field) {
		final DynamicForm form = new DynamicForm();

		form.setTitleSuffix(null);
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setID(getAutomationID(field));
		_forms.add(form);

		return form;
	}

	private String getAutomationID(ReviewCompletionFields field) {
		return idHelper.getAutomationID(field.getName());
	}

	public SelectItem getDecisionField() {
		return _decisionField;
	}

	public SelectItem getDecisionReasonField() {
		return _decisionReasonField;
	}	

	public SelectItem getDecisionRationaleField() {
		return _decisionRationaleField;
	}

	public SelectItem getCompletedForField() {
		return _completedForField;
	}

	public TextAreaWithCounterPanel getReviewerCommentsField() {
		return _reviewerCommentsField;
	}
	/**
	 * Returns the live list, so any change a caller makes also changes this view's list.
	 */
	public ArrayList<DynamicForm> getForms(){
		return _forms;
	}

	/**
	 * Returns the live map, so any change a caller makes also changes this view's map.
	 */
	public HashMap<String,Object> getUiFieldMap(){
		return uiFieldMap;
	}

	private void addFieldToUiMap(String field, Object control){
		uiFieldMap.put(field, control);
	}

}
