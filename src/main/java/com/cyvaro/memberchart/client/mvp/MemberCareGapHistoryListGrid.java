/*
 * Builds a filterable grid of a member's care-gap history. The constructor sets header, hover and
 * filter-row behavior, then defines twelve columns and a three-level starting sort. The grid holds
 * no data of its own: MemberCareGapHistoryWindow attaches MemberCareGapHistoryDS to it and then
 * calls filterData to load the rows.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.ListGridField;

/**
 * A listgrid to display care gap history
 * 
 */
public class MemberCareGapHistoryListGrid extends ManagedListGrid {

    /**
     * Constructor Sets the columns for the grid
     */
    public MemberCareGapHistoryListGrid() {
        setHeaderHeight(24);
        setHeaderSpanHeight(24);
        setShowRecordComponents(true);
        setShowRecordComponentsByCell(true);
        // Shows a row of filter inputs above the columns; the date columns below give that row
        // date pickers instead of text boxes.
        setShowFilterEditor(true);
        setCanHover(null);
        setShowHover(true);
        setShowHoverComponents(true);
        setBorder("0px");

        // Each field name is the record attribute the column reads, so it has to match a field
        // name in the data source the window binds, MemberCareGapHistoryDS.
        ListGridField categoryField = new ListGridField("category");
        categoryField.setWidth(150);

        ListGridField conditionField = new ListGridField("condition");
        conditionField.setWidth(150);
        
        ListGridField careGapField = new ListGridField("care_gap");
        careGapField.setWidth(150);
        
        ListGridField measurePeriodField = new ListGridField("measure_period");
        measurePeriodField.setWidth(100);

        // The four date columns share one setup: DATE type, a DateItem as the filter-row editor so
        // users pick a date rather than type one, and left alignment.
        ListGridField identifiedDateField = new ListGridField("identified_date");
        identifiedDateField.setType(ListGridFieldType.DATE);
        identifiedDateField.setFilterEditorProperties(new DateItem());        
        identifiedDateField.setAttribute("align", "left");
        identifiedDateField.setWidth(130);
        
        ListGridField periodStartDateField = new ListGridField("period_start_date");
        periodStartDateField.setType(ListGridFieldType.DATE);
        periodStartDateField.setFilterEditorProperties(new DateItem());        
        periodStartDateField.setAttribute("align", "left");
        periodStartDateField.setWidth(130);
        
        ListGridField periodEndDateField = new ListGridField("period_end_date");
        periodEndDateField.setType(ListGridFieldType.DATE);
        periodEndDateField.setFilterEditorProperties(new DateItem());        
        periodEndDateField.setAttribute("align", "left");
        periodEndDateField.setWidth(130);
        
        ListGridField lastDOSField = new ListGridField("last_dos");
        lastDOSField.setType(ListGridFieldType.DATE);
        lastDOSField.setFilterEditorProperties(new DateItem());        
        lastDOSField.setAttribute("align", "left");
        lastDOSField.setWidth(90);
        
        ListGridField inverseMeasureField = new ListGridField("inverse_measure");
        inverseMeasureField.setWidth(80);
        
        ListGridField statusField = new ListGridField("status");
        statusField.setWidth(130);
        
        ListGridField sourceField = new ListGridField("source");
        sourceField.setWidth(150);
        
        ListGridField sensitiveInfoField = new ListGridField("sensitive_information");
        sensitiveInfoField.setWidth(200);

        // The order given here is the left-to-right column order. The column widths add up to 1590
        // pixels, about twice the 755-pixel width the window sets.
        setFields(categoryField, conditionField, careGapField, measurePeriodField, identifiedDateField,
                periodStartDateField, periodEndDateField, lastDOSField, inverseMeasureField, statusField, sourceField, sensitiveInfoField);
        SortSpecifier categorySS = new SortSpecifier("category", SortDirection.ASCENDING);
        SortSpecifier conditionSS = new SortSpecifier("condition", SortDirection.ASCENDING);
        SortSpecifier careGapSS = new SortSpecifier("care_gap", SortDirection.ASCENDING);
        
        // Rows start sorted by category, ties by condition, then by care_gap, all ascending; two
        // rows with the same category and condition are therefore ordered by care_gap.
        setInitialSort(new SortSpecifier[] {categorySS, conditionSS, careGapSS});
    }
}
