/*
 * Declares what the presenter needs from the review request tab. That covers the root widget and
 * its layout, getters for entered values, setters for choice lists and selections, registration of
 * the save and review-type change handlers, and the due date and time items used for validation.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.memberchart.client.handler.ReviewRequestSaveButtonClickHandler;
import com.google.gwt.user.client.ui.Widget;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public interface ReviewRequestTabView extends View
{
	public Widget asWidget();
	public void layout();
	public Canvas getRootCanvas();
	public void setRequestedOnDate(Date requestedOnDate);
	public Date getRequestedOnDate();
	public void setRequestedBy(String requestedBy);
	public void setDisableForms(boolean isEditFlow);
	public void setErrorMessages(List<String> messages);
	public String getAutomationID();
	public ReviewRequestTabPresenter getPresenter();
	public void setPresenter(ReviewRequestTabPresenter presenter);
	public RecipientRecord[] getRecipientRecords();
	public Date getDueDate();
	public String getDueTimeString();
	
	public String getRequestorComments();
	public void setRequestorComments(String comments);
	
	public String getReviewReasonId();
	public String getReviewTypeId();	
	public int getRegardingFieldId();
	public void addSaveClickHandler(ReviewRequestSaveButtonClickHandler handler);
	public void setRegardingId(String regardingId);
	/**
	 * Each map goes from option key to shown label. The shown presenter relies on insertion order
	 * for display and puts a placeholder first in type and reason lists.
	 */
	public void setRegardingChoices(LinkedHashMap<String, String> choices);
	public void setReasonChoices(LinkedHashMap<String, String> choices);
	public void setReviewTypeChoices(LinkedHashMap<String, String> choices);
	/**
	 * The shown implementation validates the visible forms, puts the resulting messages in the
	 * error panel and returns the same list.
	 */
	public ArrayList<String> getErrorMessages();
	public void addReviewTypeChangedHandler(ChangedHandler changedHandler);
	public void setStatus(String status);
	public void setReviewType(String id);
	public void setRequiredFields();
	public void showNormalRegardingSection();
	public void hideSaveButton();
	public void hideRegardingSections();
	public String getRootCanvasID();
	public TimeItem getDueTimeItem();
	public RelativeDateItem getDueDateItem();
}
