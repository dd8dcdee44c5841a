/*
 * A grid of a member's interventions bound to the given data source. It fetches automatically,
 * filters and sorts on the client, and matches filter text by substring. Columns auto-fit, and the
 * intervention column expands to fill spare width.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.formatters.DateTimeCellFormatter;
import com.cyvaro.memberchart.client.datasource.MemberInterventionsDS;
import com.smartgwt.client.types.AutoFitWidthApproach;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;

public class InterventionsListGrid extends ListGrid {

	public InterventionsListGrid(EventBus eventBus, MemberInterventionsDS dataSource) {
		setHeaderHeight(24);
		setHeaderSpanHeight(24);
		setShowRecordComponents(true);
		setShowRecordComponentsByCell(true);
		setShowFilterEditor(true);
		setCanHover(null);
		setShowHover(true);
		setShowHoverComponents(true);
		setWidth100();
		setHeight100();

		// Fields are auto-fitted to both header and cell content, and "intervention" takes
		// whatever width is left so the columns fill the viewport.
		setAutoFitFieldsFillViewport(true);
		setAutoFitExpandField("intervention");
		setAutoFitFieldWidths(true);
		setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);
		// In LOCAL mode the grid loads the full result once and then filters and sorts on the
		// client. With the SUBSTRING match style, filter-editor text matches anywhere in a value.
		setDataFetchMode(FetchMode.LOCAL);
		setDataSource(dataSource);
		setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
		setAutoFetchData(true);

		ListGridField intervention = new ListGridField("intervention");
		ListGridField achievementLevel = new ListGridField("achievementLevel");
		ListGridField comments = new ListGridField("comments");
		ListGridField varianceReason = new ListGridField("varianceReason");
		ListGridField status = new ListGridField("status");
		ListGridField completedBy = new ListGridField("completedBy");
		ListGridField lastActivity = new ListGridField("lastActivity");
		// Typed as a date with a date picker in the filter row, so filtering compares dates. Cell
		// text comes from DateTimeCellFormatter on the same field.
		lastActivity.setType(ListGridFieldType.DATE);
		lastActivity.setFilterEditorProperties(new DateItem());
		lastActivity.setShowHover(true);
		lastActivity.setWidth(150);
		lastActivity.setCellFormatter(new DateTimeCellFormatter("lastActivity"));

		setFields(intervention, achievementLevel, comments, varianceReason, status, completedBy, lastActivity);

		setSortDirection(SortDirection.DESCENDING);
	}
}
