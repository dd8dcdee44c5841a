/*
 * Builds and runs the member chart screen as nested tab sets. An outer tab set holds a "Main" tab
 * plus any detail tabs opened later, and Main holds the Summary, Profile, Clinical, Events, Cases,
 * Management, Reviews and Documents tabs. Most inner panes are built only on first selection, and
 * boolean "loaded" flags stop them from being rebuilt. The presenter sets the permission flags
 * through setters before layout() runs, and those flags decide which tabs, toolbar icons and hot
 * keys exist. Every handler registration goes into one list, and the root panel's destroy removes
 * it along with the lazily created grids.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.HotKeyManager;
import com.cyvaro.common.client.HotKeyRegistry;
import com.cyvaro.common.client.command.BaseCommand;
import com.cyvaro.common.client.command.ClickCommand;
import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.ControlDetail;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TabRendererImpl;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.AssessmentContentTypeSettingsUtil;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetMemberMedicalHistoryProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberSavingsProfileRequest;
import com.cyvaro.common.shared.service.action.GetReviewProfileRequest;
import com.cyvaro.memberchart.client.callback.GetMemberMedicalHistoryProfileAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetReviewProfileAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetReviewRequestProfileAsyncCallback;
import com.cyvaro.memberchart.client.callback.MemberSavingsProfileAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberConditionDS;
import com.cyvaro.memberchart.client.datasource.MemberDiagnosisDS;
import com.cyvaro.memberchart.client.datasource.MemberSavingsRecord;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryEventPortletDS;
import com.cyvaro.memberchart.client.handler.EventSummaryGridRecordClickHandler;
import com.cyvaro.memberchart.client.handler.MemberAllProvidersTabSelectedHandler;
import com.cyvaro.memberchart.client.handler.MemberAppealRecordClickHandler;
import com.cyvaro.memberchart.client.handler.MemberBenefitsTabSelectedHandler;
import com.cyvaro.memberchart.client.handler.MemberConsentTabDeselectedHandler;
import com.cyvaro.memberchart.client.handler.MemberConsentTabSelectedHandler;
import com.cyvaro.memberchart.client.handler.MemberCoverageTabSelectedHandler;
import com.cyvaro.memberchart.client.handler.MemberPCPTabSelectedHandler;
import com.cyvaro.memberchart.client.handler.MemberProfileTabDeselectedHandler;
import com.cyvaro.memberchart.client.handler.MemberProfileTabSelectedHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordCompleteActionClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordDeleteActionClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordForwardActionClickHandler;
import com.cyvaro.memberchart.client.handler.MemberSavingsClickHandler;
import com.cyvaro.memberchart.client.persister.MemberMedicationPersister;
import com.cyvaro.memberchart.client.persister.MemberSavingsPersister;
import com.cyvaro.memberchart.client.util.EventListUtil;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.EventSelectionDialog;
import com.cyvaro.memberchart.client.widget.MemberCasesPortlet;
import com.cyvaro.memberchart.client.widget.MemberCoveragePortlet;
import com.cyvaro.memberchart.client.widget.MemberDiagnosesPortlet;
import com.cyvaro.memberchart.client.widget.MemberEventsPortlet;
import com.cyvaro.memberchart.client.widget.MemberEventsTabListGrid;
import com.cyvaro.memberchart.client.widget.MemberMedicationsPortlet;
import com.cyvaro.memberchart.client.widget.MemberRemindersPortlet;
import com.cyvaro.memberchart.client.widget.MemberSavingsCreateWindow;
import com.cyvaro.memberchart.client.widget.MemberSavingsDetailWindow;
import com.cyvaro.memberchart.client.widget.MemberSavingsDetailWindowImpl;
import com.cyvaro.memberchart.client.widget.NotesSummaryPresenterImpl;
import com.cyvaro.memberchart.client.widget.NotesSummaryViewImpl;
import com.cyvaro.memberchart.client.widget.OpenCaseWindowImpl;
import com.cyvaro.memberchart.client.widget.ReportSelectionWindow;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.http.client.URL;
import com.google.gwt.storage.client.Storage;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.MemberConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.MemberSummaryReportLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.BenefitsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalHistoryProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsPersistDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.MemberAllProvidersModelDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.types.UIActionType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.HTMLPane;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.PortalLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.CloseClickHandler;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * View for the Member Tab.
 *
 */
public class MemberTabViewImpl extends AbstractView<MemberTabPresenter> implements MemberTabView, CreateTabView {


	/**
	 * Collects every registration this view creates: tab selection handlers, image click handlers,
	 * close handlers and the registrations returned by the portlets. The root panel's destroy
	 * walks this list and removes them all, so a handler added here without registering it would
	 * outlive the view.
	 */
	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

	/**
	 * Shared by all instances. The constructor pre-increments it, so the first view passes 1 to
	 * AbstractView, the second passes 2, and so on. Nothing decrements it when a view is
	 * destroyed, so numbers are not reused within a page session.
	 */
	private static int instanceIndex = 0;

	// TAB TITLE CONSTANTS

	private final static String MEMBER_PROGRAMS_TAB_TITLE = "Programs";

	public static final String SUMMARY_TAB_TITLE = "Summary";

	//Main tab titles
	public static final String MEMBER_PROFILE_TAB_TITLE = "Member Profile";
	public static final String EVENTS_TAB_TITLE = "Events";
	/**
	 * Unlike the plain title constants, this one goes through applyTerminology once, when the
	 * class initialises. The Events sub-tab therefore shows the site's terminology, while
	 * EVENTS_TAB_TITLE keeps the literal word.
	 */
	public static final String EVENTS_TAB_EVENTS_SUBTAB_TITLE = AbstractView.applyTerminology("Events");


	public static final String CASES_TAB_TITLE = "Cases";
	/**
	 * Holds "Management", the same text that _mainTabManagement is created with below.
	 */
	public static final String ASSESSMENTS_TAB_TITLE = "Management";
	public static final String REVIEWS_TAB_TITLE = "Reviews";
	public static final String DOCUMENTS_TAB_TITLE = "Documents";
	public static final String CLINICAL_TAB_TITLE = "Clinical";

    public static final String MEMBER_ATTACHMENTS_TAB_TITLE = "Attachments";

    public static final String MEMBER_CONSENT_TAB_TITLE = "Consent";

    public static final String MEMBER_SAVINGS_TAB_TITLE = "Savings";


	//Clinical tab titles
	public static final String MEMBER_CLINICAL_TAB_CLINICAL_VARIABLES_TAB_TITLE = "Clinical Variables";
	public static final String MEMBER_CLINICAL_TAB_MEDICATIONS_TAB_TITLE = "Medications";
	public static final String MEMBER_CLINICAL_TAB_MEDICAL_CLAIMS_TAB_TITLE = "Medical Claims";
	public static final String MEMBER_CLINICAL_TAB_MEDICAL_HISTORY_TAB_TITLE = "Medical History";

	//Provider tab titles
	public static final String PROVIDERS_TAB_TITLE = "Providers";
	public static final String PCP_TAB_TITLE = "PCP";
	public static final String ALL_PROVIDERS_TAB_TITLE = "All";

    //Notes tab title
    public static final String NOTES_TAB_TITLE = "Notes";

    /**
     * Matches the automation ID suffix that createMainTabClinical gives clinicalTabSet.
     */
    public static final String CLINICAL_TABS = "ClinicalTabs";


	/**
	 * Set in layout() from createTabWithCustomText, with the member ID as its title. It stays null
	 * until layout has run, so getBaseTab returns null before then.
	 */
	private Tab baseTab;

	/**
	 * Null means no Care Plan tab currently exists. createCarePlanTab builds the tab only while
	 * this is null, and closeCarePlanTab resets it so the next call builds a fresh tab instead of
	 * selecting a closed one.
	 */
	private Tab carePlanTab=null;

	/**
	 * Root canvas handed out by asWidget and getRootCanvas. Its destroy override is the one
	 * teardown path for the whole chart.
	 */
	private final BaseVLayoutPanel basePanel = new BaseVLayoutPanel() {
		@Override
        public void destroy() {

			// Runs first, while the handler registrations and grids are all still in place.
			getPresenter().destroyView();
			// Removes each registration and then empties the list, so a second destroy finds
			// nothing left to remove.
			if (handlerRegistrationList != null) {
				for (HandlerRegistration registration : handlerRegistrationList) {
					registration.removeHandler();
					registration = null;
				}
				handlerRegistrationList.clear();
			}

			//destroy all grids
			if (memberReviewListGrid != null) {
				memberReviewListGrid.destroy();
			}

			if (memberNotesListGrid != null) {
				memberNotesListGrid.destroy();
			}

			if ( memberEventsTabListGrid != null) {
				memberEventsTabListGrid.destroy();
			}

			if ( _appealListGrid != null) {
				_appealListGrid.destroy();
			}

			if (attachmentListGrid != null) {
                attachmentListGrid.destroy();
	        }

			if (savingsListGrid != null) {
				savingsListGrid.destroy();
			}
			// Runs after the lazily built grids have been destroyed explicitly. Those grids live
			// inside tab panes and are only referenced from fields here.
			super.destroy();
			collectGarbage();
		}

	};

	/**
	 * Outermost tab set. It holds the Main tab first, followed by detail tabs added through
	 * addAndSelectTab. Every lookup, rename and remove method below searches only this set.
	 */
	private final TabSet baseTabSet = new TabSetExtendedTabClose();


	private final Tab mainTab = new Tab("Main");
  	/**
  	 * Inner tab set that becomes the pane of mainTab in createMainTab. Its toolbar icons are
  	 * attached by createIconActionToolBar.
  	 */
  	private final TabSet mainTabSet = new TabSetExtendedTabClose();
  	/**
  	 * Filled with sub-tabs only on the first selection of the Member Profile tab. Until then
  	 * getMemberProfileTabSet returns an empty tab set.
  	 */
  	private final TabSet memberProfileTabSet  = new TabSetExtendedTabClose();

  	/**
  	 * The main tabs are created eagerly as fields so their selection handlers can be added in
  	 * createMainTab. Their panes are filled later, by those handlers or by presenter render calls.
  	 */
  	private final Tab mainTabSummary = new Tab("Summary");
	private final Tab mainTabMemberProfile  = new Tab("Member Profile");

	private final Tab mainTabEvents = new Tab("Events");

	private final Tab mainTabCases = new Tab("Cases");
	private final Tab memberProgramsTab = new Tab(MEMBER_PROGRAMS_TAB_TITLE);
	private final Tab _mainTabManagement = new Tab("Management");
	private final Tab mainTabReview = new Tab("Reviews");

	private final Tab mainTabDocuments = new Tab("Documents");
	private final Tab mainTabClinical = new Tab("Clinical");
	private final Tab _providersTabManagement = new Tab("Providers");

	/**
	 * Each flag turns true once its tab's pane has been built, so later selections reuse that
	 * pane. refreshMemberEventsTabListGrid and refreshMemberReviewListGrid also check their flag
	 * before touching a grid.
	 */
	private boolean _eventsTabLoaded = false;
	private boolean _clinicalTabLoaded = false;
	private boolean _documentsTabLoaded = false;
	private boolean _reviewTabLoaded = false;
	private boolean _profileTabLoaded = false;
	/**
	 * Never read or set in the code shown here.
	 */
	private boolean _extensionTabLoaded = false;
	/**
	 * Set only by buildMedicationsTab. Both the Medications tab's select handler and outside
	 * callers of that method check or rely on it to avoid building a second medication view.
	 */
	private boolean medicationTabTabLoaded = false;

	private Tab memberConsentTab;

    private Tab memberAttachmentsTab;

    private Tab memberSavingsTab;

    /**
     * At most one detail window is kept: showSavingsDetails destroys the previous one before
     * creating the next.
     */
    private MemberSavingsDetailWindow savingsDetailWindow;

	  private final Tab _memberClinicalTabClinicalVariablesTab = new Tab("Clinical Variables");
	  /**
	   * Not final because createMedicalClaimsTab replaces this instance with a new Tab.
	   */
	  private Tab _memberClinicalTabMedicalClaimsTab = new Tab("Medical Claims");

	  private Tab _medicationsTab;

	  private Tab _medicalHistoryTab;

    private final  TabSet clinicalTabSet =  new TabSetExtendedTabClose();

	private Tab mainTabDocumentsNotes;


	/**
	 * Action images for the toolbar. All of them are created for every instance, but
	 * createIconActionToolBar adds only those the permission flags allow. Click handlers can still
	 * be attached to images that were never shown.
	 */
	private final Img eventImage = new Img("amenu_event.png", MEMBER_BUTTON_EVENT_W,MEMBER_BUTTON_HEIGHT);
 	private final Img assessmentImage = new Img("amenu_assessment.png", MEMBER_BUTTON_ASSESSMENT_W,MEMBER_BUTTON_HEIGHT);
	private final Img caseImage = new Img("amenu_case.png", MEMBER_BUTTON_CASE_W,MEMBER_BUTTON_HEIGHT);
	private final Img noteImage = new Img("amenu_note.png", MEMBER_BUTTON_NOTE_W,MEMBER_BUTTON_HEIGHT);
	private final Img requestImage = new Img("amenu_request.png",MEMBER_BUTTON_REQUEST_W,MEMBER_BUTTON_HEIGHT);
	private final Img reminderImage = new Img("amenu_reminder.png",MEMBER_BUTTON_REMINDER_W,MEMBER_BUTTON_HEIGHT);
	private final Img reportImage = new Img("amenu_report.png", MEMBER_BUTTON_REPORT_W,MEMBER_BUTTON_HEIGHT);
	/**
	 * Both buttons stay null until createHistoryButtonRow runs on the first Profile selection,
	 * which is why every method that touches them checks for null first.
	 */
	private IButton memberHistoryButton = null;
	private IButton consentHistoryButton = null;

	/**
	 * Permission flags default to false and are set by the presenter through the setters further
	 * down. The tab builders read them at build time, so a flag changed after its tab is built has
	 * no effect on that tab.
	 */
	private boolean _allowViewAccessForCases = false;

	private boolean _memberDeceasedAndEventsNotAllowed = false;

	private boolean _allowNoteCreate = false;
	private boolean _allowReviewRequest = false;
	private boolean _allowAccessForReview;

	private boolean _allowReminderCreate = false;
	private boolean _allowReminderView = false;
	private boolean _allowReportRequest = false;
	private boolean _allowMemberReviewRequest = false;
	private boolean _allowViewAccessForAdmission = false;
	private boolean _allowViewAccessForPrenatal = false;
	private boolean _allowViewAccessForReferral = false;
	private boolean _allowViewAccessForService = false;
	private boolean _allowViewAccessForQA = false;
	private boolean _allowViewAccessForBirth = false;
	private boolean _allowViewAccessClinicalVariable = false;
    private boolean _allowViewAccessForMemCoverage = false;
    private boolean _allowViewAccessForMemPrograms = false;
    private boolean _allowViewAccessForMemDemographics = false;
    private boolean _allowViewAccessForMemProviders = false;
    private boolean _allowViewAccessForMemBenefits = false;
    private boolean _allowViewAccessForMemConsent = false;
    private boolean _allowViewAccessForMemberSavings = false;
    /**
     * These fields have no initialiser, which for a boolean field still means false until the
     * matching setter is called.
     */
    private boolean _allowViewMedications;
    private boolean userCanViewMedicalHistory;
    private boolean userCanViewClinicalTab;
    private boolean userCanAddAssessments;
    private boolean userCanViewMedicalClaims;
    private boolean userCanViewAttachments;

	//Portlets
	private final MemberCoveragePortlet memberCoveragePortlet = new MemberCoveragePortlet();
	private final MemberCasesPortlet memberCasesPortlet = new MemberCasesPortlet();
	private final MemberMedicationsPortlet memberMedicationsPortlet = new MemberMedicationsPortlet();
	private final MemberRemindersPortlet memberRemindersPortlet = new MemberRemindersPortlet(true, false);
	private final MemberDiagnosesPortlet memberDiagnosesPortlet = new MemberDiagnosesPortlet();
	/**
	 * Created in createMainTabSummary, so it is null before layout(). Code that reaches it
	 * earlier, such as setEventLoadClickHandler, has to cope with null.
	 */
	private MemberEventsPortlet memberEventsPortlet;

	// Member Profile Tab and Sub-Tabs
	private MemberProfileView memberProfileView;
	private MemberCoverageViewImpl memberCoverageView;
	/**
	 * Created once in the constructor and reused. initializeEventSelectionWindowBuilder and
	 * initializeReportSelectionWindowBuilder fill them later.
	 */
	private final EventSelectionDialog.Builder eventSelectionWindowBuilder;
	private final ReportSelectionWindow.Builder  reportSelectionWindowBuilder;

	/**
	 * Replaced every time createMemberReviewsTabReviewTab runs. Only the latest grid is refreshed
	 * and destroyed by this view.
	 */
	private ReviewListGrid memberReviewListGrid;
	private ManagedListGrid memberNotesListGrid;

    private final Map<String, String> _deleteActionIcons = new HashMap<String, String>() {{
        this.put("Y","silk/transparent.gif");
        this.put("N", "silk/delete.png");
        this.put("NoPermission", "silk/transparent.gif");
    }};

	/**
	 * Stays null unless the Events main tab was opened and at least one event view permission was
	 * true.
	 */
	private MemberEventsTabListGrid memberEventsTabListGrid = null;

	private final boolean showSummary = true;
	private final boolean showEvents = true;
	private final boolean showCases = true;
	private final boolean showManagement = true;
	private final boolean showReview = true;
	private final boolean showDocuments = true;

	/**
	 * Set by buildAppealListGrid. refreshAppealsListGrid and destroy act on the most recent grid
	 * only.
	 */
	private AppealListGrid _appealListGrid;

	/**
	 * While this is null, and medications are allowed, the Clinical tab adds a Medications
	 * sub-tab. Once setMemberMedicationProfile supplies a value before the first Clinical
	 * selection, the sub-tab is left out.
	 */
	private MemberMedicationProfileDTO _memberMedicationProfile;

	/**
	 * Gates both the Medical History sub-tab and its profile request: both happen only while this
	 * is null. The history select handler passes whatever value this field holds at the moment of
	 * selection.
	 */
	private MemberMedicalHistoryProfileDTO _memberMedicalHistoryProfile;

	/**
	 * Passed as it stands to the consent presenter when the Consent tab is built.
	 */
	private MemberConsentProfileDTO _memberConsentProfile;

	/**
	 * The attachment and savings stacks double as "already built" markers: their tab handlers
	 * build the pane only while the stack is null.
	 */
	private SectionStack attachmentSectionStack = null;
    private SectionStackSection attachmentSection = null;
	private MemberAttachmentListGrid attachmentListGrid;

    private SectionStack savingsSectionStack = null;
    private SectionStackSection savingsSection = null;
    private MemberSavingsListGrid savingsListGrid;

	private MemberSavingsCreateWindow savingsCreateWindow;

	private TabSet _providersTabSet;

	private ClinicalVariableView _memberClinicalVariableView;

	/**
	 * Keys are added while createMainTab and initializeEventSelectionWindowBuilder run, and
	 * layout() initializes the registry on mainTabSet afterwards. The letters used here (a, b, p,
	 * r, t, c, n, w, m) are all distinct.
	 */
	private HotKeyRegistry hotKeys= new HotKeyRegistry();

	private MemberConsentViewImpl _memberConsentView;

	/**
	 * The pre-increment gives each view its own index for AbstractView. The "MemberMainTabs" ID
	 * set here for mainTabSet is later overwritten by createMainTab with "MainTabs".
	 */
	public MemberTabViewImpl() {
		super(++instanceIndex);
		eventSelectionWindowBuilder = new EventSelectionDialog.Builder();
		reportSelectionWindowBuilder = new ReportSelectionWindow.Builder() ;
		baseTabSet.setID(getAutomationID("MemberBaseTabs"));
		baseTabSet.setTop(5);
		baseTabSet.setPageTop(5);

		mainTabSet.setPaneMargin(1);
		mainTabSet.setID(getAutomationID("MemberMainTabs"));
	}


	@Override
    public Widget asWidget() {
		return basePanel;
	}

	@Override
	public Canvas getRootCanvas() {
		return basePanel;
	}

	@Override
	public void layout() {
    		registerSaveOrCancelChart();
    		registerOkToCloseChart();
		String title = getPresenter().getModel().getMemberId();
		baseTab = createTabWithCustomText(title, "Member", "[APP]/images/silk/user.png", this);
		addBaseLayouts();
		initializeUiFieldMap();
		applyTerminologyToAllFields();
		hotKeys.initialize(mainTabSet);
	}


	/**
	 * The Main tab is added before anything else, so it is always the first tab of baseTabSet. The
	 * tab-removal logic below leans on this.
	 */
	public void addBaseLayouts() {
    		baseTabSet.addTab(createMainTab());

		 final HLayout mainLayout = new HLayout();
		mainLayout.setWidth100();
		mainLayout.setHeight100();
		mainLayout.addMember(baseTabSet);

		basePanel.addMember(mainLayout);
  }

	
	/**
	 * Builds two History buttons in one right-aligned slot. The member button starts visible and
	 * the consent button hidden; setVisibleConsentHistoryButton and
	 * setInvisibleConsentHistoryButton swap them so that exactly one shows. Because Profile's
	 * sub-tabs are built only once, this runs at most once per view.
	 */
	private Layout createHistoryButtonRow() {
		
		memberHistoryButton = new IButton("History");
		memberHistoryButton.setID(getAutomationID(MemberTabView.CONTROL.HISTORY_BUTTON.getName()));
		memberHistoryButton.setIcon("history_icon.png");
		memberHistoryButton.setIconSize(12);

        consentHistoryButton = new IButton("History");
        // An ID of its own: under the member button's ID the clicks of both reached this button.
        consentHistoryButton.setID(getAutomationID("consentHistoryButton"));
        consentHistoryButton.setIcon("history_icon.png");
        consentHistoryButton.setIconSize(12);
        consentHistoryButton.setVisible(false);

        HLayout layout =  new HLayout();
		layout.setAlign(Alignment.RIGHT);
		layout.setWidth(70);
		layout.setHeight(12);
		layout.addMember(memberHistoryButton);
        layout.addMember(consentHistoryButton);

		return layout;
	}

	/**
	 * The event list comes from the member model, and the same map feeds both the selection dialog
	 * and the hot keys. A hot key therefore exists only for an event type the dialog also offers.
	 * Picking an entry in the dialog, or pressing a hot key, ends in presenter.createChosenEvent.
	 * Each call adds one more click handler to the event image.
	 */
	public void initializeEventSelectionWindowBuilder(MemberDTO model) {
 
    	final LinkedHashMap<EventType, String> availableEvents = EventListUtil.getEventList(model);
		defineCreateEventHotKeys(availableEvents);

		eventSelectionWindowBuilder.init(availableEvents);
		eventSelectionWindowBuilder.addSelectRecordHandler(new EventSelectionDialog.SelectEventTypeCallback() {
			@Override
			public void onSelect(EventType eventType) {
				getPresenter().createChosenEvent(eventType);
			}
		});
		this.addEventImageClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				eventSelectionWindowBuilder.show();
			}
		});
	}

    /**
     * Ties one event type to a hot key. execute asks the presenter to create that event and always
     * returns true.
     */
    private class CreateEventCommand extends BaseCommand{
	    private final EventType eventType;

	    public CreateEventCommand(EventType eventType, String description){
	        super(description);
            this.eventType = eventType;
        }

    	public boolean execute(){
    	    getPresenter().createChosenEvent(eventType);
    	    return true;
	    }
    }

	/**
	 * Only four event types get letters. Any other type in the map can be reached through the
	 * dialog only. Each description goes through terminology, so the text shown for the key
	 * follows the site's wording.
	 */
	private void defineCreateEventHotKeys(LinkedHashMap<EventType, String> availableEvents) {
		if(availableEvents.containsKey(EventType.ADMISSION)){
			hotKeys.add(HotKeyManager.HotKey.of('a'), new CreateEventCommand(EventType.ADMISSION, TerminologyHelper.adjustForTerminology("Create Admission Event")));
		}
        if(availableEvents.containsKey(EventType.BIRTH)){
            hotKeys.add(HotKeyManager.HotKey.of('b'), new CreateEventCommand(EventType.BIRTH, TerminologyHelper.adjustForTerminology("Create Birth Event")));
	    }
        if(availableEvents.containsKey(EventType.PRENATAL)){
            hotKeys.add(HotKeyManager.HotKey.of('p'), new CreateEventCommand(EventType.PRENATAL, TerminologyHelper.adjustForTerminology("Create Prenatal Event")));
        }
        if(availableEvents.containsKey(EventType.REFERRAL)){
            hotKeys.add(HotKeyManager.HotKey.of('r'), new CreateEventCommand(EventType.REFERRAL, TerminologyHelper.adjustForTerminology("Create Referral Event")));
        }
	}



	/**
	 * Tab order is fixed. Summary always comes first. Member Profile follows when any profile
	 * sub-permission is true, and Clinical only when both clinical flags are true. Events and
	 * Cases always appear, Management appears when the presenter allows it, and Reviews and
	 * Documents always appear. The toolbar is built after the tabs so that
	 * initTabSetAndIconControls attaches it to the finished mainTabSet.
	 */
	public Tab createMainTab() {

		mainTabSet.setID(getAutomationID("MainTabs"));
		mainTabSet.setTabBarThickness(30);

		mainTabSet.addTab(createMainTabSummary());

		if(displayMemberProfileTab()){
			mainTabSet.addTab(createMainTabMemberProfile());
		}
		if (userCanViewClinicalTab && isAllowViewAccessClinicalVariable()) {
			mainTabSet.addTab(createMainTabClinical());
		}
		mainTabSet.addTab(createMainTabEvents());
		mainTabSet.addTab(createMainTabCases());
		if(getPresenter().canViewManagementTab()) {
    			mainTabSet.addTab(createMainTabManagement());
        }
		mainTabSet.addTab(createMainTabReview());
		mainTabSet.addTab(createMainTabDocuments());

		createIconActionToolBar();

		mainTab.setID(getAutomationID("MemberTabMain"));
		mainTab.setPane(mainTabSet);
		return mainTab;
	}


	/**
	 * Event and Case icons are always added, and Note, Request, Reminder and Report each depend on
	 * their flag. Report has no hot key.
	 */
	private void createIconActionToolBar() {
    		final ArrayList<ControlDetail> arrayList = new ArrayList<ControlDetail>();

		arrayList.add(new ControlDetail("Event", eventImage));
        ConfigSettingsDTO configDto = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        final AssessmentContentType assessmentContentType = AssessmentContentTypeSettingsUtil.getAssessmentContentType(configDto);
		// True when the configured content type is IC3, or when it is IC3_AP and the member's
		// current program is case management. For example, IC3_AP with a program that is not case
		// management gives false.
		Boolean isIc3Assessment = assessmentContentType == AssessmentContentType.IC3 || (assessmentContentType == AssessmentContentType.IC3_AP
				&& this.getPresenter().getModel().isMemberCurrentProgramIsCaseManagement());
		// The key carries the member ID. Member 123 writes
		// "AXIS.isMemberProgramCaseManagement_123", so several open charts keep separate values.
		// It is written whether or not the assessment icon is shown.
		refreshSessionStorage("AXIS.isMemberProgramCaseManagement_" + this.getMemberId(), isIc3Assessment.toString());
		// The assessment icon and its 't' key need three things: the user may add assessments, the
		// member is not checked out, and the IC3 test above passed.
		if (userCanAddAssessments && allowAssessmentAdd() && isIc3Assessment) {
    			arrayList.add(new ControlDetail("IC3_Assessment", assessmentImage));
			hotKeys.add(HotKeyManager.HotKey.of('t'), new ClickCommand(assessmentImage, "Create IC3 Assessment"));
		} 
		arrayList.add(new ControlDetail("Case", caseImage));
		hotKeys.add(HotKeyManager.HotKey.of('c'), new ClickCommand(caseImage, "Create Case"));

		if (isAllowNoteCreate()) {
			arrayList.add(new ControlDetail("Note", noteImage));
			hotKeys.add(HotKeyManager.HotKey.of('n'), new ClickCommand(noteImage, "Create Note"));
		}
		if (isAllowReviewRequest()) {
			arrayList.add(new ControlDetail("Request", requestImage));
			hotKeys.add(HotKeyManager.HotKey.of('w'), new ClickCommand(requestImage, "Create Request"));
		}

		if (isAllowReminderCreate()) {
			arrayList.add(new ControlDetail("Reminder", reminderImage));
			hotKeys.add(HotKeyManager.HotKey.of('m'), new ClickCommand(reminderImage, "Create Reminder"));
		}

		if (isAllowReportRequest()) {
			arrayList.add(new ControlDetail("Report1", reportImage));
		}

		initTabSetAndIconControls("member", mainTabSet, arrayList);
	}


	/**
	 * Returns false only when the checked-out value equals "Y", ignoring case. "y" also blocks,
	 * while "N", an empty string or null all allow adding.
	 */
	private boolean allowAssessmentAdd() {
    		final boolean memberCheckedOut = "Y".equalsIgnoreCase(getPresenter().getModel().getCheckedOut());

        if(!memberCheckedOut){
        	return true;
        }

        return false;
	}

	/**
	 * A plain Canvas does not stack its children, so each portal layout is placed by an absolute
	 * top. The two-column block starts at 0 with height 250, medications start at 247 with height
	 * 160, and events start at 404.
	 */
	public Tab createMainTabSummary() {

		final Canvas mainCanvas = new Canvas();
		mainCanvas.setHeight100();

		final PortalLayout portalLayout2Col = new PortalLayout(2);//2 columns
		portalLayout2Col.setWidth100();
		portalLayout2Col.setHeight(250);
		portalLayout2Col.setMembersMargin (6);
		portalLayout2Col.setShowColumnMenus(false);
		portalLayout2Col.setColumnBorder("");
		portalLayout2Col.setShowEdges(false);
		portalLayout2Col.setBorder("");
		portalLayout2Col.setCanDrag(false);
		memberCoveragePortlet.setAllowViewAccessForMemCoverage(isAllowViewAccessForMemCoverage());
		// addPortlet takes column then row. Coverage and reminders fill column 0, and cases and
		// diagnoses fill column 1.
		portalLayout2Col.addPortlet(memberCoveragePortlet, 0, 0);
		portalLayout2Col.addPortlet(memberCasesPortlet, 1, 0);
		portalLayout2Col.addPortlet(memberRemindersPortlet, 0, 1);
		portalLayout2Col.addPortlet(memberDiagnosesPortlet, 1, 1);

		final PortalLayout portalLayout1ColMedications = new PortalLayout(1); //1 column
		portalLayout1ColMedications.setWidth100();
		portalLayout1ColMedications.setHeight(160);
		portalLayout1ColMedications.setMembersMargin (6);
		portalLayout1ColMedications.setShowColumnMenus(false);
		portalLayout1ColMedications.setColumnBorder("");
		portalLayout1ColMedications.setShowEdges(false);
		portalLayout1ColMedications.setBorder("");
		portalLayout1ColMedications.setCanDrag(false);
		portalLayout1ColMedications.addPortlet(memberMedicationsPortlet);
		portalLayout1ColMedications.setTop(247);

		final PortalLayout portalLayout1ColEvents = new PortalLayout(1); //1 column
		portalLayout1ColEvents.setWidth100();
		portalLayout1ColEvents.setHeight(160);
		portalLayout1ColEvents.setMembersMargin (6);
		portalLayout1ColEvents.setShowColumnMenus(false);
		portalLayout1ColEvents.setColumnBorder("");
		portalLayout1ColEvents.setShowEdges(false);
		portalLayout1ColEvents.setBorder("");
		portalLayout1ColEvents.setCanDrag(false);
		// Built here, not as a field initialiser, because it needs the presenter's event bus and
		// member ID. The six event permissions are copied now, so later setter calls do not reach
		// this portlet.
		memberEventsPortlet = new MemberEventsPortlet(getPresenter().getEventBus(), this.getMemberId());
		memberEventsPortlet.setAllowViewAccessForReferral(isAllowViewAccessForReferral());
		memberEventsPortlet.setAllowViewAccessForService(isAllowViewAccessForService());
		memberEventsPortlet.setAllowViewAccessForAdmission(isAllowViewAccessForAdmission());
		memberEventsPortlet.setAllowViewAccessForPrenatal(isAllowViewAccessForPrenatal());
		memberEventsPortlet.setAllowViewAccessForBirth(isAllowViewAccessForBirth());
		memberEventsPortlet.setAllowViewAccessForQA(isAllowViewAccessForQA());
		// Only the exact value "M" triggers these calls. Any other value, null included, leaves
		// the birth and prenatal header buttons untouched.
		if("M".equals(getPresenter().getModel().getGender())){
			memberEventsPortlet.hideShowBirthHeaderButton();	
			memberEventsPortlet.hideShowPrenatalHeaderButton();
		}
		portalLayout1ColEvents.addPortlet(memberEventsPortlet);
		portalLayout1ColEvents.setTop(404);

	

		mainCanvas.addChild(portalLayout2Col);
		mainCanvas.addChild(portalLayout1ColMedications);
		mainCanvas.addChild(portalLayout1ColEvents);
		mainTabSummary.setID(getAutomationID("MemberSummaryTab"));
		mainTabSummary.setPane(mainCanvas);


		// Runs on every selection of Summary, not just the first. The medication and diagnosis
		// portlets are refreshed only when permitted; otherwise the can-view checks put an
		// authorization message in them. An audit entry is written each time.
		handlerRegistrationList.add( mainTabSummary.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
            public void onTabSelected(TabSelectedEvent event) {

				if(canViewMemberMedicationsPortlet()) {
                    memberMedicationsPortlet.refreshListGrid(true);
                }
                if(canViewMemberDiagnosisPortlet()) {
                    memberDiagnosesPortlet.refreshConditionListGrid();
                    memberDiagnosesPortlet.refreshDiagnosesListGrid();
                }

				NavigationAuditHelper.logNavigationAudit(getPresenter().getModel().getMemberId(), "Opened Member Summary");
			}
		} ));

		return mainTabSummary;
	}

	/**
	 * The selection handler writes an audit entry every time but builds the sub-tabs only once.
	 * They go in the order Profile, Coverage, Providers, Benefits, Consent, Savings, Programs,
	 * each behind its own permission. Programs is not counted by displayMemberProfileTab, so a
	 * user whose only profile permission is Programs gets no Member Profile tab at all.
	 */
	private Tab createMainTabMemberProfile() {
		// tab: Profile

		mainTabMemberProfile.setID(getAutomationID("MemberProfileTab"));
        handlerRegistrationList.add( mainTabMemberProfile.addTabSelectedHandler(new TabSelectedHandler() {
            @Override
            public void onTabSelected(TabSelectedEvent event) {
            	NavigationAuditHelper.logNavigationAudit( getPresenter().getModel().getMemberId(), "Opened " + Constants.MEMBER_PROFILE_TAB_TITLE);
                if ( !_profileTabLoaded) {

                	memberProfileTabSet.setPaneMargin(1);

                	memberProfileTabSet.setID(getAutomationID("memberProfileTabs"));

                    if (isAllowViewAccessForMemDemographics()) {
                        final Tab memberProfileTab = createMemberProfileTab();
                        memberProfileTabSet.addTab(memberProfileTab);
                    }

                    if (isAllowViewAccessForMemCoverage()) {
                        final Tab memberCoverageTab = createMemberCoverageTab(memberProfileTabSet);
                        memberProfileTabSet.addTab(memberCoverageTab);
                    }

                    if (isAllowViewAccessForMemProviders()) {
                        memberProfileTabSet.addTab(createMainTabProvidersTab());
                    }

                    if (isAllowViewAccessForMemBenefits()) {
                        final Tab memberBenefitsTab = createMemberBenefitsTab();
                        memberProfileTabSet.addTab(memberBenefitsTab);
                    }

					if (isAllowViewAccessForMemConsent()) {
						memberProfileTabSet.addTab(createMemberConsentTab());
					}

					if (isAllowViewAccessForMemberSavings()) {
						memberProfileTabSet.addTab(createMemberSavingsTab());
					}
					if(isAllowViewAccessForMemPrograms()) {
						createMemberProgramsTab();
						memberProfileTabSet.addTab(memberProgramsTab);
					}

					VLayout layout = new VLayout();
					layout.setWidth100();
					layout.setHeight100();

					// Puts the History buttons in the sub-tab bar. This is the only place the
					// buttons are created, so they exist only after this first build.
					memberProfileTabSet.setTabBarControls(createHistoryButtonRow());
					layout.addMember(memberProfileTabSet);
					mainTabMemberProfile.setPane(layout);
					_profileTabLoaded = true;
				}
            }
        }));

		return mainTabMemberProfile;
	}

	/**
	 * Only sets the ID and a handler. The presenter re-renders the Programs pane on every
	 * selection through a TabRendererImpl wrapped around the selected tab.
	 */
	private void createMemberProgramsTab() {
		memberProgramsTab.setID(getAutomationID("ProgramsTab"));
		handlerRegistrationList.add(memberProgramsTab.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {
				getPresenter().renderProgramsTab(new TabRendererImpl(event.getTab()), getPresenter());

			}
		}));
	
	}

    /**
     * Every selection disables the member History button, but the pane is built only while
     * attachmentSectionStack is null. With no attachments data source, the grid is placed with no
     * data source and no fetch. Otherwise the data source is registered with the root panel and
     * the grid is filtered to this member's ID.
     */
    private Tab createMemberAttachmentsTab() {

		memberAttachmentsTab = new Tab(TerminologyHelper.adjustForTerminology("Attachments"));
        handlerRegistrationList.add( memberAttachmentsTab.addTabSelectedHandler(new TabSelectedHandler() {
            @Override
            public void onTabSelected(TabSelectedEvent event) {
            	disableHistoryButton();
                if (attachmentSectionStack == null) {
                    attachmentSectionStack = new SectionStack();
                    attachmentSection = new SectionStackSection(TerminologyHelper.adjustForTerminology("Attachments"));

                    attachmentSectionStack.setWidth100();
                    attachmentSectionStack.setHeight100();
                    attachmentSectionStack.setMargin(5);
                    attachmentSection.setCanCollapse(false);
                    attachmentSection.setExpanded(true);
                    attachmentSectionStack.addSection(attachmentSection);

                    attachmentListGrid = new MemberAttachmentListGrid(getAutomationID(CONTROL.MEMBER_ATTACHMENTS_LISTGRID.getName()));
                    if (getPresenter().getMemberAttachmentsDataSource() != null) {
                        attachmentListGrid.setDataSource(getPresenter().getMemberAttachmentsDataSource());
							addManagedItem(getPresenter().getMemberAttachmentsDataSource());
							attachmentListGrid.filterData(new Criteria("memberId", getMemberId()));
                    }
                    TerminologyHelper.replaceTerminologyForListGridColumns(attachmentListGrid);
                    attachmentSectionStack.addMember(attachmentListGrid);

                    memberAttachmentsTab.setPane(attachmentSectionStack);

                }
            }
        }));
		return memberAttachmentsTab;
    }

    /**
     * Unlike attachments and savings, the consent view and presenter are built right away, when
     * Profile's sub-tabs are assembled. The presenter is read-only whenever the chart is not
     * locked by the current user. The tab's select and deselect handlers hand control to that
     * presenter.
     */
    private Tab createMemberConsentTab() {

            	memberConsentTab = new Tab("Consent");
		memberConsentTab.setID(getAutomationID(CONTROL.MEMBER_CONSENT_TAB.getName()));

                        DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
                     
							EventBus eventBus = getPresenter().getEventBus();
							_memberConsentView = new MemberConsentViewImpl();
                            MemberConsentPresenterImpl presenter = new MemberConsentPresenterImpl(eventBus, _memberConsentView, dataSourceFactory, this.getMemberId(), _memberConsentProfile, getPresenter(), !getPresenter().isLockedByCurrentUser());
                            memberConsentTab.setPane(_memberConsentView.getRootCanvas());
							memberConsentTab.setID(getAutomationID(CONTROL.MEMBER_CONSENT_TAB.getName()));

                            handlerRegistrationList.add( memberConsentTab.addTabSelectedHandler(new MemberConsentTabSelectedHandler(presenter) ) );
                            handlerRegistrationList.add( memberConsentTab.addTabDeselectedHandler(new MemberConsentTabDeselectedHandler(presenter) ) );

        return memberConsentTab;
    }

    /**
     * On each selection this disables the member History button and writes an audit entry. The
     * pane is built once, guarded by savingsSectionStack being null.
     */
    private Tab createMemberSavingsTab() {

        memberSavingsTab = new Tab(MEMBER_SAVINGS_TAB_TITLE);
        memberSavingsTab.setID(getAutomationID(CONTROL.MEMBER_SAVINGS_TAB.getName()));
        handlerRegistrationList.add(memberSavingsTab.addTabSelectedHandler(new TabSelectedHandler() {
            @Override
            public void onTabSelected(TabSelectedEvent event) {
            	disableHistoryButton();
            	NavigationAuditHelper.logNavigationAudit(getPresenter().getModel().getMemberId(), "Opened "+MEMBER_SAVINGS_TAB_TITLE);
                if (savingsSectionStack == null) {
                    savingsSectionStack = new SectionStack();
                    savingsSection = new SectionStackSection(TerminologyHelper.adjustForTerminology(MEMBER_SAVINGS_TAB_TITLE));

                    savingsSectionStack.setWidth100();
                    savingsSectionStack.setHeight100();
                    savingsSection.setCanCollapse(false);
                    savingsSection.setExpanded(true);
                    savingsSectionStack.addSection(savingsSection);

                    savingsListGrid = new MemberSavingsListGrid(getAutomationID(CONTROL.MEMBER_SAVINGS_LISTGRID.getName()), getPresenter().getView());
                    if (getPresenter().getMemberSavingsDataSource() != null) {
                        savingsListGrid.setDataSource(getPresenter().getMemberSavingsDataSource());
						addManagedItem(getPresenter().getMemberSavingsDataSource());
						Criteria criteria = new Criteria();
						criteria.addCriteria("memberId", getMemberId());
						//Display saving items with a service date within the configured number of months before the current date
						ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
						// The month count comes from the cached config settings. With a value of
						// 6, careStartDate is six months before today and careEndDate is today,
						// both formatted as MMddyyyy strings. Only rows inside that window are
						// fetched at first.
						MemberConfigurationDTO configDTO = configSettings.getMemberConfiguration();
						Integer months = configDTO.getDefaultMonthsToDisplay();

						Date monthsMinus12 = new Date();
						String nowAsString = CalendarUtil.convertDateToMMddyyyyString(monthsMinus12);
						monthsMinus12 =CalendarUtil.addMonths(monthsMinus12,-months);
						String monthsMinus12asString = CalendarUtil.convertDateToMMddyyyyString(monthsMinus12);
						criteria.addCriteria("careStartDate", monthsMinus12asString);
						criteria.addCriteria("careEndDate", nowAsString);
						savingsListGrid.filterData(criteria);
                    }
                    TerminologyHelper.replaceTerminologyForListGridColumns(savingsListGrid);
                    savingsSectionStack.addMember(savingsListGrid);

                    ToolStrip savingsButtonsToolstrip = new ToolStrip();
                    savingsButtonsToolstrip.setAlign(Alignment.RIGHT);
                    savingsButtonsToolstrip.setHeight(30);
                    savingsButtonsToolstrip.setWidth100();

                    String refreshIcon = Page.getAppImgDir() + "refresh.png";
                    ToolStripButton savingsRefreshButton = new ToolStripButton("Refresh", refreshIcon);
                    savingsRefreshButton.setShowHover(true);
                    savingsRefreshButton.setPrompt("Refresh the Savings list");
                    savingsRefreshButton.setID(getAutomationID("MemberSavingsRefreshButton"));
                    handlerRegistrationList.add(savingsRefreshButton.addClickHandler(new MemberSavingsClickHandler(getPresenter().getView(), UIActionType.REFRESH)));

                    // Add appears only when the MEMSAVADD activity is granted. It is added to the
                    // right-aligned strip before Refresh, so it sits to Refresh's left.
                    if(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVADD)) {
                    		String addIcon = "icons/16/add.png";
                    		ToolStripButton savingsAddButton = new ToolStripButton("Add", addIcon);
                    		savingsAddButton.setShowHover(true);
                    		savingsAddButton.setPrompt("Add a Savings item");
                    		savingsAddButton.setID(getAutomationID("MemberSavingsAddButton"));
                    		handlerRegistrationList.add(savingsAddButton.addClickHandler(new MemberSavingsClickHandler(getPresenter().getView(), UIActionType.ADD)));

                    		savingsButtonsToolstrip.addMember(savingsAddButton);
                    	}
                    savingsButtonsToolstrip.addMember(savingsRefreshButton);

                    VLayout mainVLayout = new VLayout();
                    mainVLayout.setWidth100();
                    mainVLayout.setHeight100();
                    mainVLayout.addMember(savingsButtonsToolstrip);
                    mainVLayout.addMember(savingsSectionStack);

                    memberSavingsTab.setPane(mainVLayout);

                    //Avoid loading the savings profile if its already available in cache
                    MemberSavingsProfileDTO memberSavingsProfile = (MemberSavingsProfileDTO) CacheManager.getInstance().get("memberSavingsProfile");
					if(memberSavingsProfile == null) {
						GetMemberSavingsProfileRequest request = new GetMemberSavingsProfileRequest(MemberSavingsProfileAsyncCallback.class.getName());
						BusinessServiceFactory.getMemberBusinessService().execute(request, new MemberSavingsProfileAsyncCallback(request, new SimpleAsyncCallbackWatcherImpl(), true, false, BusinessServiceType.MEMBER));
					}
                }
            }
        }));
        return memberSavingsTab;
    }

	/**
	 * The coverage profile comes from the "COVERAGE_PROFILE" cache entry and may be null. The
	 * presenter is told whether the member is locked. Data loading is left to the presenter
	 * through the select handler.
	 */
	private Tab createMemberCoverageTab(TabSet parentTabSet) {
        final DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
        final MemberCoverageLookupDTO model = null;

        final SimpleFilterItem userFilter = null;
        final MemberCoverageProfileDTO memberCoverageProfileDTO = (MemberCoverageProfileDTO)CacheManager.getInstance().get("COVERAGE_PROFILE");

        memberCoverageView = new MemberCoverageViewImpl();
        MemberCoveragePresenterImpl memberCoveragePresenter = new MemberCoveragePresenterImpl(getPresenter().getEventBus(), memberCoverageView, model, dataSourceFactory, userFilter, memberCoverageProfileDTO, getPresenter(), getPresenter().isMemberLocked());

	    Tab memberCoverageTab = new Tab("Coverage");
	    memberCoverageTab.setID( getAutomationID(CONTROL.MEMBER_COVERAGE_TAB.getName()));
	    memberCoverageTab.setPane(memberCoverageView.getRootCanvas());

        handlerRegistrationList.add( memberCoverageTab.addTabSelectedHandler(new MemberCoverageTabSelectedHandler(memberCoveragePresenter, memberCoverageView)));

        return memberCoverageTab;
	}

	/**
	 * The presenter gets a null model, filter and coverage profile, and edit mode is fixed at
	 * false, so Benefits opens read-only here.
	 */
	private Tab createMemberBenefitsTab() {

        final DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
        final BenefitsDTO model = null;

        final SimpleFilterItem userFilter = null;
        final MemberCoverageProfileDTO memberCoverageProfileDTO = null;
        final boolean editMode = false;

        MemberBenefitsViewImpl memberBenefitsView = new MemberBenefitsViewImpl();
        MemberBenefitsPresenterImpl memberBenefitsPresenter = new MemberBenefitsPresenterImpl(
				getPresenter().getEventBus(), memberBenefitsView, model,
				dataSourceFactory, userFilter, memberCoverageProfileDTO,
				getPresenter(), editMode);

	    Tab memberBenefitsTab = new Tab("Benefits");
	    memberBenefitsTab.setID( getAutomationID(CONTROL.MEMBER_BENEFITS_TAB.getName()));
	    memberBenefitsTab.setPane(memberBenefitsView.getRootCanvas());

        handlerRegistrationList.add( memberBenefitsTab.addTabSelectedHandler(new MemberBenefitsTabSelectedHandler(memberBenefitsPresenter)));

        return memberBenefitsTab;
	}

	/**
	 * The profile presenter gets a null model and demographics profile. The select and deselect
	 * handlers hand control to it each time the sub-tab changes.
	 */
	private Tab createMemberProfileTab() {
		final DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
        final MemberDemographicsDTO model = null;

        final SimpleFilterItem userFilter = null;
        final MemberDemographicsProfileDTO memberDemographicsProfileDTO = null;
        memberProfileView = new MemberProfileViewImpl();
        MemberProfilePresenterImpl presenter = new MemberProfilePresenterImpl(getPresenter().getEventBus(), memberProfileView, model,
        																	  dataSourceFactory, userFilter, memberDemographicsProfileDTO, getPresenter());
        final Tab memberProfileTab = new Tab("Profile");

        handlerRegistrationList.add( memberProfileTab.addTabSelectedHandler(new MemberProfileTabSelectedHandler(presenter) ) );
        handlerRegistrationList.add( memberProfileTab.addTabDeselectedHandler(new MemberProfileTabDeselectedHandler(presenter) ) );
		memberProfileTab.setPane(memberProfileView.getRootCanvas());

		return memberProfileTab;
	}

	/**
	 * The PCP presenter starts with a null model and is told whether the member is locked.
	 */
	private Tab createPCPTab() {
		final DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();

        final MemberPCPProfileResultListDTO model = null;

        final MemberPCPViewImpl memberPCPView = new MemberPCPViewImpl();
        final MemberPCPPresenterImpl pcpPresenter = new MemberPCPPresenterImpl(getPresenter().getEventBus(), memberPCPView, model, dataSourceFactory, getPresenter(), getPresenter().isMemberLocked());

        final Tab memberPCPTab = new Tab("PCP");
        memberPCPTab.setID(getAutomationID(CONTROL.MEMBER_PCP_TAB.getName()));
        memberPCPTab.setPane(memberPCPView.getRootCanvas());

        handlerRegistrationList.add( memberPCPTab.addTabSelectedHandler(new MemberPCPTabSelectedHandler(pcpPresenter) ) );

		return memberPCPTab;
	}

	/**
	 * Unlike PCP, the All presenter gets a freshly created empty model, not null.
	 */
	private Tab createAllProvidersTab() {
		final DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();

		final MemberAllProvidersModelDTO model = new MemberAllProvidersModelDTO();

		final MemberAllProvidersViewImpl memberAllProvidersView = new MemberAllProvidersViewImpl();
		final MemberAllProvidersPresenterImpl allPvdPresenter = new MemberAllProvidersPresenterImpl(getPresenter().getEventBus(), memberAllProvidersView, model, dataSourceFactory, getPresenter());

		final Tab memberAllProvidersTab = new Tab("All");
		memberAllProvidersTab.setID(getAutomationID(CONTROL.MEMBER_ALL_PROVIDERS_TAB.getName()));
		memberAllProvidersTab.setPane(memberAllProvidersView.getRootCanvas());

		handlerRegistrationList.add( memberAllProvidersTab.addTabSelectedHandler(new MemberAllProvidersTabSelectedHandler(allPvdPresenter) ) );

		return memberAllProvidersTab;
	}

	/**
	 * Each Providers selection writes a "Review Providers" entry to the member note through the
	 * event bus and also writes an audit entry. PCP is added before All, so PCP is the default
	 * sub-tab.
	 */
	private Tab createMainTabProvidersTab() {

		_providersTabSet = new TabSetExtendedTabClose();
		_providersTabSet.setPaneMargin(1);
      	_providersTabSet.setID(getAutomationID("MainTabProvidersTab"));

		_providersTabSet.setHeight100();
		_providersTabSet.setWidth100();

		_providersTabManagement.setPane(_providersTabSet);

		handlerRegistrationList.add(_providersTabManagement.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {
				AddLogToMemberNoteEvent.fire(getPresenter().getEventBus(), getPresenter().getMemberId(), "Review Providers ");
				NavigationAuditHelper.logNavigationAudit( getPresenter().getModel().getMemberId(), "Opened Providers");
			}
		}) );

		_providersTabSet.addTab(createPCPTab());
		_providersTabSet.addTab(createAllProvidersTab());

		return _providersTabManagement;
	}


	/**
	 * The Events pane is built on the first selection only. The Events sub-tab is added when at
	 * least one of the six event view permissions is true, while the Appeals sub-tab is always
	 * added.
	 */
	public Tab createMainTabEvents() {

		mainTabEvents.setID(getAutomationID("MemberEventsTab"));

		handlerRegistrationList.add(mainTabEvents .addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {

				NavigationAuditHelper.logNavigationAudit(getPresenter().getModel().getMemberId(), "Opened Events main Tab");

				if (! _eventsTabLoaded) {
					final TabSet tabSet = new TabSetExtendedTabClose();
					tabSet.setID(getAutomationID("eventsTabs"));

			    	if(isAllowViewAccessForAdmission() || isAllowViewAccessForBirth() || isAllowViewAccessForPrenatal() || isAllowViewAccessForQA()
			    			|| isAllowViewAccessForReferral() || isAllowViewAccessForService()){
							final Tab eventsSubTab = createEventsSubTab();
							tabSet.addTab(eventsSubTab);
			    	}

					final Tab appealsSubTab = createAppealsSubTab();
					tabSet.addTab(appealsSubTab);

        			final VLayout layout = new VLayout();
        			layout.setWidth100();
        			layout.setHeight100();
        			layout.addMember(tabSet);

					mainTabEvents.setPane(layout);

					_eventsTabLoaded = true;
				}
			}
		}));

		return mainTabEvents;
	}

    private String getMemberFullName() {

	    String memberFullname = "";


    	try {
    	   	memberFullname = URL.encode(getPresenter().getModel().getFullName());
		} catch (Exception e) {
			GwtLogger.debug("Could not get Member fullname ", e);
		}

    	return memberFullname;
    }

    /**
     * The grid receives a copy of the six permissions and the deceased flag as they stand now.
     * Setters called afterwards do not reach it. Its data source is registered with the root panel
     * so destroy can clean it up.
     */
    private Tab createEventsSubTab() {

	    EventBus eventBus = getPresenter().getEventBus();
	    MemberSummaryEventPortletDS dataSource = getPresenter().getMemberEventsTabDataSource();

	    memberEventsTabListGrid = new MemberEventsTabListGrid(this, getPresenter(), eventBus, dataSource);
		addManagedItem(dataSource);

	    //pass permissions to listGrid
	    memberEventsTabListGrid.setAllowViewAccessForAdmission(isAllowViewAccessForAdmission());
	    memberEventsTabListGrid.setAllowViewAccessForReferral(isAllowViewAccessForReferral());
	    memberEventsTabListGrid.setAllowViewAccessForService(isAllowViewAccessForService());
	    memberEventsTabListGrid.setAllowViewAccessForQA(isAllowViewAccessForQA());
	    memberEventsTabListGrid.setAllowViewAccessForPrenatal(isAllowViewAccessForPrenatal());
	    memberEventsTabListGrid.setAllowViewAccessForBirth(isAllowViewAccessForBirth());
	    memberEventsTabListGrid.setMemberDeceasedAndEventsNotAllowed(_memberDeceasedAndEventsNotAllowed);

		VLayout layout = new VLayout();
		layout.setWidth100();
		layout.setHeight100();
		SectionStack sectionStack = new SectionStack();
		sectionStack.setWidth100();
		sectionStack.setHeight100();
		sectionStack.addMember(memberEventsTabListGrid);

		// The grid is created after initializeUiFieldMap has already run, so it is added to the
		// field map here.
		dynamicallyAddUiFieldToMap(CONTROL.MEMBER_EVENTS_SUBTAB_EVENTS_LISTGRID.getColumnName(), memberEventsTabListGrid);

		layout.addMember(sectionStack);

		Tab eventsSubTab = new Tab(EVENTS_TAB_EVENTS_SUBTAB_TITLE);
		eventsSubTab.setPane(layout);

		return eventsSubTab;
	}

    /**
     * The presenter acts as the appeal manager. buildAppealListGrid stores the grid in
     * _appealListGrid, and the presenter then wraps it in a tab.
     */
    private Tab createAppealsSubTab() {
            MemberAppealTabManagement memberAppealTabManagement = getPresenter();
            final AppealListGrid appealListGrid = buildAppealListGrid(memberAppealTabManagement, this);
            final Tab appealTab = getPresenter().buildAppealTab(memberAppealTabManagement, this, appealListGrid);
		return appealTab;
	}

	/**
	 * Holds no pane of its own. On every selection the presenter renders the Cases content into
	 * the selected tab.
	 */
	private Tab createMainTabCases() {

		mainTabCases.setID(getAutomationID("MemberCasesTab"));
		handlerRegistrationList.add(mainTabCases.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {

				NavigationAuditHelper.logNavigationAudit( getPresenter().getModel().getMemberId(), "Opened Cases");

				getPresenter().renderCasesTab(event.getTab());
			}
		}));

		return mainTabCases;
	}

	/**
	 * Like Cases, the presenter renders Management into the tab on every selection.
	 */
	private Tab createMainTabManagement() {

		_mainTabManagement.setID(getAutomationID("MemberManagementTab"));
		handlerRegistrationList.add(_mainTabManagement.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {

				NavigationAuditHelper.logNavigationAudit( getPresenter().getModel().getMemberId(), "Opened Management");

				getPresenter().renderManagementTab(event.getTab());
			}
		}));

		return _mainTabManagement;
	}

	/**
	 * Builds the sub-tabs on the first selection only, which is also the only time an audit entry
	 * is written. Clinical Variables always appears. Medical Claims depends on its permission.
	 * Medications and Medical History appear only while their profiles are still null and the user
	 * may view them.
	 */
	private Tab createMainTabClinical() {

        final MemberTabViewImpl thisView = this;
        mainTabClinical.setID(getAutomationID("MemberClinicalTab"));
   		handlerRegistrationList.add(mainTabClinical.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {

				if ( ! _clinicalTabLoaded) {

					ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");

					clinicalTabSet.setPaneMargin(1);
					clinicalTabSet.setID(getAutomationID("ClinicalTabs"));

					clinicalTabSet.setHeight100();
					clinicalTabSet.setWidth100();
					mainTabClinical.setPane(clinicalTabSet);

					NavigationAuditHelper.logNavigationAudit( getPresenter().getModel().getMemberId(), "Opened Clinical");

					clinicalTabSet.addTab(createClinicalVariablesTab());

					if(userCanViewMedicalClaims) {
						clinicalTabSet.addTab(createMedicalClaimsTab());
					}

					if(_memberMedicationProfile == null && isAllowViewMedications()){ 
						clinicalTabSet.addTab(createMedicationsTab());
					}

					if(_memberMedicalHistoryProfile == null && userCanViewMedicalHistory){
						clinicalTabSet.addTab(createMedicalHistoryTab());

						// The history profile is requested together with adding its sub-tab, and
						// the callback receives this view. The sub-tab's select handler is not
						// attached here; initializeMedicalHistoryTab attaches it.
						GetMemberMedicalHistoryProfileRequest request = new GetMemberMedicalHistoryProfileRequest(GetMemberMedicalHistoryProfileAsyncCallback.class.getName());
						BusinessServiceFactory.getMemberBusinessService().execute(request, new GetMemberMedicalHistoryProfileAsyncCallback(thisView, request, true, false, BusinessServiceType.MEMBER));
					}

					_clinicalTabLoaded = true;
				}
			}
		}));

		return mainTabClinical;
	}

	/**
	 * The medication view is built on the first selection only. buildMedicationsTab is also
	 * public, and the flag stops a second build whichever path runs first.
	 */
	private Tab createMedicationsTab() {

        final MemberTabViewImpl memberTabViewImpl = this;
		_medicationsTab = new Tab("Medications");
		_medicationsTab.setID(getAutomationID("MedicationsTab"));

		handlerRegistrationList.add(_medicationsTab.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {
				if(!medicationTabTabLoaded) {
					buildMedicationsTab();
				}
			}
		}));

		return _medicationsTab;
	}

    /**
     * Needs _medicationsTab to exist already, since it sets that tab's pane and registers a save
     * handler on it. The view is read-only unless the chart is locked by the current user. The
     * close-save handler ties the tab to a persister built on the same view.
     */
    public void buildMedicationsTab() {
        NavigationAuditHelper.logNavigationAudit(getPresenter().getModel().getMemberId(), "Opened " + Constants.MEMBER_MEDICATION_TAB_TITLE);

        EventBus eventBus = getPresenter().getEventBus();
		Boolean readOnly =  ! getPresenter().isLockedByCurrentUser();
        MemberMedicationViewImpl view = new MemberMedicationViewImpl(readOnly, this);
        MemberMedicationPresenter presenter = new MemberMedicationPresenterImpl(eventBus, view, this.getMemberId(), this.getPresenter().getModel().getClientCode());
		getPresenter().registerTabCloseSaveHandler(_medicationsTab, view, presenter, new MemberMedicationPersister(view));
        _medicationsTab.setPane(view.getRootCanvas());
        medicationTabTabLoaded = true;
    }

	/**
	 * _medicalHistoryTab must already exist, because createMedicalHistoryTab creates it. Nothing
	 * is cached: each selection builds new condition and diagnosis data sources, a new view and a
	 * new presenter from the current profile, then replaces the pane.
	 */
	public void initializeMedicalHistoryTab(){
		handlerRegistrationList.add(_medicalHistoryTab.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {
				DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
	            EventBus eventBus = getPresenter().getEventBus();

	            MemberConditionDS memberConditionDS = new MemberConditionDS(BusinessServiceFactory.getMemberBusinessService(), eventBus, _memberMedicalHistoryProfile, getMemberId());
	            MemberDiagnosisDS memberDiagnosisDS = new MemberDiagnosisDS(BusinessServiceFactory.getMemberBusinessService(), eventBus, _memberMedicalHistoryProfile, getMemberId());

	            MemberMedicalHistoryView view = new MemberMedicalHistoryViewImpl(memberConditionDS, memberDiagnosisDS);
	            MemberMedicalHistoryPresenter presenter = new MemberMedicalHistoryPresenterImpl(eventBus, view, dataSourceFactory, getMemberId(), _memberMedicalHistoryProfile);

				_medicalHistoryTab.setPane(view.getRootCanvas());
	        }
		}));
	}

	/**
	 * The tab object is reused. The presenter renders into it on every selection, after an audit
	 * entry.
	 */
	private Tab createClinicalVariablesTab() {

		_memberClinicalTabClinicalVariablesTab.setID(getAutomationID("ClinicalVariablesTab"));
		 handlerRegistrationList.add(_memberClinicalTabClinicalVariablesTab.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {
				NavigationAuditHelper.logNavigationAudit( getPresenter().getModel().getMemberId(), "Opened " + Constants.MEMBER_CLINICAL_VARIABLE_TAB_TITLE);
				getPresenter().renderClinicalVariablesTab(event.getTab());
			}
		}));

		return _memberClinicalTabClinicalVariablesTab;
	}

	private Tab createMedicalHistoryTab() {
		_medicalHistoryTab = new Tab("Medical History");
		_medicalHistoryTab.setID(getAutomationID("MedicalHistoryTab"));
		return _medicalHistoryTab;
	}

	/**
	 * Replaces the field's initial tab with a new one. The presenter renders claims on every
	 * selection.
	 */
	private Tab createMedicalClaimsTab() {

		_memberClinicalTabMedicalClaimsTab = new Tab("Medical Claims");
		  handlerRegistrationList.add(_memberClinicalTabMedicalClaimsTab.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {
				getPresenter().renderMedicalClaimsTab(event.getTab());
			}
		}));

		return _memberClinicalTabMedicalClaimsTab;

	}

    /**
     * Destroys the previous detail window before creating the next, so at most one is open. A new
     * window is created even when the record is not a MemberSavingsRecord, but it is shown only
     * when the record is one.
     */
    @Override
	public void showSavingsDetails(ListGridRecord record) {
        if (savingsDetailWindow != null) {
            savingsDetailWindow.destroy();
        }
        savingsDetailWindow = new MemberSavingsDetailWindowImpl();

        if (record instanceof MemberSavingsRecord) {
            savingsDetailWindow.showSavingsDetail((MemberSavingsRecord) record);
        }
    }


	/**
	 * When a review profile is cached, the Requests pane is built, only if member review requests
	 * are allowed, and the tab is marked loaded. Otherwise a request goes out with the cached
	 * user's ID and this member's ID, and the callback receives this view and the tab. This branch
	 * does not set the flag; setReviewTabLoaded is how it gets set. Until then, every selection
	 * sends another request.
	 */
	@Override
	public Tab createMainTabReview() {
        final MemberTabViewImpl thisView = this;
        mainTabReview.setID(getAutomationID("MemberReviewsTab"));
   		handlerRegistrationList.add(mainTabReview.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {

				NavigationAuditHelper.logNavigationAudit( getPresenter().getModel().getMemberId(), "Opened Reviews");

				if (!_reviewTabLoaded) {
					ReviewRequestProfileDTO profile = (ReviewRequestProfileDTO) CacheManager.getInstance().get("reviewRequestProfile");
					if (profile == null) {
						final GetReviewProfileRequest request = new GetReviewProfileRequest(GetReviewProfileAsyncCallback.class.getName());
						final UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
						request.setCcmsId(userProfile.getUserId());
	   					request.setMemberId(getMemberId());
						BusinessServiceFactory.getReviewBusinessService().execute(request, new GetReviewRequestProfileAsyncCallback(
								thisView, mainTabReview, request, true, false, BusinessServiceType.REVIEW));
						}else {
							if(_allowMemberReviewRequest){
                                mainTabReview.setPane(createMemberReviewsTabReviewTab(profile));
							}
                            _reviewTabLoaded = true;
						}

				}
			}
		}));

		return mainTabReview;
	}


	/**
	 * Built on the first selection. Notes is always the first sub-tab, and Attachments follows
	 * when the user may view attachments.
	 */
	@Override
	public Tab createMainTabDocuments() {

		mainTabDocuments.setID(getAutomationID("MemberDocumentsTab"));
		handlerRegistrationList.add(mainTabDocuments.addTabSelectedHandler(new TabSelectedHandler() {
			@Override
			public void onTabSelected(TabSelectedEvent event) {

				NavigationAuditHelper.logNavigationAudit( getPresenter().getModel().getMemberId(), "Opened Documents tab ");

				if ( ! _documentsTabLoaded) {

					TabSet tabSet = new TabSetExtendedTabClose();
					tabSet.setID(getAutomationID("DocumxentTabs"));
					tabSet.setHeight100();
					tabSet.setWidth100();

					tabSet.addTab(createNotesTab());

                    if (userCanViewAttachments) {
                        tabSet.addTab(createMemberAttachmentsTab());
                    }

					mainTabDocuments.setPane(tabSet);

					_documentsTabLoaded = true;
				}
			}
		}));

		return mainTabDocuments;
	}

    /**
     * The notes grid reference is kept so refreshMemberNotesListGrid and destroy can reach it. The
     * Notes tab cannot be closed. Its audit entry is written with a null member ID.
     */
    private Tab createNotesTab() {
        MemberTabViewImpl thisView = this;
        DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
        NotesSummaryViewImpl notesView = new NotesSummaryViewImpl();
        NotesSummaryPresenterImpl notesPresenter = new NotesSummaryPresenterImpl(getPresenter().getEventBus(), notesView, getPresenter().getModel(), dataSourceFactory, thisView);
        memberNotesListGrid = notesView.getNotesSummaryGrid();
        mainTabDocumentsNotes = notesView.createTab("Notes", null);
        mainTabDocumentsNotes.setCanClose(false);
        handlerRegistrationList.add( mainTabDocumentsNotes.addTabSelectedHandler(new TabSelectedHandler() {
            @Override
            public void onTabSelected(TabSelectedEvent event) {

                NavigationAuditHelper.logNavigationAudit( null, "Opened Notes");
            }
        }));
        
        return mainTabDocumentsNotes;
    }


	/** builds the review tab for the member tab from the given review request profile.
	 *
	 */
	@Override
	public VLayout createMemberReviewsTabReviewTab(ReviewRequestProfileDTO profile) {

		// The filter key is "memberID", the same key buildAppealListGrid uses. Each call replaces
		// memberReviewListGrid, so only the newest grid is refreshed or destroyed.
		final HashMap<String, String> filter = new HashMap<String, String>();
		filter.put("memberID", this.getMemberId());

		memberReviewListGrid = new ReviewListGrid(getPresenter().getEventBus(), getPresenter().getMemberReviewDataSource(), filter,
				new MemberReviewRecordClickHandler(getPresenter()),
				new MemberReviewRecordCompleteActionClickHandler(getPresenter()),
				new MemberReviewRecordForwardActionClickHandler(getPresenter()),
				new MemberReviewRecordDeleteActionClickHandler(this, getPresenter()),
				getPresenter(),
				profile);

		VLayout layout = new VLayout();
		layout.setWidth100();
		layout.setHeight100();

		final SectionStack sectionStack = new SectionStack();
		sectionStack.setWidth100();
		sectionStack.setHeight100();
		sectionStack.setMargin(5);
		final SectionStackSection section = new SectionStackSection("Requests");
		section.setCanCollapse(false);
		section.setExpanded(true);

		sectionStack.addSection(section);
		sectionStack.addMember(memberReviewListGrid);

		layout.addMember(sectionStack);


		return layout;
	}

	/**
	 * Reads the ID from the presenter's model on every call, so it reflects whatever model the
	 * presenter holds at that moment.
	 */
	private String getMemberId() {
		return getPresenter().getModel().getMemberId();
	}

	// WIDGETS from VIEW INTERFACE

	@Override
	public Tab getBaseTab() {
		return baseTab;
	}


	@Override
	public MemberCoveragePortlet getMemberCoveragePortlet() {
		return memberCoveragePortlet;
	}

	@Override
	public void setAuthorizationMemberCoveragePortletMessage() {
		if (memberCoveragePortlet != null){
			memberCoveragePortlet.setAuthorizationMessage();
		}
	}


	@Override
	public MemberCasesPortlet getMemberCasesPortlet() {
		return memberCasesPortlet;
	}



	@Override
	public MemberMedicationsPortlet getMemberMedicationsPortlet() {
		return memberMedicationsPortlet;
	}

	@Override
	public void setAuthorizationMemberMedicationsPortletMessage() {
		if (memberMedicationsPortlet != null){
			memberMedicationsPortlet.setAuthorizationMessage();
		}
	}

	@Override
	public void setAuthorizationMemberRemindersPortletMessage() {
		if (memberRemindersPortlet != null){
			memberRemindersPortlet.setAuthorizationMessage();
		}
	}

	@Override
	public MemberRemindersPortlet getMemberRemindersPortlet() {
		return memberRemindersPortlet;
	}

	@Override
	public MemberDiagnosesPortlet getMemberDiagnosesPortlet() {
		return memberDiagnosesPortlet;
	}

	@Override
	public void setAuthorizationMemberDiagnosesPortletMessage() {
		if (memberDiagnosesPortlet != null){
			memberDiagnosesPortlet.setAuthorizationMessage();
		}
	}

	@Override
	public MemberEventsPortlet getMemberEventsPortlet() {
		return memberEventsPortlet;
	}

	@Override
	public void setAuthorizationMemberEventsPortletMessage() {
		if (memberEventsPortlet != null){
			memberEventsPortlet.setAuthorizationMessage();
		}
	}

	// Click event handlers

	@Override
	public void addNoteImageClickHandler(ClickHandler clickHandler) {
		// The click registration is tracked so destroy removes it.
		if(noteImage != null){
			handlerRegistrationList.add(noteImage.addClickHandler(clickHandler));
		}
	}

	@Override
	public Img getCaseImage() {
		return caseImage;
	}

	@Override
	public void addHistoryButtonClickHandler(ClickHandler handler) {
		if (this.memberHistoryButton != null) {
			handlerRegistrationList.add(memberHistoryButton.addClickHandler(handler));
		}
	}

	@Override
	public void disableHistoryButton() {
		// Does nothing before Profile's sub-tabs have been built, because the button does not
		// exist yet.
		if (this.memberHistoryButton != null) {
			memberHistoryButton.setDisabled(true);
		}
	}

	@Override
	public void enableHistoryButton() {
		if (this.memberHistoryButton != null) {
			memberHistoryButton.setDisabled(false);
		}
	}




	@Override
	public void setCaseButtonVisibility(Boolean isVisible) {
		if (this.caseImage != null) {
			caseImage.setVisible(isVisible);
		}
	}

	// WIDGET Methods from VIEW INTERFACE

	@Override
	public Tab createTab(final CreateTabView tabView, final String title, final String automationIdPrefix) {
		String adjustedTabTitle = applyTerminologyToText(title);
		Tab tab = tabView.createTab(adjustedTabTitle, automationIdPrefix);
		addAndSelectTab(tab);
		return tab;
	}

	@Override
	public void addAndSelectTab(Tab tab) {
		baseTabSet.addTab(tab);
		baseTabSet.selectTab(tab);
	}

	@Override
	public void addAndSelectTabToMainTab(Tab tab) {
		mainTabSet.addTab(tab);
		mainTabSet.selectTab(tab);
	}


	/**
	 * Prefers to show the last tab, or the one before it when the last is the tab being removed.
	 * With tabs Main, Event A and Case B, removing Case B shows Event A, and removing Event A
	 * shows Case B. With a single tab nothing happens, so a lone Main tab is never removed.
	 */
	@Override
	public void removeTab(Tab tabToRemove) {
		Tab [] tabs = baseTabSet.getTabs();
		if (tabs.length > 1) {

			Tab tabToShow = tabs[tabs.length - 1];
			if (tabToShow == tabToRemove) {
				tabToShow = tabs[tabs.length - 2];
			}

			removeTabAndShow(tabToRemove, tabToShow);
		}
	}

	/**
	 * Finds the first tab whose pane ID equals viewID and chooses the tab to show the same way as
	 * removeTab: the last tab, or the one before it when the match is the last. If no pane
	 * matches, nothing changes.
	 */
	@Override
    public void removeTabContainingView(String viewID) {
	    Tab [] tabs = baseTabSet.getTabs();
	    for (int i = 0; i < tabs.length; i++) {
            Tab tab = tabs[i];
            if (tab.getPane().getID().equals(viewID)) {
                int tabIndexToShow = tabs.length - 1;
                if (i == tabIndexToShow) {
                    tabIndexToShow = tabs.length - 2;
                }
                removeTabAndShow(tabs[i], tabs[tabIndexToShow]);

                break;
            }
        }
    }

    /**
     * Renames only the first tab whose title starts with area and contains existingName. With area
     * "Case", title "Case - 1001", existingName "1001" and newName "1002", the title becomes "Case
     * - 1002". The rest of the old title is dropped.
     */
    public void renameTabByName(String area, String existingName, String newName) {
        Tab[] tabs = baseTabSet.getTabs();
        for (int i = 0; i < tabs.length; i++) {
            Tab tab = tabs[i];
        	String tabId = tab.getTitle();
        	
        	if(tabId != null && tabId.startsWith(area) 
            		&& tabId.contains(existingName)) {
               	tab.setTitle(area + " - " + newName);
               	break;
            }
        }
    }


	/**
	 * Delegates using the event type's description as the title prefix.
	 */
	public Tab checkTabsForExisting(EventType eventType, String existingName) {
		final String typeDescription = eventType.getDescription();
		return checkTabsForExisting(typeDescription, existingName);
	}

	/**
	 * Upper-cases both the title and the terminology-adjusted type, so the prefix test ignores
	 * case. existingName is not upper-cased and is looked for as given inside the upper-cased
	 * title. The first match is selected as well as returned.
	 */
	public Tab checkTabsForExisting(String type, String existingName) {

		final Tab tabList[] = baseTabSet.getTabs();
		for (int i = 0; i < tabList.length; i++) {
			final Tab tab = tabList[i];
        	String tabId = tab.getTitle();
        	if(tabId != null){
        		 tabId =  tabId.toUpperCase();
        		 String adjustedType = TerminologyHelper.applyTerminologyToUpperCase(type);
        		 adjustedType = adjustedType.toUpperCase();
        		if (tabId.startsWith(adjustedType) && tabId.contains(existingName)) {
					baseTabSet.selectTab(tab);
					return tab;
             	 }
			}
		}

		return null;
	}

	/**
	 * Needs an exact, case-sensitive title match, and selects the tab it finds.
	 */
	@Override
	public Tab checkTabsForExistingAssessment(String assessmentTabTitle) {

		final Tab tabList[] = baseTabSet.getTabs();
		for (int i = 0; i < tabList.length; i++) {
			final Tab tab = tabList[i];
        	String tabId = tab.getTitle();
 
       		if (tabId != null && tabId.equals(assessmentTabTitle)) {
				baseTabSet.selectTab(tab);
				return tab;
         	 }
        	
		}

		return null;
	}

	/**
	 * Finds a tab whose title starts with the search string and also contains "Create", then
	 * selects it so the user returns to a create tab that is already open.
	 */
	@Override
	public Tab checkTabsIfAlreadyInCreate(String tabSearchString) {

		final Tab tabList[] = baseTabSet.getTabs();
		for (int i = 0; i < tabList.length; i++) {
			final Tab tab = tabList[i];
        	String tabId = tab.getTitle();
 
        	if(tabId != null && tabId.startsWith(tabSearchString)
            		&& tabId.contains("Create")) {
				baseTabSet.selectTab(tab);
				return tab;
         	 }
        	
		}

		return null;
	}


	/**
	 * Selects the replacement first. updateTab with a null pane detaches the removed tab's pane
	 * before removeTab, so the pane is not destroyed along with the tab. Either argument may be
	 * null, and then that step is skipped.
	 */
	@Override
	 public void removeTabAndShow(Tab tabToRemove, Tab tabToShow) {

		if (tabToShow != null) {
			baseTabSet.selectTab(tabToShow);
		}
		
		if(tabToRemove!=null){
			baseTabSet.updateTab(tabToRemove, null);
			baseTabSet.removeTab(tabToRemove);
		}
		
	}

	@Override
    public EventSelectionDialog.Builder getEventSelectionWindowBuilder() {
	    return eventSelectionWindowBuilder;
    }

	@Override
	public ReportSelectionWindow.Builder getReportSelectionWindowBuilder(){
		return reportSelectionWindowBuilder;
	}

	@Override
	public void selectTab(Tab tab) {
		baseTabSet.selectTab(tab);
	}

	@Override
	public TabSet getMainTabSet() {
		return mainTabSet;
	}

	@Override
	public TabSet getMemberProfileTabSet() {
		return memberProfileTabSet;
	}


	@Override
	public TabSet getBaseTabSet() {
		return baseTabSet;
	}

	/**
	 * Looks up only the outer tab set, by tab ID.
	 */
	@Override
	public Tab getTab(String tabId) {
		return baseTabSet.getTab( tabId  );
	}

	@Override
	public Tab getMainTab() {
		return mainTab;
	}

	@Override
    public String getAutomationID() {

	    return getAutomationID("member");
    }


	@Override
	public Tab getSelectedTab() {

		return baseTabSet.getSelectedTab();
	}

	@Override
    public void addReminderClickHandler(ClickHandler clickHandler) {
		// Unlike addNoteImageClickHandler, there is no null check here; the image fields are final
		// and always set.
		handlerRegistrationList.add(reminderImage.addClickHandler(clickHandler));
	}

	@Override
	public void addRequestImageClickHandler(ClickHandler clickHandler) {
		handlerRegistrationList.add(requestImage.addClickHandler(clickHandler));
	}

	@Override
	public void addAssessmentImageClickHandler(ClickHandler clickHandler) {
		handlerRegistrationList.add(assessmentImage.addClickHandler(clickHandler));
	}

	@Override
	public void refreshMemberNotesListGrid() {

		if (memberNotesListGrid != null) {
			refreshListGrid(memberNotesListGrid);
		}

	}

	@Override
	public void refreshMemberReviewListGrid() {
		// Acts only after the review pane has been marked loaded, and only when a grid exists.
		if (memberReviewListGrid != null && _reviewTabLoaded) {
			refreshListGrid(memberReviewListGrid);
		}
	}


	@Override
	public void addEventImageClickHandler(ClickHandler clickHandler) {
		handlerRegistrationList.add(eventImage.addClickHandler(clickHandler));
	}


	@Override
	public void addRepotImageImageClickHandler(ClickHandler clickHandler){
		handlerRegistrationList.add(reportImage.addClickHandler(clickHandler));	
	}

	@Override
	public void refreshMemberEventsTabListGrid() {
		// Acts only once the Events pane is built and the events grid exists.
		if (memberEventsTabListGrid != null && _eventsTabLoaded) {
			refreshListGrid(memberEventsTabListGrid);
		}
	}



	@Override
	public HandlerRegistration addTabCloseHandler(CloseClickHandler handler) {
		// The registration is also tracked, so destroy removes it even if the caller drops its own
		// copy.
		final HandlerRegistration registration = baseTabSet.addCloseClickHandler(handler);
		handlerRegistrationList.add(registration);
		return registration;
	}


	@Override
    public void setMemberDeceasedAndEventsNotAllowed(boolean memberDeceasedAndEventsNotAllowed) {
		// Read only when the Events sub-tab grid is built, so it must be set before the first
		// Events selection.
		_memberDeceasedAndEventsNotAllowed = memberDeceasedAndEventsNotAllowed;
    }


	@Override
	public boolean isAllowViewAccessForCases() {
    		return _allowViewAccessForCases;
    }

	@Override
	public void setAllowViewAccessForCases(boolean allowViewAccessForCases) {
    		_allowViewAccessForCases = allowViewAccessForCases;
    }



	@Override
	public boolean isAllowNoteCreate() {
    		return _allowNoteCreate;
    }


	@Override
	public void setAllowNoteCreate(boolean allowNoteCreate) {
    		_allowNoteCreate = allowNoteCreate;
    }

	@Override
	public boolean isAllowReviewRequest() {
    		return _allowReviewRequest;
    }


	@Override
	public void setAllowReviewRequest (boolean allowReviewRequest) {
    		_allowReviewRequest = allowReviewRequest;
    }

	@Override
	public boolean isAllowAccessForReview() {
		return _allowAccessForReview;
	}

	@Override
	public void setAllowAccessForReview(boolean allowAccessForReview) {
		this._allowAccessForReview = allowAccessForReview;
	}

	@Override
	public boolean isAllowReminderCreate() {
		return _allowReminderCreate;
	}

	@Override
	public void setAllowReminderCreate(boolean allowReminderCreate) {
		_allowReminderCreate = allowReminderCreate;
	}

	@Override
	public boolean isAllowReminderView() {
		return _allowReminderView;
	}

	@Override
	public void setAllowReminderView(boolean allowReminderView) {
		_allowReminderView = allowReminderView;
	}

	@Override
	public boolean isAllowReportRequest() {
		return _allowReportRequest;
	}

	@Override
	public void setAllowReportRequest(boolean allowReportRequest) {
		_allowReportRequest = allowReportRequest;
	}



	@Override
	public boolean getAllowViewAccessForMemberReviewRequest() {
		// This flag decides whether a cached review profile leads to a Requests pane in the
		// Reviews tab.
		return _allowMemberReviewRequest ;
	}

	@Override
	public void setReviewTabLoaded (boolean reviewTabLoaded) {
    		_reviewTabLoaded = reviewTabLoaded;
    }

	@Override
	public void setAllowViewAccessForMemberReviewRequest (boolean allowMemberReviewRequest) {
    		_allowMemberReviewRequest = allowMemberReviewRequest;
    }

	@Override
	public void setAllowViewAccessForPrenatal(boolean allowViewAccessForPrenatal) {
		_allowViewAccessForPrenatal = allowViewAccessForPrenatal;
	}

	@Override
	public boolean isAllowViewAccessForPrenatal() {
		return _allowViewAccessForPrenatal;
	}

	@Override
	public boolean isAllowViewAccessForQA() {
		return _allowViewAccessForQA;
	}

	@Override
	public void setAllowViewAccessForQA(boolean allowViewAccessForQA) {
		_allowViewAccessForQA = allowViewAccessForQA;
	}

	@Override
	public boolean isAllowViewAccessForAdmission() {
		return _allowViewAccessForAdmission;
	}

	@Override
	public void setAllowViewAccessForAdmission(boolean allowViewAccessForAdmission) {
		_allowViewAccessForAdmission = allowViewAccessForAdmission;
	}

	@Override
	public boolean isAllowViewAccessForReferral() {
		return _allowViewAccessForReferral;
	}

	@Override
	public void setAllowViewAccessForReferral(boolean allowViewAccessForReferral) {
		_allowViewAccessForReferral = allowViewAccessForReferral;
	}

	@Override
	public boolean isAllowViewAccessForService() {
		return _allowViewAccessForService;
	}

	@Override
	public void setAllowViewAccessForService(boolean allowViewAccessForService) {
		_allowViewAccessForService = allowViewAccessForService;
	}

    public void setAllowViewAccessForMemDemographics(boolean allowViewAccessForMemDemographics) {
        _allowViewAccessForMemDemographics = allowViewAccessForMemDemographics;
    }

    public boolean isAllowViewAccessForMemDemographics() {
        return _allowViewAccessForMemDemographics;
    }

	@Override
	public void addMemberCasesAllButtonClickHandler(ClickHandler clickHandler)  {
		// Same button as addAllCasesButtonClickHandler. Calling both attaches two handlers to the
		// ALL button.
		handlerRegistrationList.add(memberCasesPortlet.addButtonClickHandler(MemberCasesPortlet.CasePortletButton.ALL, clickHandler));
	}

	@Override
	public void addMemberCasesMineButtonClickHandler(ClickHandler clickHandler) {
		 handlerRegistrationList.add( memberCasesPortlet.addButtonClickHandler(MemberCasesPortlet.CasePortletButton.MINE, clickHandler));
	}


	@Override
	public boolean isAllowViewAccessForBirth() {
		return _allowViewAccessForBirth;
	}

	@Override
	public void setAllowViewAccessForBirth(boolean allowViewAccessForBirth) {
		_allowViewAccessForBirth = allowViewAccessForBirth;
	}

	@Override
	public boolean isAllowViewAccessForMemCoverage() {
		return _allowViewAccessForMemCoverage;
	}

	@Override
	public void setAllowViewAccessForMemCoverage(boolean allowViewAccessForMemCoverage) {
		_allowViewAccessForMemCoverage = allowViewAccessForMemCoverage;
	}

    @Override
    public boolean isAllowViewAccessForMemPrograms(){
        return _allowViewAccessForMemPrograms;
    }

    @Override
    public void setAllowViewAccessForMemPrograms(boolean value) {
        _allowViewAccessForMemPrograms = value;
    }

	@Override
	public void setAllowViewAccessForMemProviders(boolean allowViewAccessForMemProviders) {
		_allowViewAccessForMemProviders = allowViewAccessForMemProviders;
	}

	@Override
	public boolean isAllowViewAccessForMemProviders() {
		return _allowViewAccessForMemProviders;
	}

	@Override
	public void setAllowViewAccessForMemBenefits(boolean allowViewAccessForMemBenefits) {
		_allowViewAccessForMemBenefits = allowViewAccessForMemBenefits;
	}

	@Override
	public boolean isAllowViewAccessForMemBenefits() {
		return _allowViewAccessForMemBenefits;
	}

	@Override
	public void setAllowViewAccessForMemConsent(boolean allowViewAccessForMemConsent) {
		_allowViewAccessForMemConsent = allowViewAccessForMemConsent;
	}

	@Override
	public boolean isAllowViewAccessForMemConsent() {
		return _allowViewAccessForMemConsent;
	}

    @Override
    public void setAllowViewAccessForMemberSavings(boolean allowViewAccessForMemberSavings) {
        _allowViewAccessForMemberSavings = allowViewAccessForMemberSavings;
    }

    @Override
    public boolean isAllowViewAccessForMemberSavings() {
        return _allowViewAccessForMemberSavings;
    }

    @Override
	public void addActiveCoverageButtonClickHandler(ClickHandler clickHandler) {
		// Coverage and reminder handlers are passed to portlet setters that return nothing, so
		// these handlers are not put in the registration list.
		getMemberCoveragePortlet().setActiveCoverageButtonClickHandler(clickHandler);
	}

	@Override
	public void addHistoryCoverageButtonClickHandler(ClickHandler clickHandler) {
		getMemberCoveragePortlet().setHistoryCoverageButtonClickHandler(clickHandler);
	}

	@Override
	public void addAllRemindersButtonClickHandler(ClickHandler clickHandler) {
		getMemberRemindersPortlet().setRemindersAllButtonClickHandler(clickHandler);
	}

	@Override
	public void addMineRemindersButtonClickHandler(ClickHandler clickHandler) {
		getMemberRemindersPortlet().setRemindersMineButtonClickHandler(clickHandler);
	}

	@Override
	public void addHistoryMedicationsButtonClickHandler(ClickHandler clickHandler) {
		handlerRegistrationList.add( getMemberMedicationsPortlet().setMedicationsHistoryButtonClickHandler(clickHandler));
	}

	@Override
	public void addActiveMedicationsButtonClickHandler(ClickHandler clickHandler) {
		handlerRegistrationList.add( getMemberMedicationsPortlet().setMedicationsActiveButtonClickHandler(clickHandler));
	}

	@Override
	public void addAuthorizationEventsButtonClickHandler(ClickHandler clickHandler) {
		// getMemberEventsPortlet is null before the summary is built, so this must run after
		// layout().
		handlerRegistrationList.add( getMemberEventsPortlet().addAuthorizationsEventsButtonClickHandler(clickHandler) );
	}

	@Override
	public void addPrenatalEventsButtonClickHandler( ClickHandler clickHandler) {
		handlerRegistrationList.add( getMemberEventsPortlet().addPrenatalEventsButtonClickHandler(clickHandler) );
	}

	@Override
	public void addQAEventsButtonClickHandler( ClickHandler clickHandler) {
		handlerRegistrationList.add( getMemberEventsPortlet().addQAEventsButtonClickHandler( clickHandler) );
	}

	@Override
	public void addBirtEventsButtonClickHandler( ClickHandler clickHandler) {
		handlerRegistrationList.add( getMemberEventsPortlet().addBirthEventsButtonClickHandler(clickHandler) );
	}

	@Override
	public void addAllCasesButtonClickHandler(ClickHandler clickHandler) {
		handlerRegistrationList.add( memberCasesPortlet.addButtonClickHandler(MemberCasesPortlet.CasePortletButton.ALL, clickHandler));
	}

	@Override
	public void addConditionButtonClickHandler(ClickHandler clickHandler) {
		handlerRegistrationList.add(getMemberDiagnosesPortlet().addConditionButtonClickHandler(clickHandler));
	}

	@Override
	public void addDiagnosisButtonClickHandler(ClickHandler clickHandler) {
		handlerRegistrationList.add(getMemberDiagnosesPortlet().addDiagnosisButtonClickHandler(clickHandler));
	}

	/**
	 * Skips quietly when the summary, and with it the events portlet, has not been built.
	 * Otherwise the portlet gets a record click handler that reaches back to this view and the
	 * presenter.
	 */
	@Override
	public void setEventLoadClickHandler(){
		MemberEventsPortlet memberEventsPortlet = getMemberEventsPortlet();
		if(memberEventsPortlet != null){
			EventSummaryGridRecordClickHandler recordHandler = new EventSummaryGridRecordClickHandler(this, getPresenter(), getPresenter().getEventBus());
			handlerRegistrationList.add(memberEventsPortlet.setEventCLickHandler(recordHandler));
		}
	}

	/**
	 * Runs once per view. memberEventsPortlet is captured as it stands at call time, which is why
	 * layout() calls this only after the tabs are built.
	 */
	@Override
	protected void initializeUiFieldMap() {
		if (!isUiFieldMapInitialized()) {
			addUiFieldToMap(CONTROL.MEMBER_PROFILE_TAB.getColumnName(), mainTabMemberProfile);
			addUiFieldToMap(CONTROL.MEMBER_EVENTS_TAB.getColumnName(), mainTabEvents);
			addUiFieldToMap(CONTROL.MEMBER_CASES_TAB.getColumnName(), mainTabCases);

			addUiFieldToMap(CONTROL.OPEN_CASES_PORTLET.getColumnName(), memberCasesPortlet);
			addUiFieldToMap(CONTROL.MEMBER_COVERAGE_PORTLET.getColumnName(), memberCoveragePortlet);
			addUiFieldToMap(CONTROL.MEMBER_EVENTS_PORTLET.getColumnName(), memberEventsPortlet);
		}

	}

	@Override
	public String getAutomationIdPrefix() { 
		return "member";
	}

	@Override
	public MemberProfileView getMemberProfileView() {
		return memberProfileView;
	}

	@Override
	public MemberCoverageViewImpl getMemberCoverageView() {
		return memberCoverageView;
	}

	@Override
	public void refreshMemberCasesListGrid() {
		if (memberCasesPortlet != null) {
			memberCasesPortlet.refreshListGrid();
		}
	}

	/**
	 * Registers the data source with the root panel before refreshing, so destroy also reaches it.
	 */
	@Override
	public void loadMemberCases(MemberSummaryCasePortletDS dataSource) {
		if (memberCasesPortlet != null) {
			memberCasesPortlet.setDataSource(dataSource);
			addManagedItem(dataSource);
			memberCasesPortlet.refreshListGrid();
		}
	}

	@Override
	public void selectMemberCasesPortletButton(MemberCasesPortlet.CasePortletButton button) {	
		memberCasesPortlet.selectButton(button);
	}

	@Override
	public AppealListGrid buildAppealListGrid(MemberAppealTabManagement memberAppealTabManagement, View view) {
		final HashMap<String, String> filter = new HashMap<String, String>();
		filter.put("memberID", getPresenter().getModel().getMemberId());

		// Adds an event filter only when the sequence is neither null nor 0. A sequence of 42 adds
		// regardingEventSeq "42", while 0 means "all appeals for the member".
		if (memberAppealTabManagement.getEventSeq() != null && memberAppealTabManagement.getEventSeq() != 0) {
			filter.put("regardingEventSeq", String.valueOf(memberAppealTabManagement.getEventSeq()));
		}

		final ArrayList<EventLabelDTO> customListForAppealGrid = getPresenter().getCustomLabelList(ScreenType.APPEAL_LIST);

		_appealListGrid = new AppealListGrid(getPresenter().getEventBus(),
				memberAppealTabManagement.getAppealDataSource(),
				filter,
				new MemberAppealRecordClickHandler(memberAppealTabManagement),
				getPresenter());

		// Custom labels are applied only when the presenter returns a non-empty list. A null or
		// empty list keeps the grid's default labels.
		if(customListForAppealGrid != null && !customListForAppealGrid.isEmpty()) {
			_appealListGrid.setCustomLabels(customListForAppealGrid);
		}

		this.addManagedItem(_appealListGrid.getDataSource());
		return _appealListGrid;

	}

	@Override
	public void refreshAppealsListGrid() {
		if(_appealListGrid != null) {
			// Invalidating the cache makes the grid fetch again with its existing filter.
			_appealListGrid.invalidateCache();
		}
	}

	@Override
	public void showSubTab(String subTabTitle) {

		// Selects by title inside mainTabSet only. It does not change which outer tab is selected.
		if(subTabTitle == null) {
            return;
        }

		selectTab(mainTabSet, subTabTitle);
		GwtLogger.debug("FOUND - in MTVImpl.showSubTab()");
	}

	@Override
	public void showSubSubTab(String subTabTitle, String subSubTabTitle) {
		if(subTabTitle == null || subSubTabTitle == null) {
        		return;
        }
			
  
		// Selects the main tab first and then the profile sub-tab. The sub-tab title is found only
		// if Profile's sub-tabs already exist.
		selectTab(mainTabSet, subTabTitle);
		selectTab(memberProfileTabSet, subSubTabTitle);	
		
	    GwtLogger.debug("FOUND - in MTVImpl.showSubSubTab()");
	}

	@Override
	public void showClinicalTabAndSubTab(String subTabTitle, String subSubTabTitle) {
		if(subTabTitle == null || subSubTabTitle == null) {
			return;
		}

		// Selects the outer tab titled "Main" first, so the inner selections become visible.
		selectTab(this.baseTabSet, "Main" );	
		selectTab(this.mainTabSet, subTabTitle);
		selectTab(clinicalTabSet, subSubTabTitle);
	}

	@Override
	public void showClinicalTabAndSubTabWithMainTabLoaded(String subTabTitle, String subSubTabTitle) {
		if(mainTab == null || subTabTitle == null || subSubTabTitle == null) {
			return;
		}

		// Same as showClinicalTabAndSubTab, but it selects the outer Main tab by reference, not by
		// title.
		selectTab(this.mainTab);
		selectTab(this.mainTabSet, subTabTitle);
		selectTab(clinicalTabSet, subSubTabTitle);
	}

	/**
	 * Applies terminology to the title before comparing, so callers pass the plain title. The
	 * first tab with an equal title is selected, and a title with no match changes nothing.
	 */
	private void selectTab(TabSet tabSet, String tabTitle) {
		Tab[] tabs = tabSet.getTabs();

		if(tabs == null || tabTitle == null) {
			return;
		}
	
		String adjustedSubTabTitle = applyTerminology(tabTitle);
	
		for(Tab tab : tabs) {
			if(adjustedSubTabTitle.equals(tab.getTitle()) ) {
				tabSet.selectTab(tab);
				break;
			}
		}
	}

	@Override
	public boolean isAllowViewAccessClinicalVariable() {
		return _allowViewAccessClinicalVariable;
	}

	@Override
	public void setAllowViewAccessClinicalVariable(boolean allowViewAccessClinicalVariable) {
		_allowViewAccessClinicalVariable = allowViewAccessClinicalVariable;
	}

	@Override
	public void selectCasesTab() {
		mainTabSet.selectTab(mainTabCases);
	}

	@Override
	public void selectProgramTab() {
		memberProfileTabSet.selectTab(memberProgramsTab);
	}

	@Override
	public void initializeReportSelectionWindowBuilder(MemberTabPresenterImpl memberTabPresenter , ArrayList<MemberSummaryReportLookupDTO> userReportList, String memberDisplayName) {
		reportSelectionWindowBuilder.init(memberTabPresenter,userReportList, memberDisplayName);
	}

	@Override
	public void setMemberMedicationProfile(
			MemberMedicationProfileDTO memberMedicationProfile) {
		_memberMedicationProfile = memberMedicationProfile;
	}

	@Override
	public void setMemberMedicalHistoryProfile(
			MemberMedicalHistoryProfileDTO memberMedicalHistoryProfile) {
		_memberMedicalHistoryProfile = memberMedicalHistoryProfile;
	}

	public void showOpenCaseWindow() {
		final OpenCaseWindowImpl openCaseWindow = new OpenCaseWindowImpl(getAutomationID("memberOpenCaseWindow"), this);
		basePanel.addChild(openCaseWindow);
        openCaseWindow.show();
    }

	/**
	 * True when at least one of the six profile permissions is set. Programs permission is not
	 * part of this test.
	 */
	private boolean displayMemberProfileTab() {

		if(!isAllowViewAccessForMemDemographics() && !isAllowViewAccessForMemCoverage() && 
		   !isAllowViewAccessForMemProviders() && !isAllowViewAccessForMemBenefits() &&
		   !isAllowViewAccessForMemConsent() && !isAllowViewAccessForMemberSavings()){
			
		   	return false;
		}
		
		return true;
		
	}

	@Override
	public void setAllowViewMedications(boolean allowViewMedications) {
		_allowViewMedications = allowViewMedications;
	}

	@Override
	public boolean isAllowViewMedications() {
		return _allowViewMedications;
	}

	@Override
	public void setUserCanViewMedicalHistory(boolean userCanViewMedicalHistory) {
		this.userCanViewMedicalHistory = userCanViewMedicalHistory;
	}

	@Override
	public void setUserCanViewClinicalTab(boolean userCanViewClinicalTab) {
		this.userCanViewClinicalTab = userCanViewClinicalTab;
	}

	@Override
	public void setUserCanAddAssessments(boolean userCanAddAssessments) {
		this.userCanAddAssessments = userCanAddAssessments;
	}

	@Override
	public void setUserCanViewMedicalClaims (boolean userCanViewMedicalClaims){
		this.userCanViewMedicalClaims = userCanViewMedicalClaims;
	}


	@Override
	public void addManagedItem(DataSource dataSource) {
		// Hands the data source to the root panel, which manages it with the view's lifetime.
		this.basePanel.addManagedItem(dataSource);
	}

	@Override
	public ClinicalVariableView getMemberClinicalVariableView() {
		return _memberClinicalVariableView;
	}

    @Override
    public void setUserCanViewAttachments(boolean userCanViewAttachments) {
        this.userCanViewAttachments = userCanViewAttachments;
    }

    @Override
    public boolean isAllowViewAttachments() {
        return userCanViewAttachments;
    }

    /**
     * Any open create window is cancelled first, which also writes a "Cancelled Create Saving"
     * audit entry, so only one create window exists at a time.
     */
    @Override
    public void showSavingsCreateWindowForAdd() {
	    cancelSavingsCreateWindow();

        savingsCreateWindow = new MemberSavingsCreateWindow(this);
        savingsCreateWindow.show();
		NavigationAuditHelper.logNavigationAudit(  getMemberId() , "Opened Create " + "Saving");

	}

	@Override
	public void showSavingsCreateWindowForEdit(MemberSavingsPersistDTO savingsDetailDTO, boolean isForMasterEntry) {
		// A null DTO is ignored and any open window stays as it is.
		if(savingsDetailDTO != null) {
			cancelSavingsCreateWindow();
			savingsCreateWindow = new MemberSavingsCreateWindow(this, savingsDetailDTO, isForMasterEntry);
			savingsCreateWindow .show();
		}

	}

	@Override
	public MemberConsentView getMemberConsentView() {
		return _memberConsentView;
	}

	@Override
	public void cancelSavingsCreateWindow() {
		if(savingsCreateWindow != null) {
			NavigationAuditHelper.logNavigationAudit(  getMemberId() , "Cancelled Create " + "Saving");
			savingsCreateWindow.destroy();
			savingsCreateWindow = null;
			}
	}

	@Override
	public void persistSavingsCreateWindow() {
		// Needs a create window to be open; savingsCreateWindow is null before the first show and
		// after a cancel.
		savingsCreateWindow.persistSavings();
    }

	@Override
	public void deleteSavingsRecord(MemberSavingsRecord selectedRecord) {
		if(selectedRecord != null) {
			// The persister is given a null first argument and this view; a null record is
			// ignored.
			MemberSavingsPersister persister = new MemberSavingsPersister(null, this);
			persister.deleteSavings(selectedRecord);
		}
	}

	@Override
	public void refreshSavingsListgrid() {

		// Needs the Savings tab to have been built. The grid fetches again using whatever its
		// filter editor currently holds.
		savingsListGrid.invalidateCache();
		savingsListGrid.filterData(savingsListGrid.getFilterEditorCriteria());

	}

	@Override
	public boolean isUserCanAddAssesments() {
		return userCanAddAssessments;
	}


	@Override
	public boolean isUserCanViewMedicalHistory() {
		return userCanViewMedicalHistory;
	}

	public void setMemberHeaderRiskLevelValue(String riskLevel){
		// The key carries the member ID, like the case-management key written by the toolbar.
		refreshSessionStorage("AXIS.riskLevel_" + getPresenter().getMemberId(), riskLevel);
	}
	@Override
	public boolean profileTabLoaded() {
		return _profileTabLoaded;
	}
    /**
     * Has a side effect: when it returns false it also puts the authorization message in the
     * medications portlet.
     */
    @Override
    public boolean canViewMemberMedicationsPortlet() {
        if (userCanViewClinicalTab && _allowViewMedications) {
            return true;
        }
        setAuthorizationMemberMedicationsPortletMessage();
        return false;
    }
    /**
     * Same pattern as canViewMemberMedicationsPortlet, using the medical history permission and
     * the diagnoses portlet.
     */
    @Override
    public boolean canViewMemberDiagnosisPortlet() {
        if (userCanViewClinicalTab && userCanViewMedicalHistory) {
            return true;
        }
        setAuthorizationMemberDiagnosesPortletMessage();
        return false;
    }
    private native void collectGarbage() /*-{ 
    		
    }-*/;
    
	/**
	 * A Care Plan tab is built only while carePlanTab is null; after that the existing tab is
	 * simply selected again. The baseTabSet parameter shadows the field, so the tab is added to
	 * and selected in the caller's tab set.
	 */
	@Override
	public void createCarePlanTab(String buttonId, String formId,VLayout layout, TabSet baseTabSet) {
		final String tabId="CarePlanListing";
		UserProfileDTO userprofile=(UserProfileDTO)CacheManager.getInstance().get("userProfile");
		int userid=userprofile.getUserId();
		if(carePlanTab==null)
		{
			
			carePlanTab=createTab("Care Plan", "CarePlanListing");
			carePlanTab.setCanClose(true);
			
			VLayout mainLayout = new VLayout();
	    	mainLayout.setWidth100();
	    	
	    	mainLayout.setMembersMargin(10);
	    	HTMLPane jsUrlPane = new HTMLPane();
	        
	    	jsUrlPane.setContents("Placeholder page");
	        jsUrlPane.setWidth100();
	        jsUrlPane.setHeight100();
	        jsUrlPane.setMargin(5);
	        jsUrlPane.setAllowCaching(false);
	        
	        mainLayout.addMember(jsUrlPane);
	        
	        carePlanTab.setPane(mainLayout);
	        
	        baseTabSet.addTab(carePlanTab);
	        
			
		}
		baseTabSet.selectTab(carePlanTab);
	
	}

	@Override
	public void closeCarePlanTab() {
		// Only forgets the reference, so the next createCarePlanTab builds a new tab.
		carePlanTab=null;
	}

	@Override
    public void setInvisibleConsentHistoryButton() {
      // Hides the consent History button and shows the member one. Either button may still be null
      // before Profile is built.
      if(this.consentHistoryButton != null) {
            this.consentHistoryButton.setVisible(false);
        }
        if(this.memberHistoryButton != null) {
            this.memberHistoryButton.setVisible(true);
        }
    }

    @Override
    public void setVisibleConsentHistoryButton() {
        if(this.consentHistoryButton != null) {
            this.consentHistoryButton.setVisible(true);
        }
        if(this.memberHistoryButton != null) {
            this.memberHistoryButton.setVisible(false);
        }
    }

    @Override
    public void addConsentHistoryButtonClickHandler(ClickHandler handler) {
        if (this.consentHistoryButton != null) {
            handlerRegistrationList.add(consentHistoryButton.addClickHandler(handler));
        }
    }
    
    /**
     * Reached from JavaScript through window.saveAndCloseChart. An audit entry is written before
     * the branch, so even unknown values are logged. "cancel" cancels the chart and returns true,
     * "save" returns the presenter's save result, and any other value returns false.
     */
    private boolean saveOrCancelMemberChart(String cancelOrSave){
    		console("in saveOrCancelMemberChart with cancelOrSave: " + cancelOrSave);
		boolean result;
		
		NavigationAuditHelper.logNavigationAudit(  getPresenter().getMemberId() , "Closed Member tab ");
		if(cancelOrSave == "cancel"){
			result = true;
			getPresenter().cancelChart();
		} else if (cancelOrSave == "save"){
			result = getPresenter().saveChart();
		} else {
			result = false;
		}
			
		return result;
	}

	/**
	 * Defines window.saveAndCloseChart only if it does not already exist. The closure captures
	 * this view, so when several charts are open the function keeps calling the first view that
	 * registered it.
	 */
	private native void registerSaveOrCancelChart() /*-{

		console.log("About to register window.saveAndCloseChart method")
    		var chart = this;
    		if ( !$wnd.saveAndCloseChart ) {
	            $wnd.saveAndCloseChart=function(saveOrCancel){
	            	console.log("in window.saveAndCloseChart method")
	                return chart.@com.cyvaro.memberchart.client.mvp.MemberTabViewImpl::saveOrCancelMemberChart(Ljava/lang/String;)(saveOrCancel);
	            }
    		} else {
	    		console.log("in registerSaveOrCancelChart,  window.saveAndCloseChart method already defined")
    		}

	}-*/;

	 /**
	  * The memberId argument is not used. windowIsRegistered is always true, so the result is
	  * false exactly when the presenter reports the chart as dirty, and true otherwise.
	  */
	 private boolean okToCloseWindow(String memberId){ 
		
		console("in okToCloseWindow");
		boolean result;
		
		boolean windowIsRegistered = true; 

		boolean isDirty = getPresenter().chartIsDirty();
		
		if(isDirty && windowIsRegistered){
			result = false;
		} else {
			result = true;
		}
		
		return result;
		
	}


	/**
	 * Writes to the browser console with a fixed prefix, so these messages can be told apart from
	 * others.
	 */
	native void console(String message) /*-{ 
		var consoleMsg = "M2K, MTab, " + message;
		console.log(consoleMsg);
		}-*/; 

    /**
     * Like registerSaveOrCancelChart, it is first come first served. An existing
     * window.okToCloseChart is left in place and keeps pointing at the view that defined it.
     */
    private native void registerOkToCloseChart() /*-{
		console.log("About to register registerOkToCloseChart")
	    	var chart = this;
	    	if ( !$wnd.okToCloseChart ) {
			console.log("registering okToCloseChart")
	            $wnd.okToCloseChart=function(memberId){
					console.log("invoking okToCloseChart");
	                return chart.@com.cyvaro.memberchart.client.mvp.MemberTabViewImpl::okToCloseWindow(Ljava/lang/String;)(memberId);
		        }
	    	}
		}-*/;

	     
		@Override
	    public void refreshSessionStorage(String sessionStorageName,String sessionStorageValue){
		// Does nothing where the browser offers no session storage, so callers get no error and no
		// stored value.
		final Storage sessionStorage = Storage.getSessionStorageIfSupported();
        if (sessionStorage != null) {
            sessionStorage.setItem(sessionStorageName, sessionStorageValue);
        }             
	}
}
