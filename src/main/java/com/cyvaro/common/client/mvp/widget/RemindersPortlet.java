/*
 * Wraps one ManagedListGrid of reminder rows in a portlet. The constructor picks six default
 * columns or takes caller-supplied ones, and configures hover and record components. It makes
 * checkbox selection optional and registers re-sort and filter handlers through manageHandler.
 * Columns are applied only in setDataSource, together with the data source. The remaining
 * overrides report selection and record counts, register handlers, and apply terminology to the
 * column headers.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.data.ReminderQueueDS;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.SupportsTerminology;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SelectionAppearance;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.events.DataArrivedEvent;
import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedHandler;

public class RemindersPortlet extends BaseAxisPortlet implements SupportsTerminology {

    /**
     * Fixed component ID given to the grid.
     */
    private final String          USER_MANAGEMENT_REMINDER_LISTGRID = "UserManagementReminderListGrid";
    private final ManagedListGrid _remindersListGrid;
    /**
     * Held until setDataSource applies them to the grid.
     */
    private ListGridField[]       _reminderFields;

    public RemindersPortlet() {
        // Defaults to checkbox selection and the six built-in columns.
        this(true);
    }

    public RemindersPortlet(boolean showSelectionField) {
        this(showSelectionField, null);
    }

    public RemindersPortlet(boolean showSelectionField, ListGridField[] reminderFields) {
        super();
        if (reminderFields == null) {
            // Column 2 holds due dates, so it is typed DATE and filtered with a DateItem instead
            // of a text editor.
            _reminderFields = new ListGridField[6];
            _reminderFields[0] = new ListGridField("myWorkAssignedTo", "User Name");
            _reminderFields[1] = new ListGridField("myWorkRemindersMemberName", "Member Name");
            _reminderFields[2] = new ListGridField("myWorkRemindersDueDate", "Due Date");
            _reminderFields[2].setType(ListGridFieldType.DATE);
            _reminderFields[2].setFilterEditorProperties(new DateItem());
            _reminderFields[3] = new ListGridField("myWorkRemindersSubject", "Subject");
            _reminderFields[4] = new ListGridField("myWorkRemindersPriority", "Priority");
            _reminderFields[5] = new ListGridField("myWorkRemindersType", "Type");
        } else {
            _reminderFields = reminderFields;
        }
        setTitle("Reminders:");
        setShowEdges(false);

        setShowTitle(true);

        _remindersListGrid = new ManagedListGrid();
        _remindersListGrid.setID(USER_MANAGEMENT_REMINDER_LISTGRID);
        _remindersListGrid.setWidth100();
        _remindersListGrid.setHeight100();
        _remindersListGrid.setShowRecordComponents(true);
        _remindersListGrid.setShowRecordComponentsByCell(true);
        _remindersListGrid.setCanHover(true);
        _remindersListGrid.setShowHover(true);
        _remindersListGrid.setShowHoverComponents(true);
        _remindersListGrid.setBorder("0px");

        _remindersListGrid.manageHandler(_remindersListGrid.addDataArrivedHandler(new DataArrivedHandler() {
            @Override
            public void onDataArrived(DataArrivedEvent event) {
                // Reapplies the grid's current sort to each batch of arriving data.
                SortSpecifier[] sortBy = _remindersListGrid.getSort();
                _remindersListGrid.setSort(sortBy);
            }
        }));

        _remindersListGrid.manageHandler(_remindersListGrid.addFilterEditorSubmitHandler(new FilterEditorSubmitHandler() {

            @Override
            public void onFilterEditorSubmit(FilterEditorSubmitEvent event) {
                // After a filter submit the view scrolls back to the top. When a result set
                // exists, the cache is invalidated so rows are fetched again from the data source.
                _remindersListGrid.scrollBodyTo(0, 0);
                if (_remindersListGrid.getResultSet() != null) {
                    _remindersListGrid.invalidateCache();
                }
            }
        }));

        if (showSelectionField) {
            _remindersListGrid.setSelectionAppearance(SelectionAppearance.CHECKBOX);
        } else {
            _remindersListGrid.setSelectionAppearance(null);
        }

        setMinHeight(120);
        setHeaderControls(HeaderControls.HEADER_LABEL,
                HeaderControls.MINIMIZE_BUTTON,
                HeaderControls.MAXIMIZE_BUTTON);

        addItem(_remindersListGrid);
    }

    public ListGrid getRemindersListGrid() {
        return _remindersListGrid;
    }

    /**
     * Fields are set after the data source is attached, and this is the only place the stored
     * columns reach the grid.
     */
    public void setDataSource(ReminderQueueDS ds) {
        _remindersListGrid.setDataSource(ds);
        _remindersListGrid.setFields(_reminderFields);
    }

    @Override
    public void addListGridSelectionUpdatedHandler(SelectionUpdatedHandler handler) {
        if (_remindersListGrid != null)
            _remindersListGrid.manageHandler(_remindersListGrid.addSelectionUpdatedHandler(handler));
    }

    @Override
    public void addListGridDataArrivedHandler(DataArrivedHandler handler) {
        _remindersListGrid.manageHandler(_remindersListGrid.addDataArrivedHandler(handler));
    }

    @Override
    public Integer getListGridNumberOfSelectedRecords() {
        // Returns the count of currently selected rows.
        if (_remindersListGrid != null)
            return _remindersListGrid.getSelectedRecords().length;
        return 0;
    }

    @Override
    public Integer getListGridTotalNumberOfRecords() {
        // Counts rows in the grid's original result set. It gives 0 before any result set exists.
        if (_remindersListGrid != null) {

            if (_remindersListGrid.getOriginalResultSet() != null)
                return _remindersListGrid.getOriginalResultSet().getLength();
        }
        return 0;
    }

    @Override
    public void applyTerminology() {
        // Delegates to TerminologyHelper to replace terms in this grid's column headers.
        TerminologyHelper.replaceTerminologyForListGridColumns(_remindersListGrid);
    }

}
