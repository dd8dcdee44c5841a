/*
 * Defines what a review completion view must give its presenter. It offers read-only
 * StaticTextItem displays of the request, SelectItem and comment inputs for completing it, setters
 * for values the presenter computes, the save command image, and toggles for the completed-for
 * field and the complete-request section. The presenter lays the view out, hides and later shows
 * the save command, fills the view from the model and profile, and asks it to hide or show parts.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewerDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.layout.Layout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface ReviewCompletionWindow extends View{

	Widget asWidget();
	
	void layout();
	
	Layout getRootLayout();
	
	StaticTextItem getStatusField();

	void setRequestorComments(String requestorComments);

	void setReviewerComments(String reviewerComments);

	StaticTextItem getReviewTypeField();

	StaticTextItem getRequestedByField();

	StaticTextItem getRequestedOnDateField();

	StaticTextItem getRegardingField();

	StaticTextItem getReviewReasonField();

	/**
	 * The getDecision items display values already saved, while the getCompletion items below are
	 * the inputs that the presenter marks as required.
	 */
	StaticTextItem getDecisionField();

	StaticTextItem getDecisionReasonField();

	StaticTextItem getDecisionRationaleField();

	StaticTextItem getDueDateTimeField();

	void setDueDateValue(Date dueDate);
	
	StaticTextItem getCompletedOnDateTimeField();
	
	/**
	 * This method sets the completed on date and time to view.
	 * @param completedOnDateAndTimeAsString
	 */
	void setCompletedOnDateAndTimeAsString(String completedOnDateAndTimeAsString);
	StaticTextItem getCompletedByField();
	StaticTextItem getCompletedForField();

	SelectItem getCompletionDecisionField();

	SelectItem getCompletionDecisionReasonField();

	SelectItem getCompletionDecisionRationaleField();

	SelectItem getCompletionCompletedForField();

	TextAreaWithCounterPanel getCompletionReviewerCommentsField();

	/**
	 * The presenter hides this image at construction, shows it once a model is loaded, and
	 * attaches the done click handler to it.
	 */
	Img getSaveCommand();

	Canvas getRootCanvas();

	void setRequestedOnDate(Date requestedOnDate);

	void setRequestedBy(String requestedBy);

	void setRecipientsList(ArrayList<ReviewerDTO> recipients);

	ArrayList<DynamicForm> getForms();

	void setErrorMessages(List<String> errorMessages);

	/**
	 * The presenter calls this when the review status id is 'CO'.
	 */
	void hideCompleteRequest();
	
	@Override
	String getAutomationID();
	
	void showExternalRecipientLabel(Boolean isExternalReview);
	
	/**
	 * The presenter calls this in its constructor, before layout.
	 */
	void setPresenter(ReviewCompletionPresenter presenter);
	
	void completeReview();
	
	/**
	 * The presenter chooses between hiding and showing this field from the recipient count and
	 * from whether the only recipient's id equals _ccmsId.
	 */
	void hideCompletedForField();
	
	void showCompletedForField();
	
	/**
	 * This method returns true if the view is read only mode.
	 * @return  -true if view is in read only mode else false.
	 */
	boolean isReadOnly();
	
	void setProfileToView(ReviewRequestProfileDTO profile);
}
