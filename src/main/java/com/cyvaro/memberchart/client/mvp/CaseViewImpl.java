/*
 * Builds the SmartGWT screen for a single member case and moves its values between the form items
 * and the presenter. The screen is a tab set with a Create/Manage tab, an optional Care Plan tab,
 * a Stratify tab, a Tx/CM Plan tab, an optional Assessments tab and a review tab added on demand,
 * plus a row of toolbar images. The presenter supplies lookup lists, data sources, permissions and
 * handlers, and reads the entered values back through the getters. Permission flags, the
 * view-access flags and setInitializationModeType must be set before layout(), because layout
 * decides which tabs and sections exist. setViewMode then enables or disables items and toolbar
 * images for the effective mode. Every DynamicForm is collected in formList for validation, and
 * the base panel's destroy override tears down the provider items, the popup windows and the care
 * plan view.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CasesToolbarImageControl;
import com.cyvaro.common.client.core.data.InvalidArgumentException;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.formatters.ClickableCellFormatter;
import com.cyvaro.common.client.mvp.formatters.DateTimeCellFormatter;
import com.cyvaro.common.client.mvp.handlers.LimitTextLengthOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.MultiComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.types.CasesToolbarImageType;
import com.cyvaro.common.client.types.InitializationModeType;
import com.cyvaro.common.client.types.ToolbarImagesDisplaySettings;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.datasource.CaseAssessmentRecord;
import com.cyvaro.memberchart.client.datasource.CaseStratificationSearchRecord;
import com.cyvaro.memberchart.client.datasource.MemberSummaryEventPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryReminderPortletDS;
import com.cyvaro.memberchart.client.event.CarePlanViewCreateEvent;
import com.cyvaro.memberchart.client.event.CarePlanViewHideEvent;
import com.cyvaro.memberchart.client.event.CarePlanViewShowEvent;
import com.cyvaro.memberchart.client.handler.CancelManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.CaseListChangedHandler;
import com.cyvaro.memberchart.client.handler.CaseManagerChangedHandler;
import com.cyvaro.memberchart.client.handler.CaseStatusChangedHandler;
import com.cyvaro.memberchart.client.handler.CaseStratificationGroupChangedHandler;
import com.cyvaro.memberchart.client.handler.ContinueManagerChangeHandlerForCase;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.handler.EventSummaryGridRecordClickHandler;
import com.cyvaro.memberchart.client.mvp.helper.CaseConfigHelper;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.persister.CasePersister;
import com.cyvaro.memberchart.client.validator.CaseCostValueValidator;
import com.cyvaro.memberchart.client.validator.CaseSavingsValueValidator;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.cyvaro.memberchart.client.widget.MemberEventsPortlet;
import com.cyvaro.memberchart.client.widget.MemberRemindersPortlet;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.CaseStratificationGroupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CareLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseTriggerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberCaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StratGroupLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.TeamLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserCaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Autofit;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.Visibility;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.ResizedEvent;
import com.smartgwt.client.widgets.events.ResizedHandler;
import com.smartgwt.client.widgets.events.VisibilityChangedEvent;
import com.smartgwt.client.widgets.events.VisibilityChangedHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.BlurbItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.MultiComboBoxItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.LayoutSpacer;
import com.smartgwt.client.widgets.layout.PortalLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.TabDeselectedEvent;
import com.smartgwt.client.widgets.tab.events.TabDeselectedHandler;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A case view: tabs are assembled by layout(), state flows in through setters called by the
 * presenter, and changes flow out through handlers the presenter registers on buttons, images and
 * combos.
 */
public class CaseViewImpl extends AbstractView<CasePresenter> implements CaseView
{
	/**
	 * Automation ID suffix of the care plan HLayout; the base panel's destroy fires the hide event
	 * with getAutomationID of this same constant, so it must stay the suffix used when the layout
	 * is created.
	 */
	public static final String CASE_CAREPLAN_LAYOUT="case_careplan_layout";
	/**
	 * Prefix passed to getAutomationID for the view itself and for every toolbar image ID;
	 * getAutomationIdPrefix also returns it.
	 */
	private static final String ID_PREFIX = "case";
	private static final int AUTO_FILL_ROW_HEIGHT=25;

	/**
	 * Static counter shared by all instances and pre-incremented in each constructor, so the first
	 * view built passes 1 to the superclass, the second passes 2, and so on.
	 */
	private static int _instanceIndex=0;
	/**
	 * Effective mode, assigned only in checkAndUpdateEventMode. It stays null until setViewMode
	 * runs, and isReadOnly and isViewMode switch on it, which throws NullPointerException for a
	 * null enum, so setViewMode must come first.
	 */
	private ViewModeType _viewModeType;

	/**
	 * Toolbar images are final fields so the handlers added by the set...ButtonClickHandler
	 * methods stay attached to the same widgets that the constructor wraps in
	 * CasesToolbarImageControl entries.
	 */
	private final Img _saveImage = new Img("amenu_save.png",  BUTTON_SAVE_W, BUTTON_HEIGHT);
	private final Img _editImage = new Img("amenu_edit.png",  BUTTON_EDIT_W, BUTTON_HEIGHT);
	private final Img _reopenImage = new Img("amenu_reopen.png", MEMBER_BUTTON_REOPEN_W, MEMBER_BUTTON_HEIGHT);
	private final Img _noteImage = new Img("amenu_note.png", BUTTON_NOTE_W, BUTTON_HEIGHT);
	private final Img _requestImage = new Img("amenu_request.png", MEMBER_BUTTON_REQUEST_W, MEMBER_BUTTON_HEIGHT);
	private final Img _reminderImage = new Img("amenu_reminder.png", MEMBER_BUTTON_REMINDER_W, MEMBER_BUTTON_HEIGHT);
	private final Img _historyImage = new Img("amenu_history.png", MEMBER_BUTTON_HISTORY_W, MEMBER_BUTTON_HEIGHT);

	/**
	 * When false, setDisableFormElements keeps the case manager combo disabled in every mode. The
	 * field is a boxed Boolean that is unboxed in an if, so passing null to
	 * allowCaseManagerSelectionForCurrentUser would throw at the next mode change.
	 */
	private Boolean _allowCaseManagerSelection=true;
	/**
	 * Same role for the status combo; written by setStatusSelectItemDisabled and unboxed the same
	 * way in setDisableFormElements.
	 */
	private Boolean _allowCaseStatusSelection=true;
	/**
	 * Set to true by setCustomLabelList when the risk level label is marked hidden; the shown code
	 * never resets it to false.
	 */
	private boolean isRiskLevelHidden;
	private boolean isUserCaseNoteHidden;
	/**
	 * Read by layout() through isAllowedCarePlanViewAccess, so setCarePlanViewPermission must be
	 * called before layout for the Care Plan tab to be built.
	 */
	private boolean _isAllowedViewCarePlan;
	/**
	 * Decides whether the Assessments tab and _assessmentGrid exist at all; populateAssessmentGrid
	 * and callPopulateListGrid check it first because the grid is null without it.
	 */
	private boolean _isAllowedViewAssesments;
	/**
	 * Controls whether the Linked checkbox column of the assessment grid can be edited and
	 * toggled; applied when the grid is built and again on each mode change.
	 */
	private boolean userCanAddAssessments;
	/**
	 * Together with userCanEditSavings, lets setDisableFormElements lock cost and savings in
	 * CREATE or EDIT mode even when the rest of the form is enabled.
	 */
	private boolean userCanAddSavings;
	private boolean userCanEditSavings;
	/**
	 * Becomes true once the care plan HLayout has been built on first selection of the tab; it
	 * stops a second layout from being built and tells destroy to fire the hide event.
	 */
	private boolean _carePlanViewLoaded;
	private Date caseOpenedDate;
	/**
	 * Model and profile are set only by the three-argument constructor; the selector builders need
	 * both to compute special values, so views built with the one-argument constructor get combos
	 * without them.
	 */
	private CaseDTO _model;
	private CaseProfileDTO _profile;
	/**
	 * Root canvas returned by asWidget and getRootCanvas. Its destroy override releases widgets
	 * the view owns that are not children of the panel, tells the presenter, and only then
	 * destroys itself and its children.
	 */
	private final BaseVLayoutPanel _basePanel = new BaseVLayoutPanel()
	{
		@Override
		public void destroy()
		{
			// Fires the hide event before anything is destroyed so the listener can detach the
			// care plan content from a layout that is about to disappear; it uses the same
			// automation ID the layout was given.
			if(_carePlanViewLoaded)
				CarePlanViewHideEvent
					.fire(getPresenter().getEventBus(),
						getPresenter().getMemberId(),
						getAutomationID(CASE_CAREPLAN_LAYOUT)
					);
			// Each owned widget is checked for null because the windows are created lazily and the
			// provider items exist only after showCaseManageSection has run.
			if(_errorMessagePanel!=null)
				_errorMessagePanel.destroy();
			if (_primaryProviderItem != null)
				_primaryProviderItem.destroy();
			if (_specialist1Item != null)
				_specialist1Item.destroy();
			if (_specialist2Item != null)
				_specialist2Item.destroy();
			if (_caseManagerTransferWindow != null)
				_caseManagerTransferWindow.destroy();
			if (_closeCaseWindow != null)
				_closeCaseWindow.destroy();
			// The presenter is told before super.destroy so it can still reach this view's widgets
			// while cleaning up.
			getPresenter().destroyView();
			super.destroy();
		}
	};

	/**
	 * Root tab set. The review tab is appended to it after layout, which makes it the last tab;
	 * refreshReviewListGrid relies on that when it selects the last index.
	 */
	private final TabSet _rootTabSet = new TabSetExtendedTabClose();
	/**
	 * Every DynamicForm that validate() checks. Forms are added as each tab is built, so a tab
	 * that was never built is never validated.
	 */
	private final ArrayList<DynamicForm>formList=new ArrayList<DynamicForm>();
	/**
	 * Created on first use by getCloseCaseWindow and then reused for every close confirmation.
	 */
	private CloseEventWindow _closeCaseWindow = null;
	/**
	 * Created by showCaseManagerTransferWindow and destroyed and set back to null by
	 * destroyEventManagerTransferWindow after either continue or cancel.
	 */
	private ManagerTransferWindow _caseManagerTransferWindow;
	private boolean transferReminders = false;
	/**
	 * Manager ID kept before a change; cancelTransferOfManager puts the combo back to this value.
	 */
	private Integer _originalCaseManagerId = null;
	private String _originalCaseManagerName =null;
	/**
	 * New manager chosen during a transfer; cleared to null when the transfer is cancelled.
	 */
	private Integer _newCaseManagerId = null;
	private String _newCaseManagerName =null;
	/**
	 * Copied from the transfer window in saveCaseAfterTransferOfManager before the window is
	 * destroyed, so getReminderSubject still has it afterwards.
	 */
	private String _reminderSubject = null;

	//Create Tab
	private VStack  _caseManageTabBaseLayout;

	//TXCM Tab
	private VStack _caseTxCmPlanTabBaseLayout;
	/**
	 * Registered in formList so validate() and setDisableFormElements include it; the two plan
	 * notes live in the tab's layout, not in this form.
	 */
	private DynamicForm _caseTxCmPlanForm;
	private TextAreaWithCounterPanel _medicalPlanNote;
	private TextAreaWithCounterPanel _careManagementPlanNote;

	//Assessment Tab
	private final ListGridField linkedToCaseField = new ListGridField("linkedToCase","Linked");
	/**
	 * Name column that shows a clickable style and opens the assessment on click.
	 */
	private ListGridField assessmentNameField;
	private ManagedListGrid _assessmentGrid;

	//CarePlan Tab
	private VStack _caseCarePlanTabBaseLayout;
	/**
	 * Three states: null while the care plan check has not answered, true to build the care plan
	 * view, false to show the no-care-plan message. It is read only when the Care Plan tab is
	 * selected.
	 */
	private Boolean _memberHasACareplan;


	//Stratify Tab
	private VStack   _caseStratifyTabBaseLayout;
	/**
	 * Final so its ID and layout settings can be applied in buildStratifyTab while
	 * addNewStratificationRowToListGrid validates it on its own.
	 */
	private final DynamicForm _stratifyForm=new DynamicForm();
	private ComboBoxItem stratificationGroupNameComboBoxItem;
	private StaticTextItem _stratificationCreateDateItemRO;
	/**
	 * Date captured by setEncounterAndCreateDatesToNow and copied into the next row added to the
	 * grid, so the row holds the same instant that the read-only item shows as text.
	 */
	private Date _stratificationCreateDate;
	private RelativeDateItem _stratifyEncounterDateItem;
	private TimeItem _stratifyEncounterTimeItem;
	private TextAreaWithCounterPanel _stratifyComments;
	private ManagedListGrid _caseStratificationsListGrid;
	/**
	 * Grid field names are record attribute names of CaseStratificationSearchRecord. Create and
	 * encounter each get a hidden Date column and a visible string column; the hidden encounter
	 * date drives the duplicate check and the sort.
	 */
	private final ListGridField _stratificationSeqField = new ListGridField("stratSeq","Strat Seq");
	private final ListGridField _stratificationCreateDateField = new ListGridField("stratCreateDate","Create Date/Time");
	private final ListGridField _stratificationCreateDateAsStringField = new ListGridField("stratCreateDateAsString","Create Date/Time");
	private final ListGridField _stratificationEncounterDateField = new ListGridField("stratEncounterDate","Encounter Date/Time");
	private final ListGridField _stratificationEncounterDateAsStringField = new ListGridField("stratEncounterDateAsString","Encounter Date/Time");
	private final ListGridField _stratCommentsField = new ListGridField("stratComments","Comments");
	private final ListGridField _stratificationGroupNameField = new ListGridField("stratGroupName","Stratification Group Name");
	private final ListGridField _stratificationGroupDescriptionField = new ListGridField("stratGroupDesc","Stratification Group Description");
	/**
	 * Its title is replaced by setCustomLabelList when a custom label exists for the user case 2
	 * column.
	 */
	private final ListGridField _userCase2Field=new ListGridField("stratUserCase2Desc","User Case 2");

	// Manage Case
	private  HLayout _manageTabLayout;
	/**
	 * Heading above the manage section; its text comes from buildCaseLabel through
	 * setManageCaseName.
	 */
	private Label _caseLabel;
	private final DynamicForm _manageCaseDetailsForm=new DynamicForm();
	private final DynamicForm _manageCaseStatusForm=new DynamicForm();

	private Label _caseDetailsLabel;
	private HLayout _createTabLayout;
	private final DynamicForm _createCaseForm = new DynamicForm();
	private IButton _setButton = null;
	private IButton _addStratificationButton = null;
	private IButton _clearStratificationButton = null;

	private ComboBoxItem caseTypeLookupComboBoxItem;
	private ComboBoxItem caseManagerComboBoxItem;
	private ComboBoxItem teamComboBoxItem;
	private ComboBoxItem riskLevelComboBoxItem;
	private TextItem _userCaseNote;
	private ComboBoxItem careLevelComboBoxItem;
	private ComboBoxItem caseTriggerComboBoxItem;
	private ComboBoxItem userCase1ComboBoxItem;
	private ComboBoxItem userCase2ComboBoxItem;
	// combo box for the CASE status
	private ComboBoxItem statusComboBoxItem;
	/**
	 * Programs linked to the case; read and written as string arrays by getProgramCaseAssociations
	 * and setProgramCaseAssociations.
	 */
	public MultiComboBoxItem memberProgramMultiComboBoxItem;
	private StaticTextItem _closeReason;
	private StaticTextItem _closeDate;
	private StaticTextItem _originalCaseClosedDate;

	private SectionStack consentSectionStack;
	/**
	 * Anonymous subclass whose getCellCSSText returns one fixed bold red style for every cell, so
	 * each consent category is shown the same way.
	 */
	ManagedListGrid consentCatoriesGrid = new ManagedListGrid()
	{

		@Override protected String getCellCSSText(ListGridRecord record, int rowNum, int colNum)
		{

			return "font-weight:bold; font-size:12px; color:#d64949;";

		}
	};
	ListGridField consentCategoryField = new ListGridField("category");

	/**
	 * Shown in the case label; while it is null the number part of the label is empty.
	 */
	private Integer _caseReferenceNumber;

	private RelativeDateItem _treatmentStartDateItem;

	/**
	 * "+" button that reveals diagnosis rows 2 to 4 one at a time.
	 */
	private final IButton _diagnosisExpandButton = new IButton();
	private final DynamicForm _diagnosisForm1 = new DynamicForm();
	private final DynamicForm _diagnosisForm2 = new DynamicForm();
	private final DynamicForm _diagnosisForm3 = new DynamicForm();
	private final DynamicForm _diagnosisForm4 = new DynamicForm();

	private CodeDescSelectItem _diagnosis1Item;
	private CodeDescSelectItem _diagnosis2Item;
	private CodeDescSelectItem _diagnosis3Item;
	private CodeDescSelectItem _diagnosis4Item;
	private HLayout _diagnosis2Row;
	private HLayout _diagnosis3Row;
	private HLayout _diagnosis4Row;
	/**
	 * Given all four diagnosis items; setICDCodeVersionForEvent, getCodeVersion and
	 * evaluateDiagnosisState hand their work to it.
	 */
	private final IcdVersionTracker icdVersionTracker = new IcdVersionTracker();

	//providers
	private ProviderSelectItem _primaryProviderItem ;
	/**
	 * Provider items talk to the member and client code they are given, and the base panel's
	 * destroy frees them explicitly.
	 */
	private ProviderSelectItem _specialist1Item ;
	private ProviderSelectItem _specialist2Item ;

	// handles spaces for cost and savings
	private StaticTextItem _minusItem;
	/**
	 * Cost and savings are plain text items; addValidators attaches the value rules and
	 * setCostItemHandlers/setSavingsItemHandlers attach the presenter's key handler.
	 */
	private TextItem _costItem;
	private TextItem _savingsItem;

	private DynamicForm _costSavingsForm;

 	/**
 	 * Reminder and event portlets shown under the manage section; they are created inside
 	 * showCaseManageSection, so they are null before layout.
 	 */
 	private MemberRemindersPortlet  _relatedRemindersPortlet;
	private MemberEventsPortlet     _relatedEventsPortlet;

	private Tab _createAndManageTab;

	/**
	 * View-access flags are copied into the events portlet when the manage section is built and
	 * are read again by setEventsDataSource, so they must be set before layout.
	 */
	private boolean _allowViewAccessForAdmission;
	private boolean _allowViewAccessForBirth;
	private boolean _allowViewAccessForPrenatal;
	private boolean _allowViewAccessForQA;
	private boolean _allowViewAccessForReferral;
	private boolean _allowViewAccessForService;
	/**
	 * Fixed at construction. When true the EDIT image is left out of the toolbar and
	 * setAllowNoteCreate and setAllowReminderCreate make no changes.
	 */
	private boolean isCaseReadOnly;

	private ErrorMessagesPanel _errorMessagePanel;
	/**
	 * Toolbar entries in display order: SAVE, EDIT (absent when read-only), ADD_REVIEW_REQUEST,
	 * ADD_REMINDER, REOPEN, ADD_NOTE, HISTORY.
	 */
	private CasesToolbarImageControl[] casesToolbarImageControlList;
	/**
	 * Chosen by the presenter through setInitializationModeType; CREATE_MODE makes
	 * buildCreateAndManageTab add the case type row above the manage section.
	 */
	private InitializationModeType _initializationModeType;

	//Review tab
	private Tab reviewTab;
	/**
	 * Null until addReviewRequestsTab builds it; refreshReviewListGrid treats null as a sign the
	 * review tab still has to be built.
	 */
	private ReviewListGrid reviewRequestsListGrid;

	/**
	 * Registration of the current reminder image handler, so addReminderClickHandler can remove
	 * the previous one and keep at most one attached.
	 */
	private HandlerRegistration _reminderImageClickHandler;
	/**
	 * When false, callPopulateListGrid only reapplies the Linked column's edit state instead of
	 * fetching the assessments again.
	 */
	private boolean invokePopulateListGrid=true;
	/**
	 * Stays null unless the Care Plan tab was built.
	 */
	private String carePlanTabId;
	/**
	 * Stored and returned as given; this view does not read it.
	 */
	private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;

	/**
	 * Constructor for CaseViewImpl
	 */
	public CaseViewImpl(Boolean isReadOnly)
	{
		// The counter is pre-incremented so the first instance passes 1 to the superclass.
		super(++_instanceIndex);
		this.isCaseReadOnly = isReadOnly;
		// The error panel must exist before layout() adds it to the base panel.
		createFields();
		_rootTabSet.setID(getAutomationID("caseTabSet"));

		// EDIT is added only for editable cases, so a read-only case never gets an edit image in
		// its toolbar.
		List<CasesToolbarImageControl> caseToolbarList = new ArrayList<CasesToolbarImageControl>();
		caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.SAVE,_saveImage));
		if(!isCaseReadOnly)
			caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.EDIT,_editImage));

		caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.ADD_REVIEW_REQUEST,_requestImage));
		caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.ADD_REMINDER,_reminderImage));
		caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.REOPEN,_reopenImage));
		caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.ADD_NOTE,_noteImage));
		caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.HISTORY,_historyImage));

		// Converted to an array sized to the list, which holds six or seven entries depending on
		// the read-only flag.
		casesToolbarImageControlList = caseToolbarList.toArray(new CasesToolbarImageControl[caseToolbarList.size()]);
		// Images are placed into the toolbar row in the order they were added above.
		initTabSetAndIconControls(ID_PREFIX,_rootTabSet,casesToolbarImageControlList);
	}

	/**
	 * Same as the one-argument constructor except that model and profile are stored before
	 * anything is built; the selector builders called later from layout() read them to compute
	 * special values.
	 */
	public CaseViewImpl(Boolean isReadOnly,CaseDTO model,CaseProfileDTO profile)
	{
		super(++_instanceIndex);
		this.isCaseReadOnly = isReadOnly;
		_model=model;
		_profile=profile;
		createFields();
		_rootTabSet.setID(getAutomationID("caseTabSet"));

		List<CasesToolbarImageControl> caseToolbarList = new ArrayList<CasesToolbarImageControl>();
		caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.SAVE,_saveImage));
		if(!isCaseReadOnly)
			caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.EDIT,_editImage));

		caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.ADD_REVIEW_REQUEST,_requestImage));
		caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.ADD_REMINDER,_reminderImage));
		caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.REOPEN,_reopenImage));
		caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.ADD_NOTE,_noteImage));
		caseToolbarList.add(new CasesToolbarImageControl(CasesToolbarImageType.HISTORY,_historyImage));

		casesToolbarImageControlList = caseToolbarList.toArray(new CasesToolbarImageControl[caseToolbarList.size()]);
		initTabSetAndIconControls(ID_PREFIX,_rootTabSet,casesToolbarImageControlList);
	}

	public void initTabSetAndIconControls(String prefix,TabSet tabSet, CasesToolbarImageControl[] toolbarImageForCasesControlList)
	{
		// Builds a right-aligned toolbar row with 3 pixels between images. Each image ID is
		// getAutomationID of the prefix joined to the type's toString, so for prefix "case" and
		// the SAVE type the argument is "case" followed by that text. The row is then handed to
		// the superclass's initTabSet.
		HLayout toolbarHLayout = new HLayout();
		toolbarHLayout.setAlign(Alignment.RIGHT);
		toolbarHLayout.setMembersMargin(3);
		for(CasesToolbarImageControl toolbarImageForCasesControl:toolbarImageForCasesControlList)
		{
			Img img = toolbarImageForCasesControl.getImg();
			img.setID(getAutomationID(prefix+
						toolbarImageForCasesControl.
						getCasesToolbarImageType().
						toString()
					));
			toolbarHLayout.addMember(img);
			img.setCursor(Cursor.POINTER);
		}
		initTabSet(prefix,tabSet,toolbarHLayout);
	}

	@Override public void layout()
	{
		// layout() assumes the permission flags, view-access flags and initialization mode are
		// already set. The tab order is Create/Manage, Care Plan if allowed, Stratify, Tx/CM Plan,
		// then Assessments if allowed.
		_basePanel.setHeight100();
		_basePanel.setWidth100();

		_rootTabSet.addTab(buildCreateAndManageTab(_initializationModeType));

		if (isAllowedCarePlanViewAccess())
			_rootTabSet.addTab(buildCarePlanTab());

		_rootTabSet.addTab(buildStratifyTab(_initializationModeType));
		_rootTabSet.addTab(buildTXCMPlanTab(_initializationModeType));


		if(isAllowedViewAssesments())
			_rootTabSet.addTab(buildAssessmentsTab(_initializationModeType));

		// The error panel sits above the tab set so messages stay visible whichever tab is
		// selected.
		_basePanel.addMember(_errorMessagePanel);
		_basePanel.addMember(_rootTabSet);

		// The UI field map is filled only after every item exists; the method does nothing once
		// the map is initialized.
		initializeUiFieldMap();
		applyTerminologyToAllFields();
	}

	public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList)
	{
		// The superclass stores the labels first. Field names are then compared case-insensitively
		// with the CONTROL column names. A user case 2 label renames the grid column; a hidden
		// risk level makes user case 1 start a new row; a hidden user case note does the same for
		// the treatment start date. The row changes only happen if those items already exist when
		// this is called.
		super.setCustomLabelList(customLabelList);
		if (customLabelList != null)
		{
			for (EventLabelDTO eventLabelDTO : customLabelList)
			{
				if (eventLabelDTO.getFieldName() != null)
				{
					if (eventLabelDTO.getFieldName().equalsIgnoreCase(
							CONTROL.USER_CASE_2.getColumnName()))
					{
						_userCase2Field.setTitle(eventLabelDTO.getLabelName());
					}
					else if (eventLabelDTO.getFieldName().equalsIgnoreCase(
								CONTROL.RISK_LEVEL.getColumnName()))
					{
						// Only a hidden label sets the flag; a visible risk level label leaves it
						// unchanged.
						if (eventLabelDTO.isHidden())
							isRiskLevelHidden = true;
					}
					else if (eventLabelDTO.getFieldName().equalsIgnoreCase(
								CONTROL.USER_CASE_NOTE_1.getColumnName()) &&
							eventLabelDTO.isHidden())
					{
						isUserCaseNoteHidden = true;
					}
				}
			}
			// With risk level hidden, user case 1 would sit alone in the second column, so
			// setStartRow moves it to the first column of a new row.
			if (isRiskLevelHidden)
			{
				if(userCase1ComboBoxItem!=null)
					userCase1ComboBoxItem.setStartRow(true);
			}
			if (isUserCaseNoteHidden)
			{
				if(_treatmentStartDateItem!=null)
					_treatmentStartDateItem.setStartRow(true);
			}
		}
	}

	/**
	 * Builds the Assessments Tab
	 * @param _initializationModeType
	 */
	private Tab buildAssessmentsTab(InitializationModeType _initializationModeType)
	{
		// The assessment grid is built first because the tab's pane is the grid itself; the grid
		// needs the presenter's assessment data source at construction.
		_assessmentGrid = buildAssessmentListGrid();
		Tab assessmentsTab = new Tab("Assessments");
		assessmentsTab.setID(getAutomationID("CaseAssessmentsTab"));
		assessmentsTab.setPane(_assessmentGrid);
		return assessmentsTab;
	}

	/**
	 * Fetches assessments filtered by member ID. When caseSeq is above 0 it also filters by case
	 * and makes the Linked column editable per userCanAddAssessments. A caseSeq of 0 or less adds
	 * no case filter, so every assessment of the member is fetched.
	 */
	@Override
	public void populateAssessmentGrid()
	{
		// Without view permission _assessmentGrid was never built, so this check also keeps
		// fetchData from running on null.
		if(isAllowedViewAssesments())
		{
			Criteria criteria=new Criteria("memberID",getPresenter().getMemberTabPresenter().getMemberId());
			if(getPresenter().getCaseSeq()>0)
			{
				criteria.addCriteria(new Criteria("caseSeq",getPresenter().getCaseSeq().toString()));
				linkedToCaseField.setCanEdit(userCanAddAssessments);
			}
			_assessmentGrid.fetchData(criteria);
		}
	}

	/**
	 * Builds the Assessment grid
	 */
	private ManagedListGrid buildAssessmentListGrid()
	{
		// The grid is read-only by default; only the Linked column may become editable. It shows a
		// filter row, hover components, BASIC fetch mode and a newest-first sort on date.
		ManagedListGrid listGrid=new ManagedListGrid();
		listGrid.setWidth100();
		listGrid.setID(getAutomationID(CONTROL.CASE_ASSESSMENTS_LISTGRID.getName()));
		listGrid.setCanEdit(false);
		listGrid.setHeaderHeight(24);
		listGrid.setHeaderSpanHeight(24);
		listGrid.setShowFilterEditor(true);
		listGrid.setCanHover(true);
		listGrid.setShowHover(true);
		listGrid.setShowHoverComponents(true);
	    listGrid.setAutoFetchAsFilter(true);
		listGrid.setDataFetchMode(FetchMode.BASIC);
		listGrid.setDataSource(getPresenter().getCaseAssessmentDataSource());
		listGrid.setSortField("date");
		listGrid.setSortDirection(SortDirection.DESCENDING);

		ListGridField dateField=new ListGridField("date","Date");
		dateField.setType(ListGridFieldType.DATE);
		dateField.setFilterEditorProperties(new DateItem());
		// Dates are rendered by DateTimeCellFormatter reading the "date" attribute, while the
		// DateItem is used as the filter editor for that column.
		dateField.setCellFormatter(new DateTimeCellFormatter("date"));
		dateField.setWidth(150);
		dateField.setAlign(Alignment.LEFT);

		linkedToCaseField.setType(ListGridFieldType.BOOLEAN);
		linkedToCaseField.setWidth(50);
		// The edit flag is read now and reapplied later by populateAssessmentGrid,
		// callPopulateListGrid and setDisableFormElements, because the permission may arrive after
		// the grid is built.
		linkedToCaseField.setCanEdit(userCanAddAssessments);

		assessmentNameField=new ListGridField("name","Name");
		assessmentNameField.setCellFormatter(new ClickableCellFormatter());
		// The record click handler is registered through the grid's manageHandler rather than kept
		// in a field.
		listGrid.manageHandler(
				assessmentNameField.addRecordClickHandler(new RecordClickHandler()
				{
					public void onRecordClick(RecordClickEvent event)
					{
						ListGridField field=event.getField();
						// Checked again on click because the permission can change after the grid
						// is built; the record is cast to CaseAssessmentRecord, so the data source
						// must return records of that type.
						if(isAllowedViewAssesments())
							if ("name".equals(field.getName()))
								getPresenter().onViewAssessmentRecord((CaseAssessmentRecord) event.getRecord());
					}
				}
			));

		// Column order: Linked, Name, Type, Date, Status, Description.
		listGrid.setFields(new ListGridField[]
		{
			linkedToCaseField,
			assessmentNameField,
			new ListGridField("type", "Type"),
			dateField,
			new ListGridField("status", "Status"),
			new ListGridField("description", "Description")
		});

		return listGrid;
	}


	/**
	 *  Builds the TXCM Tab
	 *
	 * @param initializationModeType
	 */
	private Tab buildTXCMPlanTab(	InitializationModeType initializationModeType)
	{
		// Only the form's width uses this value; the two plan notes are sized on their own.
		final int STATUS_WIDTH=190;
		Tab txCmPlanTab = new Tab("Tx / CM Plan");
		txCmPlanTab.setID(getAutomationID("CaseTxCmPlanTab"));

		_caseTxCmPlanTabBaseLayout = new VStack();

		_caseTxCmPlanForm = new DynamicForm();
		_caseTxCmPlanForm.setID(getAutomationID("CaseTxCmPlanForm"));
		_caseTxCmPlanForm.setTitleOrientation(TitleOrientation.TOP);
		_caseTxCmPlanForm.setNumCols(3);
		_caseTxCmPlanForm.setCellPadding(5);
		_caseTxCmPlanForm.setWidth(STATUS_WIDTH);
		_caseTxCmPlanForm.setTitleSuffix(null);
		formList.add(_caseTxCmPlanForm);

		HLayout mainLayout = new HLayout();

		// Both notes use TextAreaWithCounterPanel with a limit of 2000 characters, placed side by
		// side in one HLayout and read back through getMedicalTreatmentPlanValue and
		// getCaseManagementPlanValue.
		_medicalPlanNote = new TextAreaWithCounterPanel(
									getAutomationID(CONTROL.TXCM_MEDICAL_TREATMENT_PLAN),
									"Medical Treatment Plan",2000);
		_medicalPlanNote.setWidth(450);
		_medicalPlanNote.setHeight(240);
		_medicalPlanNote.setMargin(15);

		_careManagementPlanNote = new TextAreaWithCounterPanel(
										getAutomationID(CONTROL.TXCM_CARE_MANAGEMENT_PLAN),
										"Care Management Plan",2000);
		_careManagementPlanNote.setWidth(450);
		_careManagementPlanNote.setHeight(240);
		_careManagementPlanNote.setMargin(15);

		mainLayout.addMember(_medicalPlanNote);
		mainLayout.addMember(_careManagementPlanNote);
		_caseTxCmPlanTabBaseLayout.addMember(mainLayout);

		txCmPlanTab.setPane(_caseTxCmPlanTabBaseLayout);

		return txCmPlanTab;

	}

	/**
	 * Builds the Care Plan Tab
	 * @return
	 */
	private Tab buildCarePlanTab()
	{
		// The tab's content is built lazily in the tab-selected handler, because whether the
		// member has a care plan may only be known after an async call.
		_caseCarePlanTabBaseLayout = new VStack();

		Tab carePlanTab = new Tab("Care Plan");
		carePlanTabId = getAutomationID("CaseCarePlanTab");
		carePlanTab.setID(carePlanTabId);

		carePlanTab.addTabSelectedHandler(new TabSelectedHandler()
		{

			public void onTabSelected(TabSelectedEvent event)
			{
				// While the answer is still pending, the layout is cleared before the message is
				// added, so reselecting the tab shows one message and not one per selection.
				if (_memberHasACareplan == null)
				{
					// one possibility is that the member has a careplan but the async call
					// hasn't come through yet
					_caseCarePlanTabBaseLayout.clear();
					Label careplanLabel = new Label();
					careplanLabel.setID(getAutomationID("CarePlanCallNotCompleteLabel"));
					careplanLabel.setHeight(50);
					careplanLabel.setWidth100();
					careplanLabel.setMargin(15);
					careplanLabel.setContents(TerminologyHelper.adjustForTerminology("The determination of whether the member has a care plan has not completed.<br/><br/>Please come back to check again."));
					_caseCarePlanTabBaseLayout.addMember(careplanLabel);
				}
				else if (_memberHasACareplan)
				{
					// The create event is fired on every selection with a care plan; the layout
					// itself is built only the first time.
					CarePlanViewCreateEvent.fire(getPresenter().getEventBus(),getPresenter().getMemberId());
					if(!_carePlanViewLoaded)
					{
						final HLayout layout=new HLayout();
						layout.setID(getAutomationID(CASE_CAREPLAN_LAYOUT));

						layout.setWidth100();
						layout.setHeight100();
		
						// Tab switches change the layout's visibility, so this handler turns them
						// into show and hide events; the hide event carries the layout's
						// automation ID, matching the one used in destroy.
						layout.addVisibilityChangedHandler(new VisibilityChangedHandler()
						{
							public void onVisibilityChanged(VisibilityChangedEvent event)
							{
								if(event.getIsVisible())
									CarePlanViewShowEvent
										.fire(getPresenter().getEventBus(),
											getPresenter().getMemberId(),
											layout);
								else
									CarePlanViewHideEvent
										.fire(getPresenter().getEventBus(),
											getPresenter().getMemberId(),
											layout.getID());
							}
						});
						// A resize re-fires the show event so the care plan content can fit the
						// new size; a hidden layout is ignored.
						layout.addResizedHandler(new ResizedHandler()
						{
							public void onResized(ResizedEvent event)
							{
								if(layout.isVisible())
									CarePlanViewShowEvent
									.fire(getPresenter().getEventBus(),
										getPresenter().getMemberId(),
										layout);
							}
						});
						_caseCarePlanTabBaseLayout.addMember(layout);
						// The layout is already visible inside the selected tab, so its first show
						// event is fired here rather than waiting for a visibility change.
						CarePlanViewShowEvent
						.fire(getPresenter().getEventBus(),
							getPresenter().getMemberId(),
							layout);
						_carePlanViewLoaded=true;
					}
				}
				else
				{
					// A member without a care plan gets a plain message label in place of the care
					// plan view.
					Label careplanLabel = new Label();
					careplanLabel.setID(getAutomationID("MemberHasNoCarePlanLabel"));
					careplanLabel.setHeight(50);
					careplanLabel.setWidth100();
					careplanLabel.setMargin(15);
					careplanLabel.setContents(TerminologyHelper.adjustForTerminology("This member does not have a care plan."));
					_caseCarePlanTabBaseLayout.addMember(careplanLabel);
				}
			}
		});

		carePlanTab.setPane(_caseCarePlanTabBaseLayout);
		return carePlanTab;
	}

	/**
	 * Says the message once the tab set is back on the tab it was kept on. Said while the tab
	 * changes, the message's close gives the focus back to the tab clicked, which SmartGWT 2.5
	 * selects again, so the message came back after every close.
	 */
	private void sayOnceTabChangeCancelled(final String title, final String message)
	{
		// The message is shown in a deferred command, which runs after the current event handling
		// has finished and the cancelled tab change has settled.
		Scheduler.get().scheduleDeferred(new ScheduledCommand()
		{
			@Override
			public void execute()
			{
				say(title, message);
			}
		});
	}

	/**
	 * Build the Stratify Tab
	 * @param initializationModeType
	 */
	private Tab buildStratifyTab(InitializationModeType initializationModeType)
	{
		// Builds the stratification entry form, comment box, Add and Clear buttons, and the grid
		// of stratification rows. Entry items start disabled until enableStratificationButtons
		// runs.
		Tab stratifyTab = new Tab("Stratify");
		stratifyTab.setID(getAutomationID("CaseStratifyTab"));

		stratifyTab.addTabDeselectedHandler(new TabDeselectedHandler()
		{

			public void onTabDeselected(TabDeselectedEvent event)
			{

				// The tab cannot be left while a row is half entered: a group, a date, a time or a
				// non-blank comment cancels the change. A comment of only spaces trims to length 0
				// and does not block.
				if ((stratificationGroupNameComboBoxItem.getValue() != null
						&& StringUtil.isNotEmpty(stratificationGroupNameComboBoxItem.getValue().toString()))
						|| _stratifyEncounterDateItem.getValue() != null
						|| _stratifyEncounterTimeItem.getValue() != null
						|| (_stratifyComments.getValue() != null && _stratifyComments.getValue().trim().length() > 0))
				{

					sayOnceTabChangeCancelled("Stratification In Create State", "Select Add or Clear.");
					event.cancel();
				}
			}
		});

		_caseStratifyTabBaseLayout = new VStack();

		_stratifyForm.setID(getAutomationID("CaseStratifyForm"));
		_stratifyForm.setTitleOrientation(TitleOrientation.TOP);
		_stratifyForm.setNumCols(5);
		_stratifyForm.setCellPadding(5);
		_stratifyForm.setWidth100();
		_stratifyForm.setTitleSuffix(null);
		_stratifyForm.setMargin(10);
		formList.add(_stratifyForm);

		// The group combo spans 3 of the form's 5 columns and is filled by
		// setCaseStratificationComboBox.
		stratificationGroupNameComboBoxItem =
				new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.STRATICATION_GROUP_NAME))
											.setTitle("Stratification Group Name").turnOffActiveCodeFiltering().build();
		stratificationGroupNameComboBoxItem.setWidth(450);
		stratificationGroupNameComboBoxItem.setColSpan(3);

		// The time item is built before the date item because the date builder takes it through
		// setTimeItemForFutureValidator. shouldSaveValue is false, so it is left out of the form's
		// saved values.
		_stratifyEncounterTimeItem =
				new TimeItem(getAutomationID(CONTROL.STRATIFICATION_ENCOUNTER_TIME), "Time");
		_stratifyEncounterTimeItem.setShouldSaveValue(false);
		_stratifyEncounterTimeItem.setDisabled(true);
		_stratifyEncounterTimeItem.setEndRow(true);
		UIFormatter.configureTimeItem(_stratifyEncounterTimeItem);

		// Encounter date starts empty and rejects future dates; it begins a new form row and stays
		// disabled until a group is chosen.
		_stratifyEncounterDateItem =
				new RelativeDateItemBuilder()
						.setId(getAutomationID(CONTROL.STRATIFICATION_ENCOUNTER_DATE))
						.setTitle("Encounter Date")
						.setEmptyDefaultDate()
						.setTimeItemForFutureValidator(_stratifyEncounterTimeItem)
						.setFutureDatesNotAllowed()
						.build();
		_stratifyEncounterDateItem.setStartRow(true);
		_stratifyEncounterDateItem.setDisabled(true);

		// Read-only create stamp filled by setEncounterAndCreateDatesToNow and copied as text into
		// the new row.
		_stratificationCreateDateItemRO =
				new StaticTextItem(getAutomationID(CONTROL.STRATIFICATION_CREATE_DATE),
																					"Stratification Create Date");
		_stratificationCreateDateItemRO.setShouldSaveValue(false);
		_stratificationCreateDateItemRO.setWidth(250);
		_stratificationCreateDateItemRO.setDisabled(true);

		// User case 2 sits at the end of the group row and stays disabled until
		// enableStratificationButtons.
		userCase2ComboBoxItem = buildUserCase2Selector();
		userCase2ComboBoxItem.setWidth(300);
		userCase2ComboBoxItem.setDisabled(true);
		userCase2ComboBoxItem.setEndRow(true);

		// With 5 columns: group (span 3) and user case 2 make the first row; encounter date, time
		// (endRow) make the second; the create date follows.
		_stratifyForm.setFields(new FormItem[] {stratificationGroupNameComboBoxItem, userCase2ComboBoxItem, _stratifyEncounterDateItem, _stratifyEncounterTimeItem, _stratificationCreateDateItemRO });
		// stratifyEntryLayout
		HLayout stratifyEntryLayout = new HLayout();
		stratifyEntryLayout.addMember(_stratifyForm);

		// Stratification comments are limited to 254 characters by the counter panel.
		_stratifyComments =
				new TextAreaWithCounterPanel(getAutomationID(CONTROL.STRATICATION_COMMENTS),
																									"Comment", 254);
		_stratifyComments.setWidth(450);
		_stratifyComments.setHeight(80);
		_stratifyComments.setStyleName("leftMargin15Top5");
		_stratifyComments.setDisabled(true);

		HLayout buttonsLayout = new HLayout();
		buttonsLayout.setStyleName("leftMargin15Top5");
		buttonsLayout.setHeight(40);

		// The constructor argument is a title, which setTitle then replaces; each button gets its
		// own automation ID through setID.
		_addStratificationButton = new IButton(getAutomationID(CONTROL.SET_BUTTON));
		_addStratificationButton.setID(getAutomationID("caseAddStratificationButton"));
		_addStratificationButton.setTitle("Add");
		_addStratificationButton.setDisabled(true);
		_addStratificationButton.setVisible(true);
		_addStratificationButton.setWidth(80);

		_clearStratificationButton = new IButton(getAutomationID(CONTROL.SET_BUTTON));
		_clearStratificationButton.setID(getAutomationID("caseClearStratificationButton"));
		_clearStratificationButton.setTitle("Clear");
		_clearStratificationButton.setDisabled(true);
		_clearStratificationButton.setVisible(true);
		_clearStratificationButton.setWidth(80);

		HLayout spacer = new HLayout();
		spacer.setWidth(20);
		spacer.setHeight100();


		buttonsLayout.addMember(_addStratificationButton);
		buttonsLayout.addMember(spacer);
		buttonsLayout.addMember(_clearStratificationButton);

		SectionStack sectionStack = new SectionStack();
		sectionStack.setMargin(10);
		sectionStack.setHeight(250);

		SectionStackSection section = new SectionStackSection("Stratifications");
		section.setCanCollapse(false);
		section.setExpanded(true);

		// Automatic fetching is off: rows come only from addExistingCaseStratificationGroupRows
		// and from addNewStratificationRowToListGrid on the client.
		_caseStratificationsListGrid = new ManagedListGrid();
		_caseStratificationsListGrid.setID(getAutomationID("CaseStratListGrid"));
		_caseStratificationsListGrid.setWidth100();
		_caseStratificationsListGrid.setHeight100();
		_caseStratificationsListGrid.setDataFetchMode(FetchMode.BASIC);
		_caseStratificationsListGrid.setShowAllRecords(true);
		_caseStratificationsListGrid.setAutoFetchData(false);
		_caseStratificationsListGrid.setShowHover(true);
		_caseStratificationsListGrid.setCanAutoFitFields(true);
		// The comments column auto-fits its width to its content.
		_caseStratificationsListGrid.setAutoFitWidth(_stratCommentsField.getName(), true);

		_caseStratificationsListGrid.setBorder("0px");

		_stratificationEncounterDateAsStringField.setWidth("15%");
		_stratificationEncounterDateAsStringField.setWidth("15%");

		_stratificationGroupNameField.setWidth("15%");
		_userCase2Field.setWidth("15%");

		_stratificationGroupDescriptionField.setWidth("20%");

		_stratCommentsField.setWidth("20%");
		// Comments are HTML-escaped, so text such as "<b>" is shown literally instead of being
		// rendered; a null value shows as an empty cell.
		_stratCommentsField.setCellFormatter(new CellFormatter()
		{
			public String format(Object value, ListGridRecord record, int rowNum, int colNum)
			{

				if (value != null)
					return SafeHtmlUtils.htmlEscape(value.toString());
				else
					return "";

			}
		});

		// The sequence column is hidden and setCanHide(false) keeps it out of the column chooser,
		// so it cannot be shown again.
		_stratificationSeqField.setHidden(true);
		_stratificationSeqField.setCanHide(false);

		// Raw Date columns stay hidden and the string columns are shown; the Date values are kept
		// for the duplicate check and sorting.
		_stratificationCreateDateField.setHidden(true);
		_stratificationEncounterDateField.setHidden(true);

		_caseStratificationsListGrid.setFields(_stratificationSeqField
												,_stratificationCreateDateField
												,_stratificationCreateDateAsStringField
												,_stratificationEncounterDateField
												,_stratificationEncounterDateAsStringField
												,_stratificationGroupNameField
												,_stratificationGroupDescriptionField
												,_userCase2Field
												,_stratCommentsField);

		section.setItems(_caseStratificationsListGrid);
		sectionStack.setSections(section);
		sectionStack.draw();

		_caseStratifyTabBaseLayout.addMember(stratifyEntryLayout);
		_caseStratifyTabBaseLayout.addMember(_stratifyComments);
		_caseStratifyTabBaseLayout.addMember(buttonsLayout);
		_caseStratifyTabBaseLayout.addMember(sectionStack);

		stratifyTab.setPane(_caseStratifyTabBaseLayout);
		return stratifyTab;
	}

	/**
	 * Builds the Create and Manage Tab on the Case display.
	 * This tab contains the different elements that must be displayed in both create and manage modes.
	 * @param initializationModeType
	 */
	private Tab buildCreateAndManageTab(InitializationModeType initializationModeType)
	{
		// The tab is titled "Create" at first and renamed "Manage" when the manage section is
		// shown. Leaving it requires a case manager and a status value.
		_createAndManageTab = new Tab("Create");
		_createAndManageTab.setID(getAutomationID("CaseCreateTab"));
		_createAndManageTab.addTabDeselectedHandler(new TabDeselectedHandler()
		{

			public void onTabDeselected(TabDeselectedEvent event)
			{
				// Without both values the tab change is cancelled and the message is shown after
				// the tab set settles.
				if (caseManagerComboBoxItem.getValue() == null || statusComboBoxItem.getValue() == null)
				{
					sayOnceTabChangeCancelled("Required Fields","Case Manager and Status are required before navigating to another tab.");
					event.cancel();
				}
			}
		});
		_caseManageTabBaseLayout = new VStack();
		// The branch reads the field set by setInitializationModeType. In CREATE_MODE the case
		// type row is built first, then the manage section, whose label, layout, details label and
		// portlets are hidden until a case type is set.
		if (_initializationModeType == InitializationModeType.CREATE_MODE)
		{
			showCaseCreateSection();
			showCaseManageSection();
			_caseLabel.setVisibility(Visibility.HIDDEN);
			_manageTabLayout.setVisibility(Visibility.HIDDEN);
			_caseDetailsLabel.setVisibility(Visibility.HIDDEN);
			_relatedEventsPortlet.setVisibility(Visibility.HIDDEN);
			_relatedRemindersPortlet.setVisibility(Visibility.HIDDEN);
		}
		else
		{
			// Outside create mode the case type row is never built, so _createTabLayout,
			// _setButton and caseTypeLookupComboBoxItem stay null; the null checks in their
			// setters depend on this, and showCaseManagePanel must only be called in create mode.
			showCaseManageSection();
			_createAndManageTab.setTitle("Manage");
		}

		_createAndManageTab.setPane(_caseManageTabBaseLayout);
		return _createAndManageTab;
	}

	/**
	 * Builds the HLayout with the Case Type selector combo and set button, then adds it to the _caseManageTabBaseLayout.
	 */
	private void showCaseCreateSection()
	{
		// Builds the case type combo and its Set button in one row at the top of the Create tab.
		_createTabLayout = new HLayout();
		_createTabLayout.setWidth100();
		_createTabLayout.setHeight(40);

		// The anonymous subclass overrides getSelectedRecord with JSNI: it asks the underlying
		// JavaScript item for its selected record and wraps it as a ListGridRecord, returning null
		// when nothing is selected.
		caseTypeLookupComboBoxItem = new ComboBoxItem(getAutomationID(CONTROL.CASE_TYPE), "Case Type")
		{
		    public native ListGridRecord getSelectedRecord() /*-{
		        var self = this.@com.smartgwt.client.core.DataClass::getJsObj()();
		        var record = self.getSelectedRecord();
		        if (record == null) return null;
		        return @com.smartgwt.client.widgets.grid.ListGridRecord::getOrCreateRef(Lcom/google/gwt/core/client/JavaScriptObject;)(record);
		    }-*/;

		};

		caseTypeLookupComboBoxItem.setType("comboBox");
		caseTypeLookupComboBoxItem.setCompleteOnTab(true);
		caseTypeLookupComboBoxItem.setSelectOnFocus(false);
		caseTypeLookupComboBoxItem.setHoverWidth(150);
		// The case type is not saved with the form's values; the presenter reads it through
		// getCaseTypeValue.
		caseTypeLookupComboBoxItem.setShouldSaveValue(false);
		caseTypeLookupComboBoxItem.setWidth(500);
		_createCaseForm.setID(getAutomationID("CaseSelectionForm"));
		_createCaseForm.setTitleOrientation(TitleOrientation.TOP);
		_createCaseForm.setMargin(15);
		_createCaseForm.setHeight(30);
		_createCaseForm.setTitleSuffix(null);
		_createCaseForm.setItems(caseTypeLookupComboBoxItem);
		formList.add(_createCaseForm);
		// add set button for adding the case type
		_setButton = new IButton("Set");
		// The Set button stays disabled until checkIfSetButtonShouldBeEnabled finds that the typed
		// case type matches.
		_setButton.setID(getAutomationID(CONTROL.SET_BUTTON));
		_setButton.setDisabled(true);
		_setButton.setVisible(true);
		_setButton.setWidth(70);

		// align this form and set button
		VLayout verticalPadding = new VLayout();
		// The button is placed with addChild inside a styled VLayout, so the style class decides
		// its position next to the form.
		verticalPadding.setStyleName("setCaseButton");
		verticalPadding.addChild(_setButton);

		_createTabLayout.addMember(_createCaseForm);
		_createTabLayout.addMember(verticalPadding);
		_caseManageTabBaseLayout.addMember(_createTabLayout);
	}

	/**
	 * Builds the necessary case components for the case manage panel and adds it to the _caseManageTabBaseLayout.
	 */
	private void showCaseManageSection()
	{
		// Widths shared by the manage section: 320 for selectors, 170 for the status column, 100
		// for the original close date.
		final int COMBO_WIDTH=320;
		final int STATUS_WIDTH=170;
		final int DATE_WIDTH = 100;
		// The portlets are created first because the events portlet needs the event bus and member
		// ID. The view-access flags are copied now, so later calls to the setAllowViewAccess
		// methods do not reach this portlet.
		_relatedRemindersPortlet =  new MemberRemindersPortlet(false,true);
		_relatedEventsPortlet    = new MemberEventsPortlet(getPresenter().getEventBus(), getPresenter().getMemberId());

		_relatedEventsPortlet.setAllowViewAccessForAdmission(this.isAllowViewAccessForAdmission());
		_relatedEventsPortlet.setAllowViewAccessForBirth(this.isAllowViewAccessForBirth());
		_relatedEventsPortlet.setAllowViewAccessForPrenatal(this.isAllowViewAccessForPrenatal());
		_relatedEventsPortlet.setAllowViewAccessForQA(this.isAllowViewAccessForQA());
		_relatedEventsPortlet.setAllowViewAccessForReferral(this.isAllowViewAccessForReferral());
		_relatedEventsPortlet.setAllowViewAccessForService(this.isAllowViewAccessForService());

		// Spacers fill the gaps in the 4-column details form so that each row holds two selectors,
		// each followed by a spacer: manager and care level, team and trigger, risk level and user
		// case 1, and so on.
		SpacerItem spacer15_1 = new SpacerItem(getAutomationID("spacer15_1")); spacer15_1.setWidth(15);
		SpacerItem spacer15_2 = new SpacerItem(getAutomationID("spacer15_2")); spacer15_2.setWidth(15);
		SpacerItem spacer15_3 = new SpacerItem(getAutomationID("spacer15_3")); spacer15_3.setWidth(15);
		SpacerItem spacer15_4 = new SpacerItem(getAutomationID("spacer15_4")); spacer15_4.setWidth(15);
		SpacerItem spacer15_6 = new SpacerItem(getAutomationID("spacer15_6")); spacer15_6.setWidth(15);
		SpacerItem spacer15_7 = new SpacerItem(getAutomationID("spacer15_7")); spacer15_7.setWidth(15);

		SpacerItem spacer8_1 = new SpacerItem(getAutomationID("spacer8_1")); spacer8_1.setWidth(8);
		SpacerItem spacer8_2 = new SpacerItem(getAutomationID("spacer8_2")); spacer8_2.setWidth(8);
		SpacerItem spacer8_3 = new SpacerItem(getAutomationID("spacer8_3")); spacer8_3.setWidth(8);
		SpacerItem spacer8_4 = new SpacerItem(getAutomationID("spacer8_4")); spacer8_4.setWidth(8);
		SpacerItem spacer8_5 = new SpacerItem(getAutomationID("spacer8_5")); spacer8_5.setWidth(8);
		SpacerItem spacer8_6 = new SpacerItem(getAutomationID("spacer8_6")); spacer8_6.setWidth(8);
		SpacerItem spacer8_7 = new SpacerItem(getAutomationID("spacer8_7")); spacer8_7.setWidth(8); spacer8_7.setHeight(30);
		SpacerItem spacer8_8 = new SpacerItem(getAutomationID("spacer8_8")); spacer8_8.setWidth(8); spacer8_8.setHeight(30);
		SpacerItem spacer8_9 = new SpacerItem(getAutomationID("spacer8_9")); spacer8_9.setWidth(8); spacer8_9.setHeight(30);
		SpacerItem spacer8_10 = new SpacerItem(getAutomationID("spacer8_10")); spacer8_10.setWidth(8);
		SpacerItem spacer8_11 = new SpacerItem(getAutomationID("spacer8_11")); spacer8_11.setWidth(8);
		SpacerItem spacer8_12 = new SpacerItem(getAutomationID("spacer8_12")); spacer8_12.setWidth(8);
		SpacerItem spacer8_13 = new SpacerItem(getAutomationID("spacer8_13")); spacer8_13.setWidth(8);
		SpacerItem spacer8_14 = new SpacerItem(getAutomationID("spacer8_14")); spacer8_3.setWidth(8);
		SpacerItem spacer8_15 = new SpacerItem(getAutomationID("spacer8_15")); spacer8_3.setWidth(8);

		SpacerItem spacer5_1 = new SpacerItem(getAutomationID("spacer5_1")); spacer5_1.setWidth(5);
		SpacerItem spacer5_2 = new SpacerItem(getAutomationID("spacer5_2")); spacer5_2.setWidth(5);
		SpacerItem spacer5_3 = new SpacerItem(getAutomationID("spacer5_3")); spacer5_3.setWidth(5);
		SpacerItem spacer5_4 = new SpacerItem(getAutomationID("spacer5_4")); spacer5_4.setWidth(5);
		SpacerItem spacer5_5 = new SpacerItem(getAutomationID("spacer5_5")); spacer5_5.setWidth(5);
		SpacerItem spacer5_6 = new SpacerItem(getAutomationID("spacer5_6")); spacer5_6.setWidth(5);

		// add manage case label
		_caseLabel=new Label();
		// The label starts empty and gets text such as "Case 1234 - type" from setManageCaseName.
		_caseLabel.setID(getAutomationID("CreateCaseManageLabel"));
		_caseLabel.setHeight(20);
		_caseLabel.setWidth100();
		_caseLabel.setMargin(15);
		_caseLabel.setStyleName("otherData");

		// add manage case content panel
		_manageTabLayout=new HLayout();
		// The manage layout places the details column on the left and the status column on the
		// right.
		_manageTabLayout.setMargin(8);

		_manageTabLayout.setWidth100();

		//manage case layout at top
		VLayout caseDetailLayout = new VLayout();
		// build form for manage
		_manageCaseDetailsForm.setID(getAutomationID("ManageCaseDetailsForm"));
		// Four columns with titles above the items, so a selector and its spacer take two columns.
		_manageCaseDetailsForm.setTitleOrientation(TitleOrientation.TOP);
		_manageCaseDetailsForm.setTitleSuffix(null);
		_manageCaseDetailsForm.setNumCols(4);
		_manageCaseDetailsForm.setCellPadding(5);
		formList.add(_manageCaseDetailsForm);

		caseManagerComboBoxItem = buildCaseManagerSelector();
		caseManagerComboBoxItem.setWidth(COMBO_WIDTH);

		careLevelComboBoxItem = buildCareLevelSelector();
		careLevelComboBoxItem.setWidth(COMBO_WIDTH);

		teamComboBoxItem = buildTeamSelector();
		teamComboBoxItem.setWidth(COMBO_WIDTH);

		caseTriggerComboBoxItem = buildCaseTriggerSelector();
		caseTriggerComboBoxItem.setWidth(COMBO_WIDTH);

		riskLevelComboBoxItem = buildRiskLevelSelector();
		riskLevelComboBoxItem.setWidth(COMBO_WIDTH);

		userCase1ComboBoxItem = buildUserCase1Selector();
		userCase1ComboBoxItem.setWidth(COMBO_WIDTH);

		// The programs multi combo is filled from the presenter's member program list each time
		// its options are requested.
		memberProgramMultiComboBoxItem=buildProgramMemberForCaseListSelector();

		memberProgramMultiComboBoxItem.setWidth(COMBO_WIDTH);
		// The same handler, with a limit of 20, is attached to key press, change and changed
		// events, so the note is checked whichever way its value is altered.
		_userCaseNote = new TextItem(getAutomationID(CONTROL.USER_CASE_NOTE_1), "User Case Note");
		UIFormatter.configureTextItem(_userCaseNote);
		_userCaseNote.setWidth(COMBO_WIDTH);
		_userCaseNote.setStartRow(true);
		LimitTextLengthOnFormFieldEventHandler limitNote=new LimitTextLengthOnFormFieldEventHandler(20);
		_userCaseNote.addKeyPressHandler(limitNote);
		_userCaseNote.addChangeHandler(limitNote);
		_userCaseNote.addChangedHandler(limitNote);

		// Future treatment dates are allowed only when CaseConfigHelper says so; the item starts
		// empty, ends its row and gets a blur validator from setTreatmentDateValidators.
		_treatmentStartDateItem = new RelativeDateItemBuilder().setId(getAutomationID(CONTROL.TREATMENT_START_DATE))
                .setTitle("Treatment Start Date")
                .setFutureDatesAllowed(CaseConfigHelper.checkAllowFutureTreatmentStartDate())
                .setEmptyDefaultDate()
                .build();
		_treatmentStartDateItem.setEndRow(true);
		setTreatmentDateValidators();

		// Read-only and excluded from saved values; setOriginalCaseClosedDateAsString shows it
		// only when there is text.
		_originalCaseClosedDate = new StaticTextItem(getAutomationID(CONTROL.ORIG_CASE_CLOSED_DATE),
				"Original Case Close Date");
		_originalCaseClosedDate.setShouldSaveValue(false);
		_originalCaseClosedDate.setWidth(DATE_WIDTH);
		_originalCaseClosedDate.setEndRow(true);
		_originalCaseClosedDate.setDisabled(true);

		// The provider items are tied to the member ID and to the client code of the member tab
		// model and offer participating providers first. Primary starts a row and specialist 2
		// ends one, so the two specialists share a row.
		_primaryProviderItem = new ProviderSelectItem(getAutomationID(CONTROL.PRIMARY_PROVIDER), "Primary Provider");
		_primaryProviderItem.setWidth(COMBO_WIDTH);
		_primaryProviderItem.setStartRow(true);
		_primaryProviderItem.setDefaultParticipatingOnly(true);
		_primaryProviderItem.setMemberID(getPresenter().getMemberId());
		_primaryProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

		_specialist1Item = new ProviderSelectItem(getAutomationID(CONTROL.SPECIALIST1), "Specialist 1");
		_specialist1Item.setWidth(COMBO_WIDTH);
		_specialist1Item.setDefaultParticipatingOnly(true);
		_specialist1Item.setMemberID(getPresenter().getMemberId());
		_specialist1Item.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

		_specialist2Item = new ProviderSelectItem(getAutomationID(CONTROL.SPECIALIST2), "Specialist 2");
		_specialist2Item.setEndRow(true);
		_specialist2Item.setWidth(COMBO_WIDTH);
		_specialist2Item.setDefaultParticipatingOnly(true);
		_specialist2Item.setMemberID(getPresenter().getMemberId());
		_specialist2Item.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

		// Each diagnosis item receives this view as its owner and the presenter's diagnosis data
		// source. shouldSaveValue is false, so values are read through getDiagnosisNValue rather
		// than from the form.
		_diagnosis1Item = new CodeDescSelectItem(getAutomationID(CONTROL.DIAGNOSIS1), "Case Diagnosis 1", this);
		_diagnosis1Item.setShouldSaveValue(false);
		_diagnosis1Item.setDataSource(getPresenter().getDiagnosisCodeDS());
		_diagnosis1Item.setWidth(COMBO_WIDTH);
		_diagnosis1Item.setEndRow(true);
		_diagnosis1Item.setHint("Enter Code or Description...");
		_diagnosis1Item.setShowHintInField(true);

		// Static separator between savings and cost, padded with leading spaces to centre the
		// minus sign in its 8-pixel cell.
		_minusItem = new StaticTextItem(getAutomationID(CONTROL.MINUS),"");
		_minusItem.setHoverWidth(150);
		_minusItem.setDisabled(true);
		_minusItem.setValue("     - ");
		_minusItem.setWidth(8);

		_costItem = new TextItem(getAutomationID(CONTROL.COST),"Costs");
		UIFormatter.configureTextItem(_costItem);
		_costItem.setWidth(105);

		_savingsItem = new TextItem(getAutomationID(CONTROL.SAVINGS),"Savings");
		UIFormatter.configureTextItem(_savingsItem);
		_savingsItem.setWidth(105);

		_diagnosis2Item = new CodeDescSelectItem(getAutomationID(CONTROL.DIAGNOSIS2), "Case Diagnosis 2", this);
		_diagnosis2Item.setShouldSaveValue(false);
		_diagnosis2Item.setDataSource(getPresenter().getDiagnosisCodeDS());
		_diagnosis2Item.setWidth(COMBO_WIDTH);
		_diagnosis2Item.setEndRow(true);
		_diagnosis2Item.setHint("Enter Code or Description...");
		_diagnosis2Item.setShowHintInField(true);

		_diagnosis3Item = new CodeDescSelectItem(getAutomationID(CONTROL.DIAGNOSIS3), "Case Diagnosis 3", this);
		_diagnosis3Item.setShouldSaveValue(false);
		_diagnosis3Item.setDataSource(getPresenter().getDiagnosisCodeDS());
		_diagnosis3Item.setWidth(COMBO_WIDTH);
		_diagnosis3Item.setEndRow(true);
		_diagnosis3Item.setHint("Enter Code or Description...");
		_diagnosis3Item.setShowHintInField(true);

		_diagnosis4Item = new CodeDescSelectItem(getAutomationID(CONTROL.DIAGNOSIS4), "Case Diagnosis 4", this);
		_diagnosis4Item.setShouldSaveValue(false);
		_diagnosis4Item.setDataSource(getPresenter().getDiagnosisCodeDS());
		_diagnosis4Item.setWidth(COMBO_WIDTH);
		_diagnosis4Item.setEndRow(true);
		_diagnosis4Item.setHint("Enter Code or Description...");
		_diagnosis4Item.setShowHintInField(true);

		// The tracker needs all four items so it can determine and lock the ICD code version
		// across them.
		icdVersionTracker.setSelectItems(_diagnosis1Item, _diagnosis2Item, _diagnosis3Item, _diagnosis4Item);

		// The expand button starts disabled; setDisableFormElements(false) enables it in CREATE
		// and EDIT.
		_diagnosisExpandButton.setTitle("+");
		_diagnosisExpandButton.setTop(17);
		_diagnosisExpandButton.setID(getAutomationID(CONTROL.DIAGNOSIS_EXPAND_BUTTON));
		_diagnosisExpandButton.setHeight(18);
		_diagnosisExpandButton.setWidth(18);
		_diagnosisExpandButton.setDisabled(true);

		HLayout row1 = new HLayout();
		HLayout panelDiagnosis1 = new HLayout();
		_diagnosis2Row = new HLayout();
		HLayout panelDiagnosis2 = new HLayout();
		_diagnosis3Row = new HLayout();
		HLayout panelDiagnosis3 = new HLayout();
		_diagnosis4Row = new HLayout();
		HLayout panelDiagnosis4 = new HLayout();

		row1.setHeight(25);
		_diagnosis2Row.setHeight(25);
		_diagnosis3Row.setHeight(25);
		_diagnosis4Row.setHeight(25);
		row1.setMembersMargin(5);
		row1.setLayoutBottomMargin(5);
		row1.setLayoutTopMargin(5);
		row1.setLayoutRightMargin(5);
		row1.setWidth(COMBO_WIDTH);
		_diagnosis2Row.setMembersMargin(5);
		_diagnosis2Row.setLayoutBottomMargin(5);
		_diagnosis2Row.setLayoutTopMargin(5);
		_diagnosis2Row.setWidth(COMBO_WIDTH);
		_diagnosis3Row.setMembersMargin(5);
		_diagnosis3Row.setLayoutBottomMargin(5);
		_diagnosis3Row.setLayoutTopMargin(5);
		_diagnosis3Row.setWidth(COMBO_WIDTH);
		_diagnosis4Row.setMembersMargin(5);
		_diagnosis4Row.setLayoutBottomMargin(5);
		_diagnosis4Row.setLayoutTopMargin(5);
		_diagnosis4Row.setWidth(COMBO_WIDTH);
		VStack vbutton1 = new VStack();
		VLayout vspace = new VLayout();
		vspace.setHeight(20);
		vspace.setWidth(15);
		vbutton1.addChild(vspace);
		vbutton1.addChild(_diagnosisExpandButton);

		_diagnosisForm1.setID(getAutomationID(CONTROL.DIAGNOSIS_FORM));
		_diagnosisForm1.setWidth(COMBO_WIDTH);
		_diagnosisForm1.setTitleOrientation(TitleOrientation.TOP);
		_diagnosisForm1.setNumCols(1);
		_diagnosisForm1.setTitleSuffix(null);
		_diagnosisForm1.setItems(_diagnosis1Item);
		formList.add(_diagnosisForm1);
		panelDiagnosis1.addMember(_diagnosisForm1);
		panelDiagnosis1.addMember(vbutton1);
		row1.addMember(panelDiagnosis1);

		// Each click shows the first still-hidden row, in the order 2, 3, 4. With row 2 shown and
		// row 3 hidden, a click shows row 3; once all three are shown further clicks do nothing.
		_diagnosisExpandButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				if (_diagnosis2Row.getVisibility() == Visibility.HIDDEN)
				{
					showDiagnosis2();
				}
				else if(_diagnosis3Row.getVisibility() == Visibility.HIDDEN)
				{
					showDiagnosis3();
				}
				else if(_diagnosis4Row.getVisibility() == Visibility.HIDDEN)
				{
					showDiagnosis4();
				}
			}
		});

		_diagnosisForm2.setID(getAutomationID("caseDiagnosisForm2"));
		_diagnosisForm2.setWidth(COMBO_WIDTH);
		_diagnosisForm2.setNumCols(1);
		_diagnosisForm2.setTitleSuffix(null);
		_diagnosisForm2.setTitleOrientation(TitleOrientation.TOP);
		_diagnosisForm2.setItems(_diagnosis2Item);
		panelDiagnosis2.addMember(_diagnosisForm2);
		formList.add(_diagnosisForm2);
		_diagnosis2Row.addMember(panelDiagnosis2);

		// The item and its row are hidden and the row's visibility is set to HIDDEN explicitly, so
		// the expand handler's getVisibility check sees HIDDEN until showDiagnosis2 runs.
		_diagnosis2Item.hide();
		_diagnosis2Row.hide();
		_diagnosis2Row.setVisibility(Visibility.HIDDEN);

		_diagnosisForm3.setID(getAutomationID("caseDiagnosisForm3"));
		_diagnosisForm3.setWidth(COMBO_WIDTH);
		_diagnosisForm3.setTitleOrientation(TitleOrientation.TOP);
		_diagnosisForm3.setTitleSuffix(null);
		_diagnosisForm3.setNumCols(1);
		_diagnosisForm3.setItems(_diagnosis3Item);
		panelDiagnosis3.addMember(_diagnosisForm3);
		formList.add(_diagnosisForm3);
    	_diagnosis3Row.addMember(panelDiagnosis3);

		_diagnosis3Item.hide();
		_diagnosis3Row.hide();
		_diagnosis3Row.setVisibility(Visibility.HIDDEN);


		_diagnosisForm4.setID(getAutomationID("caseDiagnosisForm4"));
		_diagnosisForm4.setWidth(COMBO_WIDTH);
		_diagnosisForm4.setTitleOrientation(TitleOrientation.TOP);
		_diagnosisForm4.setNumCols(1);
		_diagnosisForm4.setTitleSuffix(null);
		_diagnosisForm4.setItems(_diagnosis4Item);
		panelDiagnosis4.addMember(_diagnosisForm4);
		formList.add(_diagnosisForm4);
		_diagnosis4Row.addMember(panelDiagnosis4);

		_diagnosis4Item.hide();
		_diagnosis4Row.hide();
		_diagnosis4Row.setVisibility(Visibility.HIDDEN);

		// The order defines the grid layout: note and treatment date, then primary provider and
		// original close date, then the two specialists, then two spacers before the programs
		// combo.
		_manageCaseDetailsForm.setFields(caseManagerComboBoxItem,spacer15_1,
										careLevelComboBoxItem, spacer8_1,
										teamComboBoxItem, spacer15_2,
										caseTriggerComboBoxItem, spacer8_2,
										riskLevelComboBoxItem, spacer15_3,
										userCase1ComboBoxItem,spacer8_3,
										_userCaseNote,spacer8_4,
										_treatmentStartDateItem,_primaryProviderItem,spacer8_5,_originalCaseClosedDate,
										_specialist1Item,spacer8_6,_specialist2Item,spacer8_14,spacer8_15
										,memberProgramMultiComboBoxItem);

		caseDetailLayout.addMember(_manageCaseDetailsForm);
		caseDetailLayout.addMember(row1);
		caseDetailLayout.addMember(_diagnosis2Row);
		caseDetailLayout.addMember(_diagnosis3Row);
		caseDetailLayout.addMember(_diagnosis4Row);
		_manageTabLayout.addMember(caseDetailLayout);

		// Status column: status form, cost and savings form, a spacer, then the sensitive
		// information stack.
		VLayout caseStatusLayout = new VLayout();
		caseStatusLayout.setHeight(350);
		caseStatusLayout.setWidth(STATUS_WIDTH);
		caseStatusLayout.setMargin(5);

		_manageCaseStatusForm.setID(getAutomationID("ManageCaseStatusForm"));
		_manageCaseStatusForm.setTitleOrientation(TitleOrientation.TOP);
		_manageCaseStatusForm.setNumCols(3);
		_manageCaseStatusForm.setCellPadding(5);
		_manageCaseStatusForm.setWidth(STATUS_WIDTH);
		_manageCaseStatusForm.setHeight(150);
		_manageCaseStatusForm.setTitleSuffix(null);
		_manageCaseStatusForm.setStyleName("prenatalStatusInfoForm");

		_manageCaseStatusForm.setItems(caseTypeLookupComboBoxItem);
		formList.add(_manageCaseStatusForm);

		// Unlike the other selectors, the status combo is built without allowEmptySelect.
		statusComboBoxItem = buildCaseStatusSelectItem();
		statusComboBoxItem.setWidth(STATUS_WIDTH);

		_closeReason = new StaticTextItem(getAutomationID(CONTROL.CLOSE_REASON), "Close Reason");
		_closeReason.setWidth(STATUS_WIDTH);
		_closeReason.setDisabled(true);

		_closeDate = new StaticTextItem(getAutomationID(CONTROL.CLOSE_DATE), "Close Date");
		_closeDate.setWidth(STATUS_WIDTH);
		_closeDate.setDisabled(true);

		// With 3 columns, each spacer pair places status, close reason and close date in the
		// middle column of their own rows.
		_manageCaseStatusForm.setFields(spacer5_1,statusComboBoxItem,spacer5_2,spacer5_3, _closeReason,spacer5_4,spacer5_5, _closeDate,spacer5_6);

		_costSavingsForm = new DynamicForm();
		_costSavingsForm.setID(getAutomationID("costForm"));
		_costSavingsForm.setTitleOrientation(TitleOrientation.TOP);
		_costSavingsForm.setNumCols(3);
		_costSavingsForm.setTitleSuffix(null);
		// The three 30-pixel spacers fill the first row, so savings, minus and cost appear on the
		// second row in that order.
		_costSavingsForm.setItems(spacer8_7,spacer8_8,spacer8_9,_savingsItem,_minusItem,_costItem,spacer8_12, spacer8_13);
		formList.add(_costSavingsForm);
		caseStatusLayout.addMember(_manageCaseStatusForm);
		caseStatusLayout.addMember(_costSavingsForm);

		// The consent grid and its section stack start hidden; setCaseTypeConsentCategories shows
		// them only when there are records.
		consentCatoriesGrid.setID(getAutomationID(CONTROL.SENSITIVE_INFORMATION_LISTGRID));
		consentCatoriesGrid.setFields(consentCategoryField);
		consentCatoriesGrid.setWidth100();
		consentCatoriesGrid.setHeight100();
		consentCatoriesGrid.setSortField("category");
		consentCatoriesGrid.setAutoFitFieldsFillViewport(true);
		consentCatoriesGrid.setAutoFitExpandField("category");
		consentCatoriesGrid.setFixedRecordHeights(false);
		consentCatoriesGrid.setShowHeader(false);
		consentCatoriesGrid.setWrapCells(true);
		// The grid fits its data in both directions with wrapped cells and no header, so each
		// category takes as many lines as its text needs.
		consentCatoriesGrid.setAutoFitData(Autofit.BOTH);
		consentCatoriesGrid.setBackgroundColor("#F3F3F3");
		consentCatoriesGrid.setBodyBackgroundColor("#F3F3F3");
		consentCatoriesGrid.setBaseStyle("#F3F3F3");
		consentCatoriesGrid.setBorder("0px");
		consentCatoriesGrid.hide();
		consentSectionStack = new SectionStack();
		consentSectionStack.setID(getAutomationID(CONTROL.SENSITIVE_INFORMATION_SECTION_STACK));

		SectionStackSection  consentSection = new SectionStackSection(TerminologyHelper.adjustForTerminology("Sensitive Information"));


		consentSectionStack.setWidth(232);
		consentSectionStack.setHeight(200);
		consentSectionStack.hide();
		consentSection.setCanCollapse(false);
		consentSection.setExpanded(true);


		consentSection.addItem(consentCatoriesGrid);

		consentSectionStack.addSection(consentSection);

		LayoutSpacer spacer = new LayoutSpacer();
		spacer.setWidth100();
		spacer.setHeight(10);
		caseStatusLayout.addMember(spacer);


		caseStatusLayout.addMember(consentSectionStack);
		_manageTabLayout.addMember(caseStatusLayout);

		_caseManageTabBaseLayout.addMember(_caseLabel);
		_caseManageTabBaseLayout.addMember(_manageTabLayout);

		_caseDetailsLabel=new Label();
		_caseDetailsLabel.setContents("Case Details");
		_caseDetailsLabel.setWidth100();
		_caseDetailsLabel.setHeight(15);
		_caseDetailsLabel.setMargin(10);
		_caseManageTabBaseLayout.addMember(_caseDetailsLabel);

		// One-column portal: reminders in row 0 and events in row 1, with column menus, edges and
		// dragging turned off.
		PortalLayout portalLayout1Col=new PortalLayout(1);
     	portalLayout1Col.setWidth100();
     	portalLayout1Col.setHeight(300);
     	portalLayout1Col.setMembersMargin(6);

     	portalLayout1Col.setShowColumnMenus(false);
     	portalLayout1Col.setColumnBorder("");
     	portalLayout1Col.setShowEdges(false);
     	portalLayout1Col.setBorder("");
    	portalLayout1Col.setCanDrag(false);

		portalLayout1Col.addPortlet(_relatedRemindersPortlet,0,0);
		portalLayout1Col.addPortlet(_relatedEventsPortlet,0,1);

		_caseManageTabBaseLayout.addMember(portalLayout1Col);
		// Made visible here; in create mode buildCreateAndManageTab hides them again right after
		// this method returns.
		_caseDetailsLabel.setVisibility(Visibility.VISIBLE);
		_relatedEventsPortlet.setVisibility(Visibility.VISIBLE);
		_relatedRemindersPortlet.setVisibility(Visibility.VISIBLE);
	}

	/**
	 * Creates the SelectItem for the case manager
	 * @return SelectItem for the case manager
	 */
	private ComboBoxItem buildCaseManagerSelector()
	{
		// Special values are built by FormUtil from the profile's manager list and the case's
		// stored manager ID, and only when model, profile and the ID are all present. Options come
		// from the presenter's list whenever the combo asks for them, with numeric IDs turned into
		// strings; ID 42 becomes "42".
		LinkedHashMap<String, String> specialValues=null;
		if(_profile!=null && _model!=null && _model.getPrimaryCaseManagerId()!=null)
		{
			specialValues=
					FormUtil.buildSpecialValuesSection(_profile.getCaseManagerLookupList(),
														_model.getPrimaryCaseManagerId().toString());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.CASE_MANAGER))
										.setTitle("Case Manager").allowEmptySelect().setSpecialValues(specialValues)
										.setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options=new ArrayList<ListGridRecord>();
				for(CaseManagerLookupDTO lookup : getPresenter().getCaseManagerList())
				{
					options.add(buildOption(String.valueOf(lookup.getId()),
															lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	/**
	 * Creates the SelectItem for the customer user 1
	 * @return SelectItem for the customer user 1
	 */
	private ComboBoxItem buildUserCase1Selector()
	{
		// Same pattern for user case 1, except the stored ID is already a string and is passed
		// without conversion.
		LinkedHashMap<String, String> specialValues=null;
		if(_profile!=null && _model!=null && _model.getUserCase1Id()!=null)
		{
			specialValues=
					FormUtil.buildSpecialValuesSection(_profile.getUserCase1LookupList(),
															_model.getUserCase1Id());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_CASE_1))
										.setTitle("User Case 1").allowEmptySelect()
										.setSpecialValues(specialValues)
										.setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options=new ArrayList<ListGridRecord>();
				for(UserCaseLookupDTO lookup : getPresenter().getUserCase1List())
				{
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	/**
	 * Creates the SelectItem for the customer user 2
	 * @return SelectItem for the customer user 2
	 */
	private ComboBoxItem buildUserCase2Selector()
	{
		// User case 2 gets no special values; its options come straight from the presenter's user
		// case 2 list.
		return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_CASE_2))
										.setTitle("User Case 2").allowEmptySelect()
										.setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options=new ArrayList<ListGridRecord>();
				for(UserCaseLookupDTO lookup : getPresenter().getUserCase2List())
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				return options;
			}
		}).build();
	}

	/**
	 * Creates the SelectItem for the team
	 * @return SelectItem for the team
	 */
	private ComboBoxItem buildTeamSelector()
	{
		// Team IDs are numeric and are converted to strings both for the special values and for
		// each option.
		LinkedHashMap<String, String> specialValues=null;
		if(_profile!=null && _model!=null && _model.getTeamId()!=null)
		{
			specialValues=
					FormUtil.buildSpecialValuesSection(_profile.getTeamLookupList(),
																_model.getTeamId().toString());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.TEAM))
											.setTitle("Team").allowEmptySelect()
											.setSpecialValues(specialValues)
											.setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options=new ArrayList<ListGridRecord>();
				for(TeamLookupDTO lookup : getPresenter().getTeamList())
				{
					options.add(buildOption(String.valueOf(lookup.getId()), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	/**
	 * Creates the SelectItem for the RiskLevel
	 * @return SelectItem for the RiskLevel
	 */
	private ComboBoxItem buildRiskLevelSelector()
	{
		// Risk level IDs are passed to buildOption as they are, with no conversion.
		LinkedHashMap<String, String> specialValues=null;
		if(_profile!=null && _model!=null && _model.getRiskLevelId()!=null)
		{
			specialValues=
					FormUtil.buildSpecialValuesSection(_profile.getRiskLevelLookupList(),
																_model.getRiskLevelId());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.RISK_LEVEL))
											.setTitle("Risk Level")
											.allowEmptySelect()
											.setSpecialValues(specialValues)
											.setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options=new ArrayList<ListGridRecord>();
				for(RiskLevelLookupDTO lookup : getPresenter().getRiskLevelList())
				{
					options.add(buildOption((lookup.getId()), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	/**
	 * Creates the SelectItem for the case trigger
	 * @return SelectItem for the case trigger
	 */
	private ComboBoxItem buildCaseTriggerSelector()
	{
		// get the profile model...
		LinkedHashMap<String, String> specialValues=null;
		// Case trigger follows the same pattern, with the profile's trigger list and the case's
		// trigger ID.
		if(_profile!=null && _model!=null && _model.getCaseTriggerId()!=null)
		{
			specialValues=
					FormUtil.buildSpecialValuesSection(_profile.getCaseTriggerLookupList(),
																_model.getCaseTriggerId());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.CASE_TRIGGER))
											.setTitle("Case Trigger")
											.allowEmptySelect()
											.setSpecialValues(specialValues)
											.setDataSource(new OptionsDataSource()
		{
				@Override
				protected ArrayList<ListGridRecord> getOptions()
				{
					ArrayList<ListGridRecord> options=new ArrayList<ListGridRecord>();
					for(CaseTriggerLookupDTO lookup : getPresenter().getCaseTriggerList())
					{
						options.add(buildOption((lookup.getId()), lookup.getDescription(), lookup.getActiveCode()));
					}
					return options;
				}
		}).build();
	}

	/**
	 * Creates the SelectItem for the careLevel
	 * @return SelectItem for the careLevel
	 */
	private ComboBoxItem buildCareLevelSelector()
	{
		// get the profile model...
		LinkedHashMap<String, String> specialValues=null;
		// Care level follows the same pattern, with the profile's care level list and the case's
		// care level ID.
		if(_profile!=null && _model!=null && _model.getCareLevelId()!=null)
		{
			specialValues=
					FormUtil.buildSpecialValuesSection(_profile.getCareLevelLookupList(),
																	_model.getCareLevelId());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.CARE_LEVEL))
											.setTitle("Care Level")
											.allowEmptySelect()
											.setSpecialValues(specialValues)
											.setDataSource(new OptionsDataSource()
		{
				@Override
				protected ArrayList<ListGridRecord> getOptions()
				{
					ArrayList<ListGridRecord> options=new ArrayList<ListGridRecord>();
					for(CareLevelLookupDTO lookup : getPresenter().getCareLevelList())
					{
						options.add(buildOption((lookup.getId()), lookup.getDescription(), lookup.getActiveCode()));
					}
					return options;
				}
		}).build();
	}

	/**
	 * creates the case status drop down list
	 * @return
	 */
	private ComboBoxItem buildCaseStatusSelectItem()
	{
		// Status options use the status code from each lookup's composite ID and a trimmed
		// description, so trailing spaces in stored descriptions do not appear in the list.
		LinkedHashMap<String, String> specialValues=null;
		if(_profile!=null && _model!=null && _model.getCaseStatusId()!=null)
		{
			specialValues=
					FormUtil.buildSpecialValuesSection(_profile.getCaseStatusLookupList(),
																_model.getCaseStatusId());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.STATUS)).setTitle("Status")
										.setSpecialValues(specialValues)
										.setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options=new ArrayList<ListGridRecord>();
				for(CaseStatusLookupDTO lookup : getPresenter().getCaseStatusList())
				{
					options.add(buildOption(lookup.getId().getCaseStatus(), lookup.getDescription().trim(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	/**
	 * Builds the label section of the case with the case number filled in when available
	 * @return the name of the case
	 */
	private String buildCaseLabel(String caseType)
	{
		// Joins the reference number and case type: number 1234 and type "Medical" give "Case 1234
		// - Medical". With no number the result is "Case  - Medical". A blank type falls back to
		// the case type combo's display text.
		String caseNumber = "";

		if (_caseReferenceNumber != null)
		{
			caseNumber = String.valueOf(_caseReferenceNumber);
		}
		if(caseType==null || caseType.trim().length()==0)
			caseType=getCaseTypeDisplayValue();
		String caselabel="Case " + caseNumber + " - " + caseType;

		return caselabel;
	}

	/**
	 * Switches the Create tab from create layout to manage layout: hides the case type row, shows
	 * the manage layout and label, and renames the tab "Manage". The details label and portlets
	 * are not changed here.
	 */
	public void showCaseManagePanel()
	{
		_createTabLayout.setVisibility(Visibility.HIDDEN);
		_manageTabLayout.setVisibility(Visibility.VISIBLE);
		_caseLabel.setVisibility(Visibility.VISIBLE);
		_createAndManageTab.setTitle("Manage");
	}

	public Canvas getRootCanvas()
	{
		return _basePanel;
	}

	/**
	 * Blurring the time revalidates the encounter date. Cost and savings each get value
	 * validators, blurring cost revalidates both, and cost becomes required when savings has a
	 * value.
	 */
	public void addValidators()
	{
		_stratifyEncounterTimeItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(_stratifyEncounterDateItem));
		ValidationHelper.addValidators(_costItem, new CaseCostValueValidator(_costItem));
		_costItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(_costItem));
		ValidationHelper.addValidators(_savingsItem, new CaseSavingsValueValidator(_costItem,_savingsItem));
		_costItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(_savingsItem));
		ValidationHelper.addValidators(_savingsItem, new CaseSavingsValueValidator(_costItem,_savingsItem));
		_savingsItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(_savingsItem));
		ValidationHelper.addValidators(_costItem, new RequireFormValueIfOtherFormValueExistsValidator(_savingsItem));
	}

	public void setFocusToCaseTypeLookupItem()
	{
		caseTypeLookupComboBoxItem.focusInItem();
	}

	public void setFocusToCaseManagerItem()
	{
		caseManagerComboBoxItem.focusInItem();
	}

	public void setInitializationModeType(InitializationModeType initializationModeType)
	{
		// Changing the mode also clears any error messages; layout() reads the mode, so this must
		// come before layout.
		this._initializationModeType = initializationModeType;
		clearErrorMessages();
	}

	public ArrayList<String> validate()
	{
		// Validates every form in formList, shows the messages and returns them; an empty list
		// means everything passed.
		ArrayList<String>messageList=ValidationHelper.validateFormList(formList);
		setErrorMessages(messageList);
		return messageList;
	}

	@Override
	public void setErrorMessages(List<String> messageList)
	{
		// Clearing first makes the new list replace, not extend, the messages already shown.
		clearErrorMessages();
		_errorMessagePanel.setErrorMessages(messageList);
	}

	public void clearErrorMessages(){
		this._errorMessagePanel.clear();
	}

	/**
	 * @param setButtonClickHandler
	 */
	public void setSetButtonClickHandler(ClickHandler setButtonClickHandler)
	{
		// No-op outside create mode, where the Set button does not exist.
		if (_setButton != null)
		{
			_setButton.addClickHandler(setButtonClickHandler);
		}
	}

	/**
	 * @param caseListChangeHandler
	 */
	public void setCaseListChangedHandler(CaseListChangedHandler caseListChangeHandler)
	{
		if (caseTypeLookupComboBoxItem != null)
		{
			caseTypeLookupComboBoxItem.addChangedHandler(caseListChangeHandler);
		}
	}

	/**
	 * @param disabled
	 */
	public void setSetButtonDisabled(Boolean disabled)
	{
		if (_setButton != null)
		{
			_setButton.setDisabled(disabled);

		}
	}

	/**
	 * check to see if the set Button should be enabled
	 */
	public void checkIfSetButtonShouldBeEnabled()
	{
		// Enables Set only when the typed text is not null and the presenter says it matches a
		// case type; any other text, or none, disables it.
		if (_setButton != null)
		{
			if (caseTypeLookupComboBoxItem != null
					&& caseTypeLookupComboBoxItem.getValueAsString() != null
					&& getPresenter().CaseTypeEnteredMatches(caseTypeLookupComboBoxItem.getValueAsString()))
			{
				_setButton.setDisabled(false);
			}
			else
			{
				_setButton.setDisabled(true);
			}
		}

	}


	/**
	 * getAutomationID
	 *
	 * @return
	 */
	public String getAutomationID() {
		// Automation ID of the view itself, built from the "case" prefix.
		return getAutomationID(ID_PREFIX);
	}
	/**
	 * Shortcut that takes the CONTROL's name as the ID suffix.
	 */
	private String getAutomationID(CONTROL control) {
		return getAutomationID(control.getName());
	}
	public void setManageCaseName(String caseType)
	{
		if (_caseLabel != null)
		{
			_caseLabel.setContents(buildCaseLabel(caseType));
		}
	}

	/**
	 * @param closeDateAsString
	 */
	public void setCloseDateAsString(String closeDateAsString)
	{
		// An empty value clears and hides the close date; otherwise the value is shown. The item
		// is redrawn after either change.
		if( StringUtil.isEmpty(closeDateAsString))
		{
			_closeDate.clearValue();
			_closeDate.hide();
		}
		else
		{
			_closeDate.setValue(closeDateAsString);
			_closeDate.show();
		}
		_closeDate.redraw();
	}

	/**
	 * @param originalDateAsString
	 */
	public void setOriginalCaseClosedDateAsString(String originalDateAsString)
	{
		// The value is stored even when empty, but the item is shown only for non-null, non-empty
		// text.
		_originalCaseClosedDate.setValue(originalDateAsString);
        if (originalDateAsString !=null && !originalDateAsString.isEmpty())
		_originalCaseClosedDate.show();
        else
        	_originalCaseClosedDate.hide();
	}

	public String getOriginalCaseClosedDateAsString()
	{
		// The value was set as a String by setOriginalCaseClosedDateAsString, so the cast holds
		// for values set through that method.
		return (String)_originalCaseClosedDate.getValue();
	}

	/**
	 * @param closeReason
	 */
	public void setCloseReason(String closeReason)
	{
		// An empty reason clears and hides the item, any other reason is shown, then the item is
		// redrawn.
		if(StringUtil.isEmpty(closeReason))
		{
			_closeReason.clearValue();
			_closeReason.hide();
		}
		else
		{
			_closeReason.setValue(closeReason);
			_closeReason.show();
		}
		_closeReason.redraw();
	}

	/**
	 * These setters take lookup IDs as strings; each combo maps the ID to its description through
	 * its options or special values.
	 */
	public void setCaseManagerValue(String caseManagerId)
	{
		caseManagerComboBoxItem.setValue(caseManagerId);
	}

	public void setCareLevelValue(String careLevelId)
	{
		careLevelComboBoxItem.setValue(careLevelId);
	}

	public void setTeamValue(String teamId)
	{
		teamComboBoxItem.setValue(teamId);
	}

	public void setCaseTriggerValue(String caseTriggerId)
	{
		caseTriggerComboBoxItem.setValue(caseTriggerId);
	}

	public void setRiskLevelValue(String riskLevelId)
	{
		riskLevelComboBoxItem.setValue(riskLevelId);
	}

	public void setUserCaseOneValue(String userCaseId)
	{
		userCase1ComboBoxItem.setValue(userCaseId);
	}

	public void setUserCaseNoteValue(String noteText)
	{
		_userCaseNote.setValue(noteText);
	}


    public void setCaseCostValue(String cost)
	{
		_costItem.setValue(cost);
	}

	public void setCaseSavingsValue(String savings)
	{
		_savingsItem.setValue(savings);
	}
    public void setStatusValue(String statusId)
    {
    	statusComboBoxItem.setValue(statusId);
    }

    /**
	 * @return the cleaned value of the selected case type.
	 */
	public String getCaseTypeValue()
	{
		// Returns null outside create mode, where the combo was never built.
		if (caseTypeLookupComboBoxItem != null)
		{

			return UIStateHelper.cleanSelectItemValue(caseTypeLookupComboBoxItem.getValueAsString());
		}
		return null;
	}

	/**
	 * Returns the display value of the case type drop down
	 */
	public String getCaseTypeDisplayValue()
	{
		// Returns the text shown in the combo rather than its stored key.
		if (caseTypeLookupComboBoxItem != null)
		{

			return caseTypeLookupComboBoxItem.getDisplayValue();
		}
		return null;
	}

    /**
     * Combo getters pass the raw value through UIStateHelper.cleanSelectItemValue before returning
     * it.
     */
    public String getCaseManagerValue()
	{
		return UIStateHelper.cleanSelectItemValue(caseManagerComboBoxItem.getValueAsString());
	}

	public String getCareLevelValue()
	{
		return UIStateHelper.cleanSelectItemValue(careLevelComboBoxItem.getValueAsString());
	}

	public String getTeamValue()
	{
		return UIStateHelper.cleanSelectItemValue(teamComboBoxItem.getValueAsString());
	}

	public String getCaseTriggerValue()
	{
		return UIStateHelper.cleanSelectItemValue(caseTriggerComboBoxItem.getValueAsString());
	}

	public String getRiskLevelValue()
	{
		return UIStateHelper.cleanSelectItemValue(riskLevelComboBoxItem.getValueAsString());
	}

	public String getUserCaseOneValue()
	{
		return UIStateHelper.cleanSelectItemValue(userCase1ComboBoxItem.getValueAsString());
	}

	public String getUserCaseNoteValue()
	{
		// Text items are returned as typed, with no cleaning.
		return _userCaseNote.getValueAsString();
	}

	public String getUserCostValue()
	{
		return _costItem.getValueAsString();
	}

	public String getUserSavingsValue()
	{
		return _savingsItem.getValueAsString();
	}

	public String getStatusValue()
	{
		return UIStateHelper.cleanSelectItemValue(statusComboBoxItem.getValueAsString());
	}

	/**
	 * @param reminderDataSource
	 */
	public void setRemindersDataSource(MemberSummaryReminderPortletDS reminderDataSource)
	{
		// Setting the data source also starts a fetch right away.
		if (_relatedRemindersPortlet != null)
		{
			_relatedRemindersPortlet.setDataSource(reminderDataSource);
			_relatedRemindersPortlet.getMemberRemindersListGrid().fetchData();
		}
	}

	/**
	 * @param eventsDataSource
	 */
	public void setEventsDataSource(MemberSummaryEventPortletDS eventsDataSource)
	{
		// Both the title and date columns open the clicked event. Without access to admission,
		// referral or service events the portlet shows its authorization message; otherwise it
		// loads authorization events.
		if (_relatedEventsPortlet != null)
		{
			_relatedEventsPortlet.setDataSource(eventsDataSource);
			_relatedEventsPortlet.getMemberEventsListGrid().getField("eventTitle").addRecordClickHandler(new EventSummaryGridRecordClickHandler(getPresenter().getParentMemberTabPresenter().getView(),getPresenter().getParentMemberTabPresenter(),getPresenter().getEventBus()));
			_relatedEventsPortlet.getMemberEventsListGrid().getField("eventDate").addRecordClickHandler(new EventSummaryGridRecordClickHandler(getPresenter().getParentMemberTabPresenter().getView(),getPresenter().getParentMemberTabPresenter(),getPresenter().getEventBus()));
			if(!this.isAllowViewAccessForAdmission() && !this.isAllowViewAccessForReferral() && !this.isAllowViewAccessForService())
				_relatedEventsPortlet.setAuthorizationMessage();
			else
				this.refreshCaseEventsGrid(EventType.AUTHORIZATION.getKey());

		}
	}

	/**
	 * @param eventTypeString
	 */
	public void refreshCaseEventsGrid(String eventTypeString)
	{
		// Invalidates the cache so the grid fetches again, then filters by member ID and case
		// sequence. A type filter is added only when the key equals the AUTHORIZATION, PRENATAL,
		// BIRTH or QA_EVENT key; any other key loads every event of the case.
		if (_relatedEventsPortlet != null)
		{
			ListGrid memberEventsListGrid = _relatedEventsPortlet.getMemberEventsListGrid();
			if (memberEventsListGrid != null)
			{
				memberEventsListGrid.invalidateCache();
				Criteria initialCriteria = new Criteria();
				initialCriteria.addCriteria("memberid", getPresenter().getModel().getMemberId());
				if (EventType.AUTHORIZATION.getKey().equals(eventTypeString))
				{
					initialCriteria.addCriteria("type", EventType.AUTHORIZATION.getKey());
				}

				if (EventType.PRENATAL.getKey().equals(eventTypeString))
				{
					initialCriteria.addCriteria("type", EventType.PRENATAL.getKey());
				}

				if (EventType.BIRTH.getKey().equals(eventTypeString))
				{
					initialCriteria.addCriteria("type", EventType.BIRTH.getKey());
				}

				if (EventType.QA_EVENT.getKey().equals(eventTypeString))
				{
					initialCriteria.addCriteria("type", EventType.QA_EVENT.getKey());
				}

				initialCriteria.addCriteria("caseseq", getPresenter().getModel().getCaseSeq());

				memberEventsListGrid.fetchData(initialCriteria);
			}
		}
	}

	/**
	 * @param caseTypeLookupDataList
	 */
	public void setCaseTypeLookupItemValueList(LinkedHashMap<String, String> caseTypeLookupDataList)
	{
		// The map goes from stored key to display text; it is ignored outside create mode.
		if (caseTypeLookupComboBoxItem != null)
		{
			caseTypeLookupComboBoxItem.setValueMap(caseTypeLookupDataList);
		}
	}

	/**
	 * @return
	 */
	public String getMedicalTreatmentPlanValue()
	{
		return _medicalPlanNote.getValue();
	}

	/**
	 * @param medicalTreatmentPlanText
	 */
	public void setMedicalTreatmentPlanValue(String medicalTreatmentPlanText)
	{
		_medicalPlanNote.setValue(medicalTreatmentPlanText);
	}

	/**
	 * @return
	 */
	public String getCaseManagementPlanValue()
	{
		return _careManagementPlanNote.getValue();
	}

	/**
	 * @param careManagementPlanText
	 */
	public void setCaseManagementPlanValue(String careManagementPlanText)
	{
		_careManagementPlanNote.setValue(careManagementPlanText);
	}

	/**
	 * createFields
	 */
	private void createFields()
	{
		// Only the error panel is created here, since it has to exist before layout.
		_errorMessagePanel = new ErrorMessagesPanel(getAutomationID(CONTROL.ERROR_MESSAGE_PANEL),getAutomationID(CONTROL.ERROR));
	}

	/**
	 * asWidget
	 *
	 * @return
	 */
	@Override
	public Widget asWidget() {
		return _basePanel;
	}

	/**
	 * getRootCanvasID
	 *
	 * @return
	 */
	@Override
	public String getRootCanvasID() {
		return _basePanel.getID();
	}

	/**
	 * @param memberHasACareplan
	 */
	public void setWhetherMemberHasACareplan(Boolean memberHasACareplan)
	{
		// Read at the next selection of the Care Plan tab; the content already shown is not
		// refreshed.
		_memberHasACareplan = memberHasACareplan;
	}

	/**
	 * @param caseReferenceNumber
	 */
	public void setCaseReferenceNumber(Integer caseReferenceNumber)
	{
		// Used the next time buildCaseLabel runs.
		_caseReferenceNumber = caseReferenceNumber;
	}


	/**
	 * @param requiredFieldList
	 */
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList)
	{
		// initializeUiFieldMap runs first, doing nothing if the map is already filled, so the map
		// is ready before setRequiredField is called for each DTO.
		initializeUiFieldMap();
		for(RequiredFieldDTO requiredFieldDTO : requiredFieldList)
		{
			setRequiredField(requiredFieldDTO);
		}
	}



	/**
	 * A closed status overrides the requested mode. CREATE and EDIT enable the form, and EDIT also
	 * refetches assessments. VIEW, ADDITIONS and CLOSE disable the form and refresh the assessment
	 * grid. PROCESSING disables it and resets the consent grid background. Calculated dates are
	 * hidden only for VIEW and CLOSE, and the toolbar images follow the effective mode.
	 */
	@Override
	public void setViewMode(ViewModeType viewModeType)
	{
		checkAndUpdateEventMode(viewModeType);
		switch (_viewModeType)
		{
		case CREATE:
			setDisableFormElements(false);
			showCalculatedDates(true);
			break;
		case EDIT:
			setDisableFormElements(false);
			showCalculatedDates(true);
			populateAssessmentGrid();
			break;
		case VIEW:
			setDisableFormElements(true);
			showCalculatedDates(false);
			callPopulateListGrid();
			break;
		case PROCESSING:
			setDisableFormElements(true);
			showCalculatedDates(true);
			consentCatoriesGrid.setBodyBackgroundColor("#F3F3F3");
			break;
		case ADDITIONS:
			setDisableFormElements(true);
			showCalculatedDates(true);
			callPopulateListGrid();
			break;
		case CLOSE:
			setDisableFormElements(true);
			showCalculatedDates(false);
			callPopulateListGrid();
			break;
		default:
			break;
		}

		ToolbarImagesDisplaySettings.setDisplayForCasesToolbarImageControlList(casesToolbarImageControlList,
				_viewModeType);
	}

	private void showCalculatedDates(boolean showCalculatedDates)
	{
		// The calculated-date blurb of each RelativeDateItem is reached through its
		// "calculatedDateField" attribute and wrapped with BlurbItem.getOrCreateRef before being
		// shown or hidden.
		if (showCalculatedDates)
		{
			BlurbItem.getOrCreateRef(_stratifyEncounterDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(_treatmentStartDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
		}
		else
		{
			BlurbItem.getOrCreateRef(_stratifyEncounterDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(_treatmentStartDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
		}
	}

	private void callPopulateListGrid()
	{
		// Without assessment permission there is no grid, so nothing happens. Otherwise the flag
		// chooses between reapplying the Linked column's edit state and a full refetch.
		if(isAllowedViewAssesments())
		{
			if (!isInvokePopulateListGrid())
			{
				linkedToCaseField.setCanEdit(userCanAddAssessments);
				_assessmentGrid.refreshFields();
			}
			else
			{
				populateAssessmentGrid();
			}
		}
	}

	/**
	 * Requesting EDIT on a case whose status the presenter reports as closed gives CLOSE;
	 * otherwise the requested mode is kept.
	 */
	private void checkAndUpdateEventMode(ViewModeType viewModeType)
	{
		// if look up for the status id returns a CLOSE event status type
		// set the mode to close - make the event read only.
		if(getPresenter().statusRepresentsClosed())
			_viewModeType = ViewModeType.CLOSE;
		else
			_viewModeType = viewModeType;
	}


	private void setDisableFormElements(boolean disable)
	{
		// The case type combo is null outside create mode, hence the check.
		if (caseTypeLookupComboBoxItem != null)
			caseTypeLookupComboBoxItem.setDisabled(disable);

		// The Linked column is editable only when the form is enabled and the user may add
		// assessments.
		if (!disable)
		{
			linkedToCaseField.setCanEdit(userCanAddAssessments);
			linkedToCaseField.setCanToggle(userCanAddAssessments);
			if(_assessmentGrid!=null)
				_assessmentGrid.setCanEdit(userCanAddAssessments);
		}
		else
		{
			linkedToCaseField.setCanEdit(false);
			linkedToCaseField.setCanToggle(false);
			if(_assessmentGrid!=null)
				_assessmentGrid.setCanEdit(false);
		}

		caseTriggerComboBoxItem.setDisabled(disable);
		careLevelComboBoxItem.setDisabled(disable);
		riskLevelComboBoxItem.setDisabled(disable);
		userCase1ComboBoxItem.setDisabled(disable);
		teamComboBoxItem.setDisabled(disable);
		memberProgramMultiComboBoxItem.setDisabled(disable);
		stratificationGroupNameComboBoxItem.setDisabled(disable);

		_diagnosisExpandButton.setDisabled(disable);
		_diagnosisForm1.setDisabled(disable);

		_diagnosis1Item.setDisabled(disable);
		_diagnosis2Item.setDisabled(disable);
		_diagnosis3Item.setDisabled(disable);
		_diagnosis4Item.setDisabled(disable);
		_primaryProviderItem.setDisabled(disable);
		_specialist1Item.setDisabled(disable);
		_specialist2Item.setDisabled(disable);

		// Savings rules take priority: CREATE without add permission, or EDIT without edit
		// permission, keeps cost and savings disabled even when the form is enabled. Every other
		// case follows the disable flag.
		if((_viewModeType==ViewModeType.CREATE && !userCanAddSavings) ||
		   (_viewModeType==ViewModeType.EDIT && !userCanEditSavings))
		{
			_costItem.setDisabled(true);
			_savingsItem.setDisabled(true);
		}
		else
		{
			_costItem.setDisabled(disable);
			_savingsItem.setDisabled(disable);
		}

		UIStateHelper.setDateItemEmptyState(_treatmentStartDateItem, disable);

		// When selection is not allowed for this user, the manager combo stays disabled whatever
		// the mode.
		if (_allowCaseManagerSelection)
			caseManagerComboBoxItem.setDisabled(disable);
		else
			caseManagerComboBoxItem.setDisabled(true);

		if (_allowCaseStatusSelection)
			statusComboBoxItem.setDisabled(disable);
		else
			statusComboBoxItem.setDisabled(true);

		_userCaseNote.setDisabled(disable);

		_careManagementPlanNote.setDisabled(disable);
		_medicalPlanNote.setDisabled(disable);
		_caseTxCmPlanForm.setDisabled(disable);
		_stratifyComments.setDisabled(disable);
		_createCaseForm.setDisabled(disable);
		_stratifyForm.setDisabled(disable);

		_treatmentStartDateItem.setDisabled(disable);

	}


	public void setSaveButtonClickHandler(ClickHandler clickHandler)
	{
		// Each call adds one more handler; earlier handlers are not removed.
		_saveImage.addClickHandler(clickHandler);
	}

	public void setEditButtonClickHandler(ClickHandler clickHandler)
	{
		_editImage.addClickHandler(clickHandler);
	}

	public void setReopenButtonClickHandler(ClickHandler clickHandler)
	{
		_reopenImage.addClickHandler(clickHandler);
	}

	public void setNoteButtonClickHandler(ClickHandler clickHandler)
	{
		_noteImage.addClickHandler(clickHandler);
	}

	public void setHistoryButtonClickHandler(ClickHandler clickHandler)
	{
		_historyImage.addClickHandler(clickHandler);
	}

	/**
	 * @param editAllowed
	 */
	public void setEditAllowed(boolean editAllowed)
	{
		// Only the EDIT entry of the toolbar list is affected.
		ToolbarImagesDisplaySettings.setImageAllowedForCasesToolbarImageControlList(casesToolbarImageControlList,
				CasesToolbarImageType.EDIT, editAllowed);
	}

	public void setReopenAllowed(boolean reopenAllowed)
	{
		ToolbarImagesDisplaySettings.setImageAllowedForCasesToolbarImageControlList(casesToolbarImageControlList,
				CasesToolbarImageType.REOPEN, reopenAllowed);
	}

	public void allowCaseManagerSelectionForCurrentUser(Boolean allowSelection){
		this._allowCaseManagerSelection = allowSelection;
	}

	private CloseEventWindow getCloseCaseWindow()
	{
		// Created lazily on first use, so every caller goes through this getter rather than the
		// field.
		if (_closeCaseWindow == null)
			_closeCaseWindow = new CloseEventWindow();
		return _closeCaseWindow;
	}

	public void showCloseCaseWindow()
	{
		// Old messages are cleared first. The window text is set again on each show, the
		// remove-reminders box starts checked, the reason is made required, and focus goes to the
		// reason after showing.
		setErrorMessages(new ArrayList<String>());
		getCloseCaseWindow().setTitle("Close Case Confirmation");
		getCloseCaseWindow().setMessageLabelContent("All entries for this case will be closed.");
		getCloseCaseWindow().getReasonsItem().setTitle("Close Reason");
		getCloseCaseWindow().setRemoveRemindersCheckboxTitle("Remove all reminders associated with this case");
		getCloseCaseWindow().setRemoveRemindersCheckboxToChecked();
		getCloseCaseWindow().setCloseReasonAsRequired();
		getCloseCaseWindow().show();
		// focus back in reason
		getCloseCaseWindow().getReasonsItem().focusInItem();
	}
	public void resetCloseEventWindow()
	{
		// Closing was cancelled, so the window is reset and the status combo is put back to the
		// status stored on the model, undoing the close selection that opened the window.
		getCloseCaseWindow().hide();
		getCloseCaseWindow().setRemoveRemindersCheckboxToChecked();
		getCloseCaseWindow().resetReasonsSelector();
		// set to original event status since case close was cancelled
		statusComboBoxItem.setValue(this.getPresenter().getModel().getCaseStatusId());
	}
	public String getCloseReasonCode()
	{
		// The close window getters and handler setters forward to the same lazily created window.
		return getCloseCaseWindow().getCloseReasonCode();
	}

	public void setCloseReasonList(ArrayList<CloseReasonLookupDTO> reasons)
	{
		getCloseCaseWindow().setCloseReasonList(reasons);
	}

	public String getCloseReasonDesc()
	{
		return getCloseCaseWindow().getCloseReasonDesc();
	}

	public Boolean getCloseWindowRemoveRemindersValue()
	{
		return getCloseCaseWindow().getRemoveRemindersCheckboxIsChecked();
	}

	public void addCloseWindowContinueButtonClickHandler(ClickHandler clickHandler)
	{
		getCloseCaseWindow().setContinueButtonClickHandler(clickHandler);
	}

	public void addCloseWindowCancelButtonClickHandler(ClickHandler clickHandler)
	{
		getCloseCaseWindow().setCancelButtonClickHandler(clickHandler);
	}

	public void setStratGroupChangedHandler(CaseStratificationGroupChangedHandler changedHandler)
	{
		// The presenter's handler reacts to a chosen group, typically by calling
		// enableStratificationButtons and setEncounterAndCreateDatesToNow.
		stratificationGroupNameComboBoxItem.addChangedHandler(changedHandler);
	}

	public void setCaseStatusChangedHandler(CaseStatusChangedHandler changedHandler)
	{
		statusComboBoxItem.addChangedHandler(changedHandler);
	}

	public void setCaseManagerChangedHandler(CaseManagerChangedHandler changedHandler)
	{
		caseManagerComboBoxItem.addChangedHandler(changedHandler);
	}


	public void setEncounterAndCreateDatesToNow()
	{
		// One Date instance feeds the time, the encounter date and the create stamp, so all three
		// describe the same moment.
		Date now = new Date();
		String time = CalendarUtil.convertDateTohhmmaString(now);
		String createDateTime = CalendarUtil.convertDateToMMddyyyyhhmmaString(now);
		_stratifyEncounterTimeItem.setValue(time);
		_stratifyEncounterDateItem.setValue(now);
		_stratificationCreateDate=now;
		_stratificationCreateDateItemRO.setValue(createDateTime);
	}

	public void enableStratificationButtons()
	{
		// Unlocks the entry items and both buttons; clearStratificationControls locks them again.
		_stratifyEncounterTimeItem.setDisabled(false);
		_stratifyEncounterDateItem.setDisabled(false);
		_stratifyComments.setDisabled(false);
		_addStratificationButton.setDisabled(false);
		_clearStratificationButton.setDisabled(false);
		userCase2ComboBoxItem.setDisabled(false);
	}

	public void addNewStratificationRowToListGrid()
	{
		// Group, date and time are required, and the form's own validators run as well. Only after
		// those pass is the new encounter day checked against existing rows, comparing the date
		// part without the time: entries at 10:00 AM and 2:00 PM on the same day count as
		// duplicates.
		clearErrorMessages();

		_errorMessagePanel.setErrorMessages(new ArrayList<String>());

		ArrayList<String> messages=new ArrayList<String>();

		// When enabled, Stratification controls must contain valid data, otherwise
		// respond back with a message.

		if (stratificationGroupNameComboBoxItem.getValue() == null || stratificationGroupNameComboBoxItem.getValueAsString().trim().length() == 0){
			messages.add("Stratification Group Name is required.");
		}
		if (CalendarUtil.getRelativeDateItemValue(_stratifyEncounterDateItem) == null){
			messages.add("Encounter Date is required.");
		}
		if (_stratifyEncounterTimeItem.getValue() == null){
			messages.add("Encounter Time is required.");
		}

		// add form checks for stratification
		ArrayList<DynamicForm>stratificationFormList=new ArrayList<DynamicForm>();
		stratificationFormList.add(_stratifyForm);
		ArrayList<String>messageListForm=ValidationHelper.validateFormList(stratificationFormList);
		messages.addAll(messageListForm);

		if (messages.size() <= 0)
		{
			// The group's stored value is its ID and its display text is the name; both end up in
			// the new record.
			String stratificationGroupId=stratificationGroupNameComboBoxItem.getValueAsString();
			String stratificationGroupName=stratificationGroupNameComboBoxItem.getDisplayValue();


			String comments=_stratifyComments.getValue();

			String userCase2Id=userCase2ComboBoxItem.getValueAsString();
			String userCase2Description=userCase2ComboBoxItem.getDisplayValue();

			// The time item's Date is reduced to its time text and merged into the encounter date,
			// so the record holds one combined date-time.
			String encounterTime=CalendarUtil.convertDateTohhmmaString((Date)_stratifyEncounterTimeItem.getValue());
			Date encounterDate=CalendarUtil.setTime(CalendarUtil.getRelativeDateItemValue(_stratifyEncounterDateItem),encounterTime);
			// check to see if date is a dup ( the MMDDYYYY part only , not the time , returns true)
			ListGridRecord[] records = _caseStratificationsListGrid.getRecords();
			// Scanning stops at the first row with the same day, adding one duplicate message.
			Date rowDate=null;
			String encounterDateString = CalendarUtil.convertDateToMMddyyyyString(encounterDate);
			String encounterDateTimeString = CalendarUtil.convertDateToMMddyyyyhhmmaString(encounterDate);
			for (int i=0;i < records.length;i++)
			{
				rowDate = records[i].getAttributeAsDate("stratEncounterDate");
				String rowDateString = CalendarUtil.convertDateToMMddyyyyString(rowDate);
				if(encounterDateString.equals(rowDateString))
				{
					// break if a row has the same mmdd yyyy pattern as the current row
					messages.add("Encounter Date cannot be a duplicate.");
					break;
				}
			}
			// If there still no errors then add the new row
			if (messages.size() == 0)
			{

				// Rows are added to the grid's record list on the client; nothing is saved until
				// the presenter reads getStratificationsListGridRows.
				RecordList recordList = _caseStratificationsListGrid.getRecordList();
				//Create Date
				//Encounter Date
				//Strat Group Name
				//StratGroup Desc
				//Comments

				CaseStratificationSearchRecord newStratificationRecord =
						new CaseStratificationSearchRecord();

				newStratificationRecord.setStratificationCreateDate(this._stratificationCreateDate);
				newStratificationRecord.setStratificationCreateDateAsString((String)_stratificationCreateDateItemRO.getValue());
				newStratificationRecord.setStratificationEncounterDate(encounterDate);
				newStratificationRecord.setStratificationEncounterDateAsString(encounterDateTimeString);
				// The group ID string is parsed to an Integer, and the description is left empty
				// for rows added here.
				newStratificationRecord.setStratificationGroupId(NumberUtil.parseIntegerFromString(stratificationGroupId));
				newStratificationRecord.setStratificationGroupName(stratificationGroupName);
				newStratificationRecord.setStratificationGroupDesc("");

				newStratificationRecord.setStratificationComments(comments);
				// add user case 2
				if(userCase2Id!=null && userCase2Id.trim().length()>0)
				{
					// User case 2 is copied only when a non-blank value was chosen.
					newStratificationRecord.setUserCase2Id(userCase2Id);
					newStratificationRecord.setUserCase2Desc(userCase2Description);
				}

				// Inserting at index 0 and selecting the first record puts the new row at the top
				// and highlights it, then the entry items are reset.
				recordList.addAt(newStratificationRecord
								,0);

				_caseStratificationsListGrid.selectRecord(recordList.first());

				clearStratificationControls();
			}
			else
			{
				setErrorMessages(messages);
			}
		}
		else
			setErrorMessages(messages);


	}

	public void clearStratificationControls()
	{
		// Clears the entry values and disables the items again, which lets the Stratify tab's
		// deselect check pass.
		clearErrorMessages();
		_errorMessagePanel.setErrorMessages(new ArrayList<String>());

		stratificationGroupNameComboBoxItem.clearValue();
		userCase2ComboBoxItem.clearValue();
		_stratifyEncounterDateItem.clearValue();
		_stratifyEncounterTimeItem.clearValue();
		_stratifyComments.setValue("");
		_stratifyEncounterDateItem.setDisabled(true);
		_stratifyEncounterTimeItem.setDisabled(true);
		_stratifyComments.setDisabled(true);
		userCase2ComboBoxItem.setDisabled(true);
		_stratificationCreateDateItemRO.clearValue();
		_addStratificationButton.setDisabled(true);
		_clearStratificationButton.setDisabled(true);
	}

	public ListGridRecord[] getStratificationsListGridRows()
	{
		// Returns the grid's rows, both loaded and newly added, for the presenter to save.
		return _caseStratificationsListGrid.getRecords();
	}

	public void addExistingCaseStratificationGroupRows(	ArrayList<CaseStratificationGroupDTO> caseStratificationList)
	{
		// A null list leaves the grid as it was. Otherwise the data is replaced with an empty
		// array and each DTO is wrapped as a record, then sorted by encounter date descending so
		// the newest comes first.
		if (caseStratificationList != null)
		{
			_caseStratificationsListGrid.setData(new ListGridRecord[0]);
			RecordList recordList = _caseStratificationsListGrid.getRecordList();
			for (CaseStratificationGroupDTO caseStratificationGroupDTO : caseStratificationList)
			{
				CaseStratificationSearchRecord caseStratificationGroupRecord =
						new CaseStratificationSearchRecord(caseStratificationGroupDTO);
				recordList.add(caseStratificationGroupRecord);
			}

			recordList.sortByProperty("stratEncounterDate", false);
		}
	}

	public void setAddStratificationButtonClickHandler(ClickHandler clickHandler)
	{
		// Handlers pile up with each call, like the other toolbar and button setters.
		_addStratificationButton.addClickHandler(clickHandler);
	}

	public void setClearStratificationButtonClickHandler(ClickHandler clickHandler)
	{
		_clearStratificationButton.addClickHandler(clickHandler);
	}

	public void setCaseTypeValue(String caseType)
	{
		// Ignored outside create mode.
		if (caseTypeLookupComboBoxItem != null)
		{
			caseTypeLookupComboBoxItem.setValue(caseType);
		}
	}

	public void addAuthorizationEventsButtonClickHandler(ClickHandler eventButtonClickHandler)
	{
		// Each event-type button setter forwards to the portlet when it exists.
		if (_relatedEventsPortlet != null)
		{
			_relatedEventsPortlet.addAuthorizationsEventsButtonClickHandler(eventButtonClickHandler);
		}
	}


	public void addPrenatalEventsButtonClickHandler(ClickHandler eventButtonClickHandler)
	{
		if (_relatedEventsPortlet != null)
		{
			_relatedEventsPortlet.addPrenatalEventsButtonClickHandler(eventButtonClickHandler);
		}
	}

	public void addBirthEventsButtonClickHandler(ClickHandler eventButtonClickHandler)
	{
		if (_relatedEventsPortlet != null)
		{
			_relatedEventsPortlet.addBirthEventsButtonClickHandler(eventButtonClickHandler);
		}
	}

	public void addQAEventsButtonClickHandler(ClickHandler eventButtonClickHandler)
	{
		if (_relatedEventsPortlet != null)
		{
			_relatedEventsPortlet.addQAEventsButtonClickHandler(eventButtonClickHandler);
		}
	}
	public void setAuthorizationEventsButtonToActive()
	{
		// Selecting a type renames the title column: "Authorization Number" for authorizations and
		// "Event" for prenatal, birth and QA.
		if (_relatedEventsPortlet != null)
		{
			_relatedEventsPortlet.selectAuthorizationsEventsButton();
			_relatedEventsPortlet.getMemberEventsListGrid().setFieldTitle("eventTitle","Authorization Number");
		}
	}

	public void setPrenatalEventsButtonToActive()
	{
		if (_relatedEventsPortlet != null)
		{
			_relatedEventsPortlet.selectPrenatalEventsButton();
			_relatedEventsPortlet.getMemberEventsListGrid().setFieldTitle("eventTitle","Event");
		}
	}

	public void setBirthEventsButtonToActive()
	{
		if (_relatedEventsPortlet != null)
		{
			_relatedEventsPortlet.selectBirthEventsButton();
			_relatedEventsPortlet.getMemberEventsListGrid().setFieldTitle("eventTitle","Event");
		}
	}

	public void setQAEventsButtonToActive()
	{
		if (_relatedEventsPortlet != null)
		{
			_relatedEventsPortlet.selectQAEventsButton();
			_relatedEventsPortlet.getMemberEventsListGrid().setFieldTitle("eventTitle","Event");
		}
	}

	/**
	 * @param handler
	 */
	public void addRequestControlClickHandler(ClickHandler handler)
	{
		// Each call adds another handler to the request image.
		_requestImage.addClickHandler(handler);
	}

	public void addReminderClickHandler(ClickHandler clickHandler)
	{
		// The previous handler is removed first, so only the latest handler reacts to a reminder
		// click.
		if(_reminderImageClickHandler!=null)
			_reminderImageClickHandler.removeHandler();
		_reminderImageClickHandler=_reminderImage.addClickHandler(clickHandler);
	}


	public void addReviewRequestsTab()
	{
		// Built once. The presenter is cast to CasePresenterImpl to serve as
		// MemberReviewTabManagement, the grid is built before the tab that shows it, and the tab
		// is appended after all others.
		if(reviewTab==null)
		{
			MemberReviewTabManagement memberReviewTabManagement=(CasePresenterImpl)getPresenter();
			setReviewRequestsListGrid(
			getPresenter().getMemberTabPresenter()
							.buildReviewRequestsListGrid(memberReviewTabManagement,this) );

			reviewTab=getPresenter().getMemberTabPresenter()
				.buildReviewRequestsTab(memberReviewTabManagement,this,getReviewRequestsListGrid());
			_rootTabSet.addTab(reviewTab);
		}
	}

	public ReviewListGrid getReviewRequestsListGrid()
	{
		return reviewRequestsListGrid;
	}
	/**
	 * @param reviewRequestsListGrid the reviewRequestsListGrid to set
	 */
	public void setReviewRequestsListGrid(ReviewListGrid reviewRequestsListGrid)
	{
		this.reviewRequestsListGrid = reviewRequestsListGrid;
	}

	public void refreshReviewListGrid()
	{
		// A missing grid means the tab has not been built yet. Either way the last tab is
		// selected, which is the review tab as long as no tab is added after it.
		if(reviewRequestsListGrid==null)
			addReviewRequestsTab();
		else
			refreshListGrid(reviewRequestsListGrid);
		_rootTabSet.selectTab(_rootTabSet.getTabs().length-1);
	}

	/**
	 * Sets whether case status selection is allowed.
	 * @param disabled
	 */
	public void setStatusSelectItemDisabled(Boolean disabled)
	{
		// The argument is stored directly as the allow flag: true lets the status combo follow the
		// mode, false keeps it disabled.
		_allowCaseStatusSelection = disabled;
	}

	/**
	 *
	 * @param managerId
	 */
	public void setOriginalCaseManagerId(Integer managerId)
	{
		// Transfer bookkeeping accessors; the presenter and the transfer handlers fill and read
		// these.
		_originalCaseManagerId = managerId;
	}

	/**
	 * @return Integer
	 */
	public Integer getOriginalCaseManagerId()
	{
		return _originalCaseManagerId;
	}

	/**
	 *
	 * @param originalCaseManagerName
	 */
	public void setOriginalCaseManagerName(String originalCaseManagerName)
	{
		_originalCaseManagerName = originalCaseManagerName;
	}

	/**
	 * @return String
	 */
	public String getOriginalCaseManagerName()
	{
		return _originalCaseManagerName;
	}

	/**
	 *
	 * @param managerId
	 */
	public void setNewCaseManagerId(Integer managerId)
	{
		_newCaseManagerId = managerId;
	}

	/**
	 * @return Integer
	 */
	public Integer getNewCaseManagerId()
	{
		return _newCaseManagerId;
	}

	/**
	 *
	 * @param newCaseManagerName
	 */
	public void setNewCaseManagerName(String newCaseManagerName)
	{
		_newCaseManagerName = newCaseManagerName;
	}

	/**
	 * @return String
	 */
	public String getNewCaseManagerName()
	{
		return _newCaseManagerName;
	}

	/**
	 * @return boolean
	 */
	public boolean getWhetherToTransferReminders()
	{
		// Copied from the transfer window in saveCaseAfterTransferOfManager.
		return transferReminders;
	}

	/**
	 *
	 * @param transfer
	 */
	public void setWhetherToTransferReminders(boolean transfer)
	{
		transferReminders = transfer;
	}

	public void saveCaseAfterTransferOfManager()
	{
		// Get Transfer Manager Reminder Window values
		_reminderSubject = _caseManagerTransferWindow.getReminderSubjectValue();
		// Both window values are read before anything else, since the window is destroyed at the
		// end of this method.
		setWhetherToTransferReminders(_caseManagerTransferWindow.getWhetherToTransferReminders());

		// Save Event, Reminders
		CasePersister casePersister = new CasePersister(this, getPresenter());
		// Saving goes through a CasePersister that reads values from this view and the presenter,
		// then the view returns to VIEW mode.
		casePersister.persistPostTransferOfManager();

		setViewMode(ViewModeType.VIEW);

		//destroy the transfer window
		destroyEventManagerTransferWindow();

	}

	public void showCaseManagerTransferWindow()
	{
		// The window is created once per transfer with a null event type and the current manager's
		// display text; continue gets the member ID and case sequence. Every show is written to
		// the navigation audit.
		if (_caseManagerTransferWindow == null)
		{
			EventType caseType = null;
			_caseManagerTransferWindow = new ManagerTransferWindow(caseType, this.getEventManagerName().getDisplayValue());
			_caseManagerTransferWindow.setContinueButtonClickHandler(new ContinueManagerChangeHandlerForCase(this, getPresenter().getMemberId(), getPresenter().getCaseSeq()));
			_caseManagerTransferWindow.setCancelButtonClickHandler(new CancelManagerChangeHandler(this));
		}

		_caseManagerTransferWindow.show();

		NavigationAuditHelper.logNavigationAudit(getPresenter().getMemberId(), "Opened Transfer Case Confirmation window");
	}

	public void cancelTransferOfManager()
	{
		// Destroy the window
		destroyEventManagerTransferWindow();

		// set the event manager back to what it was
		getEventManagerName().setValue(getOriginalCaseManagerId());
		//Reset fields
		_newCaseManagerId = null;
		// Besides destroying the window, cancelling puts the combo back to the original manager,
		// clears the new manager fields, returns to EDIT and focuses the combo.
		_newCaseManagerName = null;

		//set the view mode back to edit
		setViewMode(ViewModeType.EDIT);

		getEventManagerName().focusInItem();

	}


	private void destroyEventManagerTransferWindow()
	{
		// Assumes a window exists; callers reach it only while a transfer window is open.
		this._caseManagerTransferWindow.destroy();
		this._caseManagerTransferWindow = null;
	}

	public ComboBoxItem getEventManagerName()
	{
		// Despite its name, this returns the case manager combo.
		return this.caseManagerComboBoxItem;
	}

	public ListGrid getAssessmentGrid()
	{
		return _assessmentGrid;
	}

	@Override
	protected void initializeUiFieldMap()
	{
		// Filled once, keyed by the CONTROL column names that setCustomLabelList and
		// required-field handling match against. Items not built in this mode, such as the case
		// type combo outside create mode, are added as null.
		if(!isUiFieldMapInitialized())
		{
			addUiFieldToMap(CONTROL.CASE_TYPE.getColumnName(),caseTypeLookupComboBoxItem);
			addUiFieldToMap(CONTROL.CASE_MANAGER.getColumnName(), caseManagerComboBoxItem);
			addUiFieldToMap(CONTROL.TEAM.getColumnName(), teamComboBoxItem);
			addUiFieldToMap(CONTROL.STATUS.getColumnName(), statusComboBoxItem);
			addUiFieldToMap(CONTROL.COST.getColumnName(),_costItem);
			addUiFieldToMap(CONTROL.SAVINGS.getColumnName(),_savingsItem);
			addUiFieldToMap(CONTROL.STRATIFICATION_ENCOUNTER_DATE.getColumnName(), _stratifyEncounterDateItem);
			addUiFieldToMap(CONTROL.STRATIFICATION_ENCOUNTER_TIME.getColumnName(), _stratifyEncounterTimeItem);
			addUiFieldToMap(CONTROL.USER_CASE_1.getColumnName(), userCase1ComboBoxItem);
			addUiFieldToMap(CONTROL.USER_CASE_2.getColumnName(), userCase2ComboBoxItem);
			addUiFieldToMap(CONTROL.USER_CASE_NOTE_1.getColumnName(), _userCaseNote);
			addUiFieldToMap(CONTROL.CARE_LEVEL.getColumnName(), careLevelComboBoxItem);
			addUiFieldToMap(CONTROL.CASE_TRIGGER.getColumnName(), caseTriggerComboBoxItem);
			addUiFieldToMap(CONTROL.RISK_LEVEL.getColumnName(), riskLevelComboBoxItem);
			addUiFieldToMap(CONTROL.DIAGNOSIS1.getColumnName(), _diagnosis1Item);
			addUiFieldToMap(CONTROL.DIAGNOSIS2.getColumnName(), _diagnosis2Item);
			addUiFieldToMap(CONTROL.DIAGNOSIS3.getColumnName(), _diagnosis3Item);
			addUiFieldToMap(CONTROL.DIAGNOSIS4.getColumnName(), _diagnosis4Item);
			addUiFieldToMap(CONTROL.TREATMENT_START_DATE.getColumnName(), _treatmentStartDateItem);
			addUiFieldToMap(CONTROL.PRIMARY_PROVIDER.getColumnName(), _primaryProviderItem);
			addUiFieldToMap(CONTROL.SPECIALIST1.getColumnName(), _specialist1Item);
			addUiFieldToMap(CONTROL.SPECIALIST2.getColumnName(), _specialist2Item);
		}
	}

	public boolean isReadOnly() {
		// CREATE and EDIT are editable; every other mode counts as read-only.
		switch(_viewModeType) {
			case CREATE:
			case EDIT:
				return false;
		}
		return true;
	}

	@Override
	public String getAutomationIdPrefix()
	{
		return ID_PREFIX;
	}
	@Override
	public Date getTreatmentStartDateValue()
	{
		// Reads the date through CalendarUtil so the relative date item's value comes back as a
		// Date.
		return CalendarUtil.getRelativeDateItemValue(_treatmentStartDateItem);
	}

	@Override
	public void setTreatmentStartDateValue(Date treatmentStartDate)
	{
		if(_treatmentStartDateItem!=null)
		{
			_treatmentStartDateItem.setValue(treatmentStartDate);
		}
	}
	private void setTreatmentDateValidators()
	{
			// Validates the treatment date whenever the item loses focus.
			_treatmentStartDateItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler(_treatmentStartDateItem));
	}

	@Override
	public String getPrimaryProviderValue()
	{
		// Provider getters return the selected provider ID, or null when the item does not exist.
		if(_primaryProviderItem!=null)
			return _primaryProviderItem.getProviderId();
		return null;
	}
	@Override
	public void setPrimaryProviderValue(String primaryProvider)
	{
		// Setters ignore null input; the item parses the piped description itself.
		if(_primaryProviderItem!=null && primaryProvider!=null)
			_primaryProviderItem.setProviderFromPipedDescription(primaryProvider);
	}

	@Override
	public String getPrimaryProviderAddrSeq()
	{
		// Address sequence of the chosen provider's address, needed alongside the ID when saving.
		if(_primaryProviderItem!=null)
			return _primaryProviderItem.getProviderAddressSeq();
		return null;
	}

	@Override
	public String getSpecialist1Value()
	{
		if(_specialist1Item!=null)
			return _specialist1Item.getProviderId();
		return null;
	}
	@Override
	public void setSpecialist1Value(String specialist1)
	{
		if(_specialist1Item!=null && specialist1!=null)
			_specialist1Item.setProviderFromPipedDescription(specialist1);
	}

	@Override
	public String getSpecialist1AddrSeq()
	{
		if(_specialist1Item!=null)
			return _specialist1Item.getProviderAddressSeq();
		return null;
	}

	@Override
	public String getSpecialist2Value()
	{
		if(_specialist2Item!=null)
			return _specialist2Item.getProviderId();
		return null;
	}
	@Override
	public void setSpecialist2Value(String specialist2)
	{
		if(_specialist2Item!=null && specialist2!=null)
			_specialist2Item.setProviderFromPipedDescription(specialist2);
	}

	@Override
	public String getSpecialist2AddrSeq()
	{
		if(_specialist2Item!=null)
			return _specialist2Item.getProviderAddressSeq();
		return null;
	}

	@Override
	public String getDiagnosis1Value()
	{
		// The code is read from the item's hidden ID item, not from the displayed text.
		if(_diagnosis1Item!=null)
			return ValueHelper.getHiddenIdAsString(_diagnosis1Item.getIdItem());
		return null;
	}

	@Override
	public Integer getDiagnosis1CodeVersion()
	{
		// Each item reports the ICD code version of its own selection.
		if (_diagnosis1Item != null)
			return _diagnosis1Item.getICDCodeVersion();
		return null;
	}

	@Override
	public Integer getDiagnosis2CodeVersion()
	{
		if (_diagnosis2Item != null)
			return _diagnosis2Item.getICDCodeVersion();
		return null;
	}

	@Override
	public Integer getDiagnosis3CodeVersion()
	{
		if (_diagnosis3Item != null)
			return _diagnosis3Item.getICDCodeVersion();
		return null;
	}

	@Override
	public Integer getDiagnosis4CodeVersion()
	{
		if (_diagnosis4Item != null)
			return _diagnosis4Item.getICDCodeVersion();
		return null;
	}

	@Override
	public void setDiagnosis1Value(String diagnosis1, Integer icdVersion)
	{
		// An InvalidArgumentException is reported to the user and logged instead of being thrown.
		// Diagnosis 1 does not call a show method because its row is never hidden.
		if(diagnosis1!=null && _diagnosis1Item!=null)
		{
			try
			{
				_diagnosis1Item.setDisplayValue(diagnosis1, icdVersion);
			}
			catch(InvalidArgumentException e)
			{
				say("Error","Error setting Diagnosis 1: "+diagnosis1+" : "+e.getMessage());
				GwtLogger.debug("Error setting Diagnosis 1: "+diagnosis1,e);
			}
		}
	}

	@Override
	public String getDiagnosis2Value()
	{
		if(_diagnosis2Item!=null)
			return ValueHelper.getHiddenIdAsString(_diagnosis2Item.getIdItem());
		return null;
	}

	@Override
	public void setDiagnosis2Value(String diagnosis2, Integer icdVersion)
	{
		if(diagnosis2!=null && _diagnosis2Item!=null)
		{
			try
			{
				// Setting diagnosis 2, 3 or 4 also reveals its row, so stored diagnoses are
				// visible without using the expand button.
				_diagnosis2Item.setDisplayValue(diagnosis2, icdVersion);
				showDiagnosis2();
			}
			catch(InvalidArgumentException e)
			{
				say("Error","Error setting Diagnosis 2: "+diagnosis2+" : "+e.getMessage());
				GwtLogger.debug("Error setting Diagnosis 2: "+diagnosis2,e);
			}
		}
	}

	@Override
	public String getDiagnosis3Value()
	{
		if(_diagnosis3Item!=null)
			return ValueHelper.getHiddenIdAsString(_diagnosis3Item.getIdItem());
		return null;
	}

	@Override
	public void setDiagnosis3Value(String diagnosis3, Integer icdVersion)
	{
		if(diagnosis3!=null && _diagnosis3Item!=null)
		{
			try
			{
				_diagnosis3Item.setDisplayValue(diagnosis3, icdVersion);
				showDiagnosis3();
			}
			catch(InvalidArgumentException e)
			{
				say("Error","Error setting Diagnosis 3: "+diagnosis3+" : "+e.getMessage());
				GwtLogger.debug("Error setting Diagnosis 3: "+diagnosis3,e);
			}
		}
	}

	@Override
	public String getDiagnosis4Value()
	{
		if(_diagnosis4Item!=null)
			return ValueHelper.getHiddenIdAsString(_diagnosis4Item.getIdItem());
		return null;
	}

	@Override
	public void setDiagnosis4Value(String diagnosis4, Integer icdVersion)
	{
		if(diagnosis4!=null && _diagnosis4Item!=null)
		{
			try
			{
				_diagnosis4Item.setDisplayValue(diagnosis4, icdVersion);
				showDiagnosis4();
			}
			catch(InvalidArgumentException e)
			{
				say("Error","Error setting Diagnosis 4: "+diagnosis4+" : "+e.getMessage());
				GwtLogger.debug("Error setting Diagnosis 4: "+diagnosis4,e);
			}
		}
	}

	@Override
	public void setICDCodeValuesList(ArrayList<ICDVersionDTO> icdCodeVersionList,Integer configurationCodeValue, Integer configurationDefaultValue){
		// All four items receive the same list and the same configured and default values.
		_diagnosis1Item.setICDCodeVersionList(icdCodeVersionList,configurationCodeValue,configurationDefaultValue);
		_diagnosis2Item.setICDCodeVersionList(icdCodeVersionList,configurationCodeValue,configurationDefaultValue);
		_diagnosis3Item.setICDCodeVersionList(icdCodeVersionList,configurationCodeValue,configurationDefaultValue);
		_diagnosis4Item.setICDCodeVersionList(icdCodeVersionList,configurationCodeValue,configurationDefaultValue);
	}

	@Override
	public void setICDCodeVersionForEvent(Integer codeVersion)
	{
		// The tracker keeps the case's code version for the diagnosis items.
		icdVersionTracker.setCodeVersion(codeVersion);
	}

	@Override
	public Integer getCodeVersion()
	{
		// The tracker reports 0 when it has no version, which becomes null; a version of 10 is
		// returned as 10.
		int icdVersion = icdVersionTracker.determineVersion();
		return icdVersion != 0 ? icdVersion : null;
	}

	@Override
	public void evaluateDiagnosisState()
	{
		// Asks the tracker to re-evaluate whether the version is locked across the four items.
		icdVersionTracker.evaluateVersionLock();
	}

	@Override
	public void showDiagnosis2()
	{
		// Shows the item and its row together; each row's visibility is what the expand button
		// checks.
		_diagnosis2Item.show();
		_diagnosis2Row.show();
	}

	@Override
	public void showDiagnosis3()
	{
		_diagnosis3Item.show();
		_diagnosis3Row.show();
	}
	@Override
	public void showDiagnosis4()
	{
		_diagnosis4Item.show();
		_diagnosis4Row.show();
	}

	/**
	 * The following event-related members are part of the view interface but unused for a case:
	 * setters do nothing and getters return null or false.
	 */
	@Override
	public EventType getEventType()
	{
		return null;
	}

	@Override
	public void setEventDate(Date date)
	{
	}
	@Override
	public Date getEventDate()
	{
		return null;
	}

	@Override
	public void setFacilityId(String facilityId)
	{
	}

	@Override
	public String getFacilityId()
	{
		return null;
	}

	@Override
	public void setProviderId(String providerId)
	{
	}

	@Override
	public String getProviderId()
	{
		return null;
	}
	@Override
	public void setSelectedMemberCoverage(MemberCoverageLookupIdDTO dto)
	{
	}

	@Override
	public MemberCoverageLookupIdDTO getSelectedMemberCoverage()
	{
		return null;
	}

	@Override
	public void setIsFacilityInPlanFlag(Boolean flag)
	{
	}
	@Override
	public Boolean getIsFacilityInPlanFlag()
	{
		return null;
	}

	@Override
	public void setFacilityDisplayInPlan(boolean flag)
	{
	}
	@Override
	public boolean getFacilityDisplayInPlan()
	{
		return false;
	}

	@Override
	public void setIsFacilityInRiskGroupFlag(Boolean flag)
	{
	}
	@Override
	public Boolean getIsFacilityInRiskGroupFlag()
	{
		return null;
	}

	@Override
	public void setFacilityDisplayInRiskGroup(boolean flag)
	{
	}

	@Override
	public boolean getFacilityDisplayInRiskGroup()
	{
		return false;
	}


	@Override
	public void setIsProviderInPlanFlag(Boolean flag)
	{
	}

	@Override
	public Boolean getIsProviderInPlanFlag()
	{
		return null;
	}

	@Override
	public void setProviderDisplayInPlan(boolean flag)
	{
	}

	@Override
	public boolean getProviderDisplayInPlan()
	{
		return false;
	}

	@Override
	public void setIsProviderInRiskGroupFlag(Boolean flag)
	{
	}

	@Override
	public Boolean getIsProviderInRiskGroupFlag()
	{
		return null;
	}

	@Override
	public void setProviderDisplayInRiskGroup(boolean flag)
	{
	}

	@Override
	public boolean getProviderDisplayInRiskGroup()
	{
		return false;
	}

	/**
	 * Status and reason are not kept for a case; this setter does nothing.
	 */
	public void setEventStatusAndReason(String status,String statusReason)
	{
	}


	/**
	 * Flag read by callPopulateListGrid to choose between a refetch and a column refresh.
	 */
	public boolean isInvokePopulateListGrid()
	{
		return invokePopulateListGrid;
	}

	public void setInvokePopulateListGrid(boolean invokePopulateListGrid)
	{
		this.invokePopulateListGrid = invokePopulateListGrid;
	}

	@Override
	public void setCodeLosValue(String fieldName, Integer codeLos)
	{
	}

	@Override
	public void setProfileToView(CaseProfileDTO profile) {
		// A null profile changes nothing. Otherwise the display cache of eight combos is
		// invalidated so their descriptions are looked up again from the current options.
		if(profile!=null) {
			// case manager
			caseManagerComboBoxItem.invalidateDisplayValueCache();
			// user case 1 and 2
			userCase1ComboBoxItem.invalidateDisplayValueCache();
			userCase2ComboBoxItem.invalidateDisplayValueCache();
			// team combo box
			teamComboBoxItem.invalidateDisplayValueCache();
			// risk level
			riskLevelComboBoxItem.invalidateDisplayValueCache();
			// case trigger
			caseTriggerComboBoxItem.invalidateDisplayValueCache();
			// status
			statusComboBoxItem.invalidateDisplayValueCache();
			// care level
			careLevelComboBoxItem.invalidateDisplayValueCache();

		}
	}

	@Override
	public void setCaseStratificationComboBox(ArrayList<StratGroupLookupDTO> stratList) {
		// When it is populated
		if(stratList!=null && stratificationGroupNameComboBoxItem!=null) {
			// The raw List cast lets FormUtil accept the lookup list as its generic type.
			FormUtil.setComboBoxItemValues((List)stratList, stratificationGroupNameComboBoxItem);
		}
	}

	@Override
	public void setCarePlanViewPermission(boolean isAllowedViewCarePlan)
	{
		// Must be set before layout(), which decides whether the Care Plan tab is built.
		_isAllowedViewCarePlan = isAllowedViewCarePlan;
	}

	private boolean isAllowedCarePlanViewAccess()
	{
		return _isAllowedViewCarePlan;
	}

	@Override
	public void setAssesmentsViewPermission(boolean isAllowedViewAssesments)
	{
		_isAllowedViewAssesments = isAllowedViewAssesments;
	}

	private boolean isAllowedViewAssesments()
	{
		return _isAllowedViewAssesments;
	}

	public MemberEventsPortlet getRelatedEventsPortlet()
	{
		// Replacing the portlet here does not add the new one to the portal layout.
		return _relatedEventsPortlet;
	}

	public void setRelatedEventsPortlet(MemberEventsPortlet relatedEventsPortlet)
	{
		this._relatedEventsPortlet = relatedEventsPortlet;
	}

	/**
	 * The view-access setters only store flags; the portlet copies them in showCaseManageSection,
	 * and setEventsDataSource reads them.
	 */
	@Override
	public void setAllowViewAccessForAdmission(boolean allowViewAccessForAdmission)
	{
		this._allowViewAccessForAdmission = allowViewAccessForAdmission;
	}

	@Override
	public boolean isAllowViewAccessForAdmission()
	{
		return _allowViewAccessForAdmission;
	}

	@Override
	public void setAllowViewAccessForBirth(boolean allowViewAccessForBirth)
	{
		this._allowViewAccessForBirth = allowViewAccessForBirth;
	}

	@Override
	public boolean isAllowViewAccessForBirth()
	{
		return _allowViewAccessForBirth;
	}

	@Override
	public void setAllowViewAccessForPrenatal(boolean allowViewAccessForPrenatal)
	{
		this._allowViewAccessForPrenatal = allowViewAccessForPrenatal;
	}

	@Override
	public boolean isAllowViewAccessForPrenatal()
	{
		return _allowViewAccessForPrenatal;
	}

	@Override
	public void setAllowViewAccessForQA(boolean allowViewAccessForQA)
	{
		this._allowViewAccessForQA = allowViewAccessForQA;
	}

	@Override
	public boolean isAllowViewAccessForQA()
	{
		return _allowViewAccessForQA;
	}

	@Override
	public void setAllowViewAccessForReferral(boolean allowViewAccessForReferral)
	{
		this._allowViewAccessForReferral = allowViewAccessForReferral;
	}

	@Override
	public boolean isAllowViewAccessForReferral()
	{
		return _allowViewAccessForReferral;
	}

	@Override
	public void setAllowViewAccessForService(boolean allowViewAccessForService)
	{
		this._allowViewAccessForService = allowViewAccessForService;
	}

	@Override
	public boolean isAllowViewAccessForService()
	{
		return _allowViewAccessForService;
	}

	@Override
	public void setAllowNoteCreate(boolean allowNoteCreate)
	{
		// A read-only case leaves the note image setting unchanged.
		if(!isCaseReadOnly)
		{
			ToolbarImagesDisplaySettings
			.setImageAllowedForCasesToolbarImageControlList(
					casesToolbarImageControlList,
					CasesToolbarImageType.ADD_NOTE,
					allowNoteCreate);
		}
	}

	@Override
	public void setAllowReminderCreate(boolean allowReminderCreate)
	{
		// A read-only case leaves the reminder image setting unchanged.
		if(!isCaseReadOnly)
		{
			ToolbarImagesDisplaySettings
			.setImageAllowedForCasesToolbarImageControlList(
					casesToolbarImageControlList,
					CasesToolbarImageType.ADD_REMINDER,
					allowReminderCreate);
		}
	}
	@Override
	public void setUserCanAddAssessments(boolean userCanAddAssessments)
	{
		// Stored only; it takes effect at the next mode change or assessment fetch.
		this.userCanAddAssessments=userCanAddAssessments;
	}

	@Override
	public void setUserCanAddSavings(boolean userCanAddSavings)
	{
		this.userCanAddSavings = userCanAddSavings;
	}

	@Override
	public void setUserCanEditSavings(boolean userCanEditSavings)
	{
		this.userCanEditSavings = userCanEditSavings;
	}

	@Override
	public void setProviderDisplayInRiskGroupInPlanAlerts(boolean inRiskGroup,
			boolean InPlan){}

	@Override
	public String getReminderSubject()
	{
		return _reminderSubject;
	}

	@Override
	public void setCaseTypeConsentCategories(ListGridRecord[] consentRecordList)
	{

		// Null or empty hides both the grid and its stack; otherwise the records replace the grid
		// data and both are shown.
		if(consentRecordList==null||consentRecordList.length==0)
		{
			consentCatoriesGrid.hide();
			consentSectionStack.hide();
		}
		else {

			consentCatoriesGrid.setData(consentRecordList);

			consentSectionStack.show();
			consentCatoriesGrid.show();
		}

	}

	/* (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.CaseView#getCostItemValue()
	 */
	public String getCostItemValue() {
		// Returns null only if the cost item was never built.
		if (_costItem != null) {
			return _costItem.getValueAsString();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.CaseView#getSavingsItemValue()
	 */
	public String getSavingsItemValue() {
		if (_savingsItem != null) {
			return _savingsItem.getValueAsString();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.CaseView#setCostItemHandlers(com.cyvaro.memberchart.client.handler.CostKeyPressHandler)
	 */
	public void setCostItemHandlers(CostKeyPressHandler costKeyPressHandler) {
		// One handler object is registered for key press, down, up, change, focus and blur, so it
		// sees every way the cost field changes.
		_costItem.addKeyPressHandler(costKeyPressHandler);
		_costItem.addKeyDownHandler(costKeyPressHandler);
		_costItem.addKeyUpHandler(costKeyPressHandler);
		_costItem.addChangeHandler(costKeyPressHandler);
		_costItem.addFocusHandler(costKeyPressHandler);
		_costItem.addBlurHandler(costKeyPressHandler);
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.mvp.CaseView#setSavingsItemHandlers(com.cyvaro.memberchart.client.handler.CostKeyPressHandler)
	 */
	public void setSavingsItemHandlers(CostKeyPressHandler costKeyPressHandler) {
		// The same six event kinds are wired for savings, often with the same handler type used
		// for cost.
		_savingsItem.addKeyPressHandler(costKeyPressHandler);
		_savingsItem.addKeyDownHandler(costKeyPressHandler);
		_savingsItem.addKeyUpHandler(costKeyPressHandler);
		_savingsItem.addChangeHandler(costKeyPressHandler);
		_savingsItem.addFocusHandler(costKeyPressHandler);
		_savingsItem.addBlurHandler(costKeyPressHandler);
	}
	@Override
	public boolean isViewMode()
	{
		// Only VIEW counts as view mode; CLOSE and the other read-only modes return false.
		switch (_viewModeType)
		{
			case VIEW:
				return true;
			default:
				return false;
		}
	}
	@Override
	public void setCodeCost(String fieldName, Double codeCost)
	{
	}

	@Override
	public void setOutOfNetworkDropDown()
	{
	}

	@Override
	public String getEventManagementStatusValue()
	{
		return null;
	}

	@Override
	public void saveEventAfterTransferOfManager()
	{
	}

	@Override
	public String getCarePlanTabId() {
		// Null when the Care Plan tab was not built.
		return this.carePlanTabId;
	}

	@Override
	public void setDrgFields(String value, String idValue) {
		// does nothing for Case
	}
	@Override
	public void setDsmFields(String value, String idValue)
	{
		// does nothing for Case
	}

	/**
	 * Creates the MultiComboBoxItem for the member associated programs
	 * @return MultiComboBoxItem for the associated programs
	 */
	private MultiComboBoxItem buildProgramMemberForCaseListSelector()
	{

		// Inactive-code filtering is turned off and options are rebuilt from the presenter's
		// member program list each time they are requested, with numeric IDs turned into strings.
		return new MultiComboBoxItemBuilder().setId(getAutomationID(CONTROL.MEMBER_PROGRAM_SELECTOR))
										.setTitle(TerminologyHelper.adjustForTerminology("Programs")).turnOffActiveCodeFiltering()
										.setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options=new ArrayList<ListGridRecord>();
				for(ProgramMemberCaseLookupDTO lookup : getPresenter().getMemberProgramsForCaseList())
				{
					options.add(buildOption(String.valueOf(lookup.getId()), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	@Override
	public void setCaseOpenedDate(Date rowCreatedDate) {
		// Stored and returned unchanged; this view does not display it.
		this.caseOpenedDate=rowCreatedDate;


	}

	@Override
	public Date getCaseOpenedDate() {
		return this.caseOpenedDate;
	}

	public String[] getProgramCaseAssociations()
	{
		// Values selected in the programs combo, returned as an array of option IDs.
		String values[] =  memberProgramMultiComboBoxItem.getValues();
		return values;
	}
	public void setProgramCaseAssociations(String values[])
	{
		 memberProgramMultiComboBoxItem.setValue(values);
	}
	
	@Override
	public void setOutOfNetworkReasonList(
			ArrayList<LookupBaseDTO> outOfNetworkReasonList)
	{
		// Stored only; getOutOfNetworkReasonList returns the same list.
		this._outOfNetworkReasonList=outOfNetworkReasonList;
		
	}

	@Override
	public ArrayList<LookupBaseDTO> getOutOfNetworkReasonList()
	{
		return _outOfNetworkReasonList;
	}
}
