/*
 * History grid with five columns keyed by field names, a filter row, and hover components shown
 * per cell. Rows start sorted newest first, first by date and then by time, with ties broken by
 * label in A–Z order.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.ListGridField;

public class EventHistoryListGrid extends ManagedListGrid {

	public EventHistoryListGrid() {
		this.setHeaderHeight(24);
		this.setHeaderSpanHeight(24);
		this.setShowRecordComponents(true);
		this.setShowRecordComponentsByCell(true);
		this.setShowFilterEditor(true);
		this.setCanHover(null);
		this.setShowHover(true);
		this.setShowHoverComponents(true);
		this.setBorder("0px");

		ListGridField modificationDateField = new ListGridField("modification_date");
		modificationDateField.setType(ListGridFieldType.DATE);
		// A DateItem filter lets the user filter the date column by picking a date instead of
		// typing text.
		modificationDateField.setFilterEditorProperties(new DateItem());
		modificationDateField.setAttribute("align", "left");
		modificationDateField.setWidth(130);

		ListGridField modificationTimeField = new ListGridField("modification_time");
		modificationTimeField.setWidth(95);

		ListGridField uiLabelField = new ListGridField("ui_label");
		ListGridField modifiedByField = new ListGridField("modified_by");
		ListGridField updatedValueField = new ListGridField("updated_value");

		this.setFields(modificationDateField, modificationTimeField, uiLabelField, modifiedByField, updatedValueField);
		
		// Example: two rows on the same date at 09:00 and 14:30 list the 14:30 row first. Rows
		// with the same date and time are ordered by ui_label, A to Z.
		this.setInitialSort(new SortSpecifier[] {
				new SortSpecifier("modification_date", SortDirection.DESCENDING),
				new SortSpecifier("modification_time", SortDirection.DESCENDING),
				new SortSpecifier("ui_label", SortDirection.ASCENDING)});
	}
}
