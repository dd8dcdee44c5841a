/*
 * Builds the member alerts grid for AlertsTabPresenter. layout() creates a ListGrid bound to a
 * MemberAlertDS constructed with the presenter. Records are grouped in two levels, first by an
 * assessment label and then by alert group. refresh() invalidates the grid cache so the data is
 * fetched again; the presenter calls it after clearing its model when an assessment completes.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.datasource.MemberAlertDS;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.grid.GroupValueFunction;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * View for Member Alerts tab
 * 
 * 
 */
public class AlertsTabViewImpl extends AbstractView<AlertsTabPresenter> implements AlertsTabView
{
   /**
    * Shared across instances; each constructor pre-increments it, so the first view gets 1, the
    * second 2, and so on.
    */
   private static int instanceIndex = 0;
   private ListGrid alertsListGrid;

   /**
    * Default constructor
    */
   public AlertsTabViewImpl()
   {
      super(++instanceIndex);
   }

   @Override
   public void layout()
   {
      // The grid exists only after layout, so before that getRootCanvas returns null and refresh
      // does nothing.
      this.alertsListGrid = buildMemberAlertsListGrid();
      this.initializeUiFieldMap();
      applyTerminologyToAllFields();
   }

   private ListGrid buildMemberAlertsListGrid()
   {
      //Name of the column the alerts are grouped by
    	final String groupByColName = "Assessment";       	
      final ListGrid alertsListGrid = new ListGrid();
      alertsListGrid.setID(getAutomationID("memberAlertsListgrid"));
      alertsListGrid.setHeaderHeight(24);
      alertsListGrid.setHeaderSpanHeight(24);
      alertsListGrid.setShowRecordComponents(true);
      alertsListGrid.setShowRecordComponentsByCell(true);
      alertsListGrid.setShowFilterEditor(true);
      // Filter-editor input matches anywhere in a value rather than only at its start.
      alertsListGrid.setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
      alertsListGrid.setAutoFetchData(true);
      alertsListGrid.setWidth100();
      alertsListGrid.setCanAutoFitFields(false);
      alertsListGrid.setWrapCells(true);
      alertsListGrid.setAutoFitFieldsFillViewport(true);
      alertsListGrid.setAutoFitExpandField("description");
      alertsListGrid.setFixedRecordHeights(false);
      // In local mode the grid fetches once and then filters and sorts on the client.
      alertsListGrid.setDataFetchMode(FetchMode.LOCAL);
      // The grouping set below is fixed, and users cannot change it from the grid.
      alertsListGrid.setCanGroupBy(false);

      //Alert group
      final ListGridField alertGroupField = new ListGridField("alertGroup");
      alertGroupField.setType(ListGridFieldType.TEXT);
      alertGroupField.setAlign(Alignment.LEFT);
      // A 1-pixel width keeps this column nearly hidden, since its value already shows in the
      // group header rows.
      alertGroupField.setWidth(1);

      //Severity
      final ListGridField severityField = new ListGridField("severity");
      severityField.setType(ListGridFieldType.TEXT);
      severityField.setAlign(Alignment.LEFT);
      severityField.setWidth(60);

      //Description
      final ListGridField descriptionField = new ListGridField("description");
      descriptionField.setType(ListGridFieldType.TEXT);
      descriptionField.setAlign(Alignment.LEFT);
// without specifying width, this will expand to fill the remaining space.

      //Sensitive Info
      final ListGridField sensitiveInfoField = new ListGridField("sensitiveInfo");
      sensitiveInfoField.setType(ListGridFieldType.TEXT);
      sensitiveInfoField.setAlign(Alignment.LEFT);
      sensitiveInfoField.setWidth(180);
      
      // The group value for this column is produced by the function below from other record
      // attributes; the cell value passed in is ignored.
      final ListGridField groupedBy = new ListGridField(groupByColName);
      groupedBy.setWidth(1);
      groupedBy.setCanDragResize(false);

      groupedBy.setGroupValueFunction(new GroupValueFunction()
      {
         @Override
         public Object getGroupValue(Object value, ListGridRecord record, ListGridField field, String fieldName,
               ListGrid grid)
         {
            String name = record.getAttribute("assessmentName");
            String description = record.getAttribute("assessmentDescription");
            // Non-blank parts get a " | " separator, so name "A" and description "B" yield "A | B
            // | " followed by the formatted date. A null part contributes nothing, and a
            // whitespace-only part is kept without a separator.
            if ((name != null) && !(name.trim().equals("")))
            {
               name = name + " | ";
            }
            if ((description != null) && !(description.trim().equals("")))
            {
               description = description + " | ";
            }

            String dateString = CalendarUtil.convertDateToMMddyyyyhhmmaString(record
                  .getAttributeAsDate("date"));

            return (name == null ? "" : name) + (description == null ? "" : description) + dateString;
         }
      });
      // getPresenter() must already be set when layout runs; the presenter calls setPresenter
      // before layout for this reason.
      alertsListGrid.setDataSource(new MemberAlertDS(getPresenter()));
      alertsListGrid.setFields(new ListGridField[] { groupedBy, alertGroupField, severityField,
            descriptionField, sensitiveInfoField });
      // Two-level grouping: each assessment header contains sub-groups per alert group.
      alertsListGrid.setGroupByField(new String[] {groupByColName,"alertGroup" });
      // Newest first; within the same date, alert groups run alphabetically and higher
      // severityValue comes first. severityValue is sorted on even though it is not a displayed
      // field.
      alertsListGrid.setInitialSort(new SortSpecifier[] {
            new SortSpecifier("date", SortDirection.DESCENDING),
            new SortSpecifier("alertGroup", SortDirection.ASCENDING),
            new SortSpecifier("severityValue", SortDirection.DESCENDING) });

      return alertsListGrid;
   }

   @Override
   public void refresh()
   {
      if (alertsListGrid != null)
      {
         // Discarding the cached rows makes the grid fetch again through its data source. The
         // presenter has already set its model to null, so loadModel will request fresh data.
         alertsListGrid.invalidateCache();
      }
   }

   @Override
   protected void initializeUiFieldMap()
   {
      if (!isUiFieldMapInitialized())
      {
      }
   }

   @Override
   public Canvas getRootCanvas()
   {
      return this.alertsListGrid;
   }

   @Override
   public String getAutomationIdPrefix()
   {
      // Uses the presenter's prefix, so the view and the presenter share "alerts" in their
      // automation IDs.
      return AlertsTabPresenter.ID_PREFIX;
   }
}
