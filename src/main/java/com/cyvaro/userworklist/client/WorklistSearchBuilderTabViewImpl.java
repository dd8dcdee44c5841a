/*
 * Drives a modal three-page wizard in which a user picks worklist inclusion criteria, then
 * exclusion criteria, then reminder-generation settings, and serves as the view half of a
 * presenter pair. The presenter wires click and double-click handlers through the set...Handler
 * methods and calls back into the add/remove, count, navigation, validation and model methods.
 * setPresenter must run before layout(), because the reminder page embeds the recipients form view
 * that setPresenter creates. No field records the current page; each navigation method works it
 * out from which page panel _contentPanel contains. Criteria live as WorklistCriteriaRecord rows
 * in the two selected-criteria grids, and getModelFromView and loadViewFromModel translate those
 * rows to and from a WorklistSearchBuilderCriteriaDTO, while _criteriaMatchCount drives the count
 * label, the batch size field and the Next button.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.data.ReminderRecipientDS;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.RecipientFormContextType;
import com.cyvaro.common.client.mvp.widget.RecipientsFormPresenter;
import com.cyvaro.common.client.mvp.widget.RecipientsFormView;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.WorklistExclusionCriteriaType;
import com.mckesson.mhs.cmp.dto.shared.types.WorklistInclusionCriteriaType;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderProfile;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderRiskCriteriaDTO;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.SelectionAppearance;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.HStack;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * AbstractWindow supplies the inherited pieces the methods below call into: automation IDs, the
 * main and secondary form lists used by validation, the UI field map and required-field handling,
 * and custom-label storage.
 */
public class WorklistSearchBuilderTabViewImpl extends AbstractWindow implements WorklistSearchBuilderTabView
{
	/**
	 * Both texts go through TerminologyHelper once, when the class is initialized; nothing in this
	 * class reassigns them afterward, so they are not recomputed when labels change later.
	 */
	private static String TITLE = TerminologyHelper.adjustForTerminology("New Batching Search");
	private static String COUNT_LABEL_TEXT = TerminologyHelper.adjustForTerminology("Number of members matching criteria: ");
	/**
	 * Shared by every instance and incremented before each construction, so the first window gets
	 * index 1, the second 2, and so on; the index is handed to AbstractWindow's constructor.
	 */
	private static int _instanceIndex = 0;
	
	// Reference to the presenter
	private WorklistSearchBuilderTabPresenter _presenter = null;
	/**
	 * Held only for setProfile and getProfile; no other code in this class reads it.
	 */
	private WorklistSearchBuilderProfile _profile = null;
	/**
	 * Created in setPresenter around the same presenter and returned by
	 * getWorklistSearchFilterSaveWindow; null until setPresenter has run.
	 */
	private WorklistSearchFilterSaveWindow _worklistSearchFilterSaveWindow;

	// Value maps for various filters
	private LinkedHashMap<String, String> _zluMember1Map;
	/**
	 * These maps, with _zluMember1Map above, are only stored by their setters and handed back by
	 * their getters; this class does not read them otherwise. _reminderTypeMap is separate from
	 * the list that setInterventionReminderTypeMap loads into the Reminder Type select item.
	 */
	private LinkedHashMap<String, String> _reminderStatusMap;
	private LinkedHashMap<String, String> _caseTypeMap;
	private LinkedHashMap<String, String> _caseStatusMap;
	private LinkedHashMap<String, String> _conditionMap;
	private LinkedHashMap<String, String> _healthPlanMap;
	private LinkedHashMap<String, String> _programMap;
	private LinkedHashMap<String, String> _riskMap;
	private LinkedHashMap<String, String> _reminderTypeMap;


	//-----------------------------------------------------------
	// Define the UI components here
	//-----------------------------------------------------------
	
	// The main panel
	private VStack _mainPanel = new VStack();
	
	// Navigation button panel
	private HStack _navigationButtonPanel = null;
	
	// Panel to contain the main worklist criteria controls
	private HStack _contentPanel = null;

	// Panel to contain error message display
	private ErrorMessagesPanel _errorMessagePanel;
	
	// Control definitions
	private SelectItem _savedFiltersSelectItem;
	/**
	 * All buttons are created in createNavButtonPanel during layout(), so every enable, disable
	 * and handler-setter method below has to be called after layout().
	 */
	private IButton _saveFilterButton = null;
	private IButton _backButton = null;
	private IButton _nextButton = null;
	private IButton _getCountButton = null;
	private IButton _cancelButton = null;
	/**
	 * _countLabelText keeps the last markup built by updateMatchingMemberCount so the search pages
	 * can put it back after the reminder page blanks the label; _criteriaMatchCount is the last
	 * count passed in, -1 while a count is in progress.
	 */
	private Label _countLabel = null;
	private String _countLabelText = null;
	private int _criteriaMatchCount = 0;

	
	// Containing panel for all of the inclusion critera controls
	private VStack _inclusionCriteriaContentPanel = null;
	
	// Inclusion button panel
	private IButton _inclusionAddButton = null;
	private IButton _inclusionRemoveButton = null;

	// Available critera listgrid
	private ListGrid _availableInclusionCriteriaGrid = null;
	
	// Selected critera listgrid
	private SelectedWorklistInclusionCriteriaListGrid _selectedInclusionCriteriaGrid = null;

	
		
	// Containing panel for all of the exclusion critera controls
	private VStack _exclusionCriteriaContentPanel = null;
	
	// Exclusion button panel
	private IButton _exclusionAddButton = null;
	private IButton _exclusionRemoveButton = null;
	
	// Available critera listgrid
	private ListGrid _availableExclusionCriteriaGrid = null;
			
	// Selected critera listgrid
	private SelectedWorklistExclusionCriteriaListGrid _selectedExclusionCriteriaGrid = null;

	
	// Containing panel for all of the reminder generation controls
	private VStack _reminderGenerationContentPanel = null;
	
	//Reminder Generation form
	private TextItem _reminderSubjectField;
	/**
	 * Pre-filled with the match count by updateMatchingMemberCount and read back as typed text by
	 * getEnteredBatchSizeValue.
	 */
	private TextItem _batchSizeField;
	private SelectItem _reminderTypeSelectItem;
	private SelectItem _reminderPrioritySelectItem;
	private DateItem _dueDateItem;
	private RecipientsFormView _recipientsFormView;
	/**
	 * Read once, when setPresenter builds the reminder recipient data source, so it has to be set
	 * before setPresenter for that data source to receive it.
	 */
	private Integer _securityProperty;

	// Generate Reminders button
	private IButton _generateRemindersButton = null;

	
    // CONSTRUCTOR
	public WorklistSearchBuilderTabViewImpl()
	{
		// The pre-increment advances the static counter before the call, so indexes start at 1 and
		// each instance constructed in the same runtime gets a different one.
		super(++_instanceIndex);

		//-----------------------------------------------------------
		// Initialize the UI components and apply basic formatting 
		// and layout.  The layout() method should only deal with
		// assembly of these components.
		//-----------------------------------------------------------
		
		// Main window
		setID(getAutomationID(CONTROL.WORKLIST_SEARCH_BUILDER_WINDOW));
		
		// Starts at a fixed 850 by 604 size; the user can resize the window but cannot drag or
		// minimize it.
		setTitle(TITLE);
		setWidth(850); 
		setHeight(604);
		setShowMinimizeButton(false);
		setCanDrag(false);
		// Modal with a page mask, so the rest of the page cannot be used until this window is
		// closed.
		setIsModal(true);
		setShowModalMask(true);
		setShowCloseButton(true);
		setCanDragResize(true);
		
		centerInPage();
				
		// Panel to contain error messages
		createErrorMessagePanel();
		
		// Add error message panel and main panel to Window
		addItem(_errorMessagePanel);
		// At this point _mainPanel is still empty; layout() fills it later with the page slot and
		// the button bar.
		addItem(_mainPanel);
	}
		
	/**
	 * Builds every page once and then shows the inclusion page. Order matters: the page panels
	 * must exist before initializeUiFieldMap registers their items, and
	 * displaySearchParametersPage relies on _contentPanel holding no page yet, so that its last
	 * branch adds the inclusion page.
	 */
	@Override
	public void layout()
	{
		// Set main panel 
		_mainPanel.setWidth100();
		_mainPanel.setHeight100();
		// _mainPanel stacks the error panel, the page slot and the button bar from top to bottom.
		_mainPanel.addMember(_errorMessagePanel);
		_mainPanel.addMember(createContentPanel());
		_mainPanel.addMember(createNavButtonPanel());
		
		// Create the content panels for each page
		_inclusionCriteriaContentPanel = createInclusionCriteriaContentPanel();
		_exclusionCriteriaContentPanel = createExclusionCriteriaContentPanel();
		// The reminder page calls getForm() on _recipientsFormView, which only setPresenter
		// creates, so setPresenter must have been called before layout() reaches this line.
		_reminderGenerationContentPanel = createReminderGenerationContentPanel();

		
		// Intialize UIField List for Validation and Required Fields
		initializeUiFieldMap();
				
		// Set the content panel
		displaySearchParametersPage();
		
		// Freshen the main panel
		_mainPanel.redraw();
	}
	
	/**
	 * The single slot for the page being shown; the navigation methods swap the inclusion,
	 * exclusion and reminder panels in and out of it and call contains() on it to learn which page
	 * is up.
	 */
	private HStack createContentPanel()
	{
		// Panel to hold the main panel controls
		_contentPanel = new HStack();
		_contentPanel.setMembersMargin(10);
		_contentPanel.setAlign(Alignment.LEFT);
		// This second setAlign takes a VerticalAlignment, so it sets vertical alignment instead of
		// replacing the horizontal LEFT set just above; the page panels use the same pair.
		_contentPanel.setAlign(VerticalAlignment.TOP);
		
		return _contentPanel;

	}
	
	/**
	 * One bar holds two nested groups: save, count and generate on the left, the count label in
	 * the middle, and back, next and cancel on the right. Which buttons show on a page is decided
	 * later by the two setButtonState methods.
	 */
	private HStack createNavButtonPanel()
	{
		_navigationButtonPanel = new HStack();
		_navigationButtonPanel.setWidth100();
		_navigationButtonPanel.setHeight(50);
		_navigationButtonPanel.setStyleName("memberTitle");
		_navigationButtonPanel.setAlign(Alignment.RIGHT);
		_navigationButtonPanel.setMembersMargin(10);
		_navigationButtonPanel.setPadding(10);

		_getCountButton = new IButton("Get Count");
		_getCountButton.setID(getAutomationID(CONTROL.WORKLIST_SEARCH_BUILDER_GET_COUNT_BUTTON));
		_getCountButton.setWidth(90);
		
		_saveFilterButton = new IButton("Save Filter");
		_saveFilterButton.setID(getAutomationID(CONTROL.WORKLIST_SEARCH_BUILDER_SAVE_FILTER_BUTTON));
		_saveFilterButton.setWidth(85);

		_generateRemindersButton = new IButton("Generate Reminders");
		_generateRemindersButton.setID(getAutomationID(CONTROL.WORKLIST_SEARCH_BUILDER_GENERATE_REMINDERS_BUTTON));
		_generateRemindersButton.setWidth(140);
				
		// Nested layout for search behavior buttons
		HLayout searchBuilderButtonPanelLeft = new HLayout();
		searchBuilderButtonPanelLeft.setWidth(190);
		searchBuilderButtonPanelLeft.setHeight(22);
		searchBuilderButtonPanelLeft.setLeft(2);
		searchBuilderButtonPanelLeft.setAlign(Alignment.LEFT);
		searchBuilderButtonPanelLeft.setMembersMargin(10);
		// Generate Reminders sits in the left group as well; the search pages hide it, and the
		// reminder page shows it while hiding Save Filter and Get Count.
		searchBuilderButtonPanelLeft.setMembers(_saveFilterButton, _getCountButton, _generateRemindersButton);
		
		// Add nested button panel to main button panel
		_navigationButtonPanel.addMember(searchBuilderButtonPanelLeft);
		
		// Starts at a count of 0, matching the initial value of _criteriaMatchCount.
		_countLabel = new Label(COUNT_LABEL_TEXT + "<b>0</b>"); 
		_countLabel.setID(getAutomationID(CONTROL.WORKLIST_COUNT_LABEL_TEXT));
		_countLabel.setWidth(380);
		_countLabel.setAlign(Alignment.LEFT);
		_countLabel.setPadding(4);
		
		_navigationButtonPanel.addMember(_countLabel);
			
			
		_backButton = new IButton("< Back");
		_backButton.setID(getAutomationID(CONTROL.WORKLIST_SEARCH_BUILDER_BACK_BUTTON));
		_backButton.setWidth(65);
		
		_nextButton = new IButton("Next > ");
		_nextButton.setID(getAutomationID(CONTROL.WORKLIST_SEARCH_BUILDER_NEXT_BUTTON));
		_nextButton.setWidth(65);

		_cancelButton = new IButton("Cancel");
		_cancelButton.setID(getAutomationID(CONTROL.WORKLIST_SEARCH_BUILDER_CANCEL_BUTTON));
		_cancelButton.setWidth(65);
		
		// Nested layout for navigation buttons
		HLayout searchBuilderButtonPanelRight = new HLayout();
		searchBuilderButtonPanelRight.setWidth(205);
		searchBuilderButtonPanelRight.setHeight(22);
		searchBuilderButtonPanelRight.setLeft(2);
		searchBuilderButtonPanelRight.setAlign(Alignment.RIGHT);
		searchBuilderButtonPanelRight.setMembersMargin(10);
		searchBuilderButtonPanelRight.setMembers(_backButton, _nextButton, _cancelButton);
		
		// Add nested button panel to main button panel
		_navigationButtonPanel.addMember(searchBuilderButtonPanelRight);

		// Neither setButtonState method touches Cancel, so it stays visible and enabled on all
		// three pages.
		_cancelButton.enable();
		
		return _navigationButtonPanel;
	}
	
	/**
	 * Page one: a title, the saved-filter picker, and then the available grid, the Add/Remove
	 * column and the selected grid side by side. The grids and buttons are stored in fields by the
	 * helper methods it calls.
	 */
	private VStack createInclusionCriteriaContentPanel()
	{
		// Variables for customizing certain aspects of the panel appearance
		int labelHeight = 1;
		
		_inclusionCriteriaContentPanel = new VStack();
		_inclusionCriteriaContentPanel.setWidth100(); 
        _inclusionCriteriaContentPanel.setHeight100();
        _inclusionCriteriaContentPanel.setMembersMargin(5);
        _inclusionCriteriaContentPanel.setMargin(10);
        _inclusionCriteriaContentPanel.setAlign(Alignment.LEFT);
        _inclusionCriteriaContentPanel.setAlign(VerticalAlignment.TOP);
        
   	    // Section title
        Label labelInclusionTitle = new Label("<div style='font-size:12pt; font-weight:bold; color:#707070;'>" + TerminologyHelper.adjustForTerminology("Inclusion Criteria") + "</div>");
        labelInclusionTitle.setID(getAutomationID(CONTROL.WORKLIST_SEARCH_INCLUSION_CRITERIA_LABEL));
        labelInclusionTitle.setWidth100();
        labelInclusionTitle.setHeight(labelHeight);
        labelInclusionTitle.setAlign(Alignment.CENTER);
        _inclusionCriteriaContentPanel.addMember(labelInclusionTitle);
        
		// Saved filter select item
		_savedFiltersSelectItem = new SelectItem(getAutomationID(CONTROL.WORKLIST_SEARCH_BUILDER_SAVED_FILTERS_BUTTON), "Saved Batch Filters");
		// The saved-filter choice is kept out of the form's saved values; its value is read
		// directly through getSelectedSavedFilter and getSelectedSavedFilterName, and its change
		// handler comes from addSavedFiltersChangedHandler.
		_savedFiltersSelectItem.setShouldSaveValue(false);
		_savedFiltersSelectItem.setAllowEmptyValue(true);
		UIFormatter.configureSelectItem(_savedFiltersSelectItem);
		_savedFiltersSelectItem.setWidth(817);
		_savedFiltersSelectItem.setColSpan(1);
		DynamicForm filtersForm = new DynamicForm();
		filtersForm.setTitleSuffix(null);
		filtersForm.setTitleOrientation(TitleOrientation.TOP);
		filtersForm.setID(getAutomationID("worklistSearchBuilderSavedFiltersForm"));
		filtersForm.setWidth100();
		filtersForm.setHeight(20);
		filtersForm.setNumCols(1);
		filtersForm.setColWidths(800);
		filtersForm.setItems(_savedFiltersSelectItem);

		_inclusionCriteriaContentPanel.addMember(filtersForm);
        
        // Member order gives the left-to-right layout: available list, the Add/Remove buttons,
        // then the selected list.
        HStack 	inclusionStack = new HStack();
		inclusionStack.setMembersMargin(10);
		inclusionStack.addMember(createAvailableInclusionCriteriaStack());
		inclusionStack.addMember(createInclusionButtonPanel());
		inclusionStack.addMember(createSelectedInclusionCriteriaStack());

		_inclusionCriteriaContentPanel.addMember(inclusionStack);

		return _inclusionCriteriaContentPanel;
	}
	

	/**
	 * Builds the fixed list of inclusion criteria a user may pick from. Each row is a
	 * WorklistCriteriaRecord made from a criteria type's key and its terminology-adjusted
	 * description; the add, model and validation methods compare getCriteriaId on rows against
	 * those same keys.
	 */
	private SectionStack createAvailableInclusionCriteriaStack()
	{
		// Columns for the Available Inclusion Criteria Grid
		ListGridField inclusionCriteriaField = new ListGridField("inclusionCriteriaName", "Inclusion Criteria");
		inclusionCriteriaField.setCanSort(false);
		inclusionCriteriaField.setCanGroupBy(false);
		inclusionCriteriaField.setCanEdit(false);
		inclusionCriteriaField.setCanHide(false);
		
		ListGridField idField = new ListGridField("inclusionCriteriaId", " ");
		// The id column is hidden, so the user sees only the criteria name.
		idField.setHidden(true);
		
		// ListGrid widget for Available Inclusion Criteria
		_availableInclusionCriteriaGrid = new ListGrid();
		_availableInclusionCriteriaGrid.setID(getAutomationID(CONTROL.AVAILABLE_INCLUSION_CRITERIA_GRID));
		_availableInclusionCriteriaGrid.setWidth100(); 
		_availableInclusionCriteriaGrid.setHeight100();
		// Rows are supplied locally through setData below, so the grid issues no fetch of its own.
		_availableInclusionCriteriaGrid.setAutoFetchData(false);
		_availableInclusionCriteriaGrid.setSelectionAppearance(SelectionAppearance.ROW_STYLE);
		_availableInclusionCriteriaGrid.setSelectionType(SelectionStyle.SINGLE);
		_availableInclusionCriteriaGrid.setShowAllRecords(true);
		_availableInclusionCriteriaGrid.setCanEdit(false);
		_availableInclusionCriteriaGrid.setBorder("0px");	// prevents double border from appearing
		_availableInclusionCriteriaGrid.setLeaveScrollbarGap(false);
		// Visible overflow lets the grid grow to fit its rows inside the section stack instead of
		// scrolling on its own.
		_availableInclusionCriteriaGrid.setOverflow(Overflow.VISIBLE);
		_availableInclusionCriteriaGrid.setBodyOverflow(Overflow.VISIBLE);
		
		// Disable certain features for this grid
		_availableInclusionCriteriaGrid.setCanAcceptDrop(false);
		_availableInclusionCriteriaGrid.setCanAutoFitFields(false);
		_availableInclusionCriteriaGrid.setCanDrag(false);
		_availableInclusionCriteriaGrid.setCanDrop(false);
		_availableInclusionCriteriaGrid.setCanFreezeFields(false);
		_availableInclusionCriteriaGrid.setCanGroupBy(false);
		_availableInclusionCriteriaGrid.setCanMultiSort(false);
		_availableInclusionCriteriaGrid.setCanReorderFields(false);
		_availableInclusionCriteriaGrid.setCanResizeFields(false);
		
		_availableInclusionCriteriaGrid.setFields(new ListGridField[] {
				idField,
				inclusionCriteriaField
			});

		
        
		// Setup available records
		RecordList records = new RecordList();
		// Thirteen inclusion criteria are offered; the order they are added in does not matter,
		// because the list is sorted by name just below.
		WorklistCriteriaRecord record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.CONDITION.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.CONDITION.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.HEALTH_PLAN.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.HEALTH_PLAN.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.USER_MEMBER_DATE.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.USER_MEMBER_DATE.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.USER_MEMBER_DESCRIPTION.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.USER_MEMBER_DESCRIPTION.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.CURRENT_RISK.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.CURRENT_RISK.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.PREVIOUS_RISK.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.PREVIOUS_RISK.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.PROGRAM.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.PROGRAM.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.MEMBER_CREATION.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.MEMBER_CREATION.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.ELIGIBLE_COVERAGE.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.ELIGIBLE_COVERAGE.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.REMINDER.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.REMINDER.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.NO_ELIGIBLE_COVERAGE.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.NO_ELIGIBLE_COVERAGE.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.CASE_TYPE.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.CASE_TYPE.getDescription()));
		records.add(record);
		// Ascending sort on the adjusted description, so the on-screen order follows the displayed
		// text, terminology substitutions included.
		records.sortByProperty("inclusionCriteriaName", true);
		_availableInclusionCriteriaGrid.setData(records);

		
        
        SectionStack sectionStack = new SectionStack();
		sectionStack.setID(getAutomationID("AvailableInclusionCriteriaSection"));
		sectionStack.setWidth(155);
		// The exclusion stacks are 361 high instead of 336; this page also carries the
		// saved-filter form above its grids.
		sectionStack.setHeight(336);
		
		// Setup Available section
		SectionStackSection availableInclusionCriteriaSection = new SectionStackSection("Available Criteria");
		availableInclusionCriteriaSection.setCanCollapse(false);
		availableInclusionCriteriaSection.setExpanded(true);
		sectionStack.addSection(availableInclusionCriteriaSection);
		
		// Add the grid component
		sectionStack.addMember(_availableInclusionCriteriaGrid);
		
		return sectionStack;
		
	}
	
	/**
	 * The selected grid receives this view as its first argument; its columns and editing
	 * behaviour belong to SelectedWorklistInclusionCriteriaListGrid.
	 */
	private SectionStack createSelectedInclusionCriteriaStack()
	{
		_selectedInclusionCriteriaGrid = new SelectedWorklistInclusionCriteriaListGrid(this, getAutomationID(CONTROL.SELECTED_INCLUSION_CRITERIA_GRID));
        
		SectionStack sectionStack = new SectionStack();
		sectionStack.setID(getAutomationID("SelectedInclusionCriteriaSection"));
		sectionStack.setWidth(578);
		sectionStack.setHeight(336);
		
		// Setup Selected section
		SectionStackSection selectedInclusionCriteriaSection = new SectionStackSection("Selected Criteria");
		selectedInclusionCriteriaSection.setCanCollapse(false);
		selectedInclusionCriteriaSection.setExpanded(true);
		sectionStack.addSection(selectedInclusionCriteriaSection);
		
		// Add the grid component
		sectionStack.addMember(_selectedInclusionCriteriaGrid);
		
		return sectionStack;
	}

	
	/**
	 * Exclusion counterpart of the available inclusion list, with the same grid settings and its
	 * own set of criteria.
	 */
	private SectionStack createAvailableExclusionCriteriaStack()
	{
		// Columns for the Available Exclusion Criteria Grid
		ListGridField exclusionCriteriaField = new ListGridField("inclusionCriteriaName", "Exclusion Criteria");
		exclusionCriteriaField.setCanSort(false);
		exclusionCriteriaField.setCanGroupBy(false);
		exclusionCriteriaField.setCanEdit(false);
		exclusionCriteriaField.setCanHide(false);
		
		ListGridField idField = new ListGridField("inclusionCriteriaId", " ");
		idField.setHidden(true);
		
		// ListGrid widget for Available Exclusion Criteria
		_availableExclusionCriteriaGrid = new ListGrid();
		_availableExclusionCriteriaGrid.setID(getAutomationID(CONTROL.AVAILABLE_EXCLUSION_CRITERIA_GRID));
		_availableExclusionCriteriaGrid.setWidth100(); 
		_availableExclusionCriteriaGrid.setHeight100();
		_availableExclusionCriteriaGrid.setAutoFetchData(false);
		_availableExclusionCriteriaGrid.setSelectionAppearance(SelectionAppearance.ROW_STYLE);
		_availableExclusionCriteriaGrid.setSelectionType(SelectionStyle.SINGLE);
		_availableExclusionCriteriaGrid.setShowAllRecords(true);
		_availableExclusionCriteriaGrid.setCanEdit(false);
		_availableExclusionCriteriaGrid.setBorder("0px");	// prevents double border from appearing
		_availableExclusionCriteriaGrid.setLeaveScrollbarGap(false);
		_availableExclusionCriteriaGrid.setOverflow(Overflow.VISIBLE);
		_availableExclusionCriteriaGrid.setBodyOverflow(Overflow.VISIBLE);
				
		// Disable certain features for this grid
		_availableExclusionCriteriaGrid.setCanAcceptDrop(false);
		_availableExclusionCriteriaGrid.setCanAutoFitFields(false);
		_availableExclusionCriteriaGrid.setCanDrag(false);
		_availableExclusionCriteriaGrid.setCanDrop(false);
		_availableExclusionCriteriaGrid.setCanFreezeFields(false);
		_availableExclusionCriteriaGrid.setCanGroupBy(false);
		_availableExclusionCriteriaGrid.setCanMultiSort(false);
		_availableExclusionCriteriaGrid.setCanReorderFields(false);
		_availableExclusionCriteriaGrid.setCanResizeFields(false);
		
		_availableExclusionCriteriaGrid.setFields(new ListGridField[] {
				idField,
				exclusionCriteriaField
			});

		// Setup available records
		RecordList records = new RecordList();
		// Ten exclusion criteria are offered, sorted by displayed name before being set on the
		// grid.
		WorklistCriteriaRecord record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.CASE_STATUS.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.CASE_STATUS.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.CASE_TYPE.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.CASE_TYPE.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.HAS_OPEN_CASES.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.HAS_OPEN_CASES.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.HAS_PHONE_NUMBER.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.HAS_PHONE_NUMBER.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.IS_DECEASED.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.IS_DECEASED.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.PROGRAM.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.PROGRAM.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.REMINDER_BY_DATE.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.REMINDER_BY_DATE.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.REMINDER_STATUS.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.REMINDER_STATUS.getDescription()));
		records.add(record);
		record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.REMINDER_TYPE.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.REMINDER_TYPE.getDescription()));
		records.add(record);
		records.sortByProperty("inclusionCriteriaName", true);
		_availableExclusionCriteriaGrid.setData(records);
		
        
        SectionStack sectionStack = new SectionStack();
		sectionStack.setID(getAutomationID("AvailableExclusionCriteriaSection"));
		sectionStack.setWidth(155);
		// Taller than the inclusion stacks because this page has no saved-filter form above the
		// grids.
		sectionStack.setHeight(361);
		
		// Setup Available section
		SectionStackSection availableExclusionCriteriaSection = new SectionStackSection("Available Criteria");
		availableExclusionCriteriaSection.setCanCollapse(false);
		availableExclusionCriteriaSection.setExpanded(true);
		sectionStack.addSection(availableExclusionCriteriaSection);
		
		// Add the grid component
		sectionStack.addMember(_availableExclusionCriteriaGrid);
		
		return sectionStack;
		
	}
	
	/**
	 * Exclusion counterpart of createSelectedInclusionCriteriaStack, also passing this view to its
	 * grid.
	 */
	private SectionStack createSelectedExclusionCriteriaStack()
	{
        
		_selectedExclusionCriteriaGrid = new SelectedWorklistExclusionCriteriaListGrid(this, getAutomationID(CONTROL.SELECTED_EXCLUSION_CRITERIA_GRID));
		
		SectionStack sectionStack = new SectionStack();
		sectionStack.setID(getAutomationID("SelectedExclusionCriteriaSection"));
		sectionStack.setWidth(578);
		sectionStack.setHeight(361);
		
		// Setup Selected section
		SectionStackSection selectedExclusionCriteriaSection = new SectionStackSection("Selected Criteria");
		selectedExclusionCriteriaSection.setCanCollapse(false);
		selectedExclusionCriteriaSection.setExpanded(true);
		sectionStack.addSection(selectedExclusionCriteriaSection);
		
		// Add the grid component
		sectionStack.addMember(_selectedExclusionCriteriaGrid);
		
		return sectionStack;
	}
	
	private VStack createExclusionButtonPanel()
	{
		VStack 	buttonStack = new VStack();
        buttonStack.setMembersMargin(10);
        buttonStack.setAlign(VerticalAlignment.CENTER);
        buttonStack.setLayoutAlign(VerticalAlignment.CENTER);
        buttonStack.setWidth(65);
        
        _exclusionRemoveButton = new IButton(" < Remove ");
		_exclusionRemoveButton.setID(getAutomationID(CONTROL.EXCLUSION_REMOVE_BUTTON));
		_exclusionRemoveButton.setWidth(65);
        
        _exclusionAddButton = new IButton(" Add > ");
		_exclusionAddButton.setID(getAutomationID(CONTROL.EXCLUSION_ADD_BUTTON));
		_exclusionAddButton.setWidth(65);
        
        // Add is placed above Remove even though Remove is created first; the addMember order, not
        // the creation order, decides the stacking. The inclusion button column does the same.
        buttonStack.addMember(_exclusionAddButton);
        buttonStack.addMember(_exclusionRemoveButton);
        return buttonStack;
	}
	
	private VStack createInclusionButtonPanel()
	{
		VStack 	buttonStack = new VStack();
        buttonStack.setMembersMargin(10);
        buttonStack.setAlign(VerticalAlignment.CENTER);
        buttonStack.setLayoutAlign(VerticalAlignment.CENTER);
        buttonStack.setWidth(65);
        
        _inclusionRemoveButton = new IButton(" < Remove ");
		_inclusionRemoveButton.setID(getAutomationID(CONTROL.INCLUSION_REMOVE_BUTTON));
		_inclusionRemoveButton.setWidth(65);
        
        _inclusionAddButton = new IButton(" Add > ");
		_inclusionAddButton.setID(getAutomationID(CONTROL.INCLUSION_ADD_BUTTON));
		_inclusionAddButton.setWidth(65);
        
        buttonStack.addMember(_inclusionAddButton);
        buttonStack.addMember(_inclusionRemoveButton);
        return buttonStack;
	}
	
	// Adds the selected available exclusion criteria to the selected list, within the allowed occurrences
	@Override
	public void addExclusionCriteriaItem()
	{
		// Nothing happens when no available row is selected, so an Add with no selection is
		// ignored without a message.
		final ListGridRecord selectRecord = _availableExclusionCriteriaGrid.getSelectedRecord();
		if (selectRecord != null)
		{
			WorklistCriteriaRecord criteriaRecord = (WorklistCriteriaRecord) selectRecord;
			String criteriaId = criteriaRecord.getCriteriaId();
			String selectedId = null;
			
			// Counts how many rows with the same criteria id are already in the selected grid;
			// that count alone decides whether another one may be added.
			int idMatchCount = 0;
			ListGridRecord[] selectedRecordList = _selectedExclusionCriteriaGrid.getRecords();
			// If the selected grid returns no record array, the method ends without adding
			// anything.
			if (selectedRecordList != null)
			{
				for (int j = 0; j < selectedRecordList.length; j++)
				{
					final WorklistCriteriaRecord selectedRecord = (WorklistCriteriaRecord) selectedRecordList[j];
					selectedId = selectedRecord.getCriteriaId();
					if (selectedId.equals(criteriaId))
					{
						idMatchCount++;
					}
				}
				
				// A first occurrence of any criteria is always added. Case Status, Case Type and
				// Reminder Type may repeat until four are present: with three already selected the
				// count is 3 and a fourth is added, but with four the count is 4 and the limit
				// message is shown. Every other exclusion criteria is limited to one row.
				if (idMatchCount == 0)
				{
					addNewExclusionSelectedRecord(criteriaRecord);
				}
				else if (idMatchCount < 4 && (criteriaId.equals(WorklistExclusionCriteriaType.CASE_TYPE.getKey()) || criteriaId.equals(WorklistExclusionCriteriaType.CASE_STATUS.getKey()) ||
						criteriaId.equals(WorklistExclusionCriteriaType.REMINDER_TYPE.getKey())))
				{
					addNewExclusionSelectedRecord(criteriaRecord);
				}
				else
				{
					say("Limit Reached", "The maximum number of occurences of this " + TerminologyHelper.adjustForTerminology("Exclusion Criteria") + " have been reached.");
				}
			}
		}
	}
	
	// Adds the selected available inclusion criteria to the selected list, within the allowed occurrences
	@Override
	public void addInclusionCriteriaItem()
	{
		// Same selection and counting steps as addExclusionCriteriaItem, applied to the inclusion
		// grids.
		final ListGridRecord selectRecord = _availableInclusionCriteriaGrid.getSelectedRecord();
		if (selectRecord != null)
		{
			WorklistCriteriaRecord criteriaRecord = (WorklistCriteriaRecord) selectRecord;
			String criteriaId = criteriaRecord.getCriteriaId();
			String selectedId = null;
			
			int idMatchCount = 0;
			ListGridRecord[] selectedRecordList = _selectedInclusionCriteriaGrid.getRecords();
			if (selectedRecordList != null)
			{
				for (int j = 0; j < selectedRecordList.length; j++)
				{
					final WorklistCriteriaRecord selectedRecord = (WorklistCriteriaRecord) selectedRecordList[j];
					selectedId = selectedRecord.getCriteriaId();
					if (selectedId.equals(criteriaId))
					{
						idMatchCount++;
					}
				}
				
				// Because && binds tighter than ||, the test below reads as (under 4 and Case
				// Type) or (under 6 and either risk). Case Type may appear four times, and Current
				// Risk and Previous Risk six times each, counted separately since only rows with
				// the same id count. For example, with five Current Risk rows the count is 5 and a
				// sixth is added; a seventh is refused. Any other inclusion criteria is limited to
				// one.
				if (idMatchCount == 0)
				{
					addNewInclusionSelectedRecord(criteriaRecord);
				}
				else if (idMatchCount < 4 && criteriaId.equals(WorklistInclusionCriteriaType.CASE_TYPE.getKey())
						|| (idMatchCount < 6 && (criteriaId.equals(WorklistInclusionCriteriaType.CURRENT_RISK.getKey())
								|| criteriaId.equals(WorklistInclusionCriteriaType.PREVIOUS_RISK.getKey()))))
				{
					addNewInclusionSelectedRecord(criteriaRecord);
				}
				else
				{
					// The limit message goes through say(), which needs the presenter and its
					// parent view.
					say("Limit Reached", "The maximum number of occurences of this " + TerminologyHelper.adjustForTerminology("Inclusion Criteria") + " have been reached.");
				}
			}
		}
	}
	
	
	/**
	 * Appends the chosen criteria to the selected exclusion grid, makes it the only selected row
	 * and opens it for editing so the user can fill in its value straight away.
	 */
	private void addNewExclusionSelectedRecord(WorklistCriteriaRecord criteriaRecord)
	{
		// Keep Next disabled until a new count is obtained for the changed criteria
		_nextButton.disable();

		// The grid receives the record returned by clone(), not the available-grid row itself, and
		// that same reference is selected below.
		final ListGridRecord addedRecord = criteriaRecord.clone();
		// Clearing the selection first leaves the new row as the only selected one, which is the
		// row a following Remove acts on.
		_selectedExclusionCriteriaGrid.deselectAllRecords();
		_selectedExclusionCriteriaGrid.addData( addedRecord );
		_selectedExclusionCriteriaGrid.selectRecord(addedRecord);
		
		// Editing starts at column index 2 of the row at index length - 1, which relies on addData
		// having put the new row last.
		_selectedExclusionCriteriaGrid.startEditing(_selectedExclusionCriteriaGrid.getRecords().length - 1, 2, false);
		
	}
	
	/**
	 * Same steps as the exclusion version, except that the Next button is left in whatever state
	 * it had.
	 */
	private void addNewInclusionSelectedRecord(WorklistCriteriaRecord criteriaRecord)
	{
		final ListGridRecord addedRecord = criteriaRecord.clone();
		_selectedInclusionCriteriaGrid.deselectAllRecords();
		_selectedInclusionCriteriaGrid.addData( addedRecord );
		_selectedInclusionCriteriaGrid.selectRecord(addedRecord);
		_selectedInclusionCriteriaGrid.startEditing(_selectedInclusionCriteriaGrid.getRecords().length - 1, 2, false);
	}

	
	/**
	 * Removes the selected exclusion row, then selects the new last row so repeated Remove clicks
	 * keep working up from the bottom. Unlike inclusion removal, the match count and the Next
	 * button are left unchanged.
	 */
	@Override
	public void removeExclusionCriteriaItem()
	{
		final ListGridRecord selectedRecord = _selectedExclusionCriteriaGrid.getSelectedRecord();
		if (selectedRecord != null)
		{
			final WorklistCriteriaRecord record = (WorklistCriteriaRecord) selectedRecord;
			_selectedExclusionCriteriaGrid.removeData(record);
			
			// Select the last item in the selected list and scroll to the bottom
			int recordCount = _selectedExclusionCriteriaGrid.getRecords().length;
			// With the grid now empty there is no row to select, so selection and scrolling are
			// skipped.
			if (recordCount > 0) 
			{
				_selectedExclusionCriteriaGrid.selectRecord(recordCount-1);
				_selectedExclusionCriteriaGrid.scrollToBottom();
			}
			
		}
	}
	
	/**
	 * Same removal steps as for exclusions, followed by a reset of the count to 0, which through
	 * updateMatchingMemberCount also disables Next and sets the batch size to 0.
	 */
	@Override
	public void removeInclusionCriteriaItem()
	{
		final ListGridRecord selectedRecord = _selectedInclusionCriteriaGrid.getSelectedRecord();
		if (selectedRecord != null)
		{
			final WorklistCriteriaRecord record = (WorklistCriteriaRecord) selectedRecord;
			_selectedInclusionCriteriaGrid.removeData(record);
			
			// Select the last item in the selected list and scroll to the bottom
			int recordCount = _selectedInclusionCriteriaGrid.getRecords().length;
			if (recordCount > 0) 
			{
				_selectedInclusionCriteriaGrid.selectRecord(recordCount-1);
				_selectedInclusionCriteriaGrid.scrollToBottom();
			}
			
			// Reset the match count if an item is removed
			updateMatchingMemberCount(0);
			
		}
	}
	
	/**
	 * Page two: the same title, available grid, button column and selected grid layout as the
	 * inclusion page, without the saved-filter picker.
	 */
	private VStack createExclusionCriteriaContentPanel()
	{
		// Variables for customizing certain aspects of the panel appearance
		int labelHeight = 1;
		
		_exclusionCriteriaContentPanel = new VStack();
		_exclusionCriteriaContentPanel.setWidth100(); 
        _exclusionCriteriaContentPanel.setHeight100();
        _exclusionCriteriaContentPanel.setMembersMargin(5);
        _exclusionCriteriaContentPanel.setMargin(10);
        _exclusionCriteriaContentPanel.setAlign(Alignment.LEFT);
        _exclusionCriteriaContentPanel.setAlign(VerticalAlignment.TOP);
        
   	    // Section title
        Label labelExclusionTitle = new Label("<div style='font-size:12pt; font-weight:bold; color:#707070;'>" + TerminologyHelper.adjustForTerminology("Exclusion Criteria") + "</div>");
        labelExclusionTitle.setID(getAutomationID(CONTROL.WORKLIST_SEARCH_EXCLUSION_CRITERIA_LABEL));
        labelExclusionTitle.setWidth100();
        labelExclusionTitle.setHeight(labelHeight);
        labelExclusionTitle.setAlign(Alignment.CENTER);
        _exclusionCriteriaContentPanel.addMember(labelExclusionTitle);
        
        HStack 	exclusionStack = new HStack();
        exclusionStack.setMembersMargin(10);
        exclusionStack.addMember(createAvailableExclusionCriteriaStack());
        exclusionStack.addMember(createExclusionButtonPanel());
        exclusionStack.addMember(createSelectedExclusionCriteriaStack());

        _exclusionCriteriaContentPanel.addMember(exclusionStack);
        
		return _exclusionCriteriaContentPanel;
	}
	
	
	/**
	 * Publishes a new match count to the count label, the batch size field and the Next button. A
	 * count of -1 marks a count in progress: the label shows a counting notice, -1 also lands in
	 * the batch field, and Next keeps its state because neither branch below matches. For example,
	 * 125 sets the label to the prefix plus bold 125, titles the batch field Batch size (of 125),
	 * fills it with 125 and enables Next; 0 disables Next.
	 */
	@Override
	public void updateMatchingMemberCount(int count)
	{
		// Stored before any branch, so getMatchingMemberCount and
		// setButtonStateForSearchParametersPage see the value just passed, -1 included.
		_criteriaMatchCount = count;
		if (count == -1)
		{
			_countLabelText = COUNT_LABEL_TEXT + "<font color=\"blue\">counting...</font>";
		}
		else
		{
			_countLabelText = COUNT_LABEL_TEXT + "<b>" + count + "</b>";
		}
		
		_countLabel.setContents(_countLabelText);
		// Needs the reminder page to exist, because _batchSizeField is only created in
		// createReminderGenerationContentPanel.
		_batchSizeField.setTitle("Batch size (of " + _criteriaMatchCount + ")");
		_batchSizeField.setValue(_criteriaMatchCount);
		
		if (count > 0)
		{
			_nextButton.enable();
		}
		else if (count == 0)
		{
			_nextButton.disable();
		}
		_mainPanel.redraw();
	}
	
	
	@Override
	public int getMatchingMemberCount()
	{
		return _criteriaMatchCount;
	}
	
	// Entered batch size, or 0 if it is not a number
	@Override
	public int getEnteredBatchSizeValue()
	{
		// The display text is parsed, not the stored value. Text such as 250 yields 250 and -5
		// yields -5, while empty text, surrounding spaces, a decimal such as 2.5 or a number
		// beyond int range throws NumberFormatException and yields 0; Integer.parseInt also throws
		// that exception for a null string, which likewise gives 0.
		String batchSize = _batchSizeField.getDisplayValue();
		int batchSizeInt = 0;
		try 
		{
			batchSizeInt = Integer.parseInt(batchSize);
		}
		catch(NumberFormatException e)
		{
			batchSizeInt = 0;
		}
		return batchSizeInt;
	}
	
	/**
	 * Page three: reminder fields in a three-column form above the recipients form. The generation
	 * form is configured for, and the recipients form added to, the secondary form list that
	 * validateGenerateControls checks.
	 */
	private VStack createReminderGenerationContentPanel()
	{
		// Variables for customizing certain aspects of the panel appearance
		int selectItemWidth = 200;
		int labelHeight = 8;
		
		_reminderGenerationContentPanel = new VStack();
		_reminderGenerationContentPanel.setWidth100(); 
        // A fixed height of 360, whereas the two criteria pages fill their parent.
        _reminderGenerationContentPanel.setHeight(360);
        _reminderGenerationContentPanel.setMembersMargin(20);
        _reminderGenerationContentPanel.setMargin(10);
        _reminderGenerationContentPanel.setAlign(Alignment.LEFT);
        _reminderGenerationContentPanel.setAlign(VerticalAlignment.TOP);
        
   	    // Section title
        Label labelGenerationTitle = new Label("<div style='font-size:12pt; font-weight:bold; color:#707070;'>" + TerminologyHelper.adjustForTerminology("Reminder Data Generation") + "</div>");
        labelGenerationTitle.setID(getAutomationID(CONTROL.WORKLIST_SEARCH_GENERATION_LABEL));
        labelGenerationTitle.setWidth100();
        labelGenerationTitle.setHeight(labelHeight);
        labelGenerationTitle.setAlign(Alignment.CENTER);
        _reminderGenerationContentPanel.addMember(labelGenerationTitle);
        
		//Reminder Type
		_reminderTypeSelectItem = new SelectItem(getAutomationID(CONTROL.WORKLIST_SEARCH_GENERATION_REMINDER_TYPE), "Reminder Type");
		// Reminder type, due date, priority and subject are all kept out of the form's saved
		// values and read directly by the getters further down.
		_reminderTypeSelectItem.setShouldSaveValue(false);
		_reminderTypeSelectItem.setAllowEmptyValue(true);
		UIFormatter.configureSelectItem(_reminderTypeSelectItem);
		_reminderTypeSelectItem.setWidth(selectItemWidth);
		_reminderTypeSelectItem.setEndRow(true);

		//Due Date
		_dueDateItem = new DateItem(getAutomationID(CONTROL.WORKLIST_SEARCH_GENERATION_DUE_DATE), "Due Date");
		_dueDateItem.setShouldSaveValue(false);
		UIFormatter.configureDateItem(_dueDateItem);
		_dueDateItem.setWidth(selectItemWidth);
		_dueDateItem.setEndRow(true);
		
		//Reminder Priority
		_reminderPrioritySelectItem = new SelectItem(getAutomationID(CONTROL.WORKLIST_SEARCH_GENERATION_PRIORITY), "Priority");
		_reminderPrioritySelectItem.setShouldSaveValue(false);
		_reminderPrioritySelectItem.setAllowEmptyValue(true);
		UIFormatter.configureSelectItem(_reminderPrioritySelectItem);
		_reminderPrioritySelectItem.setWidth(selectItemWidth);
		
		//Reminder Subject
		_reminderSubjectField = new TextItem(getAutomationID(CONTROL.WORKLIST_SEARCH_GENERATION_SUBJECT),"Subject");
		_reminderSubjectField.setShouldSaveValue(false);
		_reminderSubjectField.setWidth(360);
		// TextItem length caps the subject at 50 typed characters.
		_reminderSubjectField.setLength(50);
		_reminderSubjectField.setColSpan(2);
		_reminderSubjectField.setEndRow(true);
		
		//Batch size
		_batchSizeField = new TextItem(getAutomationID(CONTROL.WORKLIST_SEARCH_GENERATION_BATCH_SIZE),"Batch size (of " + _criteriaMatchCount + ")");
		_batchSizeField.setShouldSaveValue(false);
		_batchSizeField.setWidth(60);
		// Seven characters cap a typed batch size at 9999999, or -999999 with a sign.
		_batchSizeField.setLength(7);
		_batchSizeField.setColSpan(2);
		_batchSizeField.setEndRow(true);

		
        DynamicForm reminderGenerationForm = new DynamicForm();
		configureFormForSecondaryFormList(reminderGenerationForm, "worklistSearchReminderGenerationForm");
		reminderGenerationForm.setWidth100();
		reminderGenerationForm.setNumCols(3);
		reminderGenerationForm.setColWidths("200", "200", "200");
		reminderGenerationForm.setItems(_reminderTypeSelectItem, _dueDateItem, _reminderPrioritySelectItem, _reminderSubjectField, _batchSizeField);
		_reminderGenerationContentPanel.addMember(reminderGenerationForm);

		// The recipients form comes from the RecipientsFormView built in setPresenter; it is sized
		// to 163 and joins the secondary form list so it is validated with the reminder fields.
		DynamicForm recipientsForm = _recipientsFormView.getForm();
		recipientsForm.setHeight(163);
		addFormToSecondaryFormList(recipientsForm);
        _reminderGenerationContentPanel.addMember(recipientsForm);

        
		return _reminderGenerationContentPanel;
	}

	/**
	 * Steps one page back: reminder page to exclusion page, exclusion page to inclusion page. When
	 * neither of those is shown, as on the first call from layout(), it adds the inclusion page.
	 */
	@Override
	public void displaySearchParametersPage()
	{
		// Step back to the previous criteria panel, or show the
		// inclusion panel when nothing is displayed yet
		if (_contentPanel.contains(_reminderGenerationContentPanel))
		{
			_contentPanel.removeMember(_reminderGenerationContentPanel);
			_contentPanel.addMember(_exclusionCriteriaContentPanel);
		}
		else if (_contentPanel.contains(_exclusionCriteriaContentPanel))
		{
			_contentPanel.removeMember(_exclusionCriteriaContentPanel);
			_contentPanel.addMember(_inclusionCriteriaContentPanel);
		}
		else
		{
			_contentPanel.addMember(_inclusionCriteriaContentPanel);
		}
		
		// Update nav button state and visibility
		setButtonStateForSearchParametersPage();
		
		// Freshen the main panel
		_mainPanel.redraw();
	}
	

	/**
	 * Applies visibility and enabled state for whichever search page _contentPanel holds, and
	 * changes nothing when neither is present. On the exclusion page Next follows the last count:
	 * enabled only above zero, so -1 while counting leaves it disabled.
	 */
	private void setButtonStateForSearchParametersPage()
	{
		// Set visibility and state of back/next buttons
		if (_contentPanel.contains(_exclusionCriteriaContentPanel))
		{
			_generateRemindersButton.setVisible(false);
			_backButton.setVisible(true);
			_nextButton.setVisible(true);
			_saveFilterButton.setVisible(true);
			_getCountButton.setVisible(true);

			_backButton.enable();
			_generateRemindersButton.disable();
			
    		if (_criteriaMatchCount > 0)
    		{
    			_nextButton.enable();
    		}
    		else 
    		{
    			_nextButton.disable();
    		}
			
			// Puts back the count text that the reminder page blanked.
			_countLabel.setContents(_countLabelText);
			_saveFilterButton.enable();
			_getCountButton.enable();
		}
		else if (_contentPanel.contains(_inclusionCriteriaContentPanel))
		{
			_backButton.setVisible(false);
			_generateRemindersButton.setVisible(false);
			_nextButton.setVisible(true);
			_saveFilterButton.setVisible(true);
			_getCountButton.setVisible(true);

			// On the inclusion page Next is enabled whatever the count, so the user can reach the
			// exclusion page before counting; the count only gates leaving the exclusion page.
			_nextButton.enable();
			_backButton.disable();
			_generateRemindersButton.disable();
			
    		_countLabel.setContents(_countLabelText);
			_saveFilterButton.enable();
			_getCountButton.enable();
		}
	}
	
	/**
	 * Steps one page forward: inclusion to exclusion, or exclusion to reminder. The reminder-page
	 * button state is applied after either step; gotoNextPage handles the inclusion-to-exclusion
	 * step itself with the search-page button state.
	 */
	@Override
	public void displayReminderGenerationPage()
	{
		// Advance to the next content panel in the user workflow
		if (_contentPanel.contains(_inclusionCriteriaContentPanel))
		{
			_contentPanel.removeMember(_inclusionCriteriaContentPanel);
			_contentPanel.addMember(_exclusionCriteriaContentPanel);
		}
		else if (_contentPanel.contains(_exclusionCriteriaContentPanel))
		{
			_contentPanel.removeMember(_exclusionCriteriaContentPanel);
			_contentPanel.addMember(_reminderGenerationContentPanel);
		}
		
		setButtonStateForReminderGenerationPage();
		
		// Freshen the main panel
		_mainPanel.redraw();
	}
	

	/**
	 * Shows only Back, Generate Reminders and Cancel, disables the hidden buttons and blanks the
	 * count label; _countLabelText is kept so a step back can restore it.
	 */
	private void setButtonStateForReminderGenerationPage()
	{
		_backButton.setVisible(true);
		_generateRemindersButton.setVisible(true);
		_nextButton.setVisible(false);
		_saveFilterButton.setVisible(false);
		_getCountButton.setVisible(false);

		_backButton.enable();
		_generateRemindersButton.enable();
		_nextButton.disable();
		_saveFilterButton.disable();
		_getCountButton.disable();
		
		// Clear count
		_countLabel.setContents("&nbsp;");
		_countLabel.redraw();
	}

	/**
	 * Back button path; all of the step-back logic lives in displaySearchParametersPage.
	 */
	@Override
	public void gotoPreviousPage()
	{
		displaySearchParametersPage();
	}
	
	/**
	 * From the exclusion page this moves to the reminder page. From the inclusion page it swaps in
	 * the exclusion page here and applies the search-page rules, which leave Next enabled only if
	 * the last count was above zero. On the reminder page it does nothing.
	 */
	@Override
	public void gotoNextPage() 
	{
		if (_contentPanel.contains(_exclusionCriteriaContentPanel))
		{
			displayReminderGenerationPage();
		}
		else if (_contentPanel.contains(_inclusionCriteriaContentPanel))
		{
			_contentPanel.removeMember(_inclusionCriteriaContentPanel);
			_contentPanel.addMember(_exclusionCriteriaContentPanel);
			setButtonStateForSearchParametersPage();
			_mainPanel.redraw();
		}
	}
		

	/**
	 * These enable and disable helpers each flip one button; the next page change resets Generate
	 * Reminders, Get Count and Save Filter through the setButtonState methods.
	 */
	@Override
	public void disableGenerateRemindersButton()
	{
		_generateRemindersButton.disable();
	}

	
	@Override
	public void enableGenerateRemindersButton()
	{
		_generateRemindersButton.enable();
	}

	@Override
	public void disableGetCountButton()
	{
		_getCountButton.disable();
	}

	@Override
	public void enableGetCountButton()
	{
		_getCountButton.enable();
	}

	@Override
	public void disableSaveFilterButton()
	{
		_saveFilterButton.disable();
	}

	@Override
	public void enableSaveFilterButton()
	{
		_saveFilterButton.enable();
	}

	/**
	 * Delegates to the recipients form view, so setPresenter must have run first.
	 */
	@Override
	public RecipientRecord[] getRecipientRecords() 
	{
		return _recipientsFormView.getRecipientRecords();
	}


	/**
	 * The handler setters register on widgets created in layout(), so they must follow it; each
	 * call adds a handler alongside any earlier one, so registering twice makes one click run
	 * both.
	 */
	@Override
	public void setInclusionCriteriaDoubleClickHandler(final WorklistCriteriaDoubleClickHandler handler)
	{
		_availableInclusionCriteriaGrid.addRecordDoubleClickHandler(handler);
	}
	
	@Override
	public void setInclusionCriteriaAddButtonClickHandler(final WorklistCriteriaButtonHandler handler)
	{
		_inclusionAddButton.addClickHandler(handler);
	}

	@Override
	public void setInclusionCriteriaRemoveButtonClickHandler(final WorklistCriteriaButtonHandler handler)
	{
		_inclusionRemoveButton.addClickHandler(handler);
	}

	@Override 
	public void setExclusionCriteriaDoubleClickHandler(final WorklistCriteriaDoubleClickHandler handler) 
	{		
		_availableExclusionCriteriaGrid.addRecordDoubleClickHandler(handler);
	}
	
	@Override
	public void setExclusionCriteriaAddButtonClickHandler(final WorklistCriteriaButtonHandler handler)
	{
		_exclusionAddButton.addClickHandler(handler);
	}
	
	@Override
	public void setExclusionCriteriaRemoveButtonClickHandler(final WorklistCriteriaButtonHandler handler)
	{
		_exclusionRemoveButton.addClickHandler(handler);
	}
	
	
	@Override
	public void setBackButtonClickHandler(final WorklistSearchBuilderTabBackButtonHandler handler)
	{
		_backButton.addClickHandler(handler);
	}
	
	@Override
	public void setNextButtonClickHandler(final WorklistSearchBuilderTabNextButtonHandler handler)
	{
		_nextButton.addClickHandler(handler);
	}
	
	@Override
	public void setGetCountButtonClickHandler(final WorklistSearchBuilderGetCountButtonHandler handler)
	{
		_getCountButton.addClickHandler(handler);
	}
	
	@Override
	public void setSaveFilterButtonClickHandler(final WorklistSearchBuilderSaveFilterButtonHandler handler)
	{
		_saveFilterButton.addClickHandler(handler);
	}
	
	@Override
	public void setGenerateRemindersButtonClickHandler(final WorklistSearchBuilderGenerateRemindersButtonHandler handler)
	{
		_generateRemindersButton.addClickHandler(handler);
	}
	
	@Override
	public void setCancelButtonClickHandler(final WorklistSearchBuilderCancelButtonClickHandler handler)
	{
		_cancelButton.addClickHandler(handler);
	}

	/**
	 * Returns the selected value, which is a key of the map given to setSavedFiltersSelectItemMap;
	 * getSelectedSavedFilterName returns the displayed text instead.
	 */
	@Override
	public String getSelectedSavedFilter()
	{
		return _savedFiltersSelectItem.getValueAsString();
	}

	@Override
	public void setSavedFilterValue(String filterName)
	{
		_savedFiltersSelectItem.setValue(filterName);
		
	}

	@Override
	public String getSelectedSavedFilterName()
	{
		return _savedFiltersSelectItem.getDisplayValue();
	}

	@Override
	public void addSavedFiltersChangedHandler(WorklistSearchSavedFilterChangedHandler handler)
	{
		_savedFiltersSelectItem.addChangedHandler(handler);
	}

	/**
	 * Map keys become the values returned by getSelectedSavedFilter and map values the displayed
	 * text; LinkedHashMap keeps the insertion order for the list.
	 */
	@Override
	public void setSavedFiltersSelectItemMap(LinkedHashMap<String, String> savedFilterListMap)
	{
		_savedFiltersSelectItem.setValueMap(savedFilterListMap);
	}

	@Override
	public void setZluMember1Map(LinkedHashMap<String, String> zluMember1Map)
	{
		_zluMember1Map = zluMember1Map;
	}
	
	@Override
	public void setReminderStatusSelectItemMap(LinkedHashMap<String, String> reminderStatusMap)
	{
		_reminderStatusMap = reminderStatusMap;
		
	}

	@Override
	public void setCaseTypeSelectItemMap(LinkedHashMap<String, String> caseTypeMap)
	{
		_caseTypeMap = caseTypeMap;
		
	}

	@Override
	public void setCaseStatusSelectItemMap(LinkedHashMap<String, String> caseStatusMap)
	{
		_caseStatusMap = caseStatusMap;
		
	}

	@Override
	public void setConditionSelectItemMap(LinkedHashMap<String, String> conditionMap)
	{
		_conditionMap = conditionMap;
		
	}
	
	/**
	 * Loads the Reminder Type select item on the reminder page through ControlItemSortHelper; this
	 * is separate from setReminderTypeMap, which only stores a map.
	 */
	@Override
	public void setInterventionReminderTypeMap(LinkedHashMap<String, String> interventionReminderTypeMap)
	{
		ControlItemSortHelper.setSelectItemToSortedDsFromMap(_reminderTypeSelectItem, interventionReminderTypeMap);
	}
	
	@Override
	public void setHealthPlanSelectItemMap(LinkedHashMap<String, String> healthPlanMap)
	{
		_healthPlanMap = healthPlanMap;
		
	}
	
	/**
	 * Loads the priority select item the same way as the reminder type item above.
	 */
	@Override
	public void setReminderPrioritySelectItemMap(LinkedHashMap<String, String> reminderPriorityMap)
	{
		ControlItemSortHelper.setSelectItemToSortedDsFromMap(_reminderPrioritySelectItem, reminderPriorityMap);
	}
		
	/**
	 * Turns a CONTROL constant into its name and lets the base class build the full automation ID
	 * from it.
	 */
	private String getAutomationID(CONTROL control)
	{
		return super.getAutomationID(control.getName());
	}
	
	/**
	 * ID for the window as a whole, built from the same string that getAutomationIdPrefix returns.
	 */
	@Override
	public String getAutomationID()
	{
		return super.getAutomationID("WorklistSearchBuilder");
	}
	
	/**
	 * Called from the constructor, so the panel exists when the constructor adds it to the window
	 * and when setErrorMessages is used later.
	 */
	private void createErrorMessagePanel()
	{
		_errorMessagePanel = new ErrorMessagesPanel(
				getAutomationID(CONTROL.ERROR_MESSAGE_PANEL),
				getAutomationID(CONTROL.ERROR));
	}

	@Override
	public void setErrorMessages(List<String> messages)
	{
		_errorMessagePanel.setErrorMessages(messages);
	}

	/**
	 * Clearing is done by passing an empty list; the null check skips the reset when no panel has
	 * been created.
	 */
	@Override
	public void resetErrorMessages()
	{
		if(_errorMessagePanel != null)
		{
			_errorMessagePanel.setErrorMessages(new ArrayList<String>());
		}
	}


	/**
	 * Registers the reminder-page items under their control names so the inherited required-field
	 * logic can match them, and has the recipients form set its own required fields. It reads
	 * items created in createReminderGenerationContentPanel and the view from setPresenter, so it
	 * has to follow both; the isUiFieldMapInitialized guard lets layout() and setRequiredFields
	 * both call it.
	 */
	@Override
	public void initializeUiFieldMap()
	{
		if (!isUiFieldMapInitialized())
		{
			_recipientsFormView.setRequiredFields();
			addUiFieldToMap(CONTROL.WORKLIST_SEARCH_GENERATION_REMINDER_TYPE.getName(), _reminderTypeSelectItem);
			addUiFieldToMap(CONTROL.WORKLIST_SEARCH_GENERATION_PRIORITY.getName(), _reminderPrioritySelectItem);
			addUiFieldToMap(CONTROL.WORKLIST_SEARCH_GENERATION_SUBJECT.getName(), _reminderSubjectField);
			addUiFieldToMap(CONTROL.WORKLIST_SEARCH_GENERATION_DUE_DATE.getName(), _dueDateItem);
			addUiFieldToMap(CONTROL.WORKLIST_SEARCH_GENERATION_BATCH_SIZE.getName(), _batchSizeField);
		}
	}
	
	/**
	 * Message boxes are shown by the presenter's parent view, so say needs a presenter; the limit
	 * messages in the add methods go through here.
	 */
	@Override
	public void say(String title, String message)
	{
		getPresenter().getParentView().say(title, message);
	}

	/**
	 * Besides storing the presenter, builds everything that depends on it: the filter save window,
	 * the recipients form view limited to the WORKLISTVW activity, that view's presenter and its
	 * reminder recipient data source. Must run before layout(), which embeds the recipients form.
	 * The RecipientsFormPresenter is kept only in a local variable.
	 */
	@Override
	public void setPresenter(WorklistSearchBuilderTabPresenter presenter)
	{
		this._presenter = presenter;
		// Each call creates a new save window, replacing any earlier one held in the field.
		this._worklistSearchFilterSaveWindow = new WorklistSearchFilterSaveWindowImpl(presenter);
	
		_recipientsFormView = new RecipientsFormView();
		ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
		securityPermissions.add(ActivityAbbreviationType.WORKLISTVW);
		_recipientsFormView.setSecurityPermissions(securityPermissions);

		RecipientsFormPresenter recipientsFormPresenter = new RecipientsFormPresenter(presenter.getEventBus(), _recipientsFormView, _presenter.getDataSourceFactory(), RecipientFormContextType.REMINDER_RECIPIENTS);
		// _securityProperty is read at this moment; a later setSecurityProperty call does not
		// reach this data source.
		ReminderRecipientDS dataSource = new ReminderRecipientDS(BusinessServiceFactory.getReminderBusinessService(), presenter.getEventBus(), _securityProperty, _recipientsFormView.getSecurityPermissions());
		recipientsFormPresenter.setDataSource(dataSource);
	}

	@Override
	public WorklistSearchBuilderTabPresenter getPresenter()
	{
		return _presenter;
	}

	@Override
	public void setSecurityProperty(Integer securityProperty) 
	{
		_securityProperty = securityProperty;
		
	}

	/**
	 * Fills the field map first, then hands each required-field entry to the inherited
	 * setRequiredField, so entries can match the names registered in initializeUiFieldMap.
	 */
	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) 
	{
		initializeUiFieldMap();
		
		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) 
		{
			setRequiredField(requiredFieldDTO);
		}
	}
	
	/**
	 * Stores the labels in the base class, then reapplies terminology to all fields so titles pick
	 * up the new labels.
	 */
	@Override
	public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList)
	{
		super.setCustomLabelList(customLabelList);
		applyTerminologyToAllFields();
	}

	@Override
	public String getAutomationIdPrefix() 
	{
		return "WorklistSearchBuilder";
	}
	
	/**
	 * The select-item getters return the selected value, a key of the loaded map, rather than the
	 * displayed text.
	 */
	@Override
	public String getReminderTypeValue()
	{
		return _reminderTypeSelectItem.getValueAsString();
	}
	
	@Override
	public String getReminderPriorityValue()
	{
		return _reminderPrioritySelectItem.getValueAsString();
	}
	
	@Override
	public String getReminderSubjectValue() 
	{
		return _reminderSubjectField.getValueAsString();
	}

	@Override
	public Date getDueDateDate()
	{
		return _dueDateItem.getValueAsDate();
	}
	
	@Override
	public WorklistSearchFilterSaveWindow getWorklistSearchFilterSaveWindow()
	{
		return _worklistSearchFilterSaveWindow;
	}

	/**
	 * Turns the rows of both selected grids into one criteria DTO. Rows are dispatched by criteria
	 * id; inclusion case types, both risk kinds and exclusion case statuses, case types and
	 * reminder types go to the DTO's add methods, while each other kind is set, so a later filled
	 * row of such a kind overwrites an earlier one. A row whose value and dates are all unset is
	 * skipped, and an id matching no branch is ignored.
	 */
	@Override
	public WorklistSearchBuilderCriteriaDTO getModelFromView()
	{
		WorklistSearchBuilderCriteriaDTO dto = new WorklistSearchBuilderCriteriaDTO();
		
		// Inclusion data
		ListGridRecord[] selectedRecordList = _selectedInclusionCriteriaGrid.getRecords();
		if (selectedRecordList != null)
		{
			for (int j = 0; j < selectedRecordList.length; j++)
			{
				final WorklistCriteriaRecord selectedRecord = (WorklistCriteriaRecord) selectedRecordList[j];
				String selectedId = selectedRecord.getCriteriaId();
				if (selectedId.equals(WorklistInclusionCriteriaType.CASE_TYPE.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.addInclusionCaseType(selectedRecord.getCriteriaValue());
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.REMINDER.getKey()))
				{
					// A reminder row needs only one of type, from date or to date; the missing
					// parts are still passed on, so a date-only row sends a null type.
					if (selectedRecord.getCriteriaValue() != null || selectedRecord.getFromDate() != null || selectedRecord.getToDate() != null)
					{
						dto.setInclusionReminderType(selectedRecord.getCriteriaValue());
						dto.setInclusionReminderTypeFromDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getFromDate()));
						dto.setInclusionReminderTypeToDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getToDate()));
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.CONDITION.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.setInclusionCondition(selectedRecord.getCriteriaValue());
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.CURRENT_RISK.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null || selectedRecord.getFromDate() != null || selectedRecord.getToDate() != null)
					{
						WorklistSearchBuilderRiskCriteriaDTO riskDTO = new WorklistSearchBuilderRiskCriteriaDTO();
						if (selectedRecord.getCriteriaValue() != null)
						{
							// A risk value is one string of the form id|source|type, the order
							// loadViewFromModel joins it in; for example 42|AB|CD gives risk id
							// 42, source code AB and type code CD. The pipe is escaped because
							// split takes a regular expression.
							String ids[] = selectedRecord.getCriteriaValue().split("\\|");
							String riskId = ids[0];
							String riskSourceCode = ids[1];
							String riskTypeCode = ids[2];
							riskDTO.setRiskIdentifierId(NumberUtil.parseInteger(riskId));
							riskDTO.setRiskIdentifierTypeCode(riskTypeCode);
							riskDTO.setRiskIdentifierSourceCode(riskSourceCode);
						}
				
						riskDTO.setRiskFromDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getFromDate()));
						riskDTO.setRiskToDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getToDate()));
						// Current and previous risk rows build the same DTO and differ only in
						// this flag.
						riskDTO.setSearchForCurrentRisk(true);
						dto.addInclusionRiskCriteria(riskDTO);
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.PREVIOUS_RISK.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null || selectedRecord.getFromDate() != null || selectedRecord.getToDate() != null)
					{
						WorklistSearchBuilderRiskCriteriaDTO riskDTO = new WorklistSearchBuilderRiskCriteriaDTO();
						if (selectedRecord.getCriteriaValue() != null)
						{
							String ids[] = selectedRecord.getCriteriaValue().split("\\|");
							String riskId = ids[0];
							String riskSourceCode = ids[1];
							String riskTypeCode = ids[2];
							riskDTO.setRiskIdentifierId(NumberUtil.parseInteger(riskId));
							riskDTO.setRiskIdentifierTypeCode(riskTypeCode);
							riskDTO.setRiskIdentifierSourceCode(riskSourceCode);
						}
				
						riskDTO.setRiskFromDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getFromDate()));
						riskDTO.setRiskToDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getToDate()));
						riskDTO.setSearchForCurrentRisk(false);
						dto.addInclusionRiskCriteria(riskDTO);
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.setInclusionHasEligibleCoverage(selectedRecord.getCriteriaValue());
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.HEALTH_PLAN.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.setInclusionHealthPlan(selectedRecord.getCriteriaValue());
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.PROGRAM.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null || selectedRecord.getFromDate() != null || selectedRecord.getToDate() != null)
					{
						dto.setInclusionProgram(selectedRecord.getCriteriaValue());
						dto.setInclusionProgramFromDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getFromDate()));
						dto.setInclusionProgramToDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getToDate()));
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.USER_MEMBER_DATE.getKey()))
				{
					// User member date rows keep their date in the to-date slot; the from date is
					// not read.
					if (selectedRecord.getToDate() != null)
					{
						dto.setInclusionUserMemberDate(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getToDate()));
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.USER_MEMBER_DESCRIPTION.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.setInclusionUserMemberDescription(selectedRecord.getCriteriaValue());
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.MEMBER_CREATION.getKey()))
				{
					// Member creation and both coverage-date kinds carry no value, only a date
					// range, and are kept when either end is set.
					if (selectedRecord.getFromDate() != null || selectedRecord.getToDate() != null)
					{
						dto.setInclusionMemberCreationFromDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getFromDate()));
						dto.setInclusionMemberCreationToDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getToDate()));
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.NO_ELIGIBLE_COVERAGE.getKey()))
				{
					if (selectedRecord.getFromDate() != null || selectedRecord.getToDate() != null)
					{
						dto.setInclusionNoEligibleCoverageFromDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getFromDate()));
						dto.setInclusionNoEligibleCoverageToDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getToDate()));
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.ELIGIBLE_COVERAGE.getKey()))
				{
					if (selectedRecord.getFromDate() != null || selectedRecord.getToDate() != null)
					{
						dto.setInclusionEligibleCoverageFromDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getFromDate()));
						dto.setInclusionEligibleCoverageToDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getToDate()));
					}
				}
			}
		}
		
		// Exclusion data
		selectedRecordList = _selectedExclusionCriteriaGrid.getRecords();
		// Exclusion rows follow the same pattern; among them only Reminder By Date uses dates.
		if (selectedRecordList != null)
		{
			for (int j = 0; j < selectedRecordList.length; j++)
			{
				final WorklistCriteriaRecord selectedRecord = (WorklistCriteriaRecord) selectedRecordList[j];
				String selectedId = selectedRecord.getCriteriaId();
				if (selectedId.equals(WorklistExclusionCriteriaType.CASE_STATUS.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.addExclusionCaseStatus(selectedRecord.getCriteriaValue());		
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.CASE_TYPE.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.addExclusionCaseType(selectedRecord.getCriteriaValue());						
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.REMINDER_TYPE.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{	
						// Reminder Type rows feed the DTO's reminder type list, while Reminder By
						// Date below fills the single exclusion reminder type together with its
						// dates.
						dto.addExclusionReminderType(selectedRecord.getCriteriaValue());
							
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.REMINDER_STATUS.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.setExclusionReminderStatus(selectedRecord.getCriteriaValue());
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.REMINDER_BY_DATE.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null || selectedRecord.getFromDate() != null || selectedRecord.getToDate() != null)
					{
						dto.setExclusionReminderType(selectedRecord.getCriteriaValue());
						dto.setExclusionReminderTypeFromDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getFromDate()));
						dto.setExclusionReminderTypeToDateAsString(CalendarUtil.convertDateToMMddyyyyString(selectedRecord.getToDate()));
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.setExclusionHasEligibleCoverage(selectedRecord.getCriteriaValue());
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.HAS_OPEN_CASES.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.setExclusionHasOpenCases(selectedRecord.getCriteriaValue());
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.HAS_PHONE_NUMBER.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.setExclusionHasPhoneNumber(selectedRecord.getCriteriaValue());
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.IS_DECEASED.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.setExclusionIsDeceased(selectedRecord.getCriteriaValue());
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.PROGRAM.getKey()))
				{
					if (selectedRecord.getCriteriaValue() != null)
					{
						dto.setExclusionProgram(selectedRecord.getCriteriaValue());
					}
				}
			}
		}
		
		return dto;
	}
	
	/**
	 * Rebuilds both selected grids from a DTO, the reverse of getModelFromView. It clears the
	 * grids and the count first, then adds one row per filled DTO field and one per non-null list
	 * entry, treating null and empty strings alike as absent, and finally sorts each grid by
	 * criteria name so the insertion order used here does not show.
	 */
	@Override
	public void loadViewFromModel(WorklistSearchBuilderCriteriaDTO dto)
	{
		// First clear of values
		clearViewValues();
		
		// Inclusion process
		RecordList records = _selectedInclusionCriteriaGrid.getRecordList();
		// No setData call follows; rows are added straight into the record list obtained from each
		// grid.
		WorklistCriteriaRecord record = null;
		
		if (dto.getInclusionCondition() != null && !dto.getInclusionCondition().isEmpty())
		{
			record =  new WorklistCriteriaRecord(WorklistInclusionCriteriaType.CONDITION.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.CONDITION.getDescription())
					, dto.getInclusionCondition(), null, null);
			records.add(record);
		}
		
		if (dto.getInclusionHealthPlan() != null && !dto.getInclusionHealthPlan().isEmpty())
		{
			record =  new WorklistCriteriaRecord(WorklistInclusionCriteriaType.HEALTH_PLAN.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.HEALTH_PLAN.getDescription())
					, dto.getInclusionHealthPlan(), null, null);
			records.add(record);
		}
		
		// The first test has no parentheses of its own, but && binds tighter than ||, so a program
		// row is made when the program or either of its date strings is non-empty.
		if (dto.getInclusionProgram() != null && !dto.getInclusionProgram().isEmpty()
				|| (dto.getInclusionProgramFromDateAsString() != null && !dto.getInclusionProgramFromDateAsString().isEmpty())
				|| (dto.getInclusionProgramToDateAsString() != null && !dto.getInclusionProgramToDateAsString().isEmpty()))
		{
			record =  new WorklistCriteriaRecord(WorklistInclusionCriteriaType.PROGRAM.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.PROGRAM.getDescription())
					, dto.getInclusionProgram(), dto.getInclusionProgramFromDateAsString(), dto.getInclusionProgramToDateAsString());
			records.add(record);
		}
		
		if (dto.getInclusionCaseTypeList() != null && dto.getInclusionCaseTypeList().size() > 0)
		{
			Iterator<String> i = dto.getInclusionCaseTypeList().iterator();
			while (i.hasNext())
			{
				String caseType = i.next();
				if (caseType != null)
				{
					// TODO Make following constants?
					record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.CASE_TYPE.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.CASE_TYPE.getDescription())
							, caseType, null, null);
					records.add(record);
				}
			}
		}
		
		if (dto.getInclusionRiskCriteriaList() != null && dto.getInclusionRiskCriteriaList().size() > 0)
		{
			Iterator<WorklistSearchBuilderRiskCriteriaDTO> i = dto.getInclusionRiskCriteriaList().iterator();
			while (i.hasNext())
			{
				WorklistSearchBuilderRiskCriteriaDTO riskDTO = i.next();
				String id = null;
				// The value is rebuilt as id|source|type only when an id is present; a risk with
				// dates but no id gives a row with a null value.
				if (riskDTO.getRiskIdentifierId() != null)
				{
					id = riskDTO.getRiskIdentifierId() + "|" + riskDTO.getRiskIdentifierSourceCode() + "|" + riskDTO.getRiskIdentifierTypeCode();
				}
				
				// The dates are checked only when id is null. A null or blank from or to date
				// string counts as empty.
				if (id != null || StringUtil.isNotEmpty(riskDTO.getRiskFromDateAsString()) || StringUtil.isNotEmpty(riskDTO.getRiskToDateAsString()))
				{
					// The current-risk flag picks between Current Risk and Previous Risk rows,
					// mirroring the flag getModelFromView sets.
					if (riskDTO.getSearchForCurrentRisk())
					{
						record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.CURRENT_RISK.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.CURRENT_RISK.getDescription())
								, id, riskDTO.getRiskFromDateAsString(), riskDTO.getRiskToDateAsString());
					}
					else
					{
						record = new WorklistCriteriaRecord(WorklistInclusionCriteriaType.PREVIOUS_RISK.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.PREVIOUS_RISK.getDescription())
								, id, riskDTO.getRiskFromDateAsString(), riskDTO.getRiskToDateAsString());
					}

					records.add(record);
				}
			}
		}
		
		if ((dto.getInclusionEligibleCoverageFromDateAsString() != null && !dto.getInclusionEligibleCoverageFromDateAsString().isEmpty())
				|| (dto.getInclusionEligibleCoverageToDateAsString() != null && !dto.getInclusionEligibleCoverageToDateAsString().isEmpty()))
		{
			record =  new WorklistCriteriaRecord(WorklistInclusionCriteriaType.ELIGIBLE_COVERAGE.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.ELIGIBLE_COVERAGE.getDescription())
					, null, dto.getInclusionEligibleCoverageFromDateAsString(), dto.getInclusionEligibleCoverageToDateAsString());
			records.add(record);
		}
		
		if ((dto.getInclusionNoEligibleCoverageFromDateAsString() != null && !dto.getInclusionNoEligibleCoverageFromDateAsString().isEmpty())
				|| (dto.getInclusionNoEligibleCoverageToDateAsString() != null && !dto.getInclusionNoEligibleCoverageToDateAsString().isEmpty()))
		{
			record =  new WorklistCriteriaRecord(WorklistInclusionCriteriaType.NO_ELIGIBLE_COVERAGE.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.NO_ELIGIBLE_COVERAGE.getDescription())
					, null, dto.getInclusionNoEligibleCoverageFromDateAsString(), dto.getInclusionNoEligibleCoverageToDateAsString());
			records.add(record);
		}
		
		if (dto.getInclusionHasEligibleCoverage() != null && !dto.getInclusionHasEligibleCoverage().isEmpty())
		{
			record =  new WorklistCriteriaRecord(WorklistInclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getDescription())
					, dto.getInclusionHasEligibleCoverage(), null, null);
			records.add(record);
		}
		
		if (((dto.getInclusionMemberCreationFromDateAsString() != null && !dto.getInclusionMemberCreationFromDateAsString().isEmpty()))
				|| (dto.getInclusionMemberCreationToDateAsString() != null && !dto.getInclusionMemberCreationToDateAsString().isEmpty()))
		{
			record =  new WorklistCriteriaRecord(WorklistInclusionCriteriaType.MEMBER_CREATION.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.MEMBER_CREATION.getDescription())
					, null, dto.getInclusionMemberCreationFromDateAsString(), dto.getInclusionMemberCreationToDateAsString());
			records.add(record);
		}
		
		if ((dto.getInclusionReminderType() != null && !dto.getInclusionReminderType().isEmpty())
				|| (dto.getInclusionReminderTypeFromDateAsString() != null && !dto.getInclusionReminderTypeFromDateAsString().isEmpty())
				|| (dto.getInclusionReminderTypeToDateAsString() != null && !dto.getInclusionReminderTypeToDateAsString().isEmpty()))
		{
			record =  new WorklistCriteriaRecord(WorklistInclusionCriteriaType.REMINDER.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.REMINDER.getDescription())
					, dto.getInclusionReminderType(), dto.getInclusionReminderTypeFromDateAsString(), dto.getInclusionReminderTypeToDateAsString());
			records.add(record);
		}
		
		if (dto.getInclusionUserMemberDate() != null && !dto.getInclusionUserMemberDate().isEmpty())
		{
			// The user member date goes into the to-date position, where getModelFromView and
			// validateSearchControls look for it.
			record =  new WorklistCriteriaRecord(WorklistInclusionCriteriaType.USER_MEMBER_DATE.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.USER_MEMBER_DATE.getDescription())
					, null, null, dto.getInclusionUserMemberDate());
			records.add(record);
		}

		if (dto.getInclusionUserMemberDescription() != null && !dto.getInclusionUserMemberDescription().isEmpty())
		{
			record =  new WorklistCriteriaRecord(WorklistInclusionCriteriaType.USER_MEMBER_DESCRIPTION.getKey(), TerminologyHelper.adjustForTerminology(WorklistInclusionCriteriaType.USER_MEMBER_DESCRIPTION.getDescription())
					, dto.getInclusionUserMemberDescription(), null, null);
			records.add(record);
		}
		
		// Sorting by name puts the rows in the same order as the available list, whatever order
		// they were added in above.
		_selectedInclusionCriteriaGrid.sort("inclusionCriteriaName", SortDirection.ASCENDING);
		
		// Exclusion processing
		RecordList exclusionRecords = _selectedExclusionCriteriaGrid.getRecordList();
		
		if (dto.getExclusionHasEligibleCoverage() != null && !dto.getExclusionHasEligibleCoverage().isEmpty())
		{
			record =  new WorklistCriteriaRecord(WorklistExclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getDescription())
					, dto.getExclusionHasEligibleCoverage(), null, null);
			exclusionRecords.add(record);
		}
		
		if (dto.getExclusionCaseTypeList() != null && dto.getExclusionCaseTypeList().size() > 0)
		{
			Iterator<String> i = dto.getExclusionCaseTypeList().iterator();
			while (i.hasNext())
			{
				String caseType = i.next();
				if (caseType != null)
				{
					// TODO Make following constants?
					record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.CASE_TYPE.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.CASE_TYPE.getDescription())
							, caseType, null, null);
					exclusionRecords.add(record);
				}
			}
		}

		if (dto.getExclusionCaseStatusList() != null && dto.getExclusionCaseStatusList().size() > 0)
		{
			Iterator<String> i = dto.getExclusionCaseStatusList().iterator();
			while (i.hasNext())
			{
				String caseStatus = i.next();
				if (caseStatus != null)
				{
					// TODO Make following constants?
					record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.CASE_STATUS.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.CASE_STATUS.getDescription())
							, caseStatus, null, null);
					exclusionRecords.add(record);
				}
			}
		}

		if (dto.getExclusionReminderTypeList() != null && dto.getExclusionReminderTypeList().size() > 0)
		{
			Iterator<String> i = dto.getExclusionReminderTypeList().iterator();
			while (i.hasNext())
			{
				String reminderType = i.next();
				if (reminderType != null)
				{
					// TODO Make following constants?
					record = new WorklistCriteriaRecord(WorklistExclusionCriteriaType.REMINDER_TYPE.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.REMINDER_TYPE.getDescription())
							, reminderType, null, null);
					exclusionRecords.add(record);
				}
			}
		}

		if (dto.getExclusionHasOpenCases() != null && !dto.getExclusionHasOpenCases().isEmpty())
		{
			record =  new WorklistCriteriaRecord(WorklistExclusionCriteriaType.HAS_OPEN_CASES.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.HAS_OPEN_CASES.getDescription())
					, dto.getExclusionHasOpenCases(), null, null);
			exclusionRecords.add(record);
		}
		
		if (dto.getExclusionHasPhoneNumber() != null && !dto.getExclusionHasPhoneNumber().isEmpty())
		{
			record =  new WorklistCriteriaRecord(WorklistExclusionCriteriaType.HAS_PHONE_NUMBER.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.HAS_PHONE_NUMBER.getDescription())
					, dto.getExclusionHasPhoneNumber(), null, null);
			exclusionRecords.add(record);
		}
		
		if (dto.getExclusionIsDeceased() != null && !dto.getExclusionIsDeceased().isEmpty())
		{
			record =  new WorklistCriteriaRecord(WorklistExclusionCriteriaType.IS_DECEASED.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.IS_DECEASED.getDescription())
					, dto.getExclusionIsDeceased(), null, null);
			exclusionRecords.add(record);
		}
		
		if (dto.getExclusionProgram() != null && !dto.getExclusionProgram().isEmpty())
		{
			record =  new WorklistCriteriaRecord(WorklistExclusionCriteriaType.PROGRAM.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.PROGRAM.getDescription())
					, dto.getExclusionProgram(), null, null);
			exclusionRecords.add(record);
		}
		
		if (dto.getExclusionReminderStatus() != null && !dto.getExclusionReminderStatus().isEmpty())
		{
			record =  new WorklistCriteriaRecord(WorklistExclusionCriteriaType.REMINDER_STATUS.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.REMINDER_STATUS.getDescription())
					, dto.getExclusionReminderStatus(), null, null);
			exclusionRecords.add(record);
		}
		
		if ((dto.getExclusionReminderType() != null && !dto.getExclusionReminderType().isEmpty())
				|| (dto.getExclusionReminderTypeFromDateAsString() != null && !dto.getExclusionReminderTypeFromDateAsString().isEmpty())
				|| (dto.getExclusionReminderTypeToDateAsString() != null && !dto.getExclusionReminderTypeToDateAsString().isEmpty()))
		{
			record =  new WorklistCriteriaRecord(WorklistExclusionCriteriaType.REMINDER_BY_DATE.getKey(), TerminologyHelper.adjustForTerminology(WorklistExclusionCriteriaType.REMINDER_BY_DATE.getDescription())
					, dto.getExclusionReminderType(), dto.getExclusionReminderTypeFromDateAsString(), dto.getExclusionReminderTypeToDateAsString());
			exclusionRecords.add(record);
		}
		
		// Same name sort for the exclusion rows.
		_selectedExclusionCriteriaGrid.sort("inclusionCriteriaName", SortDirection.ASCENDING);
	}

	/**
	 * Empties both selected grids and resets the count to 0, which also disables Next and sets the
	 * batch size to 0. One empty array serves both grids because it holds no rows.
	 */
	@Override
	public void clearViewValues()
	{	
		// Clear current records for both grids
		WorklistCriteriaRecord records[] = new WorklistCriteriaRecord[0];
		_selectedInclusionCriteriaGrid.setData(records);
		_selectedExclusionCriteriaGrid.setData(records);
	
		// Reset count display
		updateMatchingMemberCount(0);
	}
	
	/**
	 * Checks that at least one inclusion row exists and that each row has what its kind needs,
	 * appends the main form list's checks, shows every message in the error panel and returns
	 * them; an empty list means the search is valid.
	 */
	@Override
	public ArrayList<String> validateSearchControls()
	{
		ArrayList<String> messageList = new ArrayList<String>();
		
		// Search criteria must contain at least one inclusion criteria selected
		ListGridRecord[] selectedRecordList = _selectedInclusionCriteriaGrid.getRecords();
		
		// An empty inclusion list gives this one message and nothing from the per-row loop below.
		if (selectedRecordList == null || selectedRecordList.length == 0)
		{
			messageList.add("At least one Inclusion Criteria is required.");
		}
		
		if (selectedRecordList != null)
		{
			for (int j = 0; j < selectedRecordList.length; j++)
			{
				final WorklistCriteriaRecord selectedRecord = (WorklistCriteriaRecord) selectedRecordList[j];
				String selectedId = selectedRecord.getCriteriaId();
				if (selectedId.equals(WorklistInclusionCriteriaType.CASE_TYPE.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("Case Type") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.REMINDER.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null && selectedRecord.getFromDate() == null && selectedRecord.getToDate() == null)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("Reminder Type") + " selection or From date or To date required.");
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.CONDITION.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("Condition") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.CURRENT_RISK.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null && selectedRecord.getFromDate() == null && selectedRecord.getToDate() == null)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("Current Risk") + " selection or From date or To date required.");
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.PREVIOUS_RISK.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null && selectedRecord.getFromDate() == null && selectedRecord.getToDate() == null)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("Previous Risk") + " selection or From date or To date required.");
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey()))
				{
					// The has-coverage, open-cases, phone and deceased kinds also reject a blank
					// or whitespace-only value; the other kinds reject only null.
					if (selectedRecord.getCriteriaValue() == null || selectedRecord.getCriteriaValue().trim().length() == 0)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("Has Eligible Coverage") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.HEALTH_PLAN.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("Health Plan") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.PROGRAM.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null && selectedRecord.getFromDate() == null && selectedRecord.getToDate() == null)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("Program") + " selection or From date or To date required.");
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.USER_MEMBER_DATE.getKey()))
				{
					// Only the to date is checked, matching where user member date rows keep their
					// date.
					if (selectedRecord.getToDate() == null)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("User Member Date") + " required.");
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.USER_MEMBER_DESCRIPTION.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("User Member Description") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.MEMBER_CREATION.getKey()))
				{
					if (selectedRecord.getFromDate() == null && selectedRecord.getToDate() == null)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("Member Creation") + " From date or To date required.");
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.NO_ELIGIBLE_COVERAGE.getKey()))
				{
					if (selectedRecord.getFromDate() == null && selectedRecord.getToDate() == null)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("No Eligible Coverage") + " From date or To date required.");
					}
				}
				else if (selectedId.equals(WorklistInclusionCriteriaType.ELIGIBLE_COVERAGE.getKey()))
				{
					if (selectedRecord.getFromDate() == null && selectedRecord.getToDate() == null)
					{
						messageList.add("Inclusion " + TerminologyHelper.adjustForTerminology("Eligible Coverage") + " From date or To date required.");
					}
				}
			}
		}
	
		
		// Exclusion criteria validation
		selectedRecordList = _selectedExclusionCriteriaGrid.getRecords();
		if (selectedRecordList != null)
		{
			for (int j = 0; j < selectedRecordList.length; j++)
			{
				final WorklistCriteriaRecord selectedRecord = (WorklistCriteriaRecord) selectedRecordList[j];
				String selectedId = selectedRecord.getCriteriaId();
				if (selectedId.equals(WorklistExclusionCriteriaType.CASE_TYPE.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null)
					{
						messageList.add("Exclusion " + TerminologyHelper.adjustForTerminology("Case Type") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.CASE_STATUS.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null)
					{
						messageList.add("Exclusion " + TerminologyHelper.adjustForTerminology("Case Status") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.REMINDER_BY_DATE.getKey()))
				{
					// Reminder By Date needs any one of type, from date or to date, the same test
					// getModelFromView uses to keep the row.
					if (selectedRecord.getCriteriaValue() == null && selectedRecord.getFromDate() == null && selectedRecord.getToDate() == null)
					{
						messageList.add("Exclusion " + TerminologyHelper.adjustForTerminology("Reminder By Date") + " selection or From date or To date required.");
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.REMINDER_TYPE.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null && selectedRecord.getFromDate() == null && selectedRecord.getToDate() == null)
					{
						messageList.add("Exclusion " + TerminologyHelper.adjustForTerminology("Reminder Type") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.REMINDER_STATUS.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null)
					{
						messageList.add("Exclusion " + TerminologyHelper.adjustForTerminology("Reminder Status") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.HAS_ELIGIBLE_COVERAGE.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null || selectedRecord.getCriteriaValue().trim().length() == 0)
					{
						messageList.add("Exclusion " + TerminologyHelper.adjustForTerminology("Has Eligible Coverage") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.HAS_OPEN_CASES.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null || selectedRecord.getCriteriaValue().trim().length() == 0)
					{
						messageList.add("Exclusion " + TerminologyHelper.adjustForTerminology("Has Open Cases") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.HAS_PHONE_NUMBER.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null || selectedRecord.getCriteriaValue().trim().length() == 0)
					{
						messageList.add("Exclusion " + TerminologyHelper.adjustForTerminology("Has Phone Number") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.IS_DECEASED.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null || selectedRecord.getCriteriaValue().trim().length() == 0)
					{
						messageList.add("Exclusion " + TerminologyHelper.adjustForTerminology("Is Deceased") + " selection required.");
					}
				}
				else if (selectedId.equals(WorklistExclusionCriteriaType.PROGRAM.getKey()))
				{
					if (selectedRecord.getCriteriaValue() == null)
					{
						messageList.add("Exclusion " + TerminologyHelper.adjustForTerminology("Program") + " selection required.");
					}
				}
			}
		}
		
		// Form checks from the inherited main form list are appended after the criteria messages,
		// so criteria messages come first in the panel.
		messageList.addAll(ValidationHelper.validateFormList(formListMain));
		
		// Passing the list even when empty clears earlier messages, the same call
		// resetErrorMessages makes with an empty list.
		setErrorMessages(messageList);
		
		return messageList;
	}

	/**
	 * Validates only the secondary form list, where the reminder-page forms were registered, and
	 * shows the result; the criteria grids are not checked here.
	 */
	@Override
	public ArrayList<String> validateGenerateControls()
	{
		ArrayList<String> messageList = ValidationHelper.validateFormList(formListSecondary);
	
		setErrorMessages(messageList);
		
		return messageList;
	}


	/**
	 * Each map getter returns the reference stored by its matching setter, or null before that
	 * setter has run.
	 */
	@Override
	public LinkedHashMap<String, String> getZluMember1Map()
	{
		return _zluMember1Map;
	}

	@Override
	public LinkedHashMap<String, String> getReminderStatusMap()
	{
		return _reminderStatusMap;
	}

	@Override
	public LinkedHashMap<String, String> getCaseTypeMap()
	{
		return _caseTypeMap;
	}

	@Override
	public LinkedHashMap<String, String> getCaseStatusMap()
	{
		return _caseStatusMap;
	}

	@Override
	public LinkedHashMap<String, String> getConditionMap()
	{
		return _conditionMap;
	}

	@Override
	public LinkedHashMap<String, String> getHealthPlanMap()
	{
		return _healthPlanMap;
	}
	
	@Override
	public LinkedHashMap<String, String> getProgramMap()
	{
		return this._programMap;
	}
	
	@Override
	public void setProgramMap(LinkedHashMap<String, String> programMap)
	{
		this._programMap = programMap;
	}
	
	@Override
	public LinkedHashMap<String, String> getRiskMap()
	{
		return this._riskMap;
	}
	
	@Override
	public void setRiskMap(LinkedHashMap<String, String> riskMap)
	{
		this._riskMap = riskMap;
	}
	
	@Override
	public LinkedHashMap<String, String> getReminderTypeMap()
	{
		return this._reminderTypeMap;
	}
	
	@Override
	public void setReminderTypeMap(LinkedHashMap<String, String> reminderTypeMap)
	{
		this._reminderTypeMap = reminderTypeMap;
	}
	
	/**
	 * Destroys the recipients form view created in setPresenter, when there is one, before
	 * destroying the window itself.
	 */
	@Override
	public void destroy()
	{
		if (_recipientsFormView != null)
		{
			_recipientsFormView.destroy();
		}

		super.destroy();
	}

	/**
	 * The profile is only held for callers; nothing in this class reads it.
	 */
	@Override
	public void setProfile(WorklistSearchBuilderProfile profile) 
	{
		this._profile = profile;
	}

	@Override
	public WorklistSearchBuilderProfile getProfile() 
	{
		return this._profile;
	}

}
