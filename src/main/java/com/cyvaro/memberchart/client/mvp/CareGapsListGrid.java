/*
 * Sets up the SmartGWT grid that lists a member's care gaps from a MemberCareGapsDS. The grid
 * fetches on its own, then filters and sorts on the client. Rows wrap and grow to fit long text,
 * and the three clinical names set the default order. Date columns keep fixed widths and get date
 * pickers in the filter row, while the sensitive-information column takes up the rest of the
 * width.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.memberchart.client.datasource.MemberCareGapsDS;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.ListGridField;

/**
 * Grid whose columns, widths and initial sort are all fixed in the constructor, so callers only
 * supply the automation id and the data source.
 */
public class CareGapsListGrid extends ManagedListGrid {
    public CareGapsListGrid(String automationId, MemberCareGapsDS dataSource) {
        setID(automationId);
        setShowGridSummary(false);
        setCanGroupBy(false);
        setHeaderHeight(24);
        setHeaderSpanHeight(24);
        setAutoFitFieldWidths(true);
        setAutoFitFieldsFillViewport(true);
        // When auto-fit widths do not fill the viewport, the extra space goes to the
        // "sensitiveInformation" column. That column is the only one set with no title or width.
        setAutoFitExpandField("sensitiveInformation");
        // Variable row heights together with cell wrapping let long care gap names wrap onto more
        // lines instead of being cut off.
        setFixedRecordHeights(false);
        setWrapCells(true);
        setShowFilterEditor(true);
        // Filter-row entries match as substrings, so typing "diab" finds any value that contains
        // it.
        setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
        setAutoFetchData(true);
        setWidth100();
        setHeight100();
        // LOCAL fetch mode loads the full result once, and later filtering and sorting run over
        // the loaded rows without further server requests.
        setDataFetchMode(FetchMode.LOCAL);
        setCanHover(true);
        setShowHover(true);
        setShowHoverComponents(true);
        
        ListGridField careGapCodeField = new ListGridField(
                "careGapCode");
        careGapCodeField.setHidden(true);
        careGapCodeField.setCanHide(false);
        
        ListGridField categoryField = new ListGridField("categoryName", "Category");
        categoryField.setWidth(200);
        
        ListGridField conditionField = new ListGridField("conditionName", "Condition");
        conditionField.setWidth(200);
        
        ListGridField careGapField = new ListGridField("clinicalName", "Care Gap");
        careGapField.setWidth(270);
        
        ListGridField measurePeriodField = new ListGridField("measurePeriod", "Measure Period");
        measurePeriodField.setWidth(200);
        
        ListGridField identifiedDateField = new ListGridField("identifiedDate","Identified Date");
        identifiedDateField.setWidth(100);
        // This date column is left out of grid-wide auto-fit, so it keeps the width set on it
        // instead of shrinking to its contents.
        identifiedDateField.setAutoFitWidth(false);
        identifiedDateField.setAlign(Alignment.LEFT);
        identifiedDateField.setType(ListGridFieldType.DATE);
        // A DateItem in the filter editor gives a date picker in the filter row instead of a plain
        // text box.
        identifiedDateField.setFilterEditorProperties(new DateItem());
        identifiedDateField.setWidth(130);
        
        ListGridField periodStartDateField = new ListGridField("periodStartDate","Period Start Date");
        periodStartDateField.setWidth(100);
        periodStartDateField.setAutoFitWidth(false);
        periodStartDateField.setAlign(Alignment.LEFT);
        periodStartDateField.setType(ListGridFieldType.DATE);
        periodStartDateField.setFilterEditorProperties(new DateItem());
        periodStartDateField.setWidth(130);
        
        ListGridField periodEndDateField = new ListGridField("periodEndDate","Period End Date");
        periodEndDateField.setWidth(100);
        periodEndDateField.setAutoFitWidth(false);
        periodEndDateField.setAlign(Alignment.LEFT);
        periodEndDateField.setType(ListGridFieldType.DATE);
        periodEndDateField.setFilterEditorProperties(new DateItem());
        periodEndDateField.setWidth(130);
        
        ListGridField dateMetField = new ListGridField("lastMetDate","Last DOS");
        dateMetField.setWidth(100);
        dateMetField.setAutoFitWidth(false);
        dateMetField.setAlign(Alignment.LEFT);
        dateMetField.setType(ListGridFieldType.DATE);
        dateMetField.setFilterEditorProperties(new DateItem());
        dateMetField.setWidth(100);
        
        ListGridField inverseMeasureField = new ListGridField("inverseMeasure", "Inverse ?");
        inverseMeasureField.setWidth(90);
        
        ListGridField currentStatusField = new ListGridField("currentStatus", "Current Status");
        currentStatusField.setWidth(120);
        
        ListGridField sourceNameField = new ListGridField("sourceName", "Source");
        sourceNameField.setWidth(150);
        
        ListGridField sensitiveInfoField = new ListGridField("sensitiveInformation");
        
        // The order of fields here is the left-to-right column order. Each name is matched by name
        // to a field of the data source, which supplies values and any missing titles.
        setFields( categoryField, conditionField, careGapField, measurePeriodField, identifiedDateField,
                   periodStartDateField, periodEndDateField, dateMetField,inverseMeasureField,
                   currentStatusField, sourceNameField, sensitiveInfoField);
        
        // The grid reads its rows from this data source, which was built for the presenter behind
        // the view.
        setDataSource(dataSource);
        /*By default sort by category, then condition, then care gap name*/
        setInitialSort(new SortSpecifier[] {new SortSpecifier("categoryName", SortDirection.ASCENDING), 
        							        new SortSpecifier("conditionName", SortDirection.ASCENDING),
                                            new SortSpecifier("clinicalName", SortDirection.ASCENDING)});

     }
}
