/*
 * Builds the user-management tab: a users grid in a narrow left column, reminder, event and case
 * grids stacked on the right, and below them an Apply button and a transfer form with a
 * target-user combo, a reminder subject field and a Transfer button. Picking users enables Apply,
 * while the fetch, refresh and clear methods load or empty the three item grids from the
 * presenter's data sources and switch them on or off. A single handler instance is attached to the
 * item grids' selection changes and to the subject field, and updateTransferState decides which
 * transfer inputs are usable from what is currently selected. layout must run before any other
 * method, because it creates every widget except the subject field and the root panel.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.data.CaseQueueRecord;
import com.cyvaro.common.client.core.data.EventQueueRecord;
import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.cyvaro.common.client.mvp.widget.CasesPortlet;
import com.cyvaro.common.client.mvp.widget.EventsPortlet;
import com.cyvaro.common.client.mvp.widget.RemindersPortlet;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.DataArrivedEvent;
import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedEvent;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.PortalLayout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UserManagementTabViewImpl
    extends AbstractView<UserManagementTabPresenterImpl>
    implements UserManagementTabView
{
    /**
     * Static counter shared by all instances and pre-incremented in the constructor, so the first
     * view passes 1 to AbstractView, the second 2, and so on.
     */
    private static int instanceIndex = 0;

    /**
     * Root panel returned by both asWidget and getRootCanvas; it exists from construction, but its
     * children are added only at the end of layout.
     */
    private final VLayout basePanel = new VLayout();
    /**
     * The portlets, buttons and combo are null until layout assigns them, so every method that
     * touches them depends on layout having run first.
     */
    private UsersPortlet _usersPortlet;
    private RemindersPortlet _remindersPortlet;
    private CasesPortlet _casesPortlet;
    private EventsPortlet _eventsPortlet;
    private IButton _fetchButton;
    private IButton _calendarButton;
    private IButton _transferButton;
    private ActiveUserSelectItem _transferToCombo;
    /**
     * Unlike the other widgets, the subject field is built at field initialization, so it exists
     * before layout.
     */
    private final TextItem _reminderSubject = new TextItem("reminderSubject", "Reminder subject");

    /**
     * Count labels are created in layout, handed to the per-grid counter and data-arrived
     * handlers, and emptied whenever their grid's data is cleared or replaced.
     */
    private Label _usersCountLabel;
    private Label _remindersCountLabel;
    private Label _casesCountLabel;
    private Label _eventsCountLabel;

    public UserManagementTabViewImpl()
    {
        super(++instanceIndex);
    }

    @Override
    public Widget asWidget()
    {
        return basePanel;
    }

    @Override
    public Canvas getRootCanvas()
    {
        return basePanel;
    }

    @Override
    public void layout()
    {
        // One handler instance, built with this view, receives selection changes from the
        // reminders, cases and events grids and change events from the subject field.
        final UserManagementTransferStateChangedHandler transferStateChangedHandler =
            new UserManagementTransferStateChangedHandler(this);

        // user portal

        _usersPortlet = new UsersPortlet();
        // The users portlet ID is the raw ControlType name, whereas the buttons and form below
        // take their IDs through getAutomationID.
        _usersPortlet.setID(ControlType.USER_MANAGEMENT_PORTLET.getName());
        _usersPortlet.setDataSource(getPresenter().getUserSearchDataSource());
        _usersPortlet.setArrowKeyAction("focus");
        _usersPortlet.setFieldAlignment("id", Alignment.LEFT);
        _usersPortlet.addListGridDataArrivedHandler(new DataArrivedHandler()
        {

            @Override
            public void onDataArrived(DataArrivedEvent event)
            {
                // This handler only runs after data arrives, by which point layout has already
                // assigned _usersCountLabel further down. Reset then drops item data loaded for
                // the previous user list and disables the transfer controls.
                _usersCountLabel.setContents("");

                reset();
            }
        });
        _usersPortlet.addSelectionUpdatedHandler(new SelectionUpdatedHandler()
        {

            @Override
            public void onSelectionUpdated(SelectionUpdatedEvent event)
            {
                // Deselecting every user resets the tab. Any non-empty selection only enables
                // Apply; the item grids are not reloaded until Apply is clicked.
                ListGrid grid = (ListGrid) event.getSource();

                if (grid.getSelectedRecords().length == 0)
                {
                    reset();
                }
                else
                {
                    _fetchButton.setDisabled(false);
                }
            }
        });

        // reminders portlet

        _remindersPortlet = new RemindersPortlet();
        _remindersPortlet.setDataSource(getPresenter().getReminderDataSource());
        // The column names passed to getField must match fields defined by the shared portlet
        // grids.
        _remindersPortlet.getRemindersListGrid().getField("myWorkRemindersDueDate").setAlign(Alignment.LEFT);
        _remindersPortlet.getRemindersListGrid().setArrowKeyAction("focus");
        _remindersPortlet.getRemindersListGrid().addSelectionChangedHandler(transferStateChangedHandler);
        // The item grids start disabled. The fetch methods enable them and the clear methods
        // disable them again.
        _remindersPortlet.getRemindersListGrid().setDisabled(true);

        // cases portlet

        _casesPortlet = new CasesPortlet();
        _casesPortlet.setDataSource(getPresenter().getCaseDataSource());
        // The record click handler is attached to the description column only, so clicks on other
        // columns do not trigger it.
        _casesPortlet.getCasesListGrid().getField("caseQueueCaseDescription").addRecordClickHandler(
            new UserTabCasePortletGridRecordClickHandler());
        _casesPortlet.getCasesListGrid().setArrowKeyAction("focus");
        _casesPortlet.getCasesListGrid().addSelectionChangedHandler(transferStateChangedHandler);
        _casesPortlet.getCasesListGrid().setDisabled(true);

        // event portlet

        _eventsPortlet = new EventsPortlet();
        _eventsPortlet.setDataSource(getPresenter().getEventDataSource());
        _eventsPortlet.getEventsListGrid().getField("eventQueueEventDescr").addRecordClickHandler(new UserTabEventPortletGridRecordClickHandler());
        _eventsPortlet.getEventsListGrid().getField("eventQueueEventDate").setAlign(Alignment.LEFT);
        _eventsPortlet.getEventsListGrid().setArrowKeyAction("focus");
        _eventsPortlet.getEventsListGrid().addSelectionChangedHandler(transferStateChangedHandler);
        _eventsPortlet.getEventsListGrid().setDisabled(true);


        // labels

        _usersCountLabel = new Label();
        _casesCountLabel = new Label();
        _eventsCountLabel = new Label();
        _remindersCountLabel = new Label();

        // Each grid receives two counter handlers: one for selection updates, given its portlet
        // and label, and one for data arrival, given only the label.
        _remindersPortlet.addListGridSelectionUpdatedHandler(
            new UserManagementPortletGridCounterSelectionUpdatedHandler(_remindersPortlet, _remindersCountLabel));
        _casesPortlet.addListGridSelectionUpdatedHandler(
            new UserManagementPortletGridCounterSelectionUpdatedHandler(_casesPortlet, _casesCountLabel));
        _eventsPortlet.addListGridSelectionUpdatedHandler(
            new UserManagementPortletGridCounterSelectionUpdatedHandler(_eventsPortlet, _eventsCountLabel));
        _usersPortlet.addListGridSelectionUpdatedHandler(
            new UserManagementPortletGridCounterSelectionUpdatedHandler(_usersPortlet, _usersCountLabel));

        _remindersPortlet.addListGridDataArrivedHandler(new UserManagementPortletGridDataArrivedHandler(
            _remindersCountLabel));
        _casesPortlet.addListGridDataArrivedHandler(new UserManagementPortletGridDataArrivedHandler(_casesCountLabel));
        _eventsPortlet.addListGridDataArrivedHandler(new UserManagementPortletGridDataArrivedHandler(_eventsCountLabel));
        _usersPortlet.addListGridDataArrivedHandler(new UserManagementPortletGridDataArrivedHandler(_usersCountLabel));


        // 2 column layout

        PortalLayout portalLayout = new PortalLayout(2);

        portalLayout.setHeight100();
        portalLayout.setWidth100();
        portalLayout.setColumnWidth(0, "20%");
        portalLayout.setShowColumnMenus(false);
        portalLayout.setColumnBorder("none");

        portalLayout.addPortlet(_usersPortlet, 0, 0);
        portalLayout.addPortlet(_remindersPortlet, 1, 0);
        portalLayout.addPortlet(_eventsPortlet, 1, 1);
        portalLayout.addPortlet(_casesPortlet, 1, 2);


        // panel for fetch button to apply result

        _fetchButton = new IButton("Apply");
        _fetchButton.setID(getAutomationID(ControlType.USER_MANAGEMENT_TAB_VIEW_APPLY_BUTTON));
        // Apply starts disabled and is enabled by the users selection handler once at least one
        // user is picked.
        _fetchButton.setDisabled(true);
        _fetchButton.addClickHandler(new UserManagementApplyButtonClickHandler(this));

        HLayout bottomLayout = new HLayout();
        bottomLayout.setWidth100();
        bottomLayout.setMembersMargin(10);
        bottomLayout.setMargin(10);

        VLayout fetchLayout = new VLayout();
        fetchLayout.setWidth("40%");
        fetchLayout.setHeight(75);
        fetchLayout.addMember(_fetchButton);
        bottomLayout.addMember(fetchLayout);

        // panel for transfer combo, subject field, and transfer button

        HLayout formLayout = new HLayout();
        formLayout.setBackgroundColor("#EBEBEE");
        formLayout.setBorder("1px solid #a0a0a0");
        formLayout.setHeight(75);
        formLayout.setWidth("60%");
        formLayout.setPadding(10);

        VLayout leftForm = new VLayout();
        VLayout rightForm = new VLayout();

        // active user select item

        DynamicForm transferForm = new DynamicForm();
        transferForm.setID(getAutomationID("UserManagementTransferForm"));

        // The combo shows the username but keeps id as its value. setShouldSaveValue(false) leaves
        // it out of the form's saved values, and setView gives it a reference back to this view.
        _transferToCombo = new ActiveUserSelectItem(
            getAutomationID(ControlType.USER_MANAGEMENT_TAB_VIEW_TRANSFER_TO), "Transfer To Active User");
        _transferToCombo.setShouldSaveValue(false);
        _transferToCombo.setDataSource(getPresenter().getActiveUsersDataSource());
        _transferToCombo.setDisplayField("username");
        _transferToCombo.setValueField("id");
        _transferToCombo.setWrapTitle(false);
        _transferToCombo.setWidth(300);
        _transferToCombo.setDisabled(true);
        _transferToCombo.setView(this);

        // Subject field

        _reminderSubject.setWrapTitle(false);
        _reminderSubject.setWidth(400);
        _reminderSubject.setDisabled(true);
        // setLength(50) caps the reminder subject at 50 characters.
        _reminderSubject.setLength(50);
        _reminderSubject.addChangedHandler(transferStateChangedHandler);

        // Both inputs live in one form so they are laid out together. Both start disabled, and
        // updateTransferState enables them.
        transferForm.setItems(_transferToCombo, _reminderSubject);

        _transferButton = new IButton("Transfer");
        _transferButton.setID(getAutomationID(ControlType.USER_MANAGEMENT_TAB_VIEW_TRANSFER_BUTTON));
        _fetchButton.setDisabled(true);
        _transferButton.setDisabled(true);
        _transferButton.addClickHandler(new UserManagementTransferButtonClickHandler(this));

        leftForm.addMember(transferForm);

        rightForm.addMember(_transferButton);

        formLayout.addMember(leftForm);
        formLayout.addMember(rightForm);
        bottomLayout.addMember(formLayout);

        // add the portal layout and the bottom layout

        basePanel.setOverflow(Overflow.CLIP_H);
        basePanel.addMember(portalLayout);
        basePanel.addMember(bottomLayout);

        // This must run after all portlets are built, because initializeUiFieldMap reads their
        // titles; terminology is applied only after the map is filled.
        initializeUiFieldMap();
        applyTerminologyToAllFields();
    }

    @Override
    public void logout()
    {
        // Logout empties the users grid as well, which reset alone does not touch.
        clearUserData();
        reset();
    }

    @Override
    public void reset()
    {
        // The item grids are cleared first, then Apply is disabled, then both inputs are cleared
        // before everything in the transfer form is disabled. The users grid and its selection are
        // left as they are.
        clearReminderData();
        clearCaseData();
        clearEventData();

        _fetchButton.setDisabled(true);

        clearReminderSubject();
        clearTransferTo();

        setTransferToEnabled(false);
        setReminderSubjectEnabled(false);
        setTransferButtonEnabled(false);
    }

    @Override
    public void setTransferToEnabled(boolean enabled)
    {
        // SmartGWT exposes setDisabled, so each of these setters inverts its enabled flag.
        _transferToCombo.setDisabled(!enabled);
    }

    @Override
    public void setReminderSubjectEnabled(boolean enabled)
    {
        _reminderSubject.setDisabled(!enabled);
    }

    @Override
    public void setTransferButtonEnabled(boolean enabled)
    {
        _transferButton.setDisabled(!enabled);
    }

    @Override
    public void clearTransferTo()
    {
        _transferToCombo.clearValue();
    }

    @Override
    public void clearReminderSubject()
    {
        _reminderSubject.clearValue();
    }

    private String getAutomationID(ControlType control)
    {
        return getAutomationID(control.getName());
    }

    @Override
    public String getAutomationID()
    {
        return super.getAutomationID("UserManagement");
    }

    @Override
    public ArrayList<UserSearchRecord> getSelectedUserList()
    {
        ArrayList<UserSearchRecord> result = new ArrayList<UserSearchRecord>();
        // Only selected records that are UserSearchRecord instances are kept. The result is an
        // empty list, never null, when nothing matches.
        for (ListGridRecord record : _usersPortlet.getSelectedRecords())
        {
            if (record instanceof UserSearchRecord)
            {
                result.add((UserSearchRecord) record);
            }
        }

        return result;
    }

    @Override
    public Map<ReminderListType, ArrayList<ReminderQueueRecord>> getSelectedReminderList()
    {
        // Selected reminders are split on isInterventionReminder. For example, three selected rows
        // with one intervention reminder give a worklist list of 1 and a general list of 2. Both
        // keys are always present in the map, even when their lists are empty.
        ArrayList<ReminderQueueRecord> resultReminders = new ArrayList<ReminderQueueRecord>();
        ArrayList<ReminderQueueRecord> resultWorklist = new ArrayList<ReminderQueueRecord>();
        Map<ReminderListType, ArrayList<ReminderQueueRecord>> resultMap =
            new HashMap<ReminderListType, ArrayList<ReminderQueueRecord>>();

        for (ListGridRecord record : _remindersPortlet.getRemindersListGrid().getSelectedRecords())
        {
            if (record instanceof ReminderQueueRecord)
            {
                if (((ReminderQueueRecord) record).isInterventionReminder())
                {
                    resultWorklist.add((ReminderQueueRecord) record);
                }
                else
                {
                    resultReminders.add((ReminderQueueRecord) record);
                }
            }
        }

        resultMap.put(ReminderListType.WorklistInterventionReminders, resultWorklist);
        resultMap.put(ReminderListType.GeneralReminders, resultReminders);

        return resultMap;
    }

    @Override
    public ArrayList<EventQueueRecord> getSelectedEventList()
    {
        ArrayList<EventQueueRecord> result = new ArrayList<EventQueueRecord>();
        for (ListGridRecord record : _eventsPortlet.getEventsListGrid().getSelectedRecords())
        {
            if (record instanceof EventQueueRecord)
            {
                result.add((EventQueueRecord) record);
            }
        }

        return result;
    }

    @Override
    public ArrayList<CaseQueueRecord> getSelectedCaseList()
    {
        ArrayList<CaseQueueRecord> result = new ArrayList<CaseQueueRecord>();
        for (ListGridRecord record : _casesPortlet.getCasesListGrid().getSelectedRecords())
        {
            if (record instanceof CaseQueueRecord)
            {
                result.add((CaseQueueRecord) record);
            }
        }

        return result;
    }

    @Override
    public Integer getSelectedTransferId()
    {
        // This returns null when the combo is disabled, when no user is chosen, or when the user
        // ID is not an integer. For example, "42" gives 42, while a non-numeric string gives null.
        if (_transferToCombo.isDisabled() || _transferToCombo.getUserId() == null)
        {
            return null;
        }
        
        String value = _transferToCombo.getUserId();
        try
        {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException nfe)
        {
            return null;
        }
    }

    @Override
    public String getSelectedTransferName()
    {
        // This returns null while the combo is disabled or empty; otherwise the combo's raw value
        // is cast to String.
        if (_transferToCombo.isDisabled() || _transferToCombo.getValue() == null)
        {
            return null;
        }
        
        return (String) _transferToCombo.getValue();
    }

    @Override
    public String getReminderSubject()
    {
        // A disabled subject field reads as null whatever text it holds. updateTransferState
        // depends on this when it checks for a non-blank subject.
        if (_reminderSubject.isDisabled() == false)
        {
            return _reminderSubject.getValueAsString();
        }
        
        return null;
    }

    @Override
    public void fetchUserData()
    {
        _usersPortlet.fetchData();
    }

    @Override
    public void clearUserData()
    {
        _usersPortlet.clearData();
    }

    @Override
    public void fetchReminderData()
    {
        fetchReminderData(new Criteria());
    }

    @Override
    public void fetchReminderData(Criteria criteria)
    {
        // The grid is scrolled to the top, and its cached result set is invalidated so the new
        // fetch is not answered from rows cached for earlier criteria. The grid is then loaded,
        // enabled and given a filter editor.
        _remindersPortlet.getRemindersListGrid().scrollBodyTo(0, 0);

        // The result set is null until the grid has fetched at least once, so the invalidate step
        // is skipped on the first load.
        if (_remindersPortlet.getRemindersListGrid().getResultSet() != null)
        {
            _remindersPortlet.getRemindersListGrid().getResultSet().invalidateCache();
        }

        _remindersPortlet.getRemindersListGrid().fetchData(criteria);
        _remindersPortlet.getRemindersListGrid().enable();
        _remindersPortlet.getRemindersListGrid().setShowFilterEditor(true);
    }

    @Override
    public void refreshReminderData()
    {
        // Refresh reuses the grid's current criteria, so any filter the user typed into the filter
        // editor survives the reload.
        fetchReminderData(_remindersPortlet.getRemindersListGrid().getCriteria());
    }

    @Override
    public void clearReminderData()
    {
        // This mirrors fetchReminderData in reverse: the count label is blanked, the cache is
        // invalidated, an empty array replaces the rows, and the filter editor is hidden before
        // the grid is disabled.
        _remindersCountLabel.setContents("");

        _remindersPortlet.getRemindersListGrid().scrollBodyTo(0, 0);

        if (_remindersPortlet.getRemindersListGrid().getResultSet() != null)
        {
            _remindersPortlet.getRemindersListGrid().getResultSet().invalidateCache();
        }

        _remindersPortlet.getRemindersListGrid().setData(new ListGridRecord[]{});
        _remindersPortlet.getRemindersListGrid().setShowFilterEditor(false);
        _remindersPortlet.getRemindersListGrid().disable();
    }

    @Override
    public void fetchEventData()
    {
        fetchEventData(new Criteria());
    }

    @Override
    public void fetchEventData(Criteria criteria)
    {
        // The same scroll, invalidate, fetch and enable sequence as fetchReminderData, applied to
        // the events grid.
        _eventsPortlet.getEventsListGrid().scrollBodyTo(0, 0);

        if (_eventsPortlet.getEventsListGrid().getResultSet() != null)
        {
            _eventsPortlet.getEventsListGrid().getResultSet().invalidateCache();
        }

        _eventsPortlet.getEventsListGrid().fetchData(criteria);
        _eventsPortlet.getEventsListGrid().enable();
        _eventsPortlet.getEventsListGrid().setShowFilterEditor(true);
    }

    @Override
    public void refreshEventData()
    {
        // Reloads events with the grid's current filter criteria.
        fetchEventData(_eventsPortlet.getEventsListGrid().getCriteria());
    }

    @Override
    public void clearEventData()
    {
        // Empties and disables the events grid in the same order as clearReminderData.
        _eventsCountLabel.setContents("");

        _eventsPortlet.getEventsListGrid().scrollBodyTo(0, 0);

        if (_eventsPortlet.getEventsListGrid().getResultSet() != null)
        {
            _eventsPortlet.getEventsListGrid().getResultSet().invalidateCache();
        }

        _eventsPortlet.getEventsListGrid().setData(new ListGridRecord[]{});
        _eventsPortlet.getEventsListGrid().setShowFilterEditor(false);
        _eventsPortlet.getEventsListGrid().disable();
    }

    @Override
    public void fetchCaseData()
    {
        fetchCaseData(new Criteria());
    }

    @Override
    public void fetchCaseData(Criteria criteria)
    {
        // The same scroll, invalidate, fetch and enable sequence as fetchReminderData, applied to
        // the cases grid.
        _casesPortlet.getCasesListGrid().scrollBodyTo(0, 0);

        if (_casesPortlet.getCasesListGrid().getResultSet() != null)
        {
            _casesPortlet.getCasesListGrid().getResultSet().invalidateCache();
        }

        _casesPortlet.getCasesListGrid().fetchData(criteria);
        _casesPortlet.getCasesListGrid().enable();
        _casesPortlet.getCasesListGrid().setShowFilterEditor(true);
    }

    @Override
    public void refreshCaseData()
    {
        // Reloads cases with the grid's current filter criteria.
        fetchCaseData(_casesPortlet.getCasesListGrid().getCriteria());
    }

    @Override
    public void clearCaseData()
    {
        // Empties and disables the cases grid in the same order as clearReminderData.
        _casesCountLabel.setContents("");

        _casesPortlet.getCasesListGrid().scrollBodyTo(0, 0);

        if (_casesPortlet.getCasesListGrid().getResultSet() != null)
        {
            _casesPortlet.getCasesListGrid().getResultSet().invalidateCache();
        }

        _casesPortlet.getCasesListGrid().setData(new ListGridRecord[]{});
        _casesPortlet.getCasesListGrid().setShowFilterEditor(false);
        _casesPortlet.getCasesListGrid().disable();
    }

    /**
     * The rules are: with any case or event selected, both inputs are enabled, and Transfer
     * requires a non-blank subject plus a valid target user. With only reminders selected, the
     * subject is cleared and disabled, and Transfer requires just a target user. With nothing
     * selected, both inputs are cleared and disabled, and Transfer is disabled.
     */
    @Override
    public void updateTransferState()
    {
        // Selections are read fresh from the three grids on every call, so the result reflects the
        // state at the moment the triggering event fires.
        final ArrayList<CaseQueueRecord> selectedCaseList = getSelectedCaseList();
        final Map<ReminderListType, ArrayList<ReminderQueueRecord>> selectedReminderList =
                                                                        getSelectedReminderList();
        final ArrayList<EventQueueRecord> selectedEventList = getSelectedEventList();
        
        // Cases or events selected: enable the transfer To combo and the reminder subject
        if ((selectedCaseList != null && selectedCaseList.size() > 0) ||
            (selectedEventList != null && selectedEventList.size() > 0))
        {
            setTransferToEnabled(true);
            setReminderSubjectEnabled(true);
            // The subject is checked only after the field has been enabled on the line above,
            // because a disabled field reads as null. For example, a subject of "  " with user 42
            // chosen trims to length 0, so Transfer stays disabled.
            setTransferButtonEnabled(getReminderSubject() != null &&
                                     getReminderSubject().trim().length() > 0 && // not blank
                                     getSelectedTransferId() != null);
        }
        else
        {
            // Only reminders selected: enable the transfer To combo, disable the subject
            if ((selectedReminderList != null &&
                selectedReminderList.get(ReminderListType.WorklistInterventionReminders) != null &&
                selectedReminderList.get(ReminderListType.WorklistInterventionReminders).size() > 0) ||
                (selectedReminderList != null &&
                 selectedReminderList.get(ReminderListType.GeneralReminders) != null &&
                 selectedReminderList.get(ReminderListType.GeneralReminders).size() > 0))
            {
                // The subject is cleared before it is disabled, so no hidden text remains once
                // only reminders are selected. The chosen target user is kept.
                clearReminderSubject();
                setReminderSubjectEnabled(false);
                setTransferToEnabled(true);
                setTransferButtonEnabled(getSelectedTransferId() != null);
            }
                // Disable and clear the transfer To combo and reminder subject text box
            else if ((selectedCaseList == null || selectedCaseList.size() == 0) &&
                      (selectedEventList == null || selectedEventList.size() == 0) &&
                      !((selectedReminderList != null &&
                       selectedReminderList.get(ReminderListType.WorklistInterventionReminders) != null &&
                       selectedReminderList.get(ReminderListType.WorklistInterventionReminders).size() > 0) ||
                      (selectedReminderList != null &&
                       selectedReminderList.get(ReminderListType.GeneralReminders) != null &&
                       selectedReminderList.get(ReminderListType.GeneralReminders).size() > 0)))
            {
                // This branch is reached only when no case, event or reminder is selected. Unlike
                // the reminders-only branch, it also clears the chosen target user.
                clearReminderSubject();
                setReminderSubjectEnabled(false);
                clearTransferTo();
                setTransferToEnabled(false);
                setTransferButtonEnabled(false);
            }
        }
    }

    @Override
    protected void initializeUiFieldMap()
    {
        // The guard keeps repeated calls from adding entries twice. Portlet titles serve as the
        // map keys, and the users portlet is not added.
        if (!isUiFieldMapInitialized())
        {
            addUiFieldToMap(_remindersPortlet.getTitle(), _remindersPortlet);
            addUiFieldToMap(_casesPortlet.getTitle(), _casesPortlet);
            addUiFieldToMap(_eventsPortlet.getTitle(), _eventsPortlet);
        }
    }

    @Override
    public String getAutomationIdPrefix()
    {
        // This literal matches the name that getAutomationID() passes to the superclass.
        return "UserManagement";
    }

    @Override
    public Set<String> getSelectedRecordsMemberId()
    {
        // A HashSet removes duplicates. For example, a selected case and a selected reminder for
        // the same member add that member's ID only once.
        final Set<String> memberIds = new HashSet<String>();
        final ArrayList<CaseQueueRecord> selectedCaseList = getSelectedCaseList();
        final Map<ReminderListType, ArrayList<ReminderQueueRecord>> selectedReminderList =
                                                                        getSelectedReminderList();
        final ArrayList<EventQueueRecord> selectedEventList = getSelectedEventList();
        
        for (final CaseQueueRecord cases : selectedCaseList)
        {
            memberIds.add(cases.getMemberId());
        }
        
        for (final EventQueueRecord event : selectedEventList)
        {
            memberIds.add(event.getMemberId());
        }
        
        // Both reminder lists are walked, because getSelectedReminderList always supplies both
        // keys.
        for (final ReminderListType type : selectedReminderList.keySet())
        {
            for (final ReminderQueueRecord reminder : selectedReminderList.get(type))
            {
                memberIds.add(reminder.getMemberId());
            }
        }
        
        return memberIds;
    }
}
