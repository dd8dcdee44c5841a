/*
 * A ManagedListGrid for choosing categories, with a hidden id column, an editable checkbox column
 * and a read-only name column. It is set up entirely in the constructor.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.grid.ListGridField;

public class SensitiveInformationCategoryListGrid extends ManagedListGrid {

    public SensitiveInformationCategoryListGrid() {

        ListGridField codeField = new ListGridField("id");
        codeField.setType(ListGridFieldType.TEXT);
        codeField.setHidden(true);
        
        // Stored under "selected" and edited as a boolean checkbox; this is the only editable
        // column.
        ListGridField linkToClinicalVariableField = new ListGridField("selected", "Select");
        linkToClinicalVariableField.setType(ListGridFieldType.BOOLEAN);
        linkToClinicalVariableField.setWidth(50);
        linkToClinicalVariableField.setCanEdit(true);
        
        ListGridField nameField = new ListGridField("description", "Category Name");
        nameField.setType(ListGridFieldType.TEXT);
        nameField.setCanEdit(false);
    
        setFields(new ListGridField[] { codeField, linkToClinicalVariableField, nameField });
        setHeaderHeight(24);
        setHeaderSpanHeight(24);
        setShowFilterEditor(false);
        // Rows start sorted by category name in descending order.
        setSortField("description");
        setSortDirection(SortDirection.DESCENDING);
        setWrapCells(true);
        setAutoFitFieldsFillViewport(true);
        // The name column takes the leftover width. Wrapping plus variable row heights let long
        // names span several lines.
        setAutoFitExpandField("description");
        setFixedRecordHeights(false);
        

    }
}
