/*
 * Builds and drives the reminder worklist screen: a paged reminder grid with a status toolbar
 * (Active, Complete, All), a saved sort-and-filter dropdown and action buttons. layout() must run
 * first. It creates the status buttons, then createWorklistTab wires them to the grid, sets the
 * grid's data source from the presenter and issues the first fetch for active reminders of the
 * logged-in user. Three Boolean flags record the selected status, and getSelectedStatusFilter
 * turns them into the worklistRemindersFilter criterion. Refreshing, loading a saved filter and
 * clearing a saved filter all use that criterion, so the status survives changes to the other
 * criteria. The save and manage-filters windows are created on first request and reused.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.handlers.ReminderCompleteClickHandler;
import com.cyvaro.common.client.mvp.handlers.ReminderEditClickHandler;
import com.cyvaro.common.client.mvp.handlers.ReminderExecuteClickHandler;
import com.cyvaro.common.client.mvp.handlers.ReminderForwardClickHandler;
import com.cyvaro.common.client.mvp.helpers.ImageHelper;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderStatusType;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.ResultSet;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.SelectionType;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.HeaderSpan;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * View implementation for the User Worklist module
 */
public class WorklistViewImpl extends AbstractView<WorklistPresenter> implements WorklistView {
	/**
	 * Counter shared by all instances. The constructor pre-increments it, so the first view passes
	 * 1 to the superclass, the second passes 2, and so on.
	 */
	private static int instanceIndex = 0;
	
	/**
	 * Root container returned by both asWidget and getRootCanvas; layout adds the worklist tab as
	 * its only member.
	 */
	private final VLayout basePanel = new VLayout();

	/**
	 * The presenter fills this dropdown's options through setSavedSortFiltersSelectItemMap and
	 * reads the choice back through the getters further down.
	 */
	private SelectItem _savedSortFiltersSelectItem;
	private WorklistResultsSortFilterSaveWindow _worklistResultsFilterSaveWindow;
	private WorklistManageFiltersWindow _worklistManageFiltersWindow;

	/**
	 * The three status buttons form one radio group. A title without an underline marks the
	 * selected status, and underlined titles mark the other two.
	 */
	private ToolStripButton worklistTabActiveButton;
	private ToolStripButton worklistTabCompleteButton;
	private ToolStripButton worklistTabAllButton;

	/**
	 * Created on the first call to getListGrid, which createWorklistTab makes before configuring
	 * the columns.
	 */
	private ManagedListGrid worklistListGrid;

	/**
	 * The no-argument setters keep exactly one of these flags true. The defaults match the Active
	 * button being selected and the ACTIVE criterion of the first fetch.
	 */
	private Boolean activeFilterActive = true;
	private Boolean completeFilterActive = false;
	private Boolean allFilterActive = false;

	@Override
	public void layout() {
		basePanel.setHeight100();
		basePanel.setWidth100();
		
		// The buttons are created here, before createWorklistTab, because that method attaches
		// handlers to them and adds them to the toolbar. Active starts with a plain title because
		// it is the selected status, while Complete and All are underlined.
		worklistTabActiveButton = new ToolStripButton("Active");
		worklistTabCompleteButton = new ToolStripButton("<u>Complete</u>");
		worklistTabAllButton = new ToolStripButton("<u>All</u>");

		basePanel.addMember(createWorklistTab());
		// Must follow createWorklistTab, because it reads the grid's title and the grid only
		// exists after that call.
		initializeUiFieldMap();
		applyTerminologyToAllFields();
	}

	
	private VLayout createWorklistTab() {

		final int selectItemWidth = 240;

		VLayout worklistLayout = new VLayout();

		HLayout worklistSavedSortFilterLayout = new HLayout();

		VLayout worklistGridLayout = new VLayout();

		_savedSortFiltersSelectItem = new SelectItem(getAutomationID("MyWorkTabWorklistResultFilterAndSortSavedFilter"),
				"Saved Sorts & Filters: ");
		_savedSortFiltersSelectItem.setShouldSaveValue(false);
		_savedSortFiltersSelectItem.setAllowEmptyValue(true);
		UIFormatter.configureSelectItem(_savedSortFiltersSelectItem);
		// Twice the base width of 240, so 480 pixels.
		_savedSortFiltersSelectItem.setWidth(selectItemWidth * 2);
		_savedSortFiltersSelectItem.setColSpan(5);
		_savedSortFiltersSelectItem.setTitleColSpan(4);
        _savedSortFiltersSelectItem.setTitleAlign(Alignment.RIGHT);
        _savedSortFiltersSelectItem.setTitleOrientation(TitleOrientation.LEFT);
		_savedSortFiltersSelectItem.setAlign(Alignment.RIGHT);
		// Each change of selection is passed to the presenter, which the handler receives when it
		// is constructed.
		_savedSortFiltersSelectItem.addChangedHandler(new WorklistSavedResultsSortFiltersChangedHandler(getPresenter()));
		
		DynamicForm savedSortFiltersForm = new DynamicForm();
		savedSortFiltersForm.setTitleSuffix(null);
		savedSortFiltersForm.setAlign(Alignment.RIGHT);
		savedSortFiltersForm.setID(getAutomationID("MyWorkTabWorklistResultFilterAndSortSavedFilterForm"));
		savedSortFiltersForm.setWidth100();
		savedSortFiltersForm.setHeight(20);
		savedSortFiltersForm.setItems(new FormItem[] { _savedSortFiltersSelectItem });

		worklistSavedSortFilterLayout.setWidth100();
		worklistSavedSortFilterLayout.setAlign(Alignment.RIGHT);
		worklistSavedSortFilterLayout.addMember(savedSortFiltersForm);

		worklistLayout.addMember(worklistSavedSortFilterLayout);

		worklistGridLayout.setWidth100();
		worklistGridLayout.setHeight100();

		// getListGrid creates the WorklistListGrid on its first call, so this line both creates
		// and stores the grid.
		worklistListGrid = getListGrid();
		worklistListGrid.setID(getAutomationID("MyWorkTabWorklistGrid"));
		worklistListGrid.setLoadingMessage("&nbsp;Loading records...");
		worklistListGrid.setShowFilterEditor(true);
		worklistListGrid.setCanHover(true);
		worklistListGrid.setShowHover(true);
		worklistListGrid.setShowHoverComponents(true);
		worklistListGrid.setCanSelectAll(false);
		worklistListGrid.setSelectionType(SelectionStyle.SINGLE);
		worklistListGrid.setCellPadding(3);
		worklistListGrid.setHeaderHeight(36);
		worklistListGrid.setHeaderSpanHeight(36);

		worklistListGrid.setWidth100();
		worklistListGrid.setHeight100();
		// Auto-fetch is off, so nothing loads until the explicit fetchData near the end of this
		// method supplies the initial criteria. Paged mode loads rows a page at a time.
		worklistListGrid.setAutoFetchData(false);
		worklistListGrid.setDataFetchMode(FetchMode.PAGED);
		worklistListGrid.setAutoFitFieldsFillViewport(true);
		// The health plan column takes up any spare width when the fields auto-fit to fill the
		// viewport.
		worklistListGrid.setAutoFitExpandField("worklistMemberHealthPlans");
		worklistListGrid.setWrapCells(true);
		worklistListGrid.setFixedRecordHeights(false);
		worklistListGrid.setVisible(true);
		worklistListGrid.setCanFreezeFields(true);

		worklistListGrid.setCanMultiSort(true);

		// Build columns
		ListGridField primaryKeyField = new ListGridField("worklistRemindersPrimaryKey", "");
		// The user can't reveal, filter, group or sort on this hidden key column; it still keeps
		// the reminder key among each record's fields.
		primaryKeyField.setHidden(true);
		primaryKeyField.setCanHide(false);
		primaryKeyField.setCanFilter(false);
		primaryKeyField.setCanGroupBy(false);
		primaryKeyField.setCanSort(false);
		primaryKeyField.setType(ListGridFieldType.TEXT);

		ListGridField dueDateField = new ListGridField("worklistReminderDueDate", "Due Date");
		dueDateField.setType(ListGridFieldType.DATE);
		dueDateField.setFilterEditorProperties(new DateItem());
		// The formatter ignores the passed value, reads the date from the record itself and
		// renders it with CalendarUtil's month-day-year hour-minute format.
		dueDateField.setCellFormatter(new CellFormatter() {
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				return CalendarUtil.convertDateToMMddyyyyhhmmaString(record
						.getAttributeAsDate("worklistReminderDueDate"));
			}
		});
		dueDateField.setAlign(Alignment.CENTER);

		ListGridField completedDateField = new ListGridField("worklistReminderCompletedDate", "Completed");
		completedDateField.setType(ListGridFieldType.DATE);
		completedDateField.setFilterEditorProperties(new DateItem());
		// Same formatting as the due date, applied to the completion date.
		completedDateField.setCellFormatter(new CellFormatter() {
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				return CalendarUtil.convertDateToMMddyyyyhhmmaString(record
						.getAttributeAsDate("worklistReminderCompletedDate"));
			}
		});
		completedDateField.setAlign(Alignment.CENTER);

		ListGridField priorityField = new ListGridField("worklistReminderPriority", "Priority");
		priorityField.setWidth(60);

		ListGridField memberField = new ListGridField("worklistMemberName", "Member");
		memberField.setWidth(80);
		memberField.setCanGroupBy(false);

		ListGridField typeField = new ListGridField("worklistReminderType", "Type");

		ListGridField subjectField = new ListGridField("worklistReminderSubject", "Subject");
		subjectField.setCanGroupBy(false);

		ListGridField programsField = new ListGridField("worklistMemberPrograms", "Program");
		programsField.setWrap(true);
		programsField.setCanSort(false);
		programsField.setCanGroupBy(false);

		ListGridField conditionsField = new ListGridField("worklistMemberConditions", "Conditions");
		conditionsField.setCanSort(false);
		conditionsField.setCanGroupBy(false);

		ListGridField claimsRiskLevelField = new ListGridField("worklistMemberClaimsRiskLevel", "Claims Risk");
		claimsRiskLevelField.setType(ListGridFieldType.INTEGER);
		claimsRiskLevelField.setWrap(true);
		claimsRiskLevelField.setAlign(Alignment.CENTER);

		ListGridField userRiskLevelField = new ListGridField("worklistMemberUserRiskLevel", "User Risk");
		userRiskLevelField.setType(ListGridFieldType.INTEGER);
		userRiskLevelField.setWrap(true);
		userRiskLevelField.setAlign(Alignment.CENTER);

		ListGridField regionField = new ListGridField("worklistMemberHealthPlanRegion", "Region");

		ListGridField countyField = new ListGridField("worklistMemberCounty", "County");

		ListGridField zipField = new ListGridField("worklistMemberZip", "Zip");

		ListGridField spokenLanguageField = new ListGridField("worklistMemberSpokenLanguage", "Spoken Language");
		spokenLanguageField.setWrap(true);

		ListGridField healthPlanField = new ListGridField("worklistMemberHealthPlans", "Health Plan");
		healthPlanField.setWrap(true);

		// Grid column order follows this insertion order, so the completed date appears after the
		// subject rather than beside the due date.
		ArrayList<ListGridField> fieldList = new ArrayList<ListGridField>();
		fieldList.add(primaryKeyField);
		fieldList.add(dueDateField);
		fieldList.add(priorityField);
		fieldList.add(memberField);
		fieldList.add(typeField);
		fieldList.add(subjectField);
		fieldList.add(completedDateField);
		fieldList.add(programsField);
		fieldList.add(conditionsField);
		fieldList.add(claimsRiskLevelField);
		fieldList.add(userRiskLevelField);
		fieldList.add(regionField);
		fieldList.add(countyField);
		fieldList.add(zipField);
		fieldList.add(spokenLanguageField);
		fieldList.add(healthPlanField);

		// Collects the names of the action columns so they can be grouped under one header span.
		ArrayList<String> headerSpanList = new ArrayList<String>();
		
		
		
		// Action columns are only shown to users who may edit reminders
		if(presenter.canUserEditReminders()){
			// Build Execute button field
			ListGridField executeField = ListGridFieldBuilder.buildActionField("myWorkWorklistExecute",
					ImageHelper.getExecuteImageMap(), "Execute",  new ReminderExecuteClickHandler(presenter.getEventBus()),
					worklistListGrid);
			// Each action column sizes itself to its content. The execute, forward and complete
			// handlers share the presenter's event bus, while the edit handler is built without
			// it.
			executeField.setAutoFitWidth(true);
			fieldList.add(executeField);
			headerSpanList.add("myWorkWorklistExecute");

			// Build Forward button field
			ListGridField forwardField = ListGridFieldBuilder.buildActionField("myWorkWorklistForward",
					ImageHelper.getForwardImageMap(), "Forward", new ReminderForwardClickHandler(presenter.getEventBus()),
					worklistListGrid);
			forwardField.setAutoFitWidth(true);
			fieldList.add(forwardField);
			headerSpanList.add("myWorkWorklistForward");

			// Build Complete button field
			ListGridField completeField = ListGridFieldBuilder.buildActionField("myWorkWorklistComplete",
					ImageHelper.getCompleteImageMap(), "Complete", new ReminderCompleteClickHandler(presenter.getEventBus()),
					worklistListGrid);
			completeField.setAutoFitWidth(true);
			fieldList.add(completeField);
			headerSpanList.add("myWorkWorklistComplete");

			// Build Edit button field
			ListGridField editField = ListGridFieldBuilder.buildActionField("myWorkWorklistEdit",
					ImageHelper.getEditImageMap(), "Edit", new ReminderEditClickHandler(), worklistListGrid);
			editField.setAutoFitWidth(true);
			fieldList.add(editField);
			headerSpanList.add("myWorkWorklistEdit");
		}
		
		
		// When there are no action columns, for example for a user who can't edit reminders, no
		// Actions header span is set.
		if (headerSpanList.size() > 0) {
			worklistListGrid.setHeaderSpans(new HeaderSpan[] { new HeaderSpan("Actions",
					headerSpanList.toArray(new String[0])) });
		}

		// The fields are set once, after any optional action columns have been appended.
		worklistListGrid.setFields(fieldList.toArray(new ListGridField[0]));

		// The data source comes from the presenter, and the fetchData call below queries it.
		worklistListGrid.setDataSource(getPresenter().getWorklistDataSource());

		// Because all three buttons share the radio group name, selecting one deselects the other
		// two. Each handler receives this view, the grid and its own status.
		worklistTabActiveButton.setActionType(SelectionType.RADIO);
		worklistTabActiveButton.setRadioGroup("textAlign");
		worklistTabActiveButton.addClickHandler(new WorklistReminderQueueFilterButtonClickHandler(this, worklistListGrid,
				ReminderStatusType.ACTIVE));
		worklistTabActiveButton.setStyleName("simpleStyle");
		worklistTabActiveButton.setID(getAutomationID("worklistActiveButton"));

		worklistTabCompleteButton.setActionType(SelectionType.RADIO);
		worklistTabCompleteButton.setRadioGroup("textAlign");
		worklistTabCompleteButton.addClickHandler(new WorklistReminderQueueFilterButtonClickHandler(this, worklistListGrid,
				ReminderStatusType.COMPLETED));
		worklistTabCompleteButton.setID(getAutomationID("worklistCompleteButton"));

		worklistTabAllButton.setActionType(SelectionType.RADIO);
		worklistTabAllButton.setRadioGroup("textAlign");
		worklistTabAllButton.addClickHandler(new WorklistReminderQueueFilterButtonClickHandler(this, worklistListGrid,
				ReminderStatusType.ALL));
		worklistTabAllButton.setID(getAutomationID("worklistAllButton"));

		// This left toolbar holds the status buttons; the right-hand toolbar holds the command
		// buttons.
		ToolStrip worklistToolStrip = new ToolStrip();
		worklistToolStrip.setWidth100();
		worklistToolStrip.setHeight(30);
		worklistToolStrip.setPadding(10);

		worklistToolStrip.addMember(worklistTabActiveButton);
		worklistToolStrip.addMember(worklistTabCompleteButton);
		worklistToolStrip.addMember(worklistTabAllButton);

		HLayout worklistButtons = new HLayout(0);
		worklistButtons.setWidth100();
		worklistButtons.addMember(worklistToolStrip);

		ToolStrip worklistButtonsRight = new ToolStrip();
		worklistButtonsRight.setAlign(Alignment.RIGHT);
		worklistButtonsRight.setHeight(30);
		worklistButtonsRight.setPadding(10);

		String refreshIcon = Page.getAppImgDir() + "refresh.png";
		ToolStripButton worklistRefreshButton = new ToolStripButton("Refresh", refreshIcon);
		worklistRefreshButton.setShowHover(true);
		worklistRefreshButton.setPrompt("Refresh the Worklist");
		worklistRefreshButton.setID(getAutomationID("MyWorkTabWorklistRefreshButton"));
		// Refresh reloads the grid with the current status only; see refreshListGrid.
		worklistRefreshButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				refreshListGrid();
			}
		});

		ToolStripButton worklistManageFiltersButton = new ToolStripButton("Manage Filters...");
		worklistManageFiltersButton.setShowHover(true);
		worklistManageFiltersButton.setPrompt("Manage saved filters");
		worklistManageFiltersButton.addClickHandler(new WorklistManageFiltersButtonClickHandler(getPresenter()));
		worklistManageFiltersButton.setID(getAutomationID("MyWorkTabWorklistManageFiltersButton"));

		ToolStripButton worklistSaveFilterButton = new ToolStripButton("Save Filter...");
		worklistSaveFilterButton.setShowHover(true);
		worklistSaveFilterButton.setPrompt("Save current filters and sort criteria");
		worklistSaveFilterButton.addClickHandler(new WorklistResultsSortFilterSaveButtonClickHandler(getPresenter()));
		worklistSaveFilterButton.setID(getAutomationID("MyWorkTabWorklistResultFilterAndSortSaveButton"));

		ToolStripButton worklistNewBatchButton = new ToolStripButton("New Batch...");
		worklistNewBatchButton.setShowHover(true);
		worklistNewBatchButton.setPrompt("Create a new Worklist batch");
		worklistNewBatchButton.addClickHandler(new WorklistNewSearchButtonClickHandler(getPresenter()));
		worklistNewBatchButton.setID(getAutomationID("MyWorkTabWorklistNewSearchButton"));

		worklistButtonsRight.addMember(worklistNewBatchButton);
		worklistButtonsRight.addMember(worklistManageFiltersButton);
		worklistButtonsRight.addMember(worklistSaveFilterButton);
		worklistButtonsRight.addMember(worklistRefreshButton);

		worklistButtons.addMember(worklistButtonsRight);

		worklistGridLayout.addMember(worklistButtons);
		worklistGridLayout.addMember(worklistListGrid);

		worklistLayout.addMember(worklistGridLayout);

        // These criteria request active reminders of the logged-in user. They match the default
        // flag values and the Active button selected below.
        Criteria initialCriteria = new Criteria();
        initialCriteria.addCriteria("worklistRemindersFilter", ReminderStatusType.ACTIVE.toString());
        initialCriteria.addCriteria("useLoggedInUserId", true);

		// Asks the presenter for the saved sort and filter list, which fills the dropdown through
		// setSavedSortFiltersSelectItemMap.
		getPresenter().issueGetWorklistResultsSortFilterList();

		worklistListGrid.fetchData(initialCriteria);

        worklistTabActiveButton.setSelected(true);
        
        // The profile is read from the shared CacheManager under the key "userProfile". Without
        // the BATCHMGMT activity, the New Batch button is hidden, although it stays a member of
        // the toolbar.
        final UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
        boolean userHasBatchAbility = userProfile.userHasActivity(ActivityAbbreviationType.BATCHMGMT);
        
        if( !userHasBatchAbility && worklistNewBatchButton!=null){
        	worklistNewBatchButton.hide();
        }
        

		return worklistLayout;
	}

	@Override
 	public ManagedListGrid getListGrid() {
		// The grid is bound to the presenter and to the WorklistInterventionReminders list type,
		// and later calls return the same instance.
		if (worklistListGrid == null) {
			worklistListGrid = new WorklistListGrid(getPresenter(), ReminderListType.WorklistInterventionReminders);
		}
		return worklistListGrid;
	}

	@Override
	public ToolStripButton getActiveButton() {
		return worklistTabActiveButton;
	}

	@Override
	public String getAutomationID() {
		// Uses the same string that getAutomationIdPrefix returns.
		return getAutomationID("ReminderListPresenter");
	}

	/**
	 * Refresh the ListGrid by invalidating the current ResultSet and setting
	 * the values again
	 */
	public void refreshListGrid() {

		ResultSet rs = null;

		if (worklistListGrid != null) {

			// These criteria hold only the user flag and the selected status, so filterData
			// replaces any criteria that were loaded from a saved filter.
			Criteria initialCriteria = new Criteria();
			initialCriteria.addCriteria("useLoggedInUserId", true);

			initialCriteria.addCriteria("worklistRemindersFilter", getSelectedStatusFilter());

			rs = worklistListGrid.getResultSet();

			// Falls back to the original result set when the grid reports no current one.
			if (rs == null) {
				rs = worklistListGrid.getOriginalResultSet();
			}

			// Discarding the cached rows first makes the following filterData load fresh data for
			// the new criteria.
			rs.invalidateCache();

			worklistListGrid.filterData(initialCriteria);
		}
	}

	@Override
	public void invalidateListGridCache() {
		// Unlike refreshListGrid, this only discards the cached rows of the current result set.
		// There is no fallback result set and no new criteria, and nothing happens if the grid or
		// its result set is absent.
		ResultSet rs = null;
		if (worklistListGrid != null) {
			rs = worklistListGrid.getResultSet();
			if (rs != null) {
				rs.invalidateCache();
			}
		}
	}

	
	@Override
	public void setAllFiltersInactive(){
		// Leaves the flags unchanged. Pair it with one of the no-argument setters below, each of
		// which removes the underline from its own button only.
		if(worklistTabActiveButton!=null){
			worklistTabActiveButton.setTitle("<u>Active</u>");
		}
		if(worklistTabCompleteButton!=null){
			worklistTabCompleteButton.setTitle("<u>Complete</u>");
		}
		if(worklistTabAllButton!=null){
			worklistTabAllButton.setTitle("<u>All</u>");
		}		
	}

	
	@Override
	public void setActiveFilterActive(){
		// After this call getSelectedStatusFilter returns ACTIVE. Only this button's title
		// changes, so the other titles stay as setAllFiltersInactive left them.
		this.activeFilterActive = true;
		this.completeFilterActive = false;
		this.allFilterActive = false;
		if(worklistTabActiveButton!=null){
			worklistTabActiveButton.setTitle("Active");
		}
	}

	@Override
	public void setCompleteFilterActive(){
		// Same pattern as setActiveFilterActive; after this call getSelectedStatusFilter returns
		// COMPLETED.
		this.activeFilterActive = false;
		this.completeFilterActive = true;
		this.allFilterActive = false;
		if(worklistTabCompleteButton!=null){
			worklistTabCompleteButton.setTitle("Complete");
		}			
	}

	@Override
	public void setAllFiltersActive(){
		// Same pattern again; after this call getSelectedStatusFilter returns ALL.
		this.activeFilterActive = false;
		this.completeFilterActive = false;
		this.allFilterActive = true;
		if(worklistTabAllButton!=null){
			worklistTabAllButton.setTitle("All");
		}			
	}


	@Override
	protected void initializeUiFieldMap() {
		// Registration happens once; later calls find the map already initialized and do nothing.
		if(!isUiFieldMapInitialized()){
			addUiFieldToMap(worklistListGrid.getTitle(), worklistListGrid);
		}
	}

	@Override
	public WorklistResultsSortFilterSaveWindow getWorklistResultsSortFilterSaveWindow() {
		// Created on the first request; later calls return the same instance.
		if (_worklistResultsFilterSaveWindow == null) {
			_worklistResultsFilterSaveWindow =
					new WorklistResultsSortFilterSaveWindowImpl(getPresenter());
		}
		return _worklistResultsFilterSaveWindow;
	}

	@Override
	public String getAutomationIdPrefix() {
		return "ReminderListPresenter";
	}
	
	public WorklistViewImpl() {
		// Pre-increment, so the first instance passes 1.
		super(++instanceIndex);
	}

	@Override
	public Widget asWidget() {
		// The same panel that getRootCanvas returns.
		return basePanel;
	}

	@Override
	public Canvas getRootCanvas() {
		return basePanel;
	}

	@Override
	public SelectItem getSavedSortFiltersSelectItem() {
		return _savedSortFiltersSelectItem;
	}

	@Override
	public void setSavedSortFiltersValue(String sortFiltersName) {
		// Selects by value, that is by a key of the map given to setSavedSortFiltersSelectItemMap,
		// not by display title.
		_savedSortFiltersSelectItem.setValue(sortFiltersName);
	}

	@Override
	public String getSelectedSavedSortFilter() {
		// Returns the selected map key, while getSelectedSavedSortFiltersName returns the
		// displayed title for the same selection.
		return _savedSortFiltersSelectItem.getValueAsString();
	}

	@Override
	public String getSelectedSavedSortFiltersName() {
		return _savedSortFiltersSelectItem.getDisplayValue();
	}

	@Override
	public void setSavedSortFiltersSelectItemMap(LinkedHashMap<String, String> savedFilterListMap) {
		// Map keys are the stored values and map values are the displayed titles; the
		// LinkedHashMap keeps the options in insertion order.
		_savedSortFiltersSelectItem.setValueMap(savedFilterListMap);
	}

	@Override
	public void loadWorklistResultsSortFilter(WorklistResultsSortFilterDTO worklistResultsSortFilterDTO) {
		if(worklistListGrid!=null){
			// The helper turns the saved DTO into filter criteria and sort specifiers.
			Criteria criteria = WorklistResultsSortFilterHelper
					.convertDtoToFilterCriteria(worklistResultsSortFilterDTO);
			SortSpecifier[] sortSpecifierArray = WorklistResultsSortFilterHelper
					.convertDtoToSortCriteria(worklistResultsSortFilterDTO);
			// Drops the cached rows before the new criteria and sort are applied.
			worklistListGrid.invalidateCache();
			// Null or empty criteria leave the grid's current criteria in place. Otherwise the
			// selected status is added so the saved filter keeps it; for example, a saved region
			// filter with Complete selected becomes the region criteria plus COMPLETED.
			if(criteria!=null && !criteria.getValues().isEmpty()){
				criteria.addCriteria("worklistRemindersFilter", getSelectedStatusFilter());
				worklistListGrid.setCriteria(criteria);
			}
			// An empty sort array leaves the current sort unchanged.
			if(sortSpecifierArray.length>0){
				worklistListGrid.setSort(sortSpecifierArray);
			}
		}
	}

	/**
	 * This replaces the grid criteria with the helper's empty criteria and the selected status, and
	 * removes every sort.
	 */
	@Override
	public void clearWorklistResultsSortFilter() {
		if(worklistListGrid!=null){
			Criteria criteria = WorklistResultsSortFilterHelper.getEmptyFilterCriteria();
			// Adding the status here means clearing the saved filter keeps the selected button's
			// status in effect.
			criteria.addCriteria("worklistRemindersFilter", getSelectedStatusFilter());
			worklistListGrid.setCriteria(criteria);
			worklistListGrid.clearSort();
		}
	}

	/**
	 * The status of the Active, Complete or All button that is selected, as the grid criteria hold it.
	 */
	private String getSelectedStatusFilter() {
		// The flags are checked in order: active first, then complete, with ALL as the fallback.
		// So if more than one flag is true, for example through the Boolean setters, active wins
		// over complete, and with all three false the result is ALL.
		return (activeFilterActive ? ReminderStatusType.ACTIVE : completeFilterActive ? ReminderStatusType.COMPLETED
				: ReminderStatusType.ALL).toString();
	}


	@Override
	public WorklistManageFiltersWindow getWorklistManageFiltersWindow() {
		// Created on the first request and reused, like the save window.
		if (_worklistManageFiltersWindow == null) {
			_worklistManageFiltersWindow =
					new WorklistManageFiltersWindowImpl(getPresenter());
		}
		return _worklistManageFiltersWindow;
	}

	public Boolean getActiveFilterActive() {
		return activeFilterActive;
	}


	/**
	 * Unlike the no-argument setter, this changes only this flag and leaves the other flags and
	 * the button titles untouched.
	 */
	public void setActiveFilterActive(Boolean activeFilterActive) {
		this.activeFilterActive = activeFilterActive;
	}


	public Boolean getCompleteFilterActive() {
		return completeFilterActive;
	}


	/**
	 * Changes only this flag, with no effect on the other flags or on the button titles.
	 */
	public void setCompleteFilterActive(Boolean completeFilterActive) {
		this.completeFilterActive = completeFilterActive;
	}


	public Boolean getAllFilterActive() {
		return allFilterActive;
	}


	/**
	 * Changes only this flag; getSelectedStatusFilter returns ALL only while the other two flags
	 * are false.
	 */
	public void setAllFilterActive(Boolean allFilterActive) {
		this.allFilterActive = allFilterActive;
	}


	@Override
	public TabSet getTabSet() {
		// This view has no tab set, so callers receive null.
		return null;
	}


}
