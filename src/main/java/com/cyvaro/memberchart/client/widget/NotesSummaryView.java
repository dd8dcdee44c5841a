/*
 * Defines the notes summary view: its root widget and canvas, the notes grid and its fields, the
 * filter checkboxes the presenter wires to handlers, an automation ID, and a refresh by member ID.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.View;
import com.google.gwt.user.client.ui.Widget;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;

public interface NotesSummaryView extends View
{
	public Widget asWidget();

	/**
	 * Must run before the grid, field or filter getters are used. The presenter calls it right
	 * after setPresenter.
	 */
	public abstract void layout();

	/**
	 * Top level canvas for the view.
	 */
	public Canvas getRootCanvas();
	
	ListGrid getNotesSummaryGrid();
	
	public ListGridField getNoteIdField();
	public ListGridField getEncounterDateField();
	public ListGridField getIconActionField();
	public ListGridField getNoteTypeField();
	public ListGridField getEnteredByField();
	public CheckboxItem getCaseFilter();
	public CheckboxItem getEventFilter();
	public CheckboxItem getReasonFilter();
	public CheckboxItem getContactTypeFilter();
	public CheckboxItem getContactPersonFilter();
	public CheckboxItem getAttachmentTypeFilter();
	public ListGridField getCaseField();
	public String getAutomationID();
	public CheckboxItem getAppealFilter();
	
	/**
	 * Takes the member ID explicitly rather than reading it from the presenter.
	 */
	public void refreshNotesSummary(String memberId);
}
