/*
 * Sets up the case history grid of recorded changes, showing date, time, label, who made the
 * change and the new value. Date filtering uses a date picker, and rows sort newest first by date
 * and then time, with ties ordered by label.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.ListGridField;

public class CaseHistoryListGrid extends ManagedListGrid
{
    
	public CaseHistoryListGrid()
	{
		setHeaderHeight(24);
		setHeaderSpanHeight(24);
		setShowRecordComponents(true);
		setShowRecordComponentsByCell(true);
		setShowFilterEditor(true);
                setCanHover(null);
                setShowHover(true);
                setShowHoverComponents(true);    
                setBorder("0px");
                
		ListGridField modDate = new ListGridField("modification_date");
		modDate.setType(ListGridFieldType.DATE);
                modDate.setFilterEditorProperties(new DateItem());            
		// Alignment is set as a raw attribute on the field.
		modDate.setAttribute("align", "left");
		modDate.setWidth(130);
               
                ListGridField modTime = new ListGridField("modification_time");
		modTime.setWidth(95);

		ListGridField uiLabel = new ListGridField("ui_label");

		ListGridField modifiedBy = new ListGridField("modified_by");
		
	    ListGridField updatedValue = new ListGridField("updated_value");


		
		// Columns appear in this order; no data source is set in this class.
		setFields(modDate, modTime, uiLabel, modifiedBy, updatedValue);
		

	    // Rows are sorted by date descending, then time descending, then label ascending. For
	    // example, two changes on the same day at 10:05 and 09:30 list 10:05 first.
	    setInitialSort(new SortSpecifier[] {
	    		new SortSpecifier("modification_date", SortDirection.DESCENDING),
                        new SortSpecifier("modification_time", SortDirection.DESCENDING),
	    	    new SortSpecifier("ui_label", SortDirection.ASCENDING)});
	    
            
	}


}
