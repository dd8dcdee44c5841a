/*
 * Builds the goals tab as a single SmartGWT list grid whose records come from a MemberGoalsDS
 * bound to the presenter. layout creates the grid and getRootCanvas returns it, so getRootCanvas
 * gives null until layout has run. The grid reads the presenter while it is built, so the
 * presenter must already be set. Rows are grouped under a hidden priority-group column and
 * filtered in the browser by substring. refresh drops the cached data so the grid fetches again.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.formatters.DateTimeCellFormatter;
import com.cyvaro.memberchart.client.datasource.MemberGoalsDS;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.GroupStartOpen;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;

public class GoalsTabViewImpl extends AbstractView<GoalsTabPresenter> implements GoalsTabView {
    /**
     * Shared by every instance and pre-incremented in the constructor, so the first view passes 1
     * to the base class, the second 2, and so on.
     */
    private static int instanceIndex = 0;

    /**
     * Stays null until layout runs, which is why refresh checks it first.
     */
    private ListGrid goalsListGrid;

    public GoalsTabViewImpl(){
        super(++instanceIndex);

    }

    @Override
    public void layout() {
        goalsListGrid = buildGoalsListGrid();
    }

    @Override
    public Canvas getRootCanvas() {
        return goalsListGrid;
    }

    @Override
    protected void initializeUiFieldMap() {

    }

    @Override
    public String getAutomationIdPrefix() {
        return "goals";
    }

    /**
     * Declares thirteen columns. Four of them (priority group, priority id, goal id, member id)
     * are hidden with setCanHide(false), so users cannot bring them back from the column menu. The
     * set widths are starting sizes; auto-fit then sizes the visible columns to their content.
     */
    private ListGrid buildGoalsListGrid(){
        // Shows the priority label. Filtering is off for this column, so the filter editor gives
        // it no input.
        ListGridField priorityLabelOnlyField = new ListGridField("priorityLabel");
        priorityLabelOnlyField.setWidth(80);
        priorityLabelOnlyField.setTitle("Priority");
        priorityLabelOnlyField.setAutoFitWidth(true);
        priorityLabelOnlyField.setCanFilter(false);

        // Hidden column the grid groups by through setGroupByField further down, so a rename has
        // to change both places.
        ListGridField groupByField = new ListGridField("groupByPriority", "Priority Group");
        groupByField.setCanEdit(false);
        groupByField.setHidden(true);
        groupByField.setCanHide(false);
        groupByField.setAlign(Alignment.LEFT);

        ListGridField priorityField = new ListGridField("memberGoalPriority", "Priority Id");
        priorityField.setAutoFitWidth(false);
        priorityField.setAlign(Alignment.LEFT);
        priorityField.setHidden(true);
        priorityField.setCanHide(false);

        ListGridField goalField = new ListGridField("goalId", "Goal Id");
        goalField.setAutoFitWidth(false);
        goalField.setAlign(Alignment.LEFT);
        goalField.setHidden(true);
        goalField.setCanHide(false);

        ListGridField goalDescriptionField = new ListGridField("goalDescription", "Goal");
        goalDescriptionField.setWidth(300);
        goalDescriptionField.setAutoFitWidth(true);
        goalDescriptionField.setAlign(Alignment.LEFT);
        goalDescriptionField.setCanFilter(true);

        ListGridField statusField = new ListGridField("status", "Status");
        statusField.setWidth(90);
        statusField.setAutoFitWidth(true);
        statusField.setAlign(Alignment.LEFT);
        statusField.setCanFilter(true);

        ListGridField completedByField = new ListGridField("completedBy", "Completed By");
        completedByField.setWidth(90);
        completedByField.setAutoFitWidth(true);
        completedByField.setAlign(Alignment.LEFT);
        completedByField.setCanFilter(true);

        ListGridField startDateField = new ListGridField("memberGoalStartDate", "Start Date/Time");
        startDateField.setWidth(150);
        // Cells are displayed through a DateTimeCellFormatter given the same field name. The DATE
        // type and DateItem filter editor for this column are set after setFields, near the end of
        // this method.
        startDateField.setCellFormatter(new DateTimeCellFormatter("memberGoalStartDate"));
        startDateField.setAlign(Alignment.LEFT);
        startDateField.setCanFilter(true);

        ListGridField endDateField = new ListGridField("memberGoalEndDate", "End Date/Time");
        endDateField.setWidth(150);
        endDateField.setCellFormatter(new DateTimeCellFormatter("memberGoalEndDate"));
        endDateField.setAlign(Alignment.LEFT);
        endDateField.setCanFilter(true);

        ListGridField typeField = new ListGridField("memberGoalType", "Type");
        typeField.setWidth(70);
        typeField.setAutoFitWidth(true);
        typeField.setAlign(Alignment.LEFT);
        typeField.setCanFilter(true);

        ListGridField sourceField = new ListGridField("memberGoalSource", "Source");
        sourceField.setWidth(70);
        sourceField.setAutoFitWidth(true);
        sourceField.setAlign(Alignment.LEFT);
        sourceField.setCanFilter(true);

        ListGridField sensitiveInfoField = new ListGridField("sensitiveInformation", "Sensitive Information");
        sensitiveInfoField.setWidth(100);
        sensitiveInfoField.setAutoFitWidth(true);
        sensitiveInfoField.setAlign(Alignment.LEFT);
        sensitiveInfoField.setCanFilter(true);

        ListGridField memberIdField = new ListGridField("memberId", "Member Id");
        memberIdField.setAutoFitWidth(true);
        memberIdField.setAlign(Alignment.LEFT);
        memberIdField.setHidden(true);
        memberIdField.setCanHide(false);

        ListGrid listGrid = new ListGrid();
        listGrid.setID(getAutomationID("managementTabGoalsListgrid"));
        listGrid.setHeaderHeight(24);
        listGrid.setHeaderSpanHeight(24);
        listGrid.setAutoFitFieldWidths(true);
        // Because the fields fill the viewport, any leftover width goes to the goal description
        // column.
        listGrid.setAutoFitFieldsFillViewport(true);
        listGrid.setAutoFitExpandField("goalDescription");
        listGrid.setFixedRecordHeights(false);
        listGrid.setWrapCells(true);
        // Filter rows match text as substrings. The grid fetches on its own, so nothing here has
        // to call fetchData.
        listGrid.setShowFilterEditor(true);
        listGrid.setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
        listGrid.setAutoFetchData(true);
        listGrid.setWidth100();
        listGrid.setHeight100();
        // LOCAL fetch mode loads the result set once, then filters and groups in the browser
        // instead of sending each filter to the data source.
        listGrid.setDataFetchMode(FetchMode.LOCAL);
        // Every priority group starts expanded.
        listGrid.setGroupStartOpen(GroupStartOpen.ALL);
        listGrid.setGroupByField("groupByPriority");
        // The data source is given the presenter at build time, so setPresenter must run before
        // layout.
        listGrid.setDataSource(new MemberGoalsDS(getPresenter()));
        listGrid.setFields(priorityLabelOnlyField, groupByField, priorityField, goalField, goalDescriptionField, statusField,
                completedByField, startDateField, endDateField, typeField, sourceField, sensitiveInfoField, memberIdField);
        startDateField.setType(ListGridFieldType.DATE);
        startDateField.setFilterEditorProperties(new DateItem());
        endDateField.setType(ListGridFieldType.DATE);
        endDateField.setFilterEditorProperties(new DateItem());
        return listGrid;
    }

    @Override
    public void refresh(){
        if (goalsListGrid != null){
            // Drops the grid's cached records so the data source is asked again. Before layout
            // there is no grid, and the call does nothing.
            goalsListGrid.invalidateCache();
        }
    }


}
