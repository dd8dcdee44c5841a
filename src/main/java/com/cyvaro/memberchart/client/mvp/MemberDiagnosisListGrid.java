/*
 * Shows a member's diagnoses as code, description and last-reported columns. The grid binds to the
 * given data source and fetches on its own, but it starts hidden, so a caller must make it
 * visible. The constructor sets sizing first and then calls configFields to attach the columns.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.memberchart.client.datasource.MemberDiagnosisDS;
import com.smartgwt.client.types.AutoFitWidthApproach;
import com.smartgwt.client.widgets.grid.ListGridField;

public class MemberDiagnosisListGrid extends ManagedListGrid {

    public MemberDiagnosisListGrid(String automationId, MemberDiagnosisDS dataSource) {
        
        setHeaderHeight(24);
        setHeaderSpanHeight(24);
        // Data loads as soon as the grid is drawn, with no explicit fetch call.
        setAutoFetchData(true);   
        setVisible(false);
        setWidth100();
        setAutoHeight();
        setAutoFitFieldWidths(true);
        // Auto-fit here sizes columns to both their titles and their values.
        setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);

        setDataSource(dataSource);
        configFields();
    }
    
    /**
     * Because this runs from the constructor, a subclass override would run before that subclass's
     * own fields are initialised.
     */
    protected void configFields() {
        
        ListGridField memberDiagnosesCodeField  = new ListGridField("code", "Code");
        memberDiagnosesCodeField.setWidth(150);
        
        ListGridField memberDiagnosesDescriptionField   = new ListGridField("description", "Description");
        memberDiagnosesDescriptionField.setWidth(300);
        
        ListGridField memberDiagnosesLastReportedField  = new ListGridField("lastReported", "Last Reported");
        memberDiagnosesLastReportedField.setWidth(150);
        
        //Blank space field
        ListGridField blankField    = new ListGridField("");
        // The star width makes this untitled column take up the leftover width, so the three data
        // columns keep their set widths.
        blankField.setWidth("*");
        blankField.setAutoFitWidth(true);
        blankField.setCanSort(false);
        blankField.setCanFilter(false);
        blankField.setCanEdit(false);

        setFields(new ListGridField[] { 
                memberDiagnosesCodeField,
                memberDiagnosesDescriptionField, 
                memberDiagnosesLastReportedField,
                blankField
                });
    }
}
