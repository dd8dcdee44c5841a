/*
 * Builds a read-only panel of review details: status and decision, due and completion info,
 * comments, type, regarding and reason, plus a recipients form. The constructor only creates the
 * field items, each with an automation ID made unique per instance. layout() must run next: it
 * stacks the rows, then disables the fields of every form made through buildForm and switches to
 * the read-only comments. The setters and getters fill or expose the items afterwards.
 * setRecipientsList, showExternalRecipientLabel and setDisabledComments rely on objects that only
 * layout() creates.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.widget.RecipientsFormView;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextAreaItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;
import java.util.Date;

/**
 * SmartGWT VStack with Dynamic Forms containing Review field info.
 */
public class ReviewDetailView extends VStack {

	/**
	 * Display-only items, created disabled in the constructor and placed into forms by the row
	 * builders.
	 */
	private final StaticTextItem _statusField;
	private final StaticTextItem _reviewTypeField;
	private final StaticTextItem _requestedByField;
	private final StaticTextItem _requestedOnDateField;
	private final StaticTextItem _regardingField;
	private final StaticTextItem _reviewReasonField;
	private final StaticTextItem _decisionField;
	private final StaticTextItem _dueDateTimeField;
	private final StaticTextItem _completedOnDateAndTimeTextField;
	private final StaticTextItem _completedByField;
	private final StaticTextItem _completedForField;
	private final StaticTextItem _decisionReasonField;
	private final StaticTextItem _decisionRationaleField;

	/**
	 * Two pairs of comment items hold the same text. The editable pair sits in one form and the
	 * read-only pair in another, and setDisabledComments shows only one of the two forms at a
	 * time.
	 */
	private final TextAreaItem _requestorCommentsField;
	private final TextAreaItem _reviewerCommentsField;
	private final TextAreaItem _requestorCommentsReadOnly;
	private final TextAreaItem _reviewerCommentsReadOnly;

	// Every form built here, so all of them can be made read-only together.
	private final ArrayList<DynamicForm> _forms = new ArrayList<DynamicForm>();
	
	/**
	 * Assigned in layout(), not in the constructor, so both stay null until layout() has run.
	 */
	private DynamicForm _editableCommentsForm;
	private DynamicForm _readOnlyCommentsForm;

	/**
	 * Field initializers run before the constructor body, so the helper already exists when the
	 * constructor builds IDs. The pre-increment gives the first view index 1, the second 2, and so
	 * on, which keeps IDs distinct when several views exist at once.
	 */
	private final AutomationIdHelper idHelper = new AutomationIdHelper(++instanceIndex);
	private RecipientsFormView recipientsFormView;
	private static int instanceIndex = 0;
	/**
	 * Read only once, when buildRecipientsRow runs, so it must be set before layout() to reach the
	 * recipients form.
	 */
	private boolean isInvokedFromReviewCompletion;

	public ReviewDetailView()
		{
		// No title is passed here; createStatusForm sets the "Status" title later, and the same
		// happens for the decision item.
		_statusField = new StaticTextItem(getAutomationID(ReviewCompletionFields.STATUS_FIELD));
		_statusField.setDisabled(true);

		_reviewTypeField = new StaticTextItem(getAutomationID(ReviewCompletionFields.TYPE_FIELD),"Type");
		_reviewTypeField.setDisabled(true);

		_requestedByField = new StaticTextItem(getAutomationID(ReviewCompletionFields.REQUESTED_BY_FIELD),"Requested By");
		_requestedByField.setDisabled(true);

		_requestedOnDateField = new StaticTextItem(getAutomationID(ReviewCompletionFields.REQUESTED_ON_FIELD),"Requested on");
		_requestedOnDateField.setDisabled(true);

		_regardingField = new StaticTextItem(getAutomationID(ReviewCompletionFields.REGARDING_FIELD),"Regarding");
		_regardingField.setDisabled(true);

		_reviewReasonField = new StaticTextItem(getAutomationID(ReviewCompletionFields.REASON_FIELD),"Reason");
		_reviewReasonField.setDisabled(true);

		_decisionField = new StaticTextItem(getAutomationID(ReviewCompletionFields.DECISION_FIELD));
		_decisionField.setDisabled(true);

		_dueDateTimeField = new StaticTextItem(getAutomationID(ReviewCompletionFields.DUE_DATE_TIME_FIELD),"Due Date");
		_dueDateTimeField.setDisabled(true);

		_completedOnDateAndTimeTextField = new StaticTextItem(getAutomationID(ReviewCompletionFields.COMPLETED_ON_DATE_TIME_FIELD),"Completed On");
		_completedOnDateAndTimeTextField.setDisabled(true);

		_completedByField = new StaticTextItem(getAutomationID(ReviewCompletionFields.COMPLETED_BY_FIELD),"Completed By");
		_completedByField.setDisabled(true);

		_completedForField = new StaticTextItem(getAutomationID(ReviewCompletionFields.COMPLETED_FOR_FIELD),"Completed For");
		_completedForField.setDisabled(true);

		_decisionReasonField = new StaticTextItem(getAutomationID(ReviewCompletionFields.DECISION_REASON_FIELD),"Decision Reason");
		_decisionReasonField.setDisabled(true);

		_decisionRationaleField = new StaticTextItem(getAutomationID(ReviewCompletionFields.DECISION_RATIONALE_FIELD),"Decision Rationale");
		_decisionRationaleField.setDisabled(true);

		// Comments
		_requestorCommentsField = new TextAreaItem(getAutomationID(ReviewCompletionFields.REQUESTOR_COMMENTS_FIELD),"Requestor's Comments");
		_reviewerCommentsField = new TextAreaItem(getAutomationID(ReviewCompletionFields.REVIEWER_COMMENTS),"Reviewer's Comments");
		
		_requestorCommentsReadOnly = new TextAreaItem(getAutomationID(ReviewCompletionFields.REQUESTOR_COMMENTS_READ_ONLY),"Requestor's Comments");
		_reviewerCommentsReadOnly = new TextAreaItem(getAutomationID(ReviewCompletionFields.REVIEWER_COMMENTS_READ_ONLY),"Reviewer's Comments");
		
		}

	/**
	 * Row order here is the vertical order on screen. The editable and read-only comment rows
	 * occupy the same place, and only one of them is visible at a time.
	 */
	public void layout ()
		{

		setPadding(10);

		addMember(buildHeaderRow());
		addMember(buildEditableCommentsRow());
		addMember(buildReadOnlyCommentsRow());
		addMember(buildTypeRow());
		addMember(buildRegardingRow());
		addMember(buildRecipientsRow());
		
		ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
    	securityPermissions.add(ActivityAbbreviationType.RVIEW);
    	
    	// recipientsFormView is created inside buildRecipientsRow, so this call must stay after
    	// that row is added.
    	recipientsFormView.setSecurityPermissions(securityPermissions);
    	
		// Must come last: it loops over the forms that the builders registered, and
		// setDisabledComments needs both comment forms to exist.
		setReadOnlyMode();
		}

	
	/**
	 * Disables the fields of every form and shows the read-only comments.
	 */
	private void setReadOnlyMode()
		{
		// Only forms made through buildForm are in this list. The recipients form comes from
		// recipientsFormView, so its fields are not disabled here.
		for (final DynamicForm form: _forms)
			{
			final FormItem[] fields = form.getFields();
			for (int i = 0; i < fields.length; i++)
				{
				fields[i].setDisabled(true);
				}
			}
		// The loop above already disabled the editable comment items. This call also hides their
		// form and shows the read-only copy.
		setDisabledComments(true);
		}

	/**
	 * The status form sits on the left at a fixed width. The two detail rows stack in a VLayout to
	 * its right.
	 */
	private HLayout buildHeaderRow ()
		{
		final HLayout body = new HLayout();
		final VLayout right = new VLayout();
		right.addMember(createRow1());
		right.addMember(createRow2());
		body.addMember(createStatusForm());
		body.addMember(right);
		return body;
		}
	
	// Labels : Due Date, Completed on, Completed by, Completed For
	private DynamicForm createRow1 ()
		{
		final DynamicForm form = buildForm(ReviewCompletionFields.DETAIL_DUE_DATE_FORM);

		// Titles sit above their items, so each of the four items takes one column. The four "*"
		// widths split the available space evenly.
		form.setNumCols(4);
		form.setColWidths("*","*","*","*");
		form.setCellPadding(3);
		_dueDateTimeField.setWidth("*");
		_completedOnDateAndTimeTextField.setWidth("*");
		_completedByField.setWidth("*");
		_completedForField.setWidth("*");
		form.setFields(new FormItem[] { _dueDateTimeField, _completedOnDateAndTimeTextField, _completedByField, _completedForField });
		return form;
		}

	// Labels: Decision Reason, Decision Rationale
	private DynamicForm createRow2 ()
		{
		final DynamicForm form = buildForm(ReviewCompletionFields.DETAIL_DECISION_FORM);
		form.setNumCols(2);
		// One column per item, so decision reason and rationale each get half the width.
		form.setColWidths("50%","50%");
		form.setCellPadding(4);
		form.setFields(new FormItem[] { _decisionReasonField, _decisionRationaleField });
		return form;
		}

	// Labels: Status , Decision
	private DynamicForm createStatusForm ()
		{
		final DynamicForm leftForm = buildForm(ReviewCompletionFields.STATUS_FORM);
		// With a single column, status and decision stack vertically. Each item is 190 wide,
		// leaving room inside the 200-wide form for cell padding.
		leftForm.setNumCols(1);
		leftForm.setWidth(200);
		leftForm.setCellPadding(4);

		_statusField.setEndRow(true);
		_statusField.setWidth(190);
		_statusField.setTitle("Status");

		_decisionField.setWidth(190);
		_decisionField.setTitle("Decision");

		leftForm.setFields(new FormItem[] { _statusField, _decisionField });

		return leftForm;
		}


	/**
	 * Sets the attribute as the string "true". The read-only comment items instead receive a
	 * boolean true.
	 */
	protected final void setReadOnly (final FormItem textItem)
		{
		textItem.setAttribute("readOnly", "true");
		}

	/**
	 * Convenience function to create a form with common attributes.
	 * 
	 * @return a new Form
	 */
	private final DynamicForm buildForm (final ReviewCompletionFields field)
		{
		final DynamicForm form = new DynamicForm();
		// A null suffix stops a suffix from being added after each title. TOP places every title
		// above its item.
		form.setTitleSuffix(null);
		form.setTitleOrientation(TitleOrientation.TOP);
		// The form ID comes from the same per-instance helper as the item IDs, so two views never
		// register the same form ID.
		form.setID(getAutomationID(field.getName()));
		// Registering here is what lets setReadOnlyMode reach this form. A form built any other
		// way keeps its fields enabled.
		_forms.add(form);

		return form;
		}
	
	
    
    private String getAutomationID(final ReviewCompletionFields field)
        {
        // Uses the enum constant's name as the key, so a field and a form share one naming scheme.
        return getAutomationID(field.getName());
        }

    
    private String getAutomationID(final String name)
        {
        return idHelper.getAutomationID(name);
        }

    
	private DynamicForm buildEditableCommentsRow ()
		{
		// Stored in a field rather than a local because setDisabledComments shows and hides this
		// form later.
		_editableCommentsForm = buildForm(ReviewCompletionFields.DETAIL_COMMENTS_FORM);
		_editableCommentsForm.setNumCols(2);
		_editableCommentsForm.setColWidths("100%","100%");
		_editableCommentsForm.setCellPadding(4);
		
		setSize(_requestorCommentsField);
		setSize(_reviewerCommentsField);
		
		_editableCommentsForm.setFields(new FormItem[] { _requestorCommentsField, _reviewerCommentsField });
		return _editableCommentsForm;
		}

	private DynamicForm buildReadOnlyCommentsRow ()
		{
		// Stored so setDisabledComments can toggle it. It is the form that stays visible once
		// layout() has run.
		_readOnlyCommentsForm = buildForm(ReviewCompletionFields.READ_ONLY_DETAIL_COMMENTS_FORM);
		_readOnlyCommentsForm.setNumCols(2);
		_readOnlyCommentsForm.setColWidths("100%","100%");
		_readOnlyCommentsForm.setCellPadding(4);
		
		setSize(_requestorCommentsReadOnly);
		setSize(_reviewerCommentsReadOnly);
		
		// Removing focus, marking the items readOnly and disabling the form keeps these copies
		// display-only, whatever mode the editable pair is in.
		_requestorCommentsReadOnly.setCanFocus(false);
		_requestorCommentsReadOnly.setAttribute("readOnly", true);
		_reviewerCommentsReadOnly.setCanFocus(false);
		_reviewerCommentsReadOnly.setAttribute("readOnly", true);
		_readOnlyCommentsForm.setDisabled(true);
		
		_readOnlyCommentsForm.setFields(new FormItem[] { _requestorCommentsReadOnly, _reviewerCommentsReadOnly });
		return _readOnlyCommentsForm;
		}

	private void setSize(TextAreaItem field)
		{
		// A fixed height of 50 for the text areas; the "*" width makes each one fill its column.
		field.setHeight("50");
		field.setWidth("*");
		}

	// Labels : Type, Requested By, Requested On
	private DynamicForm buildTypeRow ()
		{
		final DynamicForm form = buildForm(ReviewCompletionFields.DETAIL_TYPE_FORM);
		form.setNumCols(4);
		form.setCellPadding(4);
		// Four columns: the type item spans two of them, and requested-by and requested-on take
		// one each, which fills the row exactly.
		form.setColWidths("100%","100%","100%","100%");
		// Review Type gets 2 columns
		_reviewTypeField.setWidth("100%");
		_reviewTypeField.setColSpan(2);
		_requestedOnDateField.setWidth("100%");
		form.setFields(new FormItem[] { _reviewTypeField, _requestedByField, _requestedOnDateField });
		return form;
		}

	// Labels : Regarding , Reason
	private DynamicForm buildRegardingRow ()
		{
		final DynamicForm form = buildForm(ReviewCompletionFields.DETAIL_REGARDING_FORM);
		form.setNumCols(2);
		form.setColWidths("50%","50%");
		form.setCellPadding(4);

		_regardingField.setWidth("100%");
		_reviewReasonField.setWidth("100%");
		form.setFields(new FormItem[] { _regardingField, _reviewReasonField });

		return form;
		}
	
	private DynamicForm buildRecipientsRow ()
		{
		// Created here, not in the constructor. Until layout() runs this field is null, so the
		// recipients setters and destroy depend on this step.
		recipientsFormView = new RecipientsFormView();
		
		ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
    	securityPermissions.add(ActivityAbbreviationType.RVIEW);
    	
    	recipientsFormView.setSecurityPermissions(securityPermissions);
    	// Copies the flag's current value once. Changing the flag after layout() does not reach
    	// the recipients view.
    	recipientsFormView.setInvokedFromReviewCompletion(isInvokedFromReviewCompletion());
    	
    	// Laid out before getForm() so the returned form already carries its fields.
    	recipientsFormView.layout();
    	final DynamicForm form = recipientsFormView.getForm();

		return form;
		}

	public StaticTextItem getDecisionField() {
		return _decisionField;
	}

	public StaticTextItem getDueDateTimeField() {
		return _dueDateTimeField;
	}
	
	public StaticTextItem getCompletedOnDateTimeField() {
		return _completedOnDateAndTimeTextField;
	}
	
	public StaticTextItem getCompletedByField() {
		return _completedByField;
	}
	
	public StaticTextItem getCompletedForField() {
		return _completedForField;
	}
	
	public StaticTextItem getDecisionReasonField() {
		return _decisionReasonField;
	}
	
	public StaticTextItem getStatusField() {
		return _statusField;
	}

	public StaticTextItem getDecisionRationaleField() {
		return _decisionRationaleField;
	}

	public StaticTextItem getReviewTypeField() {
		return _reviewTypeField;
	}
	
	public StaticTextItem getRequestedByField() {
		return _requestedByField;
	}

	public StaticTextItem getRequestedOnDateField() {
		return _requestedOnDateField;
	}
	
	public StaticTextItem getRegardingField() {
		return _regardingField;
	}

	public StaticTextItem getReviewReasonField() {
		return _reviewReasonField;
	}
	
	/**
	 * A null date writes an empty string, so an earlier value is cleared. Any other date is
	 * formatted by CalendarUtil and shown as text.
	 */
	public void setRequestedOnDate(Date date){
		if(date!=null){
			final String dt = CalendarUtil.convertDateToMMddyyyyhhmmaString(date);
			_requestedOnDateField.setValue(dt);
		}else {
			_requestedOnDateField.setValue("");
		}
	}

	/**
	 * Same rule as setRequestedOnDate: null clears the field, and any other date is formatted and
	 * shown.
	 */
	public void setDueDateValue(Date date) {
		if (date != null) {
			final String dt = CalendarUtil.convertDateToMMddyyyyhhmmaString(date);
			_dueDateTimeField.setValue(dt);
		} else {
			_dueDateTimeField.setValue("");
		}
	}
	
	/**
	 * Unlike the date setters, a null or empty string leaves the previous value in place instead
	 * of clearing it.
	 */
	public void setCompletedOnDateAndTimeAsString (String dateAndTimeAsString) {
		if(StringUtil.isNotEmpty(dateAndTimeAsString)){
			_completedOnDateAndTimeTextField.setValue(dateAndTimeAsString);
		}
	}
	
	public void setRequestedBy(final String requestedBy) {
        _requestedByField.setValue(requestedBy);
    }
    
    /**
     * Dereferences reviewStatus with no null check, so callers must pass a status. The item shows
     * only its description.
     */
    public void setStatusField(ReviewStatusLookupDTO reviewStatus) {
    	this._statusField.setValue(reviewStatus.getDescription());
    }
    
    /**
     * Delegates to the recipients view, so it only works after layout() has created that view.
     */
    public void setRecipientsList(ArrayList<ReviewerDTO> recipients)
    {
    	this.recipientsFormView.setRecipientsList(recipients);
    }
    
    public void showExternalRecipientLabel(Boolean show)
    {
    	this.recipientsFormView.showExternalRecipientLabel(show);
    }
    
    public void setCompletedBy(final String completedBy) {
        _completedByField.setValue(completedBy);
    }
    
    public void setCompletedFor(final String completedFor) {
        _completedForField.setValue(completedFor);
    }
    
    public void setDecision(final String decision) {
        _decisionField.setValue(decision);
    }
    
    public void setDecisionReason(final String reason) {
        _decisionReasonField.setValue(reason);
    }
    
    public void setDecisionRationale(final String rationale) {
        _decisionRationaleField.setValue(rationale);
    }
    
    /**
     * Writes both copies so the text is present whichever comment form is visible. Nothing in this
     * class copies edits from the editable item back to the read-only one.
     */
    public void setRequestorComments(final String comment) {
        _requestorCommentsField.setValue(comment);
        _requestorCommentsReadOnly.setValue(comment);
    }
    
    public void setReviewerComments(final String comment) {
        _reviewerCommentsField.setValue(comment);
        _reviewerCommentsReadOnly.setValue(comment);
    }
    
    /**
     * Switches between the two comment forms: disable=true hides the editable form and shows the
     * read-only one, and false does the reverse. Calling this before layout() meets null form
     * fields.
     */
    public void setDisabledComments(final boolean disable) {
        _requestorCommentsField.setDisabled(disable);
        _reviewerCommentsField.setDisabled(disable);
        
        if(disable){
    		// Hiding the whole form, rather than only disabling its items, keeps the two sets of
    		// comment titles from showing twice.
    		_editableCommentsForm.hide();
    		_readOnlyCommentsForm.show();
        } else {
    		_editableCommentsForm.show();
    		_readOnlyCommentsForm.hide();
        }
    }
    
    public void setReviewType(final String reviewType) {
        _reviewTypeField.setValue(reviewType);
    }
    
    public void setRegarding(final String regarding) {
        _regardingField.setValue(regarding);
    }
    
    public void setReviewReason(final String reviewReason) {
        _reviewReasonField.setValue(reviewReason);
    }

    public boolean isInvokedFromReviewCompletion() {
		return isInvokedFromReviewCompletion;
	}

	/**
	 * Must be called before layout() to have any effect on the recipients form.
	 */
	public void setInvokedFromReviewCompletion(boolean isInvokedFromReviewCompletion) {
		this.isInvokedFromReviewCompletion = isInvokedFromReviewCompletion;
	}

	@Override
	public void destroy()
		{
		// The recipients view exists only if layout() ran. The check lets a never-laid-out view
		// still be destroyed before the stack itself is torn down.
		if(recipientsFormView!=null)
			recipientsFormView.destroy();
		super.destroy();
		}
	
	}
