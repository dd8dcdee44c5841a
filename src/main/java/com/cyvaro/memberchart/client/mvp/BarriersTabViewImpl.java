/*
 * Builds the barriers tab as a single SmartGWT grid over MemberBarriersDS, with filterable date
 * columns, wrapped cells and auto-fitted columns. The barrier description column takes up any
 * spare width. Records are fetched once and then filtered on the client, and refresh invalidates
 * that cache. getRootCanvas returns null until layout runs, because the grid is created only
 * there.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.formatters.DateTimeCellFormatter;
import com.cyvaro.memberchart.client.datasource.MemberBarriersDS;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;

public class BarriersTabViewImpl extends AbstractView<BarriersTabPresenter> implements BarriersTabView {

	/**
	 * Static to this class, so it counts separately from the assessments view's counter; the first
	 * barriers view gets index 1.
	 */
	private static int instanceIndex = 0;

	private ListGrid barriersListGrid;

	public BarriersTabViewImpl() {
		super(++instanceIndex);
	}

	@Override
	public void layout() {
		ListGridField descriptionField = new ListGridField("barrierDescription", "Barrier Description");
		
		ListGridField statusField = new ListGridField("status", "Status");
		statusField.setWidth(90);
		
		ListGridField startDateField = new ListGridField("startDate", "Start Date");
		startDateField.setAlign(Alignment.CENTER);
		startDateField.setCellFormatter(new DateTimeCellFormatter("startDate"));
		startDateField.setType(ListGridFieldType.DATE);
		startDateField.setFilterEditorProperties(new DateItem());
		
		ListGridField endDateField = new ListGridField("endDate", "End Date");
		endDateField.setAlign(Alignment.CENTER);
		endDateField.setCellFormatter(new DateTimeCellFormatter("endDate"));
		endDateField.setType(ListGridFieldType.DATE);
		endDateField.setFilterEditorProperties(new DateItem());

		ListGridField lastActivityDateField = new ListGridField("lastActivityDate", "Last Activity");
		lastActivityDateField.setAlign(Alignment.CENTER);
		lastActivityDateField.setCellFormatter(new DateTimeCellFormatter("lastActivityDate"));
		lastActivityDateField.setType(ListGridFieldType.DATE);
		lastActivityDateField.setFilterEditorProperties(new DateItem());
		
		ListGridField sensitivityField = new ListGridField("sensitive", "Sensitivity");
		sensitivityField.setWidth(80);
		
		ListGridField sourceTypeField = new ListGridField("sourceType", "Source Type");
		
		ListGridField updatedByField = new ListGridField("enteredBy", "Updated By");
		
		ListGridField sensitiveInformationField = new ListGridField("sensitiveInformation", "Sensitive Information");

		barriersListGrid = new ListGrid();
		barriersListGrid.setID(getAutomationID("memberBarriersListgrid"));
		
		
		barriersListGrid.setHeaderHeight(24);
		barriersListGrid.setHeaderSpanHeight(24);
		
		// Columns are auto-fitted to fill the viewport, and leftover width goes to the field named
		// here, which must match the description field's name.
		barriersListGrid.setAutoFitFieldsFillViewport(true);
		barriersListGrid.setAutoFitExpandField("barrierDescription");
		// Variable row heights together with setWrapCells let rows grow to show long descriptions
		// in full.
		barriersListGrid.setFixedRecordHeights(false);
		barriersListGrid.setShowFilterEditor(true);
		barriersListGrid.setCanHover(true);
		barriersListGrid.setShowHover(true);
		barriersListGrid.setShowHoverComponents(true);
		
		barriersListGrid.setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
		barriersListGrid.setAutoFetchData(true);
		barriersListGrid.setWidth100();
		barriersListGrid.setHeight100();
		barriersListGrid.setWrapCells(true);
		// LOCAL mode loads the records once; filter-editor input is then matched as substrings
		// against the client copy.
		barriersListGrid.setDataFetchMode(FetchMode.LOCAL);
		
		barriersListGrid.setFields(startDateField, 
				endDateField,
				descriptionField,
				statusField,
				lastActivityDateField,
				sensitivityField,
				sourceTypeField,
				updatedByField,
				sensitiveInformationField
		);
		
		// The data source is built from getPresenter, which works because BarriersTabPresenter
		// attaches itself before calling layout.
		barriersListGrid.setDataSource(new MemberBarriersDS(getPresenter()));
	}
	
	@Override
	public void refresh() {
		if (barriersListGrid != null) {
			barriersListGrid.invalidateCache();
		}
	}

	@Override
	public Canvas getRootCanvas() {
		// Null before layout, since the grid is created there rather than in the constructor.
		return barriersListGrid;
	}

	@Override
	protected void initializeUiFieldMap() {
	}

	@Override
	public String getAutomationIdPrefix() {
		return BarriersTabPresenter.ID_PREFIX;
	}
}
