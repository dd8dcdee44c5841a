/*
 * Read-only grid listing a member's benefits grouped by benefit category, with every group
 * expanded and single-row selection. The constructor fixes appearance and turns off editing,
 * sorting, regrouping, column freezing, auto-fit and column picking. No columns exist until
 * setBenefitDataSource is called, which binds the BenefitsDS and then builds the six fields.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.data.BenefitsDS;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.GroupStartOpen;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.widgets.grid.ListGridField;

public class MemberBenefitsListGrid extends ManagedListGrid implements Constants {

    /** The grid min height. */
    private static final int GRID_MIN_HEIGHT = 100;

    /** The _benefit fields. */
    private ListGridField[] _benefitFields;

    /** The _benefit empty field. */
    private ListGridField _benefitEmptyField;

    /** The _benefit category desc field. */
    private ListGridField _benefitCategoryDescField;

    /** The _benefit subcategory desc field. */
    private ListGridField _benefitSubcategoryDescField;

    /** The _benefit covered field. */
    private ListGridField _benefitCoveredField;

    /** The _benefit prior authorization field. */
    private ListGridField _benefitPriorAuthorizationField;

    /** The _benefit plan desc field. */
    private ListGridField _benefitPlanDescField;

    public MemberBenefitsListGrid(String id) {
    	setID(id);
        setHeaderHeight(24);
        setHeaderSpanHeight(24);
        setAutoFitFieldsFillViewport(true);
        // The comments column named here takes up any width the other columns leave unused.
        setAutoFitExpandField("benefitPlanDescription");
        setFixedRecordHeights(false);
        setWrapCells(true);

        setWidth100();
        setHeight100();

        setShowCellContextMenus(false);
        setShowFilterEditor(false);
        // Groups by the category field, which is itself a hidden column, so each category appears
        // only as a group header.
        setGroupByField("benefitCategoryDescription");
        setGroupStartOpen(GroupStartOpen.ALL);

        setSelectionType(SelectionStyle.SINGLE);

        setCanEdit(false);
        // With sorting and user grouping off, rows stay in the order the data source returns them
        // within each group.
        setCanSort(false);
        setCanGroupBy(false);
        setCanFreezeFields(false);
        setCanAutoFitFields(false);
        setCanPickFields(false);
        setBorder("0px");

    }

    /**
     * Sets the data source before the fields so the new columns bind to it; each call builds fresh
     * field objects and replaces the previous column set.
     */
    public void setBenefitDataSource(final BenefitsDS dataSource) {
        setDataSource(dataSource);
        setFields(getBenefitsFields());

    }

    private ListGridField[] getBenefitsFields() {

        // The array size matches the six columns assigned below, so adding a column means growing
        // it too.
        _benefitFields = new ListGridField[6];

        // Narrow first column whose title is a single space.
        _benefitEmptyField = new ListGridField("benefitEmpty", " ");
        _benefitEmptyField.setWidth(20);

        _benefitCategoryDescField = new ListGridField("benefitCategoryDescription", "Benefit Category");
        _benefitCategoryDescField.setWidth(160);
        _benefitCategoryDescField.setCanEdit(false);
        // Hidden because grouping already shows the category in each group header.
        _benefitCategoryDescField.setHidden(true);

        _benefitSubcategoryDescField = new ListGridField("benefitSubcategoryDescription", "Benefit");
        _benefitSubcategoryDescField.setWidth(160);
        _benefitSubcategoryDescField.setCanEdit(false);

        _benefitCoveredField = new ListGridField("benefitCovered", "Covered?");
        _benefitCoveredField.setWidth(80);
        _benefitCoveredField.setAlign(Alignment.CENTER);
        _benefitCoveredField.setCanEdit(false);

        _benefitPriorAuthorizationField = new ListGridField("priorAuthorization", "Prior Auth?");
        _benefitPriorAuthorizationField.setWidth(80);
        _benefitPriorAuthorizationField.setAlign(Alignment.CENTER);
        _benefitPriorAuthorizationField.setCanEdit(false);

        _benefitPlanDescField = new ListGridField("benefitPlanDescription", "Comments");
        // A percentage width plus the expand-field setting lets this column fill the rest of the
        // row.
        _benefitPlanDescField.setWidth("100%");
        _benefitPlanDescField.setAlign(Alignment.LEFT);
        _benefitPlanDescField.setCanEdit(false);

        _benefitFields[0] = _benefitEmptyField;
        _benefitFields[1] = _benefitCategoryDescField;
        _benefitFields[2] = _benefitSubcategoryDescField;
        _benefitFields[3] = _benefitCoveredField;
        _benefitFields[4] = _benefitPriorAuthorizationField;
        _benefitFields[5] = _benefitPlanDescField;

        return _benefitFields;
    }

}
