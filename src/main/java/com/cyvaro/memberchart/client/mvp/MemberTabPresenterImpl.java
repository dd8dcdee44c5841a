package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.MemberHeaderRefreshEvent;
import com.cyvaro.common.client.event.MemberHeaderRefreshHandler;
import com.cyvaro.common.client.event.ReminderSavedEvent;
import com.cyvaro.common.client.event.ReminderSavedHandler;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedEvent;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedHandler;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.types.ActionModeType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.memberchart.client.datasource.AssessmentModuleDS;
import com.cyvaro.memberchart.client.datasource.CasesNotRelatedToMemberDS;
import com.cyvaro.memberchart.client.datasource.MemberAppealDS;
import com.cyvaro.memberchart.client.datasource.MemberAttachmentDS;
import com.cyvaro.memberchart.client.datasource.MemberConsentDS;
import com.cyvaro.memberchart.client.datasource.MemberGoalsDS;
import com.cyvaro.memberchart.client.datasource.MemberMedicationDS;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;
import com.cyvaro.memberchart.client.datasource.MemberSavingsDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryConditionPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCoveragePortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryDiagnosisPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryEventPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryReminderPortletDS;
import com.cyvaro.memberchart.client.datasource.PharmacyClaimsDS;
import com.cyvaro.memberchart.client.event.AdmissionEventSavedEvent;
import com.cyvaro.memberchart.client.event.AdmissionEventSavedHandler;
import com.cyvaro.memberchart.client.event.AppealSavedEvent;
import com.cyvaro.memberchart.client.event.AppealSavedHandler;
import com.cyvaro.memberchart.client.event.AssessmentRecordSelectedEvent;
import com.cyvaro.memberchart.client.event.AssessmentRecordSelectedHandler;
import com.cyvaro.memberchart.client.event.BirthEventSavedEvent;
import com.cyvaro.memberchart.client.event.BirthEventSavedHandler;
import com.cyvaro.memberchart.client.event.CarePlanViewCreateEvent;
import com.cyvaro.memberchart.client.event.CarePlanViewCreateHandler;
import com.cyvaro.memberchart.client.event.CaseRecordSelectedEvent;
import com.cyvaro.memberchart.client.event.CaseRecordSelectedHandler;
import com.cyvaro.memberchart.client.event.CaseSavedEvent;
import com.cyvaro.memberchart.client.event.CaseSavedHandler;
import com.cyvaro.memberchart.client.event.MemberCoverageEditedEvent;
import com.cyvaro.memberchart.client.event.MemberCoverageEditedHandler;
import com.cyvaro.memberchart.client.event.MemberLoadEvent;
import com.cyvaro.memberchart.client.event.MemberProfileEditedEvent;
import com.cyvaro.memberchart.client.event.MemberProfileEditedHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberCoverageEvent;
import com.cyvaro.memberchart.client.event.NavigateToMemberCoverageHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberLabsTabEvent;
import com.cyvaro.memberchart.client.event.NavigateToMemberLabsTabHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberMedicationsTabEvent;
import com.cyvaro.memberchart.client.event.NavigateToMemberMedicationsTabHandler;
import com.cyvaro.memberchart.client.event.NoteSavedEvent;
import com.cyvaro.memberchart.client.event.NoteSavedHandler;
import com.cyvaro.memberchart.client.event.PrenatalEventSavedEvent;
import com.cyvaro.memberchart.client.event.PrenatalEventSavedHandler;
import com.cyvaro.memberchart.client.event.QAEventSavedEvent;
import com.cyvaro.memberchart.client.event.QAEventSavedHandler;
import com.cyvaro.memberchart.client.event.ReferralEventSavedEvent;
import com.cyvaro.memberchart.client.event.ReferralEventSavedHandler;
import com.cyvaro.memberchart.client.event.ReviewCompletedEvent;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.RiskLevelCreatedEvent;
import com.cyvaro.memberchart.client.event.RiskLevelCreatedHandler;
import com.cyvaro.memberchart.client.event.ServiceEventSavedEvent;
import com.cyvaro.memberchart.client.event.ServiceEventSavedHandler;
import com.cyvaro.memberchart.client.widget.MemberProgramsPresenter;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Presenter for one member's chart tab. It builds the tab's data sources, pushes the user's
 * activity permissions into the view, loads the portlets for the member and listens on the event
 * bus for saves, edits and navigation requests that affect this member. One instance exists per
 * open member tab, keyed by the member id taken from the model at construction.
 */
public class MemberTabPresenterImpl extends AbstractPresenter<MemberTabView, MemberDTO> implements MemberTabPresenter, AdmissionEventSavedHandler,
        PrenatalEventSavedHandler, ReferralEventSavedHandler, ReviewCompletedHandler, BirthEventSavedHandler, CaseSavedHandler, NoteSavedHandler,
        ServiceEventSavedHandler, QAEventSavedHandler, AppealSavedHandler, ReminderSavedHandler, ReminderEditedHandler, MemberHeaderRefreshHandler,
        NavigateToMemberCoverageHandler, MemberProfileEditedHandler, MemberCoverageEditedHandler, AssessmentRecordSelectedHandler,
        CaseRecordSelectedHandler, RiskLevelCreatedHandler, CarePlanViewCreateHandler, NavigateToMemberMedicationsTabHandler, NavigateToMemberLabsTabHandler {
    public static final String ID_PREFIX = "member";

    private boolean _isClosing = false;

    // DS for Events count on MemberTab.ds itself.
    private MemberSummaryEventPortletDS _memberEventsTabDataSource;
    private MemberReviewDS _memberReviewDataSource;
    private MemberGoalsDS _memberGoalStatusDataSource;
    private MemberSummaryEventPortletDS _memberEventsPortletDataSource;
    private MemberSummaryCasePortletDS _memberCasesDS;
    private PharmacyClaimsDS _memberClaimsDS;
    private MemberSummaryCoveragePortletDS _memberCoveragesDS;
    private MemberSummaryDiagnosisPortletDS _memberDiagnosisDS;
    private MemberSummaryConditionPortletDS _memberConditionDS;
    private MemberMedicationDS _memberMedicationsDS;
    private MemberSummaryReminderPortletDS _memberRemindersDS;
    private AssessmentModuleDS _assessmentModuleDS;
    private CasesNotRelatedToMemberDS _selectRelatedCasesDS;
    private MemberAppealDS _appealDS;
    private MemberConsentDS _memberConsentDS;
    private MemberAttachmentDS _memberAttachmentsDS;
    private MemberSavingsDS _memberSavingsDS;
    private final MemberTabPresenter _memberTabPresenter;
    private int _regardingSeq;
    private int _regardingAppealSeq;
    private final String _memberId;
    private Integer memberChartNoteSeq = null;
    private Date _memberDeceasedDate;
    private boolean temporaryMember;
    private MemberTabCloseClickHandler _memberTabCloseClickHandler;
    private final List<TabCloseSaveHandler> _tabCloseSaveHandlerList = new ArrayList<TabCloseSaveHandler>();
    private List<HandlerRegistration> _handlerList = new ArrayList<HandlerRegistration>();
    private ManagementTabPresenter.UserPermissions managementTabPermissions;

    private ManagementTabPresenter _managementTabPresenter;
    private ClinicalVariablePresenter clinicalVariablesTabPresenter;
    private MedicalClaimsPresenter medicalClaimsTabPresenter;
    private MemberProgramsPresenter programsPresenter;
    private boolean programsTabLoaded = false;
    private CasesTabPresenter _casesTabPresenter;
    private CarePlanPresenter _carePlanPresenter;

    private UserProfileDTO _userProfile;

    private boolean memberIsLocked = false;

    public MemberTabPresenterImpl(EventBus eventBus,
                                  MemberTabView view,
                                  MemberDTO model,
                                  DataSourceFactory dataSourceFactory) {
        // The superclass stores the model first, so getModel() is already usable by
        // setPermissionsToView below.
        super(eventBus, view, model, dataSourceFactory);
        // The cached user profile is read once here. loadModelToView and determineMemberLockState
        // read the cache again, so they see any profile replaced in the cache later.
        _userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
        _memberId = model.getMemberId();
        view.setPresenter(this);
        // This field holds the same object as this. It gives code that has no direct reference to
        // the outer instance a way to reach the presenter.
        _memberTabPresenter = this;
        // This must run before defineEventHandlers, because that method only subscribes to
        // coverage navigation when the view already reports coverage view access.
        setPermissionsToView();
        // Data sources are only built when running as compiled client code. Outside the client
        // every data source field stays null, and isMemberCoverageAvailable cannot be used there.
        if (GWT.isClient()) {
            initializeDataSources(dataSourceFactory);
        }

        // The view is laid out before the portlets are loaded, so the loaded data has widgets to
        // land in.
        view.layout();
        loadDataToPortlets(_memberId);
        defineEventHandlers();
        setHandlersForView();
    }

    @Override
    public void loadModelToView(MemberDTO model) {
        setModel(model);

        // The deceased date arrives as a month/day/year string and is kept as a Date for later
        // checks.
        _memberDeceasedDate = CalendarUtil.getDateFromMMddyyyyDateString(model.getDeceasedDateAsString());
        // When the temporary flag is null, the previous value of temporaryMember is kept. It is
        // not reset to false.
        if(model.getIdTemporary()!=null)
        {
          // The comparison is case sensitive, so only an exact "Y" marks the member as temporary.
          // A lower-case "y" does not.
          temporaryMember = model.getIdTemporary().equals("Y");
        }
        determineMemberLockState(model);

        getView().initializeEventSelectionWindowBuilder(model);
        // Notify the Member Profile View, if present
        if (getView().getMemberProfileView() != null) {
            getView().getMemberProfileView().onMemberLoadEvent();
        }

        //Refresh the member review list
        getView().refreshMemberReviewListGrid();

        // This assumes a user profile is cached under "userProfile". If none is cached, building
        // the report selection window fails.
        UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

        // Display name in the form "Last, First", for example "Smith, Jane". A null part appears
        // as the text "null".
        String memberDisplayName = model.getLastName() + ", " + model.getFirstName();

        ( getView()).initializeReportSelectionWindowBuilder(this,userProfile.getUserReportList(), memberDisplayName );

        // Fire member load event
        MemberLoadEvent.fire(getEventBus(), model);
    }

    /**
     * Marks the member as locked when another user holds the record lock or the record is checked
     * out. Either condition alone is enough.
     */
    private void determineMemberLockState(MemberDTO model) {
        UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

        // The model must implement HasLocking. Otherwise this cast throws at runtime.
        boolean isLockedByAnotherUser = ((HasLocking) model).isLockedByAnotherUser(userProfile.getUserId());
        // Unlike the temporary flag, the checked-out flag is compared case-insensitively, so "y"
        // and "Y" both count.
        boolean isCheckedOut = "Y".equalsIgnoreCase(model.getCheckedOut());

        memberIsLocked = isLockedByAnotherUser || isCheckedOut;
    }

    /**
     * Copies each activity permission of the current user into the view once, at construction. A
     * permission change during the session does not reach an open tab until it is reopened.
     */
    private void setPermissionsToView() {
        ( getView()).setAllowViewAccessForCases(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASEVW));
        ( getView()).setAllowViewAccessForAdmission(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMVW));
        ( getView()).setAllowViewAccessForPrenatal(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTPRENVW));
        ( getView()).setAllowViewAccessForReferral(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFVW));
        ( getView()).setAllowViewAccessForService(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCVW));
        ( getView()).setAllowViewAccessForQA(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTQAVW));
        ( getView()).setAllowViewAccessForBirth(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTBIRVW));
        ( getView()).setMemberDeceasedAndEventsNotAllowed(ConfigSettingsUtil.checkMemberDeceasedAndEventsNotAllowed(getModel()));

        ( getView()).setAllowReviewRequest(ConfigSettingsUtil.checkActivities(ActionModeType.ADD_REVIEW_REQUEST));
        ( getView()).setAllowAccessForReview(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.RVIEW));
        ( getView()).setAllowViewAccessForMemberReviewRequest(ConfigSettingsUtil.checkActivities(ActionModeType.ALLOW_REVIEW_REQUEST));
        ( getView()).setAllowReportRequest(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSUMM));

        ( getView()).setAllowViewAccessClinicalVariable(ConfigSettingsUtil.checkActivities(ActionModeType.CLINICAL_VARIABLES_VIEW));

        ( getView()).setAllowViewAccessForMemDemographics(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMDEMVW));
        ( getView()).setAllowViewAccessForMemCoverage(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCOVVW));
        ( getView()).setAllowViewAccessForMemPrograms(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMPROGVW));
        ( getView()).setAllowViewAccessForMemProviders(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMPRVVW));
        ( getView()).setAllowViewAccessForMemBenefits(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMBENVW));
        ( getView()).setAllowViewAccessForMemConsent(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCONSVW));
        ( getView()).setAllowViewAccessForMemberSavings(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVVW));

        ( getView()).setAllowNoteCreate(ConfigSettingsUtil.checkActivities(ActionModeType.NOTE_ADD));
        ( getView()).setAllowReminderCreate(ConfigSettingsUtil.checkActivities(ActionModeType.REMINDER_ADD));
        ( getView()).setAllowReminderView(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.REMLOGVW));

        ( getView()).setAllowViewMedications(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMEDVW));
        ( getView()).setUserCanViewMedicalHistory(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMHVW));

        ( getView()).setUserCanViewClinicalTab(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINVW));
        ( getView()).setUserCanViewMedicalClaims(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCLMVW));

        ( getView()).setUserCanAddAssessments(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMASSADD));

        ( getView()).setUserCanViewAttachments(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMATTCHVW));

        // Set the management tab permissions data.
        managementTabPermissions = new ManagementTabPresenter.UserPermissions();
        // The management tab does not read these permissions from the view. They are collected in
        // their own UserPermissions object for the management tab presenter.
        managementTabPermissions.setCanViewAlerts(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMALRTVW));
        managementTabPermissions.setCanViewAssesments(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMASSVW));
        managementTabPermissions.setCanViewCarePlan(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCPVW));
        managementTabPermissions.setCanViewGapsInCare(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMGAPSVW));
        managementTabPermissions.setCanViewRiskProfile(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMRISKVW));
    }

    /**
     * Subscribes this presenter to every bus event it handles. Each registration is filed under
     * the member id, so all of this tab's handlers can be found and removed together when the tab
     * goes away.
     */
    private void defineEventHandlers() {
        HandlerRegistrationManager handlerRegistrationManager = HandlerRegistrationManager
                .getInstance();

        String memberId = getMemberId();
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(AdmissionEventSavedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(CaseSavedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(PrenatalEventSavedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(ReferralEventSavedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(ReviewCompletedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(BirthEventSavedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(ServiceEventSavedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(QAEventSavedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(NoteSavedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(AppealSavedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(ReminderSavedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(ReminderEditedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(MemberHeaderRefreshEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(MemberProfileEditedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(MemberCoverageEditedEvent.getType(), this));

        // Coverage navigation is only handled for users who may view member coverage. Without that
        // permission the event is ignored by this tab.
        if (getView().isAllowViewAccessForMemCoverage()) {
            handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(NavigateToMemberCoverageEvent.getType(), this));
        }
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(AssessmentRecordSelectedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(CaseRecordSelectedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(RiskLevelCreatedEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(CarePlanViewCreateEvent.getType(), this));

        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(NavigateToMemberLabsTabEvent.getType(), this));
        handlerRegistrationManager.addRegistration(memberId, getEventBus().addHandler(NavigateToMemberMedicationsTabEvent.getType(), this));
    }

    /**
     * Builds one data source per portlet or tab. Each data source is given the shared event bus,
     * so it can publish and receive updates.
     */
    private void initializeDataSources(DataSourceFactory dataSourceFactory) {
        _memberReviewDataSource = new MemberReviewDS(BusinessServiceFactory.getReviewBusinessService(), getEventBus());
        // Two separate instances of the same event data source class are used. This one serves the
        // events tab with its default settings, and the one below serves the summary portlet with
        // its own filters.
        _memberEventsTabDataSource = new MemberSummaryEventPortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus());
        _memberEventsPortletDataSource = new MemberSummaryEventPortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus());
        // The portlet copy is not capped at the portlet maximum. It leaves out deactivated and
        // closed events, so the portlet shows only active, open ones.
        _memberEventsPortletDataSource.setLimitResultsToPortletMax(false);
        _memberEventsPortletDataSource.setExcludeDeactivated(true);
        _memberEventsPortletDataSource.setExcludeClosed(true);

        // The trailing false is passed to the case data source as it stands. The filters below
        // then narrow the list.
        _memberCasesDS = new MemberSummaryCasePortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberId(), false);
        // Only open cases of the current user.
        _memberCasesDS.setFilterByOpenCases();
        // Together with the open-case filter, the cases portlet lists only open cases assigned to
        // the current user.
        _memberCasesDS.setFilterByCurrentUser(true);

        _memberClaimsDS = new PharmacyClaimsDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus());

        _memberCoveragesDS = new MemberSummaryCoveragePortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberId());
        _memberDiagnosisDS = new MemberSummaryDiagnosisPortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberId());
        _memberConditionDS = new MemberSummaryConditionPortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberId());
        _memberMedicationsDS = new MemberMedicationDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberId());
        _memberRemindersDS = new MemberSummaryReminderPortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberId());
        // Assessments and appeals come from their own business services rather than the member
        // service, and they are not given the member id at construction.
        _assessmentModuleDS = new AssessmentModuleDS(BusinessServiceFactory.getAssessmentBusinessService(), getEventBus());
        _appealDS = new MemberAppealDS(BusinessServiceFactory.getAppealBusinessService(), getEventBus());

        _memberAttachmentsDS = new MemberAttachmentDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus());
        _memberSavingsDS = new MemberSavingsDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus());
    }

    /**
     * return bool if member has a coverage or not, Yes = true
     * @return true if a coverage exists, or false if not
     */
    @Override
    public Boolean isMemberCoverageAvailable() {
        // Reports what the coverage data source has loaded. Before that data arrives, the answer
        // reflects the data source's initial state rather than the member's coverage.
        return _memberCoveragesDS.hasCoverage();
    }

}
