/*
 * Builds a reminders screen: a toolbar with three radio filter buttons (Active, Complete, All) and
 * a Refresh button, above a filterable, single-select grid whose action columns depend on the
 * presenter's edit and delete permissions. layout() creates the buttons, assembles the panel
 * through createRemindersTab(), then fetches active reminders for the logged-in user. Three
 * Boolean flags record which status filter is current. The filter-button handler sets them through
 * setAllFiltersInactive() followed by one of the no-argument set...Active() methods, and
 * refreshListGrid() reads them to rebuild the status criterion. A button's title is underlined
 * when its filter is not the current one.
 */
package com.cyvaro.userreminders.client;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.handlers.ReminderCompleteClickHandler;
import com.cyvaro.common.client.mvp.handlers.ReminderDeleteClickHandler;
import com.cyvaro.common.client.mvp.handlers.ReminderEditClickHandler;
import com.cyvaro.common.client.mvp.handlers.ReminderExecuteClickHandler;
import com.cyvaro.common.client.mvp.handlers.ReminderForwardClickHandler;
import com.cyvaro.common.client.mvp.helpers.ImageHelper;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderStatusType;
import com.mckesson.mhs.cmp.dto.shared.util.DateUtil;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.ResultSet;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.SelectionType;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.HeaderSpan;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.Date;

/**
 * This is the view for the reminder list.
 */
public class ReminderListViewImpl extends AbstractView<ReminderListPresenter> implements ReminderListView
{
    /**
     * Shared by all instances; the constructor pre-increments it, so the first view passes 1 to
     * the base class, the second passes 2, and so on.
     */
    private static int instanceIndex = 0;
    private final VLayout basePanel = new VLayout();
    private ToolStripButton remindersTabActiveButton;
    private ToolStripButton remindersTabCompleteButton;
    private ToolStripButton remindersTabAllButton;
    private ManagedListGrid reminderListGrid;
    /**
     * Guards loadReminderData() so the initial fetch happens at most once per view; it stays false
     * while no cached user profile with a user id exists, so a later call can retry.
     */
    private boolean reminderInitialized;
    /**
     * After any of the no-argument set...Active() methods, exactly one of these three flags is
     * true; a new view starts with Active current, matching the un-underlined Active title built
     * in layout().
     */
    private Boolean activeFilterActive = true;
    private Boolean completeFilterActive = false;
    private Boolean allFilterActive = false;

    /**
     * {@inheritDoc}
     */
    @Override
    public void layout()
    {
        basePanel.setHeight100();
        basePanel.setWidth("99%");

        // Define the buttons for the toolstrip.
        remindersTabActiveButton = new ToolStripButton("Active");
        // Complete and All start underlined, marking them as not current; Active, created just
        // above, starts plain because the first fetch uses the active status.
        remindersTabCompleteButton = new ToolStripButton("<u>Complete</u>");
        remindersTabAllButton = new ToolStripButton("<u>All</u>");

        // Add Reminders tab to main panel.
        basePanel.addMember(createRemindersTab());
        // loadReminderData() needs the grid that createRemindersTab() has just bound to a data
        // source, and initializeUiFieldMap() reads that grid's title, so both calls must follow
        // the tab build.
        loadReminderData();
        initializeUiFieldMap();
        applyTerminologyToAllFields();

    }

    /**
     * The actual method that builds the Reminder Tab
     * 
     * @return Active Reminders Queue Tab
     */
    private VLayout createRemindersTab()
    {
        VLayout activeRemindersRoot = new VLayout();

        activeRemindersRoot.setWidth100();
        activeRemindersRoot.setHeight100();

        // getListGrid() creates the grid on its first call and returns the same instance
        // afterwards, so this configuration applies to the grid that loadReminderData() later
        // fetches into.
        reminderListGrid = getListGrid();
        reminderListGrid.setID(getAutomationID("MyWorkTabRemindersResultsGrid"));
        reminderListGrid.setShowFilterEditor(true);
        reminderListGrid.setCanHover(true);
        reminderListGrid.setShowHover(true);
        reminderListGrid.setShowHoverComponents(true);
        reminderListGrid.setCanSelectAll(false);
        reminderListGrid.setSelectionType(SelectionStyle.SINGLE);
        reminderListGrid.setLoadingMessage("&nbsp;Loading records...");
        reminderListGrid.setWidth("99%");
        reminderListGrid.setHeight100();

        // header and span height.
        reminderListGrid.setHeaderHeight(24);
        reminderListGrid.setHeaderSpanHeight(24);

        reminderListGrid.setCellPadding(5);

        reminderListGrid.addFilterEditorSubmitHandler(new FilterEditorSubmitHandler()
        {
            @Override
            public void onFilterEditorSubmit(FilterEditorSubmitEvent event)
            {
                // After the user applies filter-row values, the grid jumps back to the first row
                // so the new result isn't shown from an old scroll position.
                reminderListGrid.scrollToRow(0);
            }
        });

        // Hidden column carrying the record key; setCanHide(false) stops users from toggling it
        // visible.
        ListGridField primaryKeyField = new ListGridField("myWorkRemindersPrimaryKey", "");
        primaryKeyField.setHidden(true);
        primaryKeyField.setCanHide(false);
        primaryKeyField.setType(ListGridFieldType.TEXT);

        ListGridField dueDateField = new ListGridField("myWorkRemindersDueDate", "Due Date");
        dueDateField.setType(ListGridFieldType.DATE);
        // The filter row uses a date picker for this column.
        dueDateField.setFilterEditorProperties(new DateItem());
        dueDateField.setCellFormatter(new CellFormatter()
        {
            public String format(Object value, ListGridRecord record, int rowNum, int colNum)
            {
                String dueDateAsString = "";
                // The default text is the date with time, or empty when the record has no due
                // date.
                Date dueDate = record.getAttributeAsDate("myWorkRemindersDueDate");
                if (dueDate != null)
                {
                    dueDateAsString = CalendarUtil.convertDateToMMddyyyyhhmmaString(dueDate);
                }
                // For a ReminderQueueRecord whose due date has no time part (as
                // DateUtil.isDateTimeless decides), only the date is shown, replacing the text
                // above; every other record keeps the date-and-time text.
                if (record instanceof ReminderQueueRecord)
                {
                    ReminderQueueRecord reminderRecord = (ReminderQueueRecord) record;
                    if (DateUtil.isDateTimeless(reminderRecord.getDueDate()))
                    {
                        return CalendarUtil.convertDateToMMddyyyyString(reminderRecord.getDueDate());
                    }
                }
                return dueDateAsString;
            }
        });
        dueDateField.setWidth(150);
        dueDateField.setAlign(Alignment.LEFT);

        ListGridField priorityField = new ListGridField("myWorkRemindersPriority", TerminologyHelper.adjustForTerminology("Priority"));

        ListGridField memberField = new ListGridField("myWorkRemindersMemberName", TerminologyHelper.adjustForTerminology("Member"));

        ListGridField typeField = new ListGridField("myWorkRemindersType", TerminologyHelper.adjustForTerminology("Type"));

        ListGridField subjectField = new ListGridField("myWorkRemindersSubject", TerminologyHelper.adjustForTerminology("Subject"));

        ListGridField providerField = new ListGridField("myWorkRemindersProviderName", TerminologyHelper.adjustForTerminology("Provider"));

        ListGridField facilityField = new ListGridField("myWorkRemindersFacilityName", TerminologyHelper.adjustForTerminology("Facility"));

        // Grid column order follows this list: the hidden key, the data columns, then any action
        // columns the user is allowed.
        ArrayList<ListGridField> fieldList = new ArrayList<ListGridField>();
        fieldList.add(primaryKeyField);
        fieldList.add(dueDateField);
        fieldList.add(priorityField);
        fieldList.add(memberField);
        fieldList.add(typeField);
        fieldList.add(subjectField);
        fieldList.add(providerField);
        fieldList.add(facilityField);

        ArrayList<String> headerSpanList = new ArrayList<String>();

        // Execute, Forward, Complete and Edit appear together, and only for users who may edit.
        // Each is an image column whose click handler is tied to this grid. The Edit handler is
        // built without the event bus, unlike the others.
        if (presenter.canUserEditReminders())
        {
            ListGridField executeField = ListGridFieldBuilder.buildActionField("myWorkReminderExecute", ImageHelper.getExecuteImageMap(), "Execute",
                            new ReminderExecuteClickHandler(presenter.getEventBus()), reminderListGrid);
            executeField.setAutoFitWidth(true);
            fieldList.add(executeField);
            headerSpanList.add("myWorkReminderExecute");

            ListGridField forwardField = ListGridFieldBuilder.buildActionField("myWorkReminderForward", ImageHelper.getForwardImageMap(), "Forward",
                            new ReminderForwardClickHandler(presenter.getEventBus()), reminderListGrid);
            forwardField.setAutoFitWidth(true);
            fieldList.add(forwardField);
            headerSpanList.add("myWorkReminderForward");

            ListGridField completeField = ListGridFieldBuilder.buildActionField("myWorkReminderComplete", ImageHelper.getCompleteImageMap(), "Complete",
                            new ReminderCompleteClickHandler(presenter.getEventBus()), reminderListGrid);
            completeField.setAutoFitWidth(true);
            fieldList.add(completeField);
            headerSpanList.add("myWorkReminderComplete");

            ListGridField editField = ListGridFieldBuilder.buildActionField("myWorkReminderEdit", ImageHelper.getEditImageMap(), "Edit",
                            new ReminderEditClickHandler(), reminderListGrid);
            editField.setAutoFitWidth(true);
            fieldList.add(editField);
            headerSpanList.add("myWorkReminderEdit");

        }
        // Delete is checked independently, so a user may get Delete without the edit actions, or
        // the edit actions without Delete.
        if (presenter.canUserDeleteReminders())
        {
            ListGridField deleteField = ListGridFieldBuilder.buildActionField("myWorkReminderDelete", ImageHelper.getDeleteImageMap(), "Delete",
                            new ReminderDeleteClickHandler(presenter.getEventBus()), reminderListGrid);
            deleteField.setAutoFitWidth(true);
            fieldList.add(deleteField);
            headerSpanList.add("myWorkReminderDelete");
        }

        // The "Actions" header span covers only the action columns that were added, and no span is
        // set when there are none. Example: for a user who may delete but not edit, the span
        // covers myWorkReminderDelete alone.
        if (headerSpanList.size() > 0)
        {
            reminderListGrid.setHeaderSpans(new HeaderSpan[]
            { new HeaderSpan("Actions", headerSpanList.toArray(new String[headerSpanList.size()])) });

        }

        reminderListGrid.setFields(fieldList.toArray(new ListGridField[fieldList.size()]));
        // Rows come from the presenter's data source; nothing is fetched here, and
        // loadReminderData() issues the first fetch.
        reminderListGrid.setDataSource(getPresenter().getReminderDataSource());

        remindersTabActiveButton.setActionType(SelectionType.RADIO);
        // All three buttons share one radio group, so selecting one deselects the other two.
        remindersTabActiveButton.setRadioGroup("textAlign");
        // Each handler holds this view, the grid and a fixed status, and applies that status when
        // its button ends up selected.
        remindersTabActiveButton.addClickHandler(new ReminderQueueFilterButtonClickHandler(this, reminderListGrid, ReminderStatusType.ACTIVE));
        // Only the Active button gets this style name.
        remindersTabActiveButton.setStyleName("simpleStyle");
        remindersTabActiveButton.setID(getAutomationID("MyWorkTabRemindersActiveButton"));

        remindersTabCompleteButton.setActionType(SelectionType.RADIO);
        remindersTabCompleteButton.setRadioGroup("textAlign");
        remindersTabCompleteButton.addClickHandler(new ReminderQueueFilterButtonClickHandler(this, reminderListGrid, ReminderStatusType.COMPLETED));
        remindersTabCompleteButton.setID(getAutomationID("MyWorkTabRemindersCompleteButton"));

        remindersTabAllButton.setActionType(SelectionType.RADIO);
        remindersTabAllButton.setRadioGroup("textAlign");
        remindersTabAllButton.addClickHandler(new ReminderQueueFilterButtonClickHandler(this, reminderListGrid, ReminderStatusType.ALL));
        remindersTabAllButton.setID(getAutomationID("MyWorkTabRemindersAllButton"));

        ToolStrip toolStrip = new ToolStrip();
        toolStrip.setWidth100();
        toolStrip.setHeight(30);
        toolStrip.setPadding(10);
        toolStrip.addMember(remindersTabActiveButton);
        toolStrip.addMember(remindersTabCompleteButton);
        toolStrip.addMember(remindersTabAllButton);

        // The left toolstrip holds the filter buttons and the right-aligned one holds Refresh;
        // both sit in this zero-spacing row.
        HLayout reminderButtons = new HLayout(0);
        reminderButtons.setWidth100();
        reminderButtons.addMember(toolStrip);

        ToolStrip reminderButtonsRight = new ToolStrip();
        reminderButtonsRight.setAlign(Alignment.RIGHT);
        reminderButtonsRight.setHeight(30);
        reminderButtonsRight.setPadding(10);
        String refreshIcon = Page.getAppImgDir() + "refresh.png";
        ToolStripButton refreshButton = new ToolStripButton("Refresh", refreshIcon);
        refreshButton.setShowHover(true);
        refreshButton.setPrompt("Refresh the Reminder list");
        refreshButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                // Re-fetches with whichever status filter is currently flagged.
                refreshListGrid();
            }
        });

        reminderButtonsRight.addMember(refreshButton);

        reminderButtons.addMember(reminderButtonsRight);

        activeRemindersRoot.addMember(reminderButtons);
        activeRemindersRoot.addMember(reminderListGrid);
        return activeRemindersRoot;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadReminderData()
    {
        // The logged-in user's profile comes from the client cache. Without a profile or a user id
        // nothing is fetched, and reminderInitialized stays false.
        UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
        if (userProfile != null && userProfile.getUserId() != null && !reminderInitialized)
        {
            Criteria initialCriteria = new Criteria();
            // The initial criteria match the Active button: the active status plus a flag telling
            // the data source to limit rows to the logged-in user.
            initialCriteria.addCriteria("myWorkRemindersFilter", ReminderStatusType.ACTIVE.toString());
            initialCriteria.addCriteria("useLoggedInUserId", true);
            // Cached rows are dropped first so this fetch isn't served from rows cached earlier.
            invalidateListGridCache();
            getListGrid().fetchData(initialCriteria);

            if (getActiveButton() != null)
            {
                // Marks Active as the selected radio button to match the criteria just fetched;
                // the button is null when this runs before layout() creates it.
                getActiveButton().setSelected(true);
            }

            reminderInitialized = true;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ManagedListGrid getListGrid()
    {
        // Lazily creates the grid for the general reminder list, so every caller, including
        // createRemindersTab(), gets the same instance.
        if (reminderListGrid == null)
        {
            reminderListGrid = new ReminderListGrid(getPresenter(), ReminderListType.GeneralReminders);
        }

        return reminderListGrid;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ToolStripButton getActiveButton()
    {
        return remindersTabActiveButton;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAutomationID()
    {
        // Uses the same string that getAutomationIdPrefix() returns.
        return getAutomationID("ReminderListPresenter");
    }

    /**
     * Reloads the grid with the currently selected status filter.
     */
    public void refreshListGrid()
    {
        ResultSet rs = null;
        if (reminderListGrid != null)
        {
            Criteria initialCriteria = new Criteria();
            // Unlike the filter-button handler, these criteria don't start from the filter-row
            // values; they carry only the user-id flag and the status.
            initialCriteria.addCriteria("useLoggedInUserId", true);

            // Flags are checked in the order Active, then Complete; when neither is true the ALL
            // status is used, so a view with no flag set still fetches every status.
            if (getActiveFilterActive())
            {
                initialCriteria.addCriteria("myWorkRemindersFilter", ReminderStatusType.ACTIVE.toString());
            }
            else if (getCompleteFilterActive())
            {
                initialCriteria.addCriteria("myWorkRemindersFilter", ReminderStatusType.COMPLETED.toString());
            }
            else
            {
                initialCriteria.addCriteria("myWorkRemindersFilter", ReminderStatusType.ALL.toString());
            }

            rs = reminderListGrid.getResultSet();
            if (rs == null)
            {
                rs = reminderListGrid.getOriginalResultSet();
            }

            if (reminderListGrid != null)
            {
                // Uses the grid's current result set, or its original one when no current set
                // exists.
                rs = reminderListGrid.getResultSet();

                if (rs == null)
                {
                    rs = reminderListGrid.getOriginalResultSet();
                }

                // Dropping cached rows before filterData makes the grid fetch again even when the
                // criteria match the current ones, which lets Refresh pick up changed reminders.
                rs.invalidateCache();
                reminderListGrid.filterData(initialCriteria);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateListGridCache()
    {
        // Does nothing when the grid hasn't been created or has no result set yet.
        if (reminderListGrid != null)
        {
            ResultSet rs = reminderListGrid.getResultSet();

            if (rs != null)
            {
                rs.invalidateCache();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAllFiltersInactive()
    {
        // Underlines every button title so none looks current and leaves the flags alone; a
        // following set...Active() call removes the underline from the chosen button.
        if (remindersTabActiveButton != null)
        {
            remindersTabActiveButton.setTitle("<u>Active</u>");
        }
        if (remindersTabCompleteButton != null)
        {
            remindersTabCompleteButton.setTitle("<u>Complete</u>");
        }
        if (remindersTabAllButton != null)
        {
            remindersTabAllButton.setTitle("<u>All</u>");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setActiveFilterActive()
    {
        // Makes Active the only flagged filter and shows its title without an underline. Other
        // titles are left unchanged, so setAllFiltersInactive() has to run first, as the
        // filter-button handler does.
        activeFilterActive = true;
        completeFilterActive = false;
        allFilterActive = false;
        if (remindersTabActiveButton != null)
        {
            remindersTabActiveButton.setTitle("Active");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCompleteFilterActive()
    {
        // Same pattern as setActiveFilterActive(), for the Complete status.
        activeFilterActive = false;
        completeFilterActive = true;
        allFilterActive = false;
        if (remindersTabCompleteButton != null)
        {
            remindersTabCompleteButton.setTitle("Complete");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAllFiltersActive()
    {
        // Same pattern for the All status; with the other two flags false, refreshListGrid() then
        // uses ALL.
        activeFilterActive = false;
        completeFilterActive = false;
        allFilterActive = true;
        if (remindersTabAllButton != null)
        {
            remindersTabAllButton.setTitle("All");
        }
    }

    @Override
    protected void initializeUiFieldMap()
    {
        // Registers the grid under its title once; later calls leave the map unchanged.
        if (!isUiFieldMapInitialized())
        {
            addUiFieldToMap(reminderListGrid.getTitle(), reminderListGrid);
        }
    }

    @Override
    public String getAutomationIdPrefix()
    {
        return "ReminderListPresenter";
    }

    public ReminderListViewImpl()
    {
        // Each new view passes the next value of the shared counter to the base class.
        super(++instanceIndex);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Widget asWidget()
    {
        // asWidget() and getRootCanvas() both return the same base panel.
        return basePanel;
    }

    @Override
    public Canvas getRootCanvas()
    {
        return basePanel;
    }

    public Boolean getActiveFilterActive()
    {
        return activeFilterActive;
    }

    /**
     * These Boolean setters change one flag without resetting the others or touching titles, so
     * they can leave no flag or several flags true; refreshListGrid() then decides in its Active,
     * Complete, All order.
     */
    public void setActiveFilterActive(Boolean activeFilterActive)
    {
        this.activeFilterActive = activeFilterActive;
    }

    public Boolean getCompleteFilterActive()
    {
        return completeFilterActive;
    }

    public void setCompleteFilterActive(Boolean completeFilterActive)
    {
        this.completeFilterActive = completeFilterActive;
    }

    public Boolean getAllFilterActive()
    {
        return allFilterActive;
    }

    public void setAllFilterActive(Boolean allFilterActive)
    {
        this.allFilterActive = allFilterActive;
    }

    @Override
    public TabSet getTabSet()
    {
        // This view has no tab set, so callers get null.
        return null;
    }

}
