/*
 * Declares what a member chart view offers its presenter in a Smart GWT client. It builds and
 * exposes the main and base tab sets and their tabs, hands out the portlets and sub-views shown
 * inside them, and accepts click handlers for buttons and images. Many paired setters and getters
 * carry boolean access flags, and several refresh methods reload list grids. The presenter is
 * attached through setPresenter and read back through getPresenter. The nested CONTROL enum gives
 * each named control a fixed id and a column name derived from that id.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.memberchart.client.datasource.MemberSavingsRecord;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.EventSelectionDialog;
import com.cyvaro.memberchart.client.widget.MemberCasesPortlet;
import com.cyvaro.memberchart.client.widget.MemberCoveragePortlet;
import com.cyvaro.memberchart.client.widget.MemberDiagnosesPortlet;
import com.cyvaro.memberchart.client.widget.MemberEventsPortlet;
import com.cyvaro.memberchart.client.widget.MemberMedicationsPortlet;
import com.cyvaro.memberchart.client.widget.MemberRemindersPortlet;
import com.mckesson.mhs.cmp.dto.shared.lookups.MemberSummaryReportLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalHistoryProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsPersistDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;

import java.util.ArrayList;

public interface MemberTabView extends com.cyvaro.common.client.core.View, com.cyvaro.common.client.mvp.HasSubTab
{
    /* SYSTEM SPECIFIC GETTERS (START) */

    enum CONTROL
    {
        /**
         * Every constant goes through the one-argument constructor, so each column name comes from
         * AbstractView.createColumnName applied to the id. The last id, allProvidersForMember,
         * does not follow the camel-case form of its constant's name, so code keyed on the id must
         * use that exact string.
         */
        MEMBER_PROFILE_TAB("memberProfileTab"), MEMBER_EVENTS_TAB("memberEventsTab"), MEMBER_CASES_TAB(
                "memberCasesTab"), MEMBER_EVENTS_PORTLET(
                "memberEventsPortlet"), MEMBER_COVERAGE_PORTLET("memberCoveragePortlet"), MEMBER_EVENTS_SUBTAB_EVENTS_LISTGRID(
                "memberEventsSubtabEventsListgrid"), MEMBER_COVERAGE_TAB(
                "memberCoverageTab"), MEMBER_CONSENT_TAB(
                "memberConsentTab"), MEMBER_SAVINGS_TAB(
                "memberSavingsTab"), MEMBER_PCP_TAB(
                "memberPCPTab"), MEMBER_BENEFITS_TAB(
                "memberBenefitsTab"), OPEN_CASES_PORTLET(
                "openCasesPortlet"), RISK_LEVEL_LISTGRID(
                "riskLevelListgrid"), MEMBER_SCORE_LISTGRID("memberScoreListgrid"), MEMBER_ATTACHMENTS_LISTGRID(
                "memberAttachmentsListgrid"), MEMBER_SAVINGS_LISTGRID(
                "memberSavingsListgrid"), HISTORY_BUTTON(
                "historyButton"), MEMBER_ALL_PROVIDERS_TAB("allProvidersForMember");

        /**
         * Identifier passed to the constructor, stored as given.
         */
        private final String	id;
        /**
         * Final, so the column name is fixed when the constant is created and never recomputed.
         */
        private final String	columnName;

        /**
         * Delegates to the two-argument constructor, so the column name is worked out once, at
         * class initialization.
         */
        private CONTROL(String id)
        {
            this(id, AbstractView.createColumnName(id));
        }

        /**
         * Returns the same field as id(), so the two accessors are interchangeable.
         */
        public String getName()
        {
            return id;
        }

        public String id()
        {
            return id;
        }

        /**
         * No constant passes a column name, so this constructor is reached only through the
         * one-argument constructor.
         */
        private CONTROL(String id, String columnName)
        {
            this.id = id;
            this.columnName = columnName;
        }

        public String getColumnName()
        {
            return columnName;
        }
    };

    /* SYSTEM SPECIFIC GETTERS (END) */

    @Override
    com.google.gwt.user.client.ui.Widget asWidget();

    @Override
    com.smartgwt.client.widgets.Canvas getRootCanvas();

    @Override
    void layout();

    /**
     * Factory methods for the main tab and its summary, events, review and documents tabs; each
     * returns a Smart GWT Tab.
     */
    com.smartgwt.client.widgets.tab.Tab createMainTab();

    com.smartgwt.client.widgets.tab.Tab createMainTabSummary();

    Tab createMainTabEvents();

    com.smartgwt.client.widgets.tab.Tab createMainTabReview();

    com.smartgwt.client.widgets.tab.Tab createMainTabDocuments();

    /**
     * getBaseTab and getMainTab return single tabs, while getBaseTabSet and getMainTabSet return
     * the tab sets that hold them.
     */
    com.smartgwt.client.widgets.tab.Tab getBaseTab();

    com.smartgwt.client.widgets.tab.Tab getMainTab();

    /**
     * Takes the member's review request profile and returns a VLayout rather than a Tab.
     */
    com.smartgwt.client.widgets.layout.VLayout createMemberReviewsTabReviewTab(ReviewRequestProfileDTO memberRequestProfile);

    /**
     * Each setAuthorization...PortletMessage method takes no arguments and sits beside a getter
     * for the matching portlet: coverage, medications, reminders, diagnoses and events.
     */
    void setAuthorizationMemberCoveragePortletMessage();

    MemberCoveragePortlet getMemberCoveragePortlet();

    void setAuthorizationMemberMedicationsPortletMessage();

    void setAuthorizationMemberRemindersPortletMessage();

    MemberMedicationsPortlet getMemberMedicationsPortlet();

    MemberRemindersPortlet getMemberRemindersPortlet();

    void setAuthorizationMemberDiagnosesPortletMessage();

    MemberDiagnosesPortlet getMemberDiagnosesPortlet();

    void setAuthorizationMemberEventsPortletMessage();

    MemberEventsPortlet getMemberEventsPortlet();

    /**
     * Image and button handlers are all registered through void add...ClickHandler methods like
     * this one; only addTabCloseHandler returns a registration.
     */
    void addNoteImageClickHandler(com.smartgwt.client.widgets.events.ClickHandler handler);

    com.smartgwt.client.widgets.Img getCaseImage();

    /**
     * Builds a tab from a CreateTabView with the given title and id; the tab-taking methods below
     * accept the same Smart GWT Tab type.
     */
    Tab createTab(final CreateTabView createTabView, final String tabTitle, final String id);

    void addAndSelectTab(final Tab tab);

    void addAndSelectTabToMainTab(final Tab tab);

    void removeTab(final Tab tab);

    /**
     * Takes two tabs: the one to remove and the one to show.
     */
    void removeTabAndShow(final Tab tabToRemove, final Tab tabToShow);

    /**
     * Paired with initializeEventSelectionWindowBuilder further down, which takes the MemberDTO.
     */
    EventSelectionDialog.Builder getEventSelectionWindowBuilder();

    void selectTab(final Tab tab);

    com.smartgwt.client.widgets.tab.TabSet getMainTabSet();

    com.smartgwt.client.widgets.tab.TabSet getBaseTabSet();

    /**
     * Looks a tab up by a plain name string; compare checkTabsForExisting, which looks up by model
     * type and id.
     */
    com.smartgwt.client.widgets.tab.Tab getTab(final String tabName);

    @Override
    public String getAutomationID();

    void setPresenter(final MemberTabPresenter presenter);

    MemberTabPresenter getPresenter();

    com.smartgwt.client.widgets.tab.Tab getSelectedTab();

    void addRequestImageClickHandler(final com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    void addAssessmentImageClickHandler(com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    void refreshMemberEventsTabListGrid();

    void refreshMemberNotesListGrid();

    void refreshMemberReviewListGrid();

    void addReminderClickHandler(final com.smartgwt.client.widgets.events.ClickHandler handler);

    void addEventImageClickHandler(final com.smartgwt.client.widgets.events.ClickHandler handler);

    /**
     * Returns a GWT HandlerRegistration, so the caller can later detach the close handler by
     * calling removeHandler on it.
     */
    com.google.gwt.event.shared.HandlerRegistration addTabCloseHandler(
            com.smartgwt.client.widgets.tab.events.CloseClickHandler closeClickHandler);

    void addAuthorizationEventsButtonClickHandler(com.smartgwt.client.widgets.events.ClickHandler handler);

    void addPrenatalEventsButtonClickHandler(com.smartgwt.client.widgets.events.ClickHandler handler);

    void addQAEventsButtonClickHandler(com.smartgwt.client.widgets.events.ClickHandler handler);

    void addBirtEventsButtonClickHandler(com.smartgwt.client.widgets.events.ClickHandler handler);

    void addAllCasesButtonClickHandler(com.smartgwt.client.widgets.events.ClickHandler handler);

    /**
     * Most members from here on come in boolean is/set pairs, each pair naming one flag.
     */
    boolean isAllowViewAccessForCases();

    void setAllowViewAccessForCases(boolean allowViewAccessForCases);

    void setMemberDeceasedAndEventsNotAllowed(boolean memberDeceasedAndEventsNotAllowed);

    void removeTabContainingView(String viewName);

    void renameTabByName(String oldTabName, String newTabName, String newTabTitle);

    boolean isAllowNoteCreate();

    void setAllowNoteCreate(boolean allowNoteCreate);

    boolean isAllowReviewRequest();

    void setAllowReviewRequest(boolean allowReviewRequest);

    boolean isAllowAccessForReview();

    void setAllowAccessForReview(boolean allowAccessForReview);

    boolean isAllowReminderCreate();

    void setAllowReminderCreate(boolean allowReminderCreate);

    boolean isAllowReminderView();

    void setAllowReminderView(boolean allowReminderView);

    boolean isAllowReportRequest();

    void setReviewTabLoaded(boolean reviewTabLoaded);

    void setAllowReportRequest(boolean allowReportRequest);

    boolean getAllowViewAccessForMemberReviewRequest();

    void setAllowViewAccessForMemberReviewRequest(boolean allowViewAccessForMemberReviewRequest);

    /**
     * Overloaded lookup: one form keys on an EventType and member id, the other on a model type
     * string and model id.
     */
    Tab checkTabsForExisting(EventType eventType, String memberId);

    Tab checkTabsForExisting(String modelType, String modelId);

    /**
     * Takes only the model type, while checkTabsForExistingAssessment further down takes only a
     * model id.
     */
    Tab checkTabsIfAlreadyInCreate(String modelType);

    void setEventLoadClickHandler();

    boolean isAllowViewAccessForMemCoverage();

    void setAllowViewAccessForMemCoverage(boolean allowViewAccessForMemCoverage);

    void addHistoryCoverageButtonClickHandler(com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    void addActiveCoverageButtonClickHandler(com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    void addAllRemindersButtonClickHandler(com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    void addMineRemindersButtonClickHandler(final com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    void addHistoryMedicationsButtonClickHandler(final com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    void addActiveMedicationsButtonClickHandler(final com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    /**
     * Takes a boxed Boolean, so null is a legal argument, unlike the primitive-boolean setters
     * around it.
     */
    void setCaseButtonVisibility(final Boolean showCaseButtons);

    MemberProfileView getMemberProfileView();

    void addMemberCasesAllButtonClickHandler(final com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    void addMemberCasesMineButtonClickHandler(final com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    void refreshMemberCasesListGrid();

    /**
     * Receives the case portlet data source to load cases from, rather than a list of records.
     */
    void loadMemberCases(final MemberSummaryCasePortletDS dataSource);

    /**
     * The second parameter is typed as a generic View, so any View fits it, not only this one.
     */
    AppealListGrid buildAppealListGrid(final MemberAppealTabManagement appealTabManagement, final com.cyvaro.common.client.core.View memberView);

    void initializeEventSelectionWindowBuilder(final MemberDTO memberDTO);

    com.cyvaro.memberchart.client.widget.ReportSelectionWindow.Builder getReportSelectionWindowBuilder();

    void addRepotImageImageClickHandler(com.smartgwt.client.widgets.events.ClickHandler handler);

    void refreshAppealsListGrid();

    boolean isAllowViewAccessClinicalVariable();

    void setAllowViewAccessClinicalVariable(boolean allowViewAccessCM);

    void selectCasesTab();

    void addConditionButtonClickHandler(com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    void addDiagnosisButtonClickHandler(com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    void setAllowViewAccessForPrenatal(boolean allowViewAccessForPrenatal);

    boolean isAllowViewAccessForPrenatal();

    void setAllowViewAccessForReferral(boolean allowViewAccessForReferral);

    boolean isAllowViewAccessForReferral();

    void setAllowViewAccessForService(boolean allowViewAccessForService);

    boolean isAllowViewAccessForService();

    void setAllowViewAccessForQA(boolean allowViewAccessForQA);

    boolean isAllowViewAccessForQA();

    boolean isAllowViewAccessForBirth();

    void setAllowViewAccessForBirth(boolean allowViewAccessForBirth);

    boolean isAllowViewAccessForAdmission();

    void setAllowViewAccessForAdmission(boolean allowViewAccessForAdmission);

    void setAllowViewAccessForMemBenefits(boolean allowViewAccessForMemBenefits);

    boolean isAllowViewAccessForMemBenefits();

    void setAllowViewAccessForMemProviders(boolean allowViewAccessForMemProviders);

    boolean isAllowViewAccessForMemProviders();

    void setAllowViewAccessForMemConsent(boolean allowViewAccessForMemConsent);

    boolean isAllowViewAccessForMemConsent();

    void setAllowViewAccessForMemDemographics(boolean allowViewAccessForMemDemographics);

    boolean isAllowViewAccessForMemDemographics();

    /**
     * Takes the concrete MemberTabPresenterImpl rather than the MemberTabPresenter interface used
     * by setPresenter, so a caller must hold the implementation type.
     */
    void initializeReportSelectionWindowBuilder(MemberTabPresenterImpl presenter, ArrayList<MemberSummaryReportLookupDTO> reportLookups, String memberId);

    MemberCasesPortlet getMemberCasesPortlet();

    /**
     * Profile setter for medications; buildMedicationsTab is declared beside it, as
     * initializeMedicalHistoryTab is beside setMemberMedicalHistoryProfile.
     */
    void setMemberMedicationProfile(MemberMedicationProfileDTO memberMedicationProfileDTO);

    void buildMedicationsTab();

    void setMemberMedicalHistoryProfile(MemberMedicalHistoryProfileDTO memberMedicalHistoryProfileDTO);

    void initializeMedicalHistoryTab();

    void showOpenCaseWindow();

    void setUserCanViewMedicalHistory(final boolean userCanViewMedicalHistory);

    boolean isUserCanViewMedicalHistory();

    void setUserCanViewClinicalTab(final boolean userCanViewClinicalTab);

    void setUserCanAddAssessments(final boolean userCanAddAssesments);

    void setUserCanViewMedicalClaims(final boolean userCanViewMedicalClaims);

    Tab checkTabsForExistingAssessment(String modelId);

    void addManagedItem(com.smartgwt.client.data.DataSource dataSource);

    void setAllowViewMedications(boolean allowViewMedications);

    boolean isAllowViewMedications();

    ClinicalVariableView getMemberClinicalVariableView();

    void setUserCanViewAttachments(boolean userCanViewAttachments);

    boolean isAllowViewAttachments();

    boolean isAllowViewAccessForMemberSavings();

    void setAllowViewAccessForMemberSavings(boolean allowViewAccessForMemberSavings);

    /**
     * The savings members cover showing details for a selected ListGridRecord, refreshing the list
     * grid, and a create window with methods to open it for add or for edit, cancel it and persist
     * it.
     */
    void showSavingsDetails(com.smartgwt.client.widgets.grid.ListGridRecord selectedRecord);

    void refreshSavingsListgrid();

    void showSavingsCreateWindowForAdd();

    /**
     * The edit form takes the savings DTO and an inEdit flag.
     */
    void showSavingsCreateWindowForEdit(final MemberSavingsPersistDTO savings, final boolean inEdit);

    void cancelSavingsCreateWindow();

    void deleteSavingsRecord(MemberSavingsRecord savingsRecord);

    void persistSavingsCreateWindow();

    boolean isUserCanAddAssesments();

    /**
     * Returns the concrete MemberCoverageViewImpl rather than an interface type.
     */
    MemberCoverageViewImpl getMemberCoverageView();

    void setMemberHeaderRiskLevelValue(String value);

    /**
     * Takes a CasePortletButton constant nested in MemberCasesPortlet, naming which button of that
     * portlet to select.
     */
    public void selectMemberCasesPortletButton(final MemberCasesPortlet.CasePortletButton casePortletButton);

    boolean isAllowViewAccessForMemPrograms();

    void setAllowViewAccessForMemPrograms(boolean allowViewAccessForMemPrograms);

    TabSet getMemberProfileTabSet();

    boolean profileTabLoaded();

    void selectProgramTab();

    /**
     * Both variants take a clinical tab name and a sub-tab name as strings.
     */
    void showClinicalTabAndSubTab(final String clinicalTabName, final String subTabName);

    void showClinicalTabAndSubTabWithMainTabLoaded(final String clinicalTabName, final String subTabName);

    void disableHistoryButton();

    void enableHistoryButton();

    void addHistoryButtonClickHandler(com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    boolean canViewMemberMedicationsPortlet();

    boolean canViewMemberDiagnosisPortlet();

    /**
     * Takes two string ids, a VLayout and the TabSet named careTabSet; closeCarePlanTab takes no
     * arguments.
     */
    void createCarePlanTab(String buttonId, String formId, VLayout vLayoutTab, final TabSet careTabSet);

    void closeCarePlanTab();

    MemberConsentView getMemberConsentView();

    /**
     * The consent history button has setters for invisible and visible plus its own click-handler
     * registration.
     */
    void setInvisibleConsentHistoryButton();

    void setVisibleConsentHistoryButton();

    void addConsentHistoryButtonClickHandler(com.smartgwt.client.widgets.events.ClickHandler clickHandler);

    void refreshSessionStorage(String sessionStorageKey, String value);

}
