/*
 * A filterable, full-size grid shows medication reconciliation history in four columns: date,
 * time, comment and creator. Rows are sorted newest first. Rows grow to fit wrapped text instead
 * of keeping a fixed height.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.ListGridField;

public class MemberMedReconcHistoryListGrid extends ManagedListGrid {

	public MemberMedReconcHistoryListGrid() {
		super();
		setHeaderHeight(24);
		setHeaderSpanHeight(24);
		setShowRecordComponents(true);
		setShowRecordComponentsByCell(true);
		setShowFilterEditor(true);
		setCanHover(null);
		setShowHover(true);
		setShowHoverComponents(true);
		setBorder("0px");
		// With wrapCells on, turning off fixed record heights lets a long reconciled_comment
		// stretch its row instead of being clipped.
		setFixedRecordHeights(false);
		setWrapCells(true);

		setWidth100();
		setHeight100();

		ListGridField eventDateField = new ListGridField(
				"reconciled_date");
		eventDateField.setType(ListGridFieldType.DATE);
		// Gives the date column a DateItem in the filter row, so users filter by picking a date
		// rather than typing text.
		eventDateField.setFilterEditorProperties(new DateItem());
		eventDateField.setAttribute("align", "left");
		eventDateField.setWidth(100);

		ListGridField eventTimeField = new ListGridField(
				"reconciled_time");
		eventTimeField.setWidth(95);

		ListGridField eventField = new ListGridField(
				"reconciled_comment");
		eventField.setWidth(400);

		ListGridField approvedByField = new ListGridField(
				"created_by");
		approvedByField.setWidth(180);

		// Argument order is the left-to-right column order; the widths add up to 775 pixels.
		setFields(eventDateField, eventTimeField, eventField, approvedByField);

		// Sorts by date, then by time, both descending; for two entries on the same date, the one
		// with the later time is listed first.
		setInitialSort(new SortSpecifier[] {
				new SortSpecifier("reconciled_date",
						SortDirection.DESCENDING),
				new SortSpecifier("reconciled_time",
						SortDirection.DESCENDING) });
	}
}
