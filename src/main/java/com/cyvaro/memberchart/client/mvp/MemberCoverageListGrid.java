/*
 * Builds a read-only SmartGWT grid of coverage rows with columns for type, plan, product, group, a
 * start date and an exit date. The constructor creates all six field objects and sets sizing and
 * edit behaviour, but the columns are attached only when configureListGrid is called, so that call
 * must follow construction before anything shows. The coverage type passed in decides whether the
 * start-date column reads effectiveDate or enrollmentDate, and the initial sort uses the same
 * field name. Auto-fetch is off, so loading data is left to the caller.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.ListGridEditEvent;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.RowEndEditAction;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.grid.ListGridField;

public class MemberCoverageListGrid extends ManagedListGrid implements Constants {
    private ListGridField                  _typeListGridField;
    private ListGridField                  _planListGridField;
    private ListGridField                  _productListGridField;
    private ListGridField                  _groupListGridField;
    private ListGridField                  _enrollmentEffectiveDateListGridField;
    private ListGridField                  _exitDateListGridField;
    
    /**
     * Pixel lower bound passed to setMinHeight, so the grid keeps some height even though it is
     * sized to 100% of its parent.
     */
    private static final int GRID_MIN_HEIGHT    = 50;
    
    /**
     * Being private, this constructor cannot be used from outside the class, so callers must
     * supply a coverage type.
     */
    private MemberCoverageListGrid() {
    }
    
    public MemberCoverageListGrid(MemberCoverageType memberCoverageType) {       
        setHeaderHeight(24);
        
        // Applies fill-width sizing, cell wrapping and the minimum height before any field is
        // created.
        configAutoFit();
        
        // The field name must match the record attribute, and it is also the first sort key in
        // both branches below.
        _typeListGridField  = new ListGridField("PrimarySecondary", "Type");
        _typeListGridField.setType(ListGridFieldType.TEXT);
        
        // Column titles go through the terminology helper rather than being fixed text; the Type,
        // date and exit titles are not adjusted.
        _planListGridField  = new ListGridField("benefitPlan", TerminologyHelper.adjustForTerminology("Plan"));
        _planListGridField.setType(ListGridFieldType.TEXT);
        
        _productListGridField  = new ListGridField("benefitProduct", TerminologyHelper.adjustForTerminology("Product"));
        _productListGridField.setType(ListGridFieldType.TEXT);
        
        _groupListGridField  = new ListGridField("benefitGroup", TerminologyHelper.adjustForTerminology("Group"));
        _groupListGridField.setType(ListGridFieldType.TEXT);
       
        // Only MEMBER_COVERAGE_OTHER takes the effectiveDate column; every other type, and a null
        // argument (== against null is false), takes enrollmentDate. For example, MEMBER_COVERAGE
        // gives an "Enrollment Date" column sorted on enrollmentDate.
        if( memberCoverageType == MemberCoverageType.MEMBER_COVERAGE_OTHER ) {
            
            _enrollmentEffectiveDateListGridField  = new ListGridField("effectiveDate", "Effective Date");
            
            // Rows sort by type ascending, then by start date ascending, then by exit date
            // descending.
            this.setInitialSort(new SortSpecifier[] {
                    new SortSpecifier("PrimarySecondary"  , SortDirection.ASCENDING),
                    new SortSpecifier("effectiveDate"     , SortDirection.ASCENDING),
                    new SortSpecifier("exitDate"          , SortDirection.DESCENDING)
                    });
        } else {
            
            _enrollmentEffectiveDateListGridField  = new ListGridField("enrollmentDate", "Enrollment Date");
            
            this.setInitialSort(new SortSpecifier[] {
                    new SortSpecifier("PrimarySecondary", SortDirection.ASCENDING),
                    new SortSpecifier("enrollmentDate"  , SortDirection.ASCENDING),
                    new SortSpecifier("exitDate"        , SortDirection.DESCENDING)
                    });
        }

        // The shared width, alignment and type are set after the branch because either branch
        // assigns this field.
        _enrollmentEffectiveDateListGridField.setWidth(111);
        _enrollmentEffectiveDateListGridField.setAlign(Alignment.LEFT);
        _enrollmentEffectiveDateListGridField.setType(ListGridFieldType.TEXT);
        
        _exitDateListGridField  = new ListGridField("exitDate", "Exit Date");
        _exitDateListGridField.setWidth(85);
        _exitDateListGridField.setAlign(Alignment.LEFT);
        _exitDateListGridField.setType(ListGridFieldType.TEXT);      
        
        // No automatic fetch, so rows appear only once the caller supplies data.
        setAutoFetchData(false);
        // With editing off, the edit-event, per-row and end-of-list settings that follow take
        // effect only if editing is turned on later.
        setCanEdit(false);
        setEditEvent(ListGridEditEvent.CLICK);
        setEditByCell(false);
        setListEndEditAction(RowEndEditAction.DONE);
        setShowSortNumerals(false);
        
        setBorder("0px");
    }
    
    public void setProfile(MemberCoverageProfileDTO profile) {
    }

    /**
     * Attaches the six columns in display order; without this call the grid has no fields.
     */
    public void configureListGrid() {
        setFields(new ListGridField[] { _typeListGridField, _planListGridField, _productListGridField, _groupListGridField, _enrollmentEffectiveDateListGridField, _exitDateListGridField });
    }
    
    private void configAutoFit() {
        
        setHeaderHeight(24);
        setHeaderSpanHeight(24);
        
        // Columns stretch to fill the width, and exitDate takes up any spare space.
        setAutoFitFieldsFillViewport(true);
        setAutoFitExpandField("exitDate");
        // Variable row heights let the wrapped cell text grow each row instead of being cut off.
        setFixedRecordHeights(false);
        setWrapCells(true);
        
        setWidth100();
        setMinHeight(GRID_MIN_HEIGHT);
        setHeight100();
    }
}
