/*
 * Drives one member's chart tab. On construction it takes the cached user profile, pushes
 * activity-permission flags into the view, builds the client data sources, lays out the view and
 * sends one batched member-summary request whose results come back through the load*ToView
 * methods. Each create or open method builds a view and presenter, adds a tab through createTab or
 * createTabWithSpecifiedIconAndCloseControl, and calls registerTabCloseSaveHandler. That call puts
 * a TabCloseSaveHandler in a shared list, which chartIsDirty, saveChart, cancelChart,
 * removeTabContainingView and destroyView walk. Saved-event handlers on the bus keep only events
 * for this member, then retitle or remove the selected tab, show a dialog and refresh grids,
 * unless _isClosing is set.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.core.TimeoutManager;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.MemberHeaderRefreshEvent;
import com.cyvaro.common.client.event.MemberHeaderRefreshHandler;
import com.cyvaro.common.client.event.ReminderSavedEvent;
import com.cyvaro.common.client.event.ReminderSavedHandler;
import com.cyvaro.common.client.event.ServerCallCompletedEvent;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedEvent;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedHandler;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TabRenderer;
import com.cyvaro.common.client.mvp.helpers.TabRendererImpl;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.common.client.mvp.persisters.ReminderPersister;
import com.cyvaro.common.client.mvp.widget.OkDialog;
import com.cyvaro.common.client.mvp.widget.ReminderTabPresenterImpl;
import com.cyvaro.common.client.mvp.widget.ReminderTabView;
import com.cyvaro.common.client.mvp.widget.ReminderTabViewImpl;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.ActionModeType;
import com.cyvaro.common.client.types.InitializationModeType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.CreateNoteRequest;
import com.cyvaro.common.shared.service.action.GetAppealRequest;
import com.cyvaro.common.shared.service.action.GetCaseAndProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberConditionRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicationsRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCasesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCoveragesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryDiagnosesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryEventsRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryRemindersRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryRequest;
import com.cyvaro.common.shared.service.action.GetReminderProfileRequest;
import com.cyvaro.common.shared.service.action.GetReminderProfileResponse;
import com.cyvaro.common.shared.service.action.GetReviewRequest;
import com.cyvaro.common.shared.service.action.program.ShowMemberProgramsRequest;
import com.cyvaro.common.shared.service.action.program.ShowMemberProgramsResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.CompleteReviewRequestAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetAppealRequestAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetCaseAndProfileAsyncCallback;
import com.cyvaro.memberchart.client.callback.MemberSummaryLoadFromSearchAsyncCallback;
import com.cyvaro.memberchart.client.datasource.AssessmentModuleDS;
import com.cyvaro.memberchart.client.datasource.CasesNotRelatedToMemberDS;
import com.cyvaro.memberchart.client.datasource.MemberAppealDS;
import com.cyvaro.memberchart.client.datasource.MemberAppealRecord;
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
import com.cyvaro.memberchart.client.handler.AddNoteClickHandler;
import com.cyvaro.memberchart.client.handler.AssessmentForMemberButtonClickHandler;
import com.cyvaro.memberchart.client.handler.CloseEventViewWithLineItemsHandler;
import com.cyvaro.memberchart.client.handler.EventTabActivatedClickHandler;
import com.cyvaro.memberchart.client.handler.MemberCaseButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordCompleteActionClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordDeleteActionClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordForwardActionClickHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestForMemberButtonClickHandler;
import com.cyvaro.memberchart.client.persister.AdmissionPersister;
import com.cyvaro.memberchart.client.persister.AppealPersister;
import com.cyvaro.memberchart.client.persister.AssessmentPersister;
import com.cyvaro.memberchart.client.persister.BirthPersister;
import com.cyvaro.memberchart.client.persister.CarePlanPersister;
import com.cyvaro.memberchart.client.persister.CasePersister;
import com.cyvaro.memberchart.client.persister.MemberCoveragePersister;
import com.cyvaro.memberchart.client.persister.MemberProfilePersister;
import com.cyvaro.memberchart.client.persister.NotePersister;
import com.cyvaro.memberchart.client.persister.PrenatalPersister;
import com.cyvaro.memberchart.client.persister.QAPersister;
import com.cyvaro.memberchart.client.persister.ReferralPersister;
import com.cyvaro.memberchart.client.persister.ReviewCompletedPersister;
import com.cyvaro.memberchart.client.persister.ReviewPersister;
import com.cyvaro.memberchart.client.persister.ServicePersister;
import com.cyvaro.memberchart.client.type.AppealViewModeType;
import com.cyvaro.memberchart.client.type.AssessmentMode;
import com.cyvaro.memberchart.client.util.EventUtil;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.MemberCasesPortlet;
import com.cyvaro.memberchart.client.widget.MemberProgramsPresenter;
import com.cyvaro.memberchart.client.widget.MemberProgramsViewImpl;
import com.cyvaro.memberchart.client.widget.NotesSummaryViewImpl;
import com.cyvaro.memberchart.client.widget.ReviewCompletionPresenter;
import com.cyvaro.memberchart.client.widget.ReviewCompletionPresenterImpl;
import com.cyvaro.memberchart.client.widget.ReviewCompletionWindowImpl;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.cyvaro.memberchart.client.widget.ReviewRequestPresenter;
import com.cyvaro.memberchart.client.widget.ReviewRequestView;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.storage.client.Storage;
import com.google.gwt.user.client.Window;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberCarePlan;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberCarePlanDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosisDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSummaryEventSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.AppealStatusType;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberMedicationType;
import com.mckesson.mhs.cmp.dto.shared.util.ContainerTools;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.widgets.HTMLPane;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The class implements every handler interface itself, so defineEventHandlers can register this
 * with the bus for each event type. Each handler compares the event's member id with this tab's
 * member id, so events about other members are ignored.
 */
public class MemberTabPresenterImpl extends AbstractPresenter<MemberTabView, MemberDTO> implements MemberTabPresenter, AdmissionEventSavedHandler,
        PrenatalEventSavedHandler, ReferralEventSavedHandler, ReviewCompletedHandler, BirthEventSavedHandler, CaseSavedHandler, NoteSavedHandler,
        ServiceEventSavedHandler, QAEventSavedHandler, AppealSavedHandler, ReminderSavedHandler, ReminderEditedHandler, MemberHeaderRefreshHandler,
        NavigateToMemberCoverageHandler, MemberProfileEditedHandler, MemberCoverageEditedHandler, AssessmentRecordSelectedHandler,
        CaseRecordSelectedHandler, RiskLevelCreatedHandler, CarePlanViewCreateHandler, NavigateToMemberMedicationsTabHandler, NavigateToMemberLabsTabHandler {
    /**
     * getAutomationIdPrefix returns the same text as a literal instead of this constant, so the
     * two must be changed together.
     */
    public static final String ID_PREFIX = "member";

    /**
     * Set from outside through setIsClosing. While it is true, the saved-event handlers skip tab
     * retitling, dialogs and grid refreshes, the navigation handlers return early, and
     * onForwardReviewRequestAction opens no window.
     */
    private boolean _isClosing = false;

    // DS for Events count on MemberTab.ds itself.
    private MemberSummaryEventPortletDS _memberEventsTabDataSource;
    /**
     * Client data sources. initializeDataSources creates most of them, but only when
     * GWT.isClient() is true. destroyView null-checks each one before destroying it.
     */
    private MemberReviewDS _memberReviewDataSource;
    private MemberGoalsDS _memberGoalStatusDataSource;
    /**
     * A second instance of the events data source class. In initializeDataSources it is set to
     * ignore the portlet result limit and to exclude deactivated and closed events.
     * loadEventsToView fills its cache from the summary response.
     */
    private MemberSummaryEventPortletDS _memberEventsPortletDataSource;
    /**
     * Its filter state is shared by the All and Mine case buttons. loadCasesToView resets it to
     * the current user's cases before caching the rows.
     */
    private MemberSummaryCasePortletDS _memberCasesDS;
    private PharmacyClaimsDS _memberClaimsDS;
    /**
     * Its coverage type is switched between active and history just before each fetch in
     * refreshMemberCoverageListGrid. It also answers isMemberCoverageAvailable.
     */
    private MemberSummaryCoveragePortletDS _memberCoveragesDS;
    private MemberSummaryDiagnosisPortletDS _memberDiagnosisDS;
    private MemberSummaryConditionPortletDS _memberConditionDS;
    private MemberMedicationDS _memberMedicationsDS;
    /**
     * Its current-user-only flag is set before every reminders fetch, so the All and Mine buttons
     * share this one instance.
     */
    private MemberSummaryReminderPortletDS _memberRemindersDS;
    private AssessmentModuleDS _assessmentModuleDS;
    private CasesNotRelatedToMemberDS _selectRelatedCasesDS;
    private MemberAppealDS _appealDS;
    private MemberConsentDS _memberConsentDS;
    private MemberAttachmentDS _memberAttachmentsDS;
    private MemberSavingsDS _memberSavingsDS;
    /**
     * Holds this presenter. getMemberTabPresenter hands it to the reminder button handler and
     * other collaborators.
     */
    private final MemberTabPresenter _memberTabPresenter;
    /**
     * The last event seq taken from a saved event whose tab was selected. setRegardingSeq stores
     * null as 0.
     */
    private int _regardingSeq;
    /**
     * The last appeal seq recorded by onAppealSaved. A null seq is stored as 0.
     */
    private int _regardingAppealSeq;
    /**
     * Fixed at construction from the model. Every member filter in the event handlers compares
     * against this value.
     */
    private final String _memberId;
    /**
     * Filled lazily by getCurrentMemberNoteSeq from session storage. It stays null until a
     * non-blank value has been read.
     */
    private Integer memberChartNoteSeq = null;
    /**
     * Parsed in loadModelToView from the model's date string, and returned by
     * getMemberDeceasedDate.
     */
    private Date _memberDeceasedDate;
    /**
     * Changed only when the model carries a non-null temporary flag. A null flag keeps the
     * previous value, which starts as false.
     */
    private boolean temporaryMember;
    private MemberTabCloseClickHandler _memberTabCloseClickHandler;
    /**
     * One entry per registered tab or sub-view. removeTabContainingView removes entries; the other
     * list walks only read them.
     */
    private final List<TabCloseSaveHandler> _tabCloseSaveHandlerList = new ArrayList<TabCloseSaveHandler>();
    private List<HandlerRegistration> _handlerList = new ArrayList<HandlerRegistration>();
    /**
     * Built in setPermissionsToView, which the constructor calls, so the canView* getters can rely
     * on it once the presenter exists.
     */
    private ManagementTabPresenter.UserPermissions managementTabPermissions;

    /**
     * These tab presenters are created on the first render call and then reused; the null checks
     * in the render methods stop a second build.
     */
    private ManagementTabPresenter _managementTabPresenter;
    private ClinicalVariablePresenter clinicalVariablesTabPresenter;
    private MedicalClaimsPresenter medicalClaimsTabPresenter;
    private MemberProgramsPresenter programsPresenter;
    /**
     * Set before the programs request is sent, so repeated tab selections do not send duplicate
     * requests. It is reset to false if the request fails.
     */
    private boolean programsTabLoaded = false;
    private CasesTabPresenter _casesTabPresenter;
    private CarePlanPresenter _carePlanPresenter;

    /**
     * Read once from the cache under "userProfile". The lock checks in the open-existing methods
     * and the assessment URL use this copy; other methods read the cache again each time.
     */
    private UserProfileDTO _userProfile;

    /**
     * Computed in loadModelToView and false until then. It makes note tabs and the care plan
     * read-only and stops completeReviewRequest from sending its request.
     */
    private boolean memberIsLocked = false;

    public MemberTabPresenterImpl(EventBus eventBus,
                                  MemberTabView view,
                                  MemberDTO model,
                                  DataSourceFactory dataSourceFactory) {
        // The base class stores the bus, view, model and factory first, because everything below
        // reads them through getters.
        super(eventBus, view, model, dataSourceFactory);
        _userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
        _memberId = model.getMemberId();
        // The view must know its presenter before any other view call, since the view's handlers
        // call back into it.
        view.setPresenter(this);
        _memberTabPresenter = this;
        // Permissions go to the view before layout and loading. loadDataToPortlets reads
        // isAllowReminderView and the event view flags, and defineEventHandlers reads the coverage
        // flag, so moving this call later would make them see unset values.
        setPermissionsToView();
        // Outside the client, for example in JVM tests, no data sources are created and the fields
        // stay null.
        if (GWT.isClient()) {
            initializeDataSources(dataSourceFactory);
        }

        view.layout();
        // Sends the batched summary request. Its callback later fills the portlets through the
        // load*ToView methods.
        loadDataToPortlets(_memberId);
        // Bus handlers are registered only after the view and data sources exist, so an early
        // event finds them in place.
        defineEventHandlers();
        setHandlersForView();
    }

    @Override
    public void loadModelToView(MemberDTO model) {
        setModel(model);

        _memberDeceasedDate = CalendarUtil.getDateFromMMddyyyyDateString(model.getDeceasedDateAsString());
        if(model.getIdTemporary()!=null)
        {
          // The comparison is case-sensitive: only "Y" marks a temporary member, and "y" gives
          // false.
          temporaryMember = model.getIdTemporary().equals("Y");
        }
        // Must run before the view is told about the member, because note tabs and the care plan
        // read memberIsLocked.
        determineMemberLockState(model);

        getView().initializeEventSelectionWindowBuilder(model);
        // Notify the Member Profile View, if present
        if (getView().getMemberProfileView() != null) {
            getView().getMemberProfileView().onMemberLoadEvent();
        }

        //Refresh the member review list
        getView().refreshMemberReviewListGrid();

        UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

        // Display name as "last, first". A last name L and first name F give "L, F"; a null part
        // is concatenated as the text null.
        String memberDisplayName = model.getLastName() + ", " + model.getFirstName();

        ( getView()).initializeReportSelectionWindowBuilder(this,userProfile.getUserReportList(), memberDisplayName );

        // Fire member load event
        MemberLoadEvent.fire(getEventBus(), model);
    }

    /**
     * Treats the member as locked when another user holds the lock or the checked-out flag is "Y",
     * compared case-insensitively. A flag of "y" with no other user's lock still gives true.
     */
    private void determineMemberLockState(MemberDTO model) {
        UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

        // The model is cast to HasLocking to reach the lock check, so the model class must
        // implement that interface.
        boolean isLockedByAnotherUser = ((HasLocking) model).isLockedByAnotherUser(userProfile.getUserId());
        boolean isCheckedOut = "Y".equalsIgnoreCase(model.getCheckedOut());

        memberIsLocked = isLockedByAnotherUser || isCheckedOut;
    }

    /**
     * Each view flag comes from ConfigSettingsUtil.checkActivities for an activity code or action
     * mode. The flags are read once, during construction, so permission changes made later are not
     * seen by this presenter.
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
        // The management tab has its own permission holder. It is passed to ManagementTabPresenter
        // and backs the canView* getters at the end of the class.
        managementTabPermissions.setCanViewAlerts(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMALRTVW));
        managementTabPermissions.setCanViewAssesments(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMASSVW));
        managementTabPermissions.setCanViewCarePlan(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCPVW));
        managementTabPermissions.setCanViewGapsInCare(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMGAPSVW));
        managementTabPermissions.setCanViewRiskProfile(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMRISKVW));
    }

    private void defineEventHandlers() {
        // Every registration is grouped under this member id in HandlerRegistrationManager, so the
        // whole set is tied to this member tab rather than kept in a field.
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

        // Navigation to the coverage sub tab is subscribed only when the user may view coverage;
        // without that permission onNavigateToMemberCoverage never runs.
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

    private void initializeDataSources(DataSourceFactory dataSourceFactory) {
        // The data sources take different business services (review, member, assessment, appeal),
        // but all of them share this presenter's bus.
        _memberReviewDataSource = new MemberReviewDS(BusinessServiceFactory.getReviewBusinessService(), getEventBus());
        _memberEventsTabDataSource = new MemberSummaryEventPortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus());
        // A separate events instance from the tab one, so the portlet's exclusion settings do not
        // change the events tab's results.
        _memberEventsPortletDataSource = new MemberSummaryEventPortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus());
        _memberEventsPortletDataSource.setLimitResultsToPortletMax(false);
        _memberEventsPortletDataSource.setExcludeDeactivated(true);
        _memberEventsPortletDataSource.setExcludeClosed(true);

        _memberCasesDS = new MemberSummaryCasePortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberId(), false);
        // Only open cases of the current user.
        _memberCasesDS.setFilterByOpenCases();
        _memberCasesDS.setFilterByCurrentUser(true);

        _memberClaimsDS = new PharmacyClaimsDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus());

        _memberCoveragesDS = new MemberSummaryCoveragePortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberId());
        _memberDiagnosisDS = new MemberSummaryDiagnosisPortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberId());
        _memberConditionDS = new MemberSummaryConditionPortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberId());
        _memberMedicationsDS = new MemberMedicationDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberId());
        _memberRemindersDS = new MemberSummaryReminderPortletDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), getMemberId());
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
        return _memberCoveragesDS.hasCoverage();
    }
        
    
   
    //********************************************* Handlers for view ***********************************************//
    private void setHandlersForView()
    {    	
    	getView().addNoteImageClickHandler( new AddNoteClickHandler( this ) );
        // The review request button opens a request of the member review type, not one tied to an
        // event or case.
        getView().addRequestImageClickHandler( new ReviewRequestForMemberButtonClickHandler( this,ReviewRequestType.ReviewType.MEMBER_REVIEW) );
	    	
	    // The assessment button gets a handler only with MEMASSADD; without it, clicking the
	    // button does nothing.
	    if(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMASSADD))
	    { 
	    	getView().addAssessmentImageClickHandler( new AssessmentForMemberButtonClickHandler( this ) );
	    }
        
        getView().addReminderClickHandler( ReminderButtonClickHandler.forMember( getMemberTabPresenter() ) );
        
        getView().addRepotImageImageClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getReportSelectionWindowBuilder().show();
                // Each report-window opening is written to the navigation audit for this member.
                NavigationAuditHelper.logNavigationAudit(getMemberId(), "Add Report");
            }
        } );
        
        getView().addAuthorizationEventsButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
            	getView().getMemberEventsPortlet().selectAuthorizationsEventsButton();   
            	// This literal title is replaced when the grid is refreshed, because
            	// refreshMemberEventsListGrid sets the same field through applyTerminologyToText.
            	getView().getMemberEventsPortlet().getMemberEventsListGrid().setFieldTitle("eventTitle", "Authorization Number" );
            	// set message for no authorization data to be displayed on click on authorization button
            	if(getView().isAllowViewAccessForAdmission()||getView().isAllowViewAccessForReferral()
                        ||getView().isAllowViewAccessForService())
            		{
            		    // Any one of admission, referral or service view permission is enough to
            		    // load authorization events.
            		    getView().getMemberEventsPortlet().setEmptyResultSetMessage();
                        refreshMemberEventsListGrid(EventType.AUTHORIZATION.getKey());
            		}
            	else
            		{
            		    getView().getMemberEventsPortlet().setAuthorizationMessage();
            		    // An empty record array clears the rows, so a grid left from an earlier
            		    // selection shows only the authorization message.
            		    getView().getMemberEventsPortlet().getMemberEventsListGrid().setData(new ListGridRecord[0]);
            		}
            }
        } );
        
       	 getView().addQAEventsButtonClickHandler( new ClickHandler() {
             
             public void onClick( ClickEvent event )
             {
             	getView().getMemberEventsPortlet().selectQAEventsButton(); 
             	// Restores the plain "Event" title in case the authorization button had changed
             	// it.
             	getView().getMemberEventsPortlet().getMemberEventsListGrid().setFieldTitle("eventTitle", "Event" );
                 // set message for no QA Event data to be displayed on click on QA Event button                
                 if(getView().isAllowViewAccessForQA())
                 	{
            		    getView().getMemberEventsPortlet().setEmptyResultSetMessage();
                        // The QA button depends only on the QA view permission, unlike the
                        // authorization button's three-way check.
                        refreshMemberEventsListGrid(EventType.QA_EVENT.getKey());
                 	}
                    else
                 	{
                        getView().getMemberEventsPortlet().setAuthorizationMessage();
                        getView().getMemberEventsPortlet().getMemberEventsListGrid().setData(new ListGridRecord[0]);
                 	}
             	
             }
         } );

       	// Parsed once here and used by both gender and age checks that follow.
       	Date memberDOB =  CalendarUtil.getDateFromMMddyyyyDateString(getModel().getDateOfBirthAsString());

       	//PRENATAL button handler is added only if Gender of Member is female and age is at least 10 years.
       	if(getModel()!= null && "F".equals(getModel().getGender())
   			&& getModel().getDateOfBirthAsString() != null && CalendarUtil.getAge(memberDOB) >= 10)
       	{

       		// Examples: gender "F" at age 10 gets the handler, "F" at age 9 does not, and a null
       		// gender or date of birth does not.
       		getView().addPrenatalEventsButtonClickHandler( new ClickHandler() {

       			public void onClick( ClickEvent event )
       			{
       				getView().getMemberEventsPortlet().selectPrenatalEventsButton();  
       				getView().getMemberEventsPortlet().getMemberEventsListGrid().setFieldTitle("eventTitle", "Event");
               	    // set message for no prenatal data to be displayed on click on prenatal button               	    
       				if(getView().isAllowViewAccessForPrenatal())
       				{
       					getView().getMemberEventsPortlet().setEmptyResultSetMessage();
       					refreshMemberEventsListGrid(EventType.PRENATAL.getKey());
       				}
       				else
       				{
       					getView().getMemberEventsPortlet().setAuthorizationMessage();
       					getView().getMemberEventsPortlet().getMemberEventsListGrid().setData(new ListGridRecord[0]);
       				}
       			}
       		} );
       	}

       	//Birth button handler is added unless the member is male with a known age of at least 1 year.
       	if(getModel()!= null && (! "M".equals(getModel().getGender()) || getModel().getDateOfBirthAsString() == null || CalendarUtil.getAge(memberDOB) < 1)){

       		// Examples: "M" aged 0 gets the handler, "M" aged 5 does not, "F" at any age does, and
       		// a null gender does because "M".equals(null) is false.
       		getView().addBirtEventsButtonClickHandler( new ClickHandler() {

       			public void onClick( ClickEvent event )
       			{
       				getView().getMemberEventsPortlet().selectBirthEventsButton();  
       				getView().getMemberEventsPortlet().getMemberEventsListGrid().setFieldTitle("eventTitle", "Event" );
               	    // set message for no birth data to be displayed on click on birth button
               	    
       				if(getView().isAllowViewAccessForBirth())
       				{
       					getView().getMemberEventsPortlet().setEmptyResultSetMessage();
       					refreshMemberEventsListGrid(EventType.BIRTH.getKey());
       				}
       				else
       				{
       					getView().getMemberEventsPortlet().setAuthorizationMessage();
       					getView().getMemberEventsPortlet().getMemberEventsListGrid().setData(new ListGridRecord[0]);
       				}
       			}
       		} );
       	}
       	
        getView().addActiveCoverageButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberCoveragePortlet().selectActiveCoverageButton();            

                // The coverage type is set on the data source inside refreshMemberCoverageListGrid
                // before the fetch, so the same grid serves both active and history coverage.
                refreshMemberCoverageListGrid(MemberCoverageType.MEMBER_COVERAGE);
            }
        } );

        getView().addHistoryCoverageButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberCoveragePortlet().selectHistoryCoverageButton();            

                refreshMemberCoverageListGrid(MemberCoverageType.MEMBER_COVERAGE_HISTORY);
            }
        } );
        
        getView().addMemberCasesAllButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
            	// Clearing the filters without setting a new one lists cases for every user.
            	_memberCasesDS.clearFilters();
                getView().selectMemberCasesPortletButton(MemberCasesPortlet.CasePortletButton.ALL);
                getView().refreshMemberCasesListGrid();
            }
        } );
        
        getView().addMemberCasesMineButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
            	_memberCasesDS.clearFilters();
                // Filters are cleared first so that only the current-user filter applies after
                // switching from All.
                _memberCasesDS.setFilterByCurrentUser( true );
                getView().selectMemberCasesPortletButton(MemberCasesPortlet.CasePortletButton.MINE);
                getView().refreshMemberCasesListGrid();
            }
        } );
        
        getView().addConditionButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                // The condition and diagnosis buttons only switch the portlet's visible list;
                // their data was loaded in the summary request.
                getView().getMemberDiagnosesPortlet().selectConditionButton();
            }
        } );
     
        getView().addDiagnosisButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberDiagnosesPortlet().selectDiagnosisButton();                
            }
        } );
        
        getView().addMineRemindersButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberRemindersPortlet().selectMineRemindersButton();
                // Passes true so that only the current user's reminders are fetched.
                Boolean currentUserOnly = true;
                refreshMemberRemindersListGrid(currentUserOnly);
            }
        } );
        
        getView().addAllRemindersButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberRemindersPortlet().selectAllRemindersButton();
                // Passes false so that reminders for every user are fetched.
                Boolean currentUserOnly = false;
                refreshMemberRemindersListGrid(currentUserOnly);
            }
        } );
        
        getView().addActiveMedicationsButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberMedicationsPortlet().selectActiveMedicationsButton();                               
                Boolean currentMedicationsOnly = true;
            	// The button is marked selected even without permission, but the medication type
            	// and refresh happen only when the portlet may be viewed.
            	if(getView().canViewMemberMedicationsPortlet())
            	{               
            		_memberMedicationsDS.setMemberMedicationType( MemberMedicationType.MEMBER_MEDICATION );
            		refreshMemberMedicationsListGrid(currentMedicationsOnly);
            	}
            }
        } );
        
        getView().addHistoryMedicationsButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberMedicationsPortlet().selectHistoryMedicationsButton();
                Boolean currentMedicationsOnly = false;
                if(getView().canViewMemberMedicationsPortlet())
                {
                    // Switching to history changes the shared data source's medication type, so a
                    // later active-button click must set it back, as the handler above does.
                    _memberMedicationsDS.setMemberMedicationType( MemberMedicationType.MEMBER_MEDICATION_HISTORY );
                    refreshMemberMedicationsListGrid(currentMedicationsOnly);
                }
            }
        } );
                       
        // The view may not create a case image, so its handler is attached only when one exists.
        if(getView().getCaseImage() != null)
        {
	        getView().getCaseImage().addClickHandler( new MemberCaseButtonClickHandler( getView(), this ) );
	    }
        
        // Runs after the handlers are attached, so the case button's visibility depends on
        // CASECREATE whether or not it has a handler.
        applySecurityToToolbar();
    }
    
    private void applySecurityToToolbar()
    {
        getView().setCaseButtonVisibility( ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASECREATE) );
    }
    
    @Override
    public MemberAttachmentDS getMemberAttachmentsDataSource()
    {
        return _memberAttachmentsDS;
    }
    
        
    @Override
    public MemberSavingsDS getMemberSavingsDataSource()
    {
        return _memberSavingsDS;
    }

    @Override
    public void createChosenEvent( EventType selectedType )
    {
        if(selectedType != null)
        {
            switch(selectedType)
            {
                case PRENATAL:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new Prenatal Event" );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            // getUserFilter is evaluated when the deferred command runs, not when
                            // the choice was made.
                            createPrenatalEventTab( getUserFilter() );
                        }
                    } );
                break;
                
                case ADMISSION:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new Admission Event" );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            createAdmissionEventTab( getUserFilter() );
                        }
                    } );
                break;
                
                case QA_EVENT:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new " + TerminologyHelper.adjustForTerminology("QA Event") );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            createQAEventTab( getUserFilter() );
                        }
                    } );
                break;
                
                case REFERRAL:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new " + TerminologyHelper.adjustForTerminology("Referral Event") );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            createReferralEventTab( getUserFilter() );
                        }
                    } );
                break;
                
                case BIRTH:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new Birth Event" );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            createBirthEventTab( getUserFilter() );
                        }
                    } );
                break;
                
                case SERVICE:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new " + TerminologyHelper.adjustForTerminology("Service Event") );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            createServiceEventTab( getUserFilter() );
                        }
                    } );
                break;
                
                case APPEAL:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new Appeal Event" );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            // A stand-alone appeal has no source presenter, so null is passed.
                            createAppealTab( null, AppealViewModeType.CREATE_STAND_ALONE );
                        }
                    } );
                break;
                
                default:
                break;
            }
        }
    }
    
    @Override
     public void destroyView()
     {
    	if(_carePlanPresenter!=null){
    		_carePlanPresenter.destroyView();
    	}
    	
        //Remove the handler registrations from the Tab Register Close handlers
        if(_tabCloseSaveHandlerList != null) {
            Iterator<TabCloseSaveHandler> i = _tabCloseSaveHandlerList.iterator();
            while(i.hasNext()) {
                TabCloseSaveHandler handler = i.next();
                // Stops the listeners of every open sub tab so none of them fires after the chart
                // is gone.
                handler.removeAllHandlerRegistrations();
            }
        }
		
		if(_memberEventsTabDataSource !=null)
	     	  _memberEventsTabDataSource.destroy();
		if(_memberReviewDataSource !=null)
	     	  _memberReviewDataSource.destroy();
		//memberEventsPortletDS
		  if(_memberEventsPortletDataSource != null)
			  _memberEventsPortletDataSource.destroy();
		  
	        if(_memberCasesDS!=null)
	        	_memberCasesDS.destroy();
        
	        if(_memberClaimsDS!=null)
	        	_memberClaimsDS.destroy();
	        
	        if(_memberCoveragesDS!=null)
	        	_memberCoveragesDS.destroy();
	        
	        if(_memberDiagnosisDS!=null)
	        	_memberDiagnosisDS.destroy();
	        
	        if(_memberConditionDS!=null)
	        	_memberConditionDS.destroy();
	        
	        if(_memberMedicationsDS!=null)
	        	_memberMedicationsDS.destroy();
	        
	        if(_memberRemindersDS!=null)
	        	_memberRemindersDS.destroy();
	        
	        if(_assessmentModuleDS != null)
	        	_assessmentModuleDS.destroy();
	        
	        if(_selectRelatedCasesDS != null)
	        	_selectRelatedCasesDS.destroy();
	        
			if(_appealDS != null)
				_appealDS.destroy();

	        if(_memberConsentDS != null)
	        	_memberConsentDS.destroy();
	        if(_memberAttachmentsDS != null)
	        	_memberAttachmentsDS.destroy();
	        if(_memberSavingsDS != null)
	        	_memberSavingsDS.destroy();
	        if(_memberGoalStatusDataSource != null)
	        	_memberGoalStatusDataSource.destroy();
	        
	      //remove any lock if exists
		removeLocks();
     }
     
     @Override
	public void hideView()
	{
		getView().hide();
	}
	
	@Override
	public void showView()
	{
		
	}

	@Override
	public void renderView() 
	{
		getView().render();
	}

    private void createPrenatalEventTab(SimpleFilterItem userFilter)
    {
    	Tab alreadyInCreateTab = getView().checkTabsIfAlreadyInCreate(EventType.PRENATAL.getDescription());

    	if (alreadyInCreateTab != null)
    	{
    		return;
    	}

    	// A create tab has no profile yet, so null is passed and the presenter works from an empty
    	// model that carries only member id and client code.
    	PrenatalEventProfileDTO profile = null;
    	PrenatalEventViewImpl prenatalView = new PrenatalEventViewImpl(Boolean.FALSE);
    	final PrenatalEventDTO eventModel = new PrenatalEventDTO();
    	eventModel.setMemberId(getModel().getMemberId());
    	eventModel.setClientCode(getModel().getClientCode());
    	// The final false marks a new event; openExistingPrenatalEventTab passes true.
    	PrenatalEventPresenterImpl prenatalEventPresenter = new PrenatalEventPresenterImpl(getEventBus(), prenatalView, eventModel, getDataSourceFactory(), userFilter, profile, this, false);
    	Tab tab = createTab(prenatalView, "Prenatal - Create", "PrenatalCreateEvent");
    	// EventTabActivatedClickHandler informs the event presenter each time its tab is selected
    	// again.
    	tab.addTabSelectedHandler(new EventTabActivatedClickHandler(prenatalEventPresenter));

    	// The persister lets the tab-close handler save the prenatal event when the tab is closed
    	// or the chart is saved.
    	registerTabCloseSaveHandler(tab, prenatalView, prenatalEventPresenter, new PrenatalPersister(prenatalView, prenatalEventPresenter));
    }

    @Override
    public void createCaseTab(SimpleFilterItem userFilter)
    {
    	CaseProfileDTO caseProfile = null;
    	CaseViewImpl caseView = new CaseViewImpl(Boolean.FALSE);
    	final CaseDTO caseModel = new CaseDTO();
    	caseModel.setMemberId(getModel().getMemberId());
    	caseModel.setClientCode(getModel().getClientCode());
    	// CREATE_MODE is used here; openExistingCaseTab passes VIEW_MODE for saved cases.
    	CasePresenter casePresenter = new CasePresenterImpl(getEventBus(), caseView, caseModel, getDataSourceFactory(), userFilter, caseProfile, this, InitializationModeType.CREATE_MODE);
    	Tab caseTab = createTab(caseView, "Case - Create", "Case");

    	registerTabCloseSaveHandler(caseTab, caseView, casePresenter, new CasePersister(caseView, casePresenter));
    }

    @Override
    public void createAdmissionEventTab(SimpleFilterItem userFilter)
    {
	Tab alreadyInCreateTab = getView().checkTabsIfAlreadyInCreate(EventType.ADMISSION.getDescription());

    	if (alreadyInCreateTab != null) {
    		return;
    	}

	AdmissionEventProfileDTO profile = null;
	AdmissionEventViewImpl admissionEventView = new AdmissionEventViewImpl(Boolean.FALSE);
	final AdmissionEventDTO eventModel = new AdmissionEventDTO();
	eventModel.setMemberId(getModel().getMemberId());
	eventModel.setClientCode(getModel().getClientCode());
	AdmissionEventPresenter admissionEventPresenter = new AdmissionEventPresenterImpl(getEventBus(), admissionEventView, eventModel, getDataSourceFactory(), userFilter, profile, this, false);
	Tab tab = createTab(admissionEventView, "Admission - Create", "Admission");
	tab.addTabSelectedHandler(new EventTabActivatedClickHandler(admissionEventPresenter));

	registerTabCloseSaveHandler(tab, admissionEventView, admissionEventPresenter, new AdmissionPersister(admissionEventView, admissionEventPresenter));
    }

    @Override
    public void createQAEventTab(SimpleFilterItem userFilter)
    {
    	String qaTabTitle = "QA";
    	// The QA duplicate check uses the literal "QA" instead of an EventType description, as the
    	// other event methods use.
    	Tab alreadyInCreateTab = getView().checkTabsIfAlreadyInCreate(qaTabTitle);
    	if(alreadyInCreateTab!=null)
    	{
    		return;
    	}

    	QAEventProfileDTO profile = null;
    	QAEventViewImpl qaEventView = new QAEventViewImpl(false);
    	final QAEventDTO eventModel = new QAEventDTO();
    	eventModel.setMemberId(getModel().getMemberId());
    	eventModel.setClientCode(getModel().getClientCode());
    	QAEventPresenter qaEventPresenter = new QAEventPresenterImpl(getEventBus(), qaEventView, eventModel, getDataSourceFactory(), userFilter, profile, this, false);
    	Tab tab = createTab(qaEventView, "QA - Create", "QACreateEvent");
    	tab.addTabSelectedHandler(new EventTabActivatedClickHandler(qaEventPresenter));


    	registerTabCloseSaveHandler(tab, qaEventView, qaEventPresenter, new QAPersister(qaEventView, qaEventPresenter));
    }

    private void createReferralEventTab(SimpleFilterItem userFilter)
    {
    	Tab alreadyInCreateTab = getView().checkTabsIfAlreadyInCreate(EventType.REFERRAL.getDescription());
    	if(alreadyInCreateTab!=null)
    	{
    		return;
    	}

    	ReferralEventProfileDTO profile = null;
    	ReferralEventViewImpl referralEventView = new ReferralEventViewImpl(false);
    	final ReferralEventDTO eventModel = new ReferralEventDTO();
    	eventModel.setMemberId(getModel().getMemberId());
    	eventModel.setClientCode(getModel().getClientCode());
    	ReferralEventPresenterImpl referralEventPresenter = new ReferralEventPresenterImpl(getEventBus(), referralEventView, eventModel, getDataSourceFactory(), userFilter, profile, this, false);
    	Tab tab = createTab(referralEventView, "Referral - Create", "Referral");
    	tab.addTabSelectedHandler(new EventTabActivatedClickHandler(referralEventPresenter));


    	registerTabCloseSaveHandler(tab, referralEventView, referralEventPresenter, new ReferralPersister(referralEventView, referralEventPresenter));
    }

    private void createBirthEventTab(SimpleFilterItem userFilter)
    {
    	Tab alreadyInCreateTab = getView().checkTabsIfAlreadyInCreate(EventType.BIRTH.getDescription());
    	if(alreadyInCreateTab!=null)
    	{
    		return;
    	}

    	BirthEventProfileDTO profile = null;
    	BirthEventViewImpl birthEventView = new BirthEventViewImpl(Boolean.FALSE);
    	final BirthEventDTO eventModel = new BirthEventDTO();
    	eventModel.setMemberId(getModel().getMemberId());
    	eventModel.setClientCode(getModel().getClientCode());
    	BirthEventPresenterImpl birthEventPresenter = new BirthEventPresenterImpl(getEventBus(), birthEventView, eventModel, getDataSourceFactory(), userFilter, profile, this, false);
    	Tab tab = createTab(birthEventView, "Birth - Create", "BirthCreateEvent");
    	tab.addTabSelectedHandler(new EventTabActivatedClickHandler(birthEventPresenter));

    	registerTabCloseSaveHandler(tab, birthEventView, birthEventPresenter, new BirthPersister(birthEventView, birthEventPresenter));
    }

    private void createServiceEventTab(SimpleFilterItem userFilter)
    {
    	Tab alreadyInCreateTab = getView().checkTabsIfAlreadyInCreate(EventType.SERVICE.getDescription());

    	if(alreadyInCreateTab!=null)
    	{
    		return;
    	}

    	ServiceEventProfileDTO profile = null;
    	ServiceEventViewImpl serviceEventView = new ServiceEventViewImpl(false);
    	final ServiceEventDTO eventModel = new ServiceEventDTO();
    	eventModel.setMemberId(getModel().getMemberId());
    	eventModel.setClientCode(getModel().getClientCode());

    	ServiceEventPresenterImpl serviceEventPresenter = new ServiceEventPresenterImpl(getEventBus(), serviceEventView, eventModel, getDataSourceFactory(), userFilter, profile, this, false);
    	Tab tab = createTab(serviceEventView, "Service - Create", "Service");
    	tab.addTabSelectedHandler(new EventTabActivatedClickHandler(serviceEventPresenter));


    	registerTabCloseSaveHandler(tab, serviceEventView, serviceEventPresenter, new ServicePersister(serviceEventView, serviceEventPresenter));
    }

    @Override
    public Tab createReviewRequestTab(ReviewRequestType.ReviewType reviewType, int regardingSeq, SimpleFilterItem userFilter)
    {
    	// Each user action on the chart resets the session timeout clock.
    	TimeoutManager.getInstance().updateLastCalled();
        ReviewRequestView reviewRequestView = new ReviewRequestView();
        reviewRequestView.setSecurityProperty(getModel().getSecurityProperty());
        // The presenter instance is not stored; it is built only through its constructor with the
        // view.
        new ReviewRequestPresenter(reviewRequestView);
	ReviewRequestDTO model = new ReviewRequestDTO();
    	model.setMemberID(userFilter.getValue());
        ReviewTypeLookupDTO reviewTypeDTO = new ReviewTypeLookupDTO();
        // The review type's code becomes the lookup id, so the type enum must carry a code the
        // server knows.
        reviewTypeDTO.setId(reviewType.getCode());
        model.setReviewType(reviewTypeDTO);
        ReviewRegardingLookupDTO regarding = new ReviewRegardingLookupDTO();
        ReviewRegardingLookupIdDTO regardingId = new ReviewRegardingLookupIdDTO();
        regardingId.setMemberId(userFilter.getValue());
        regarding.setId(regardingId);
        model.setReviewRegarding(regarding);
        regardingId.setSeq(regardingSeq);
        ReviewRequestTabViewImpl reviewRequestTabView = new ReviewRequestTabViewImpl(reviewRequestView);
        ReviewRequestTabPresenter presenter = new ReviewRequestTabPresenterImpl(getEventBus(), reviewRequestTabView, model, getDataSourceFactory(), userFilter, this);
        Tab tab = createTab(reviewRequestTabView, "Review Request - Create", "ReviewRequest");


        tab.addTabSelectedHandler(new TabSelectedHandler()
			{
				@Override
				public void onTabSelected(TabSelectedEvent event) 
				{									
					NavigationAuditHelper.logNavigationAudit(getMemberId(), "Opened Review Request tab ");
					
				}			
			});

        registerTabCloseSaveHandler(tab, reviewRequestTabView, presenter, new ReviewPersister(reviewRequestTabView, presenter));
        return tab;
    }

    @Override
    public void createNewReminderTab(final Integer eventSeq, final Integer caseSeq, final Integer appealSeq, final String programCode, final String memberId) {
        TimeoutManager.getInstance().updateLastCalled();

        final ReminderDTO model = new ReminderDTO();
        model.setAssociatedMemberId(memberId);
        model.setEventSeq(eventSeq);
        model.setCaseSeq(caseSeq);
        model.setAppealSeq(appealSeq);
        model.setProgramCode(programCode);
        // Reminders opened from the member tab are never intervention reminders.
        model.setIsInterventionReminder(false);
        model.setMembersSecurityProperty(getModel().getSecurityProperty());

        final GetReminderProfileRequest request = new GetReminderProfileRequest();
        request.setMemberId(memberId);
        request.setAppealSeq(appealSeq);
        request.setCaseSeq(caseSeq);
        request.setEventSeq(eventSeq);
        BusinessServiceFactory.getUseCaseService().execute(request,
        Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new Callbacks.ResponseCallback<GetReminderProfileResponse>() {
            @Override
            public void onSuccess(GetReminderProfileResponse response) {
                // The locally built model is attached to the server's profile response, which the
                // reminder presenter then uses as its data.
                response.setReminder(model);
                response.setMemberId(getModel().getMemberId());
                response.setMemberName(getModel().getFullName());
                response.setClientCode(getModel().getClientCode());
                final ReminderTabView reminderView = new ReminderTabViewImpl();
                final ReminderTabPresenterImpl reminderPresenter = new ReminderTabPresenterImpl(getEventBus(), reminderView, getDataSourceFactory(), response, ReminderTabPresenterImpl.Mode.CREATE);
                final Tab tab = createTab((ReminderTabViewImpl) reminderView, "Reminder - Create", "Reminder");
                tab.addTabSelectedHandler(new TabSelectedHandler() {
                    @Override
                    public void onTabSelected(TabSelectedEvent event) {
                        NavigationAuditHelper.logNavigationAudit(getMemberId(), "Opened Create Reminder tab");              
                    } });
                registerTabCloseSaveHandler(tab, reminderView, reminderPresenter, new ReminderPersister(reminderView, reminderPresenter));
            }

            @Override
            public void onError() {
            }
        }));
    }

    @Override
    public Tab createEditReminderTab(GetReminderProfileResponse model) {
        TimeoutManager.getInstance().updateLastCalled();

        model.setMemberName(getModel().getFullName());

        final ReminderTabView reminderView = new ReminderTabViewImpl(model);
        final ReminderTabPresenterImpl reminderPresenter = new ReminderTabPresenterImpl(getEventBus(), reminderView, getDataSourceFactory(), model, ReminderTabPresenterImpl.Mode.EDIT);
        // The title carries the reminder seq, for example "Reminder - 42". onReminderSaved and
        // onReminderEdited retitle with the same pattern.
        final Tab tab = createTab((ReminderTabViewImpl) reminderView, "Reminder - " + String.valueOf(model.getReminder().getReminderSeq()), "MemberTabReminders");
        registerTabCloseSaveHandler(tab, reminderView, reminderPresenter, new ReminderPersister(reminderView, reminderPresenter));
        tab.addTabSelectedHandler(new TabSelectedHandler() {
            @Override
            public void onTabSelected(TabSelectedEvent event) {
                NavigationAuditHelper.logNavigationAudit(getMemberId(), "Opened Edit Reminder tab ");              
            } });
        return tab;
    }
    
    @Override
    public Tab createNoteTab(SimpleFilterItem userFilter) {
        NoteTabView noteView = new NoteTabViewImpl();
        NoteTabPresenterImpl notePresenter = new NoteTabPresenterImpl(getEventBus(), noteView, new NoteDTO(), getDataSourceFactory(), userFilter, false, getView());
        Tab noteTab = getView().createTab((NoteTabViewImpl) noteView, "Note - Create", "Notes");
        registerTabCloseSaveHandler(noteTab, noteView, notePresenter, new NotePersister(noteView, notePresenter));

        return noteTab;
    }
    
    @Override
    public Tab createEventNoteTab(SimpleFilterItem userFilter, Integer eventSeq) {
        NoteTabView noteView = new NoteTabViewImpl();
        NoteDTO note = new NoteDTO();
        note.setEventSeq(eventSeq);
        NoteTabPresenterImpl notePresenter = new NoteTabPresenterImpl(getEventBus(), noteView, note, getDataSourceFactory(), userFilter, false, getView());
        Tab noteTab = getView().createTab((NoteTabViewImpl) noteView, "Note - Create", "Notes");
        registerTabCloseSaveHandler(noteTab, noteView, notePresenter, new NotePersister(noteView, notePresenter));

        return noteTab;
    }
    
    @Override
    public Tab createAppealNoteTab(SimpleFilterItem userFilter, Integer appealSeq) {
        NoteTabView noteView = new NoteTabViewImpl();
        NoteDTO note = new NoteDTO();
        note.setAppealSeq(appealSeq);
        NoteTabPresenterImpl notePresenter = new NoteTabPresenterImpl(getEventBus(), noteView, note, getDataSourceFactory(), userFilter, false, getView());
        Tab noteTab = getView().createTab((NoteTabViewImpl) noteView, "Note - Create", "Notes");
        registerTabCloseSaveHandler(noteTab, noteView, notePresenter, new NotePersister(noteView, notePresenter));

        return noteTab;
    }
    
    @Override
    public Tab createCaseNoteTab(SimpleFilterItem userFilter, Integer caseSeq) {
        NoteTabView noteView = new NoteTabViewImpl();
        NoteDTO note = new NoteDTO();
        note.setCaseSeq(caseSeq);
        NoteTabPresenterImpl notePresenter = new NoteTabPresenterImpl(getEventBus(), noteView, note, getDataSourceFactory(), userFilter, false, getView());
        Tab noteTab = getView().createTab((NoteTabViewImpl) noteView, "Note - Create", "Notes");
        registerTabCloseSaveHandler(noteTab, noteView, notePresenter, new NotePersister(noteView, notePresenter));

        return noteTab;
    }

    @Override
    public void onForwardReviewRequestAction(MemberReviewRecord record) {
        if (isClosing()) {
            //We are in the process of saving tab close, don't create a new window while tabs are being closed.
            return;
        }
        
        ReviewRequestForwardWindowView reviewRequestForwardWindowView = new ReviewRequestForwardWindowView();
        reviewRequestForwardWindowView.setSecurityProperty(record.getSecurityProperty());
        // The forward window presenter is not kept; the window is shown at once, with its security
        // property taken from the record.
        new ReviewRequestForwardWindowPresenter(getEventBus(), reviewRequestForwardWindowView,record, getDataSourceFactory(),this);
        reviewRequestForwardWindowView.show();
    }

    /**
     * Built fresh on each call from the cached profile's user id (as ccmsId) and this member id,
     * so a changed cache is picked up.
     */
    public SimpleFilterItem getUserFilter(){
        String ccmsId=String.valueOf(((UserProfile)CacheManager.getInstance().get("userProfile")).getUserId());
        String memberId=getMemberId();
        SimpleFilterItem userFilter=new SimpleFilterItem(ccmsId,memberId);
        return userFilter;
    }

    @Override
    public void removeTabContainingView(String viewID) {
        TimeoutManager.getInstance().updateLastCalled();

        Iterator<TabCloseSaveHandler> i = _tabCloseSaveHandlerList.iterator();
        while(i.hasNext()) {
            TabCloseSaveHandler handler = i.next();
            if (handler.sameView(viewID)) {
                handler.removeAllHandlerRegistrations();
                // Iterator.remove avoids a ConcurrentModificationException during the walk; the
                // break stops at the first match.
                i.remove();
                break;
            }
        }
        getView().removeTabContainingView(viewID);
    }

    @Override
    public MemberDemographicsDTO getMemberDemographics() {
        MemberProfileView view = getView().getMemberProfileView();
        if( view instanceof MemberProfileViewImpl) {
            return ((MemberProfileViewImpl) view).getPresenter().getModel();
        }
        return null;
    }
    /**
     * Joins the map values in iteration order. With one entry the result is the bare name; with
     * more than one, each name is followed by a comma.
     */
    private String getAssessmentModuleName(HashMap<String, String> selectedAssessments) {
        String assessmentModuleNames = "";
        for (Iterator iterator = selectedAssessments.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry item = (Map.Entry) iterator.next();
            String name = (String) item.getValue();
            assessmentModuleNames += name + (selectedAssessments.size() > 1 ? "," : "");
        }
        return assessmentModuleNames;
    }

    @Override
    public void createAssessmentCreateTab(HashMap<String, String> selectedAssessments) {
        
        TimeoutManager.getInstance().updateLastCalled();
        final AssessmentViewImpl assessmentView = new AssessmentViewImpl(AssessmentMode.CREATE_MODE);
        final AssessmentPresenterImpl assessmentPresenter = new AssessmentPresenterImpl(getEventBus(),assessmentView, getModel(), getDataSourceFactory(), selectedAssessments);
        assessmentView.setPresenter(assessmentPresenter);
        String assessmentName = getAssessmentModuleName(selectedAssessments);
        Tab assessmentTab = assessmentPresenter.createAssessmentCreateTab(assessmentName);
        getView().addAndSelectTab(assessmentTab);
        AddLogToMemberNoteEvent.fire(getEventBus(),_memberId,"Conducted Assessment : "+assessmentName);

        // On close, this cleanup destroys the assessment view in addition to the standard handler
        // work.
        TabCloseSaveHandler.AdditionalCleanupAction assessmentCleanupAction = new TabCloseSaveHandler.AdditionalCleanupAction() {
            @Override
            public void cleanup() {
                // Call the view method here.
                assessmentView.destroy();
            }};
        registerTabCloseSaveHandler(assessmentTab, assessmentView, assessmentPresenter, new AssessmentPersister(assessmentPresenter), assessmentCleanupAction);        
    }

    @Override
    public void createAssessmentViewTab(final Integer assessmentId,final String assessmentName,final String formattedDate,final AssessmentMode assessmentMode) {
        // Shortcut that defaults the content type to IC3 and the separate assessment type to an
        // empty string.
        createAssessmentViewTab(assessmentId, assessmentName, AssessmentContentType.IC3, formattedDate, assessmentMode, "");
    }
    
    @Override
    public void createAssessmentViewTab(final Integer assessmentId,final String assessmentName,final AssessmentContentType contentType ,final String formattedDate, final AssessmentMode assessmentMode, final String apAssessmentType) {
        TimeoutManager.getInstance().updateLastCalled();

        final AssessmentViewImpl assessmentView = new AssessmentViewImpl(assessmentMode);
        final AssessmentPresenterImpl assessmentPresenter = new AssessmentPresenterImpl(getEventBus(),assessmentView, getModel(), getDataSourceFactory(), assessmentId,assessmentMode.getValue());
        assessmentView.setPresenter(assessmentPresenter);
        /**
        * Falls back to today's date when no assessment date is given.
        */
        
        String dateFormat =formattedDate;
        
        // A null or blank date falls back to today in MMddyyyy form, so the duplicate-check name
        // always has a date.
        if( dateFormat == null || dateFormat.trim().equalsIgnoreCase("")){
            Date now = new Date();   
         
            dateFormat =CalendarUtil.convertDateToMMddyyyyString(now);
        }
        // The name used for the duplicate check comes from the presenter, combining module name,
        // date and id, so the same assessment on the same date reuses its tab.
        Tab existingTab=getView().checkTabsForExistingAssessment(assessmentPresenter.getAssessmentName(assessmentName,dateFormat,assessmentId));
        
        if(existingTab==null){
            Tab assessmentTab = assessmentPresenter.createAssessmentViewTab(assessmentName,dateFormat,assessmentId);
            getView().addAndSelectTab(assessmentTab);
            
            assessmentTab.addTabSelectedHandler(new TabSelectedHandler() {
                
                @Override
                public void onTabSelected(TabSelectedEvent event) {
                    // Assessments in view mode are not updated; editable ones check their
                    // medications against the current ones whenever the tab is reselected.
                    if(!assessmentView.isViewMode()){
                        // On re-selecting the tab the outdated assessment medications is checked with actual assessment medication
                        assessmentView.updateAssessmentDueToUpdatedMedications();
                    }
                }
            });
    
            final TabCloseSaveHandler.AdditionalCleanupAction assessmentCleanupAction = new TabCloseSaveHandler.AdditionalCleanupAction() {
                @Override
                public void cleanup() {
                    // Call the view method here.
                    assessmentView.destroy();
                }
            };
    
            registerTabCloseSaveHandler(assessmentTab, assessmentView, assessmentPresenter, new AssessmentPersister(assessmentPresenter), assessmentCleanupAction);
            // From here on existingTab points at the tab to show, whether it was found or just
            // created.
            existingTab = assessmentTab;
        }
        // Enum names are compared as strings ignoring case; the contentType argument must not be
        // null.
        if(AssessmentContentType.AP.toString().equalsIgnoreCase(contentType.toString())) {
            VLayout getAssesmentlayout = new VLayout();
            getAssesmentlayout.setWidth100();
            getAssesmentlayout.setHeight100();
            final HTMLPane assessmentPane = new HTMLPane();
            String url = constructAPUrl(assessmentId, assessmentName,assessmentMode,apAssessmentType);
            // The frame fills 99% of the pane and a 35-pixel layout sits below it; caching is
            // turned off so each opening loads the page again.
            assessmentPane.setContents("<iframe frameBorder='0' width='100%' height='99%' style='overflow-y: hidden;' src='"+ url + "'/>");
            assessmentPane.setWidth100();
            assessmentPane.setHeight100();
            assessmentPane.setMargin(5);
            assessmentPane.setAllowCaching(false);

            VLayout buttonsLayout = new VLayout();
            buttonsLayout.setWidth("100%");
            buttonsLayout.setHeight(35);

            getAssesmentlayout.addMember(assessmentPane);
            getAssesmentlayout.addMember(buttonsLayout);
            existingTab.setPane(getAssesmentlayout);   
        }
    }
    
    /**
     * Builds a relative address from a base path, the assessment type and a query. For mode VIEW,
     * id 42 and type X the result is base +
     * "X?assessmentAction=VIEW&memberAssessmentId=42&memberId=…&tenantId=…&userToken=…&embedded=true".
     * Each branch also logs a member note event, so building the address has a side effect.
     */
    private String constructAPUrl(final Integer assessmentId, final String assessmentName, final AssessmentMode assessmentMode , final String apAssessmentType){
        String baseUrl = "./axisng/index.html#/apAssessment/";
        StringBuilder url = new StringBuilder(baseUrl);
        url.append(apAssessmentType).append("?");
        
        // Starting a new assessment sends no assessment id; it names the algorithm instead.
        if (AssessmentMode.APPLIED_PATHWAYS_ASSESSMENT_MODE.equals(assessmentMode)){
            url.append("assessmentAction=START");
            url.append("&").append("assessmentAlgorithmId=GENERAL_ASSESSMENT");
            AddLogToMemberNoteEvent.fire(getEventBus(),_memberId,"Conducted Assessment : "+assessmentName);
        }
        else if (AssessmentMode.VIEW_MODE.equals(assessmentMode)){
            url.append("assessmentAction=VIEW");
            url.append("&").append("memberAssessmentId=").append(assessmentId);
            AddLogToMemberNoteEvent.fire(getEventBus(),_memberId,"Viewed assessment: "+assessmentName);
        }
        else{
            url.append("assessmentAction=CONTINUE");
            url.append("&").append("memberAssessmentId=").append(assessmentId);
            AddLogToMemberNoteEvent.fire(getEventBus(),_memberId,"Continued assessment: "+assessmentName);
        }
        url.append("&").append("memberId=").append(getMemberId());
        // Tenant and token come from the profile read at construction, not from the cache at call
        // time.
        url.append("&").append("tenantId=").append(_userProfile.getTenantId());
        url.append("&").append("userToken=").append(_userProfile.getUserToken());
        url.append("&").append("embedded=true");
        
        return url.toString();
    }
    /**
     * Creates a tab for the provided view and adds and selects it
     * @param view view that creates the tab
     * @param title tab title
     * @param automationIdPrefix prefix for the tab's automation id
     * @return Tab newly created tab
     */
    private Tab createTab(CreateTabView view, String title, String automationIdPrefix) {
        // The view builds its own tab, so title and automation id follow the view's rules; the tab
        // is then added and selected.
        Tab tab = view.createTab(title, automationIdPrefix);
        getView().addAndSelectTab(tab);
        return tab;
    }
    
    /**
     * Callers pass the lock image path when another user holds the record's lock and null
     * otherwise; the tab also gets a close control.
     */
    private Tab createTabWithSpecifiedIconAndCloseControl(final CreateTabView createTabview, final String title,
            final String automationIdPrefix,final String iconPath) {

        final Tab tab = createTabview.createTabWithIconAndCloseControl(title, automationIdPrefix, iconPath,createTabview);
        getView().addAndSelectTab(tab);
        return tab;
    }
    @Override
    public void removeTab(Tab tabToRemove) {
        getView().removeTab(tabToRemove);
    }
    
    @Override
    public MemberReviewDS getMemberReviewDataSource() {
        return _memberReviewDataSource;
    }
    
    private void refreshMemberReviewGrid() {
        getView().refreshMemberReviewListGrid();
    }
    
    @Override
    public void refreshMemberEventsListGrid(String eventTypeString) {
        EventType eventType = EventType.getByKey(eventTypeString);

        if (eventType.isAuthorizationEvent()) {
            getView().getMemberEventsPortlet().selectAuthorizationsEventsButton();
            getView().getMemberEventsPortlet().getMemberEventsListGrid().setFieldTitle("eventTitle", getView().applyTerminologyToText("Authorization Number"));
        }
        if (EventType.PRENATAL == eventType) {
            getView().getMemberEventsPortlet().selectPrenatalEventsButton();
            getView().getMemberEventsPortlet().getMemberEventsListGrid().setFieldTitle("eventTitle", getView().applyTerminologyToText("Event"));  
        }
        if(EventType.QA_EVENT == eventType){
            getView().getMemberEventsPortlet().selectQAEventsButton();
            getView().getMemberEventsPortlet().getMemberEventsListGrid().setFieldTitle("eventTitle", getView().applyTerminologyToText("Event"));
        }
        if (EventType.BIRTH == eventType) {
            getView().getMemberEventsPortlet().selectBirthEventsButton();
            getView().getMemberEventsPortlet().getMemberEventsListGrid().setFieldTitle("eventTitle", getView().applyTerminologyToText("Event"));
        }
        
        ListGrid listGrid = getView().getMemberEventsPortlet().getMemberEventsListGrid();
        if (null != listGrid) {
            // invalidateCache discards the rows held by the grid, so the fetch that follows goes
            // to the data source again.
            listGrid.invalidateCache();
            Criteria initialCriteria = new Criteria();
            initialCriteria.addCriteria("memberid", getMemberId());
            initialCriteria.addCriteria("type", eventTypeString);            
            listGrid.fetchData(initialCriteria);
        }
    }
	    @Override
		public void refreshMemberAppealsListGrid() {
			getView().refreshAppealsListGrid();
		}
	    /**
		 * Refresh the Member Coverages List Grid.
		 */
		private void refreshMemberCoverageListGrid(MemberCoverageType memberCoverageType) {
			// Check that the List Grid has been created before trying to refresh its data.
			ListGrid listGrid = getView().getMemberCoveragePortlet().getMemberCoverageListGrid();
			if (listGrid != null) {
				listGrid.invalidateCache();
				// The type is set after the cache is cleared and before the fetch, so the new
				// fetch uses it; reversing the order could show rows of the old type.
				_memberCoveragesDS.setMemberCoverageType(memberCoverageType);
				listGrid.fetchData();
			}
		}
		/**
		 * Refresh the Member Notes List Grid.
		 */
	    @Override
		public void refreshMemberNotesListGrid() {
			getView().refreshMemberNotesListGrid();
		}
	    /**
		 * Refresh the Member Reminders List Grid.
		 */
		private void refreshMemberRemindersListGrid(Boolean mineOnly) {
			// Without the reminder view permission the grid is emptied and the authorization
			// message is shown instead of fetching.
			if (getView().isAllowReminderView()) {
				ListGrid listGrid = getView().getMemberRemindersPortlet().getMemberRemindersListGrid();
				if (listGrid != null) {
					getView().getMemberRemindersPortlet().setEmptyResultSetMessage();
					listGrid.invalidateCache();
					// true limits the fetch to the current user's reminders, false fetches all.
					_memberRemindersDS.setCurrentUserOnly(mineOnly);
					listGrid.fetchData();
				}
			} else {
	            getView().getMemberRemindersPortlet().setAuthorizationMessage();
	            getView().getMemberRemindersPortlet().getMemberRemindersListGrid().setData(new ListGridRecord [0]);
	        }
		}
		private void refreshMemberMedicationsListGrid(Boolean currentMedicationOnly) {
			getView().getMemberMedicationsPortlet().refreshListGrid(currentMedicationOnly);
	    }
	    @Override
		public void onCompleteReviewRequestAction(MemberReviewRecord reviewRecord) {
			// Update the last called date/time when taking action on the tab.
			TimeoutManager.getInstance().updateLastCalled();
			// Get the needed info to check the status
			UserProfile currentUser = (UserProfile)CacheManager.getInstance().get("userProfile");
			Boolean permitComplete = ConfigSettingsUtil.checkActivities(ActionModeType.ALLOW_COMPLETE_REVIEW);
			Boolean permitRequestorActions = ConfigSettingsUtil.checkActivities(ActionModeType.ALLOW_REQUESTOR_ACTION_REVIEW);
			ReviewDTO reviewDto = reviewRecord.getReview();
			String isCompletePermitted = reviewRecord.canComplete(currentUser.getUserId(), reviewDto, permitComplete, permitRequestorActions);
			if (isCompletePermitted.equalsIgnoreCase(MemberReviewRecord.ENABLE)) {
				completeReviewRequest(reviewRecord.getMemberID(), reviewRecord.getReviewSeq());
			}
		}
	    @Override
	    public void completeReviewRequest(String memberId, Integer reviewSeq) {
	        final Tab alreadyExistsTab = getView().checkTabsForExisting("Review Completion", Integer.toString(reviewSeq));
	        // If a tab for this review is already open, do nothing
	        if (alreadyExistsTab != null) {
	            return;
	        }
	        final GetReviewRequest getReviewRequest = new GetReviewRequest();
	        UserProfile userProfile = (UserProfile) CacheManager.getInstance().get("userProfile");
	        // The user id is turned into text and parsed back to int, so it must fit in an int.
	        getReviewRequest.setCcmsId(Integer.parseInt(userProfile.getUserId().toString()));
	        getReviewRequest.setMemberId(memberId);
	        getReviewRequest.setReviewSeq(reviewSeq);
	        if (!isMemberLocked()) {
	            BusinessServiceFactory.getReviewBusinessService().execute(getReviewRequest, new CompleteReviewRequestAsyncCallback(getView(), this));
	        }
	    }
	    @Override
		public void completeReviewRequest(ReviewDTO review) {
			SimpleFilterItem filter = new SimpleFilterItem(((UserProfile)CacheManager.getInstance().get("userProfile")).getUserId().toString(), review.getMemberID());
			review.setReviewNoteDatetimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date()));
			ReviewCompletionWindowImpl view = new ReviewCompletionWindowImpl();
			ReviewCompletionPresenter reviewCompletionPresenter = new ReviewCompletionPresenterImpl(getEventBus(), view, review, getDataSourceFactory(), filter);
			Tab reviewTab = createTab(view, "Review Completion - " + review.getReviewSeq(), "ReviewCompletion");
			registerTabCloseSaveHandler(reviewTab, view, reviewCompletionPresenter, new ReviewCompletedPersister(view, reviewCompletionPresenter));
		}
		@Override
	    public void onAdmissionEventSaved(AdmissionEventSavedEvent event) {
	        try {
	        	if (event == null) {
					return;
				}
				AdmissionEventDTO admissionEvent = event.getAdmissionEventDTO();
	            // Filter out events for admissions that were not for this member
				if ((admissionEvent != null) && (getMemberId().equalsIgnoreCase(admissionEvent.getMemberId()))) {
					// Fired on the application bus, not on this presenter's bus, for every
					// matching save, even while closing.
					ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
					if (!isClosing()) {
						Boolean statusIndicatesClosed = event.statusIndicatesClosed();
						SaveActionType lastActionType = event.getLastActionType();
						// Get the currently selected tab and determine if it is the created/updated tab.
						Tab currentTab = getView().getBaseTabSet().getSelectedTab();
						if (currentTab != null) {
                            
                            // Only the selected tab is checked; a saved admission whose tab is not
                            // selected keeps its old title and stays open.
                            if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId())) {
								// Caches the admission presenter under member id and event seq, so
								// openExistingAdmissionEventTab can return it instead of opening a
								// second tab.
								EventUtil.setCachedAdmissionEventPresenter(admissionEvent.getMemberId(), admissionEvent.getEventSeq(), event.getAdmissionEventPresenter());
								setRegardingSeq(admissionEvent.getEventSeq());
								if (statusIndicatesClosed) {
									getView().getBaseTabSet().removeTab(currentTab);
								} else {
									// A new admission's title changes from "Admission - Create" to
									// the authorization number, which the duplicate checks in
									// openExistingAdmissionEventTab match on.
									currentTab.setTitle("Admission - " + admissionEvent.getAuthorizationNumber());
								}
							}
						}
						if (statusIndicatesClosed) {
							OkDialog.say("Admission Closed", "The Admission Event has been closed.");
						} else if (SaveActionType.CREATE == lastActionType) {
	                        // Only display Save confirmation when creating the admission (not when updating).
							String message = Constants.AUTHORIZATION_MESSAGE_PREFIX + admissionEvent.getAuthorizationNumber();
							OkDialog.say("Admission Saved", message);
						}
						// Refresh the member events list grids.
						refreshMemberEventsListGrid(EventType.AUTHORIZATION.getKey());
						getView().refreshMemberEventsTabListGrid();
					}
				}
			} finally {//if any exception is thrown then still allow close of the member tab
				setCanCloseMemberTab(new Boolean(true));
			}
		}
	    @Override
		public void onQAEventSaved(QAEventSavedEvent event) {
			try {
				// If nothing was saved, don't bother refreshing.
				if (event == null) {
					return;
				}
				QAEventDTO qaEvent = event.getQAEventDTO();
				// Filter out QA events that were not for this member
				if ((qaEvent != null) && (qaEvent.getMemberId() != null) && (qaEvent.getMemberId().equalsIgnoreCase(getMemberId()))) {
					ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
					if (!isClosing()) {
						Boolean statusIndicatesClosed = event.statusIndicatesClosed();
						SaveActionType lastActionType = event.getLastActionType();
						// Get the currently selected tab and determine if it is the created/updated tab.
						Tab currentTab = getView().getBaseTabSet().getSelectedTab();
						if (currentTab != null) {
                            if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId())) {
								setRegardingSeq(qaEvent.getEventSeq());
								if (statusIndicatesClosed) {
									getView().getBaseTabSet().removeTab(currentTab);
								} else {
									// The title uses the event seq, for example "QA Event - 12"
									// after terminology adjustment, which matches the duplicate
									// check in openExistingQAEventTab.
									currentTab.setTitle(TerminologyHelper.adjustForTerminology("QA Event - ") + qaEvent.getEventSeq());
								}
							}
						}
						if (statusIndicatesClosed) {
							OkDialog.say("QA Event Closed", "The QA Event has been closed.");
						} else if (SaveActionType.CREATE == lastActionType) {
	                        // Only display Save confirmation when creating the QA Event (not when updating).
							OkDialog.say("QA Event Saved", "The QA Event has been successfully saved.");
						}
						getView().refreshMemberEventsTabListGrid();
					}
				}
			} finally {//if any exception is thrown then still allow close of the member tab
				setCanCloseMemberTab(new Boolean(true));
			}
		}
	    @Override
		public void onCaseSaved(CaseSavedEvent event) {
	    	try {
	    		// If nothing was saved, don't bother refreshing.
	    		if (event == null) {
	    			return;
	    		}
	    		CaseDTO caseDTO = event.getCaseDTO();
	    		// Filter out cases that were not for this member
	    		if ((caseDTO != null) && (caseDTO.getMemberId() != null) && (caseDTO.getMemberId().equalsIgnoreCase(getMemberId()))) {
					ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
					if (!isClosing()) {
						Boolean statusIndicatesClosed = event.statusIndicatesClosed();
						SaveActionType lastActionType = event.getLastActionType();
						// Get the currently selected tab and determine if it is the created/updated tab.
						Tab currentTab = getView().getBaseTabSet().getSelectedTab();
						if (currentTab != null) {
	                        // The closing dialog is shown before the tab is removed, and only when
	                        // the saved case's tab is the selected one.
	                        if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId()) && statusIndicatesClosed) {
								OkDialog.say("Case Closed", "The Member Case has been closed.");
								getView().getBaseTabSet().removeTab(currentTab);
							}
						}
						if (!statusIndicatesClosed && SaveActionType.CREATE == lastActionType) {
							// Only display Save confirmation when creating the Case (not when updating).
							OkDialog.say("Case Saved", "Member Case has been successfully saved.");
						}
					}
	    		}
	    	} finally {//if any exception is thrown then still allow close of the member tab
				setCanCloseMemberTab(new Boolean(true));
			}
		}
	    @Override
	    public void onReferralEventSaved(ReferralEventSavedEvent event) {
	        if (event != null) {
	            ReferralEventDTO referralEvent = event.getReferralEventDTO();
	            // Filter out events for referrals that were not for this member
	            if ((referralEvent != null) && (referralEvent.getMemberId() != null) && (referralEvent.getMemberId().equalsIgnoreCase(getMemberId()))) {
	                ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
	                if (!isClosing()) {
	                    Boolean statusIndicatesClosed = event.statusIndicatesClosed();
	                    SaveActionType lastActionType = event.getLastActionType();
	                    final Tab currentTab = getView().getBaseTabSet().getSelectedTab();
	                    if (currentTab != null) {
                            if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId())) {
	                    		EventUtil.setCachedReferralEventPresenter(referralEvent.getMemberId(), referralEvent.getEventSeq(), event.getReferralEventPresenter());
	                            setRegardingSeq(referralEvent.getEventSeq());
	                            if (statusIndicatesClosed) {
	                                getView().getBaseTabSet().removeTab(currentTab);
	                            } else {
	                                currentTab.setTitle(TerminologyHelper.adjustForTerminology("Referral - ") + referralEvent.getAuthorizationNumber());
	                            }
	                        }
	                    }
	                    if (statusIndicatesClosed) {
	                        OkDialog.say("Referral Closed", "The Referral Event has been closed.");
	                    } else if ((lastActionType != null) && (lastActionType.equals(SaveActionType.CREATE))) {
	                        String message = Constants.AUTHORIZATION_MESSAGE_PREFIX + referralEvent.getAuthorizationNumber();
	                        OkDialog.say("Referral Saved", message);
	                    }
	                    getView().refreshMemberEventsTabListGrid();
	                    setCanCloseMemberTab(new Boolean(true));
	                }
	            }
	        }
	    }
	    @Override
		public void onServiceEventSaved(ServiceEventSavedEvent event) {
			try {
				if (event == null) {
					return;
				}
				ServiceEventDTO serviceEvent = event.getServiceEventDTO();
				// Filter out events for service that were not for this member
				if ((serviceEvent != null) && (serviceEvent.getMemberId() != null) && (serviceEvent.getMemberId().equalsIgnoreCase(getMemberId()))) {
					ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
					if (!isClosing()) {
						Boolean statusIndicatesClosed = event.statusIndicatesClosed();
						SaveActionType lastActionType = event.getLastActionType();
						final Tab currentTab = getView().getBaseTabSet().getSelectedTab();
						if (currentTab != null) {
	                        if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId())) {
	                            EventUtil.setCachedServiceEventPresenter(serviceEvent.getMemberId(), serviceEvent.getEventSeq(), event.getServiceEventPresenter());
								setRegardingSeq(serviceEvent.getEventSeq());
								if (statusIndicatesClosed) {
									getView().getBaseTabSet().removeTab(currentTab);
								} else {
									currentTab.setTitle(TerminologyHelper.adjustForTerminology("Service - ") + serviceEvent.getAuthorizationNumber());
								}
	                        }
						}
						if (statusIndicatesClosed) {
							OkDialog.say("Service Closed", "The Service Event has been closed.");
						} else if ((lastActionType != null) && (lastActionType.equals(SaveActionType.CREATE))) {
							String message = Constants.AUTHORIZATION_MESSAGE_PREFIX + serviceEvent.getAuthorizationNumber();
							OkDialog.say("Service Saved", message);
						}
						getView().refreshMemberEventsTabListGrid();
					}
				}
			} finally {
				setCanCloseMemberTab(new Boolean(true));
			}
		}
	    @Override
		public void onPrenatalEventSaved(PrenatalEventSavedEvent event) {
			try {
				if (event == null) {
					return;
				}
				PrenatalEventDTO prenatalEvent = event.getPrenatalEventDTO();
				if ((prenatalEvent != null) && (prenatalEvent.getMemberId() != null) && (prenatalEvent.getMemberId().equalsIgnoreCase(getMemberId()))) {
					ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
					if (!isClosing()) {
						Boolean statusIndicatesClosed = event.statusIndicatesClosed();
						SaveActionType lastActionType = event.getLastActionType();
						final Tab currentTab = getView().getBaseTabSet().getSelectedTab();
						if (currentTab != null) {
                            if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId())) {
								// Sets the field directly instead of going through
								// setRegardingSeq.
								_regardingSeq = prenatalEvent.getEventSeq();
								if (statusIndicatesClosed) {
									getView().getBaseTabSet().removeTab(currentTab);
								} else {
									currentTab.setTitle("Prenatal - " + prenatalEvent.getEventSeq());
								}
							}
						}
						if (statusIndicatesClosed) {
							OkDialog.say("Prenatal Closed", "The Prenatal Event has been closed.");
						} else if ((lastActionType != null) && (lastActionType.equals(SaveActionType.CREATE))) {
							OkDialog.say("Prenatal Saved", "The Prenatal Event has been created.");
						}
						getView().refreshMemberEventsTabListGrid();
					}
				}
			} finally {
				setCanCloseMemberTab(new Boolean(true));
			}
		}
	    @Override
		public void onBirthEventSaved(BirthEventSavedEvent event) {
			try {
				if (event == null) {
					return;
				}
				BirthEventDTO birthEvent = event.getBirthEventDTO();
				if ((birthEvent != null) && (birthEvent.getMemberId() != null) && (birthEvent.getMemberId().equalsIgnoreCase(getMemberId()))) {
					ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
					if (!isClosing()) {
						Boolean statusIndicatesClosed = event.statusIndicatesClosed();
						SaveActionType lastActionType = event.getLastActionType();
						final Tab currentTab = getView().getBaseTabSet().getSelectedTab();
						if (currentTab != null) {
	                        if (currentTab.getPane() != null && currentTab.getPane().getID().equals(event.getTabId())) {
								_regardingSeq = birthEvent.getEventSeq();
								if (statusIndicatesClosed) {
									getView().getBaseTabSet().removeTab(currentTab);
								} else {
									currentTab.setTitle("Birth - " + birthEvent.getEventSeq());
								}
							}
						}
						if (statusIndicatesClosed) {
							OkDialog.say("Birth Event Closed", "The Birth Event has been closed.");
						} else if ((lastActionType != null) && (lastActionType.equals(SaveActionType.CREATE))) {
							OkDialog.say("Birth Event Created", "The Birth Event has been created.");
						}
						getView().refreshMemberEventsTabListGrid();
					}
				}
			} finally {
				setCanCloseMemberTab(new Boolean(true));
			}
		}
	    @Override
	    public MemberSummaryEventPortletDS getMemberEventsTabDataSource() {
	        return _memberEventsTabDataSource;
	    }

    /**
     * Purpose: Will check the tab list for a specific tab and return it if it
     * is already opened
     * 
     * @return Tab
     */
    @Override
    public Tab openExistingCaseTab(SimpleFilterItem userFilter,
            CaseDTO caseModel, CaseProfileDTO caseProfileDTO) {
        TimeoutManager.getInstance().updateLastCalled();
        String CASE = "Case";
        Integer caseReferenceNumber = caseModel.getCaseReference();
        Tab alreadyExistsTab = null;
        if (caseReferenceNumber == null) {
            alreadyExistsTab = this.getView().checkTabsForExisting(CASE, "");
        }
        else {
            alreadyExistsTab = this.getView().checkTabsForExisting(CASE,
                    Integer.toString(caseReferenceNumber));
        }
        if (alreadyExistsTab != null) {
            return alreadyExistsTab;
        }

        String iconPath = null;
        // The lock by another user is checked twice, once for the icon and once for read-only, so
        // both always agree.
        if (caseModel.isLockedByAnotherUser(_userProfile.getUserId())) {
            iconPath = "[APP]/images/lock_locked.png";
        }

        boolean isReadOnly = false;
        if (caseModel.isLockedByAnotherUser(_userProfile.getUserId())) {
            isReadOnly = true;
        }

        final CaseViewImpl view = new CaseViewImpl(isReadOnly, caseModel, caseProfileDTO);
        // Unlike the create paths, the tab is built before the presenter here.
        Tab caseTab = createTabWithSpecifiedIconAndCloseControl(view, "Case - "+ caseModel.getCaseReference(), CASE, iconPath);

        final CasePresenter casePresenter = new CasePresenterImpl(getEventBus(),
                view, caseModel, getDataSourceFactory(), userFilter,
                caseProfileDTO, this, InitializationModeType.VIEW_MODE);

        registerTabCloseSaveHandler(caseTab, view, casePresenter, new CasePersister(view, casePresenter));
        return caseTab;
    }

    /**
     * Purpose: Will check the tab list for a specific tab and return its
     * cached presenter if it is already opened
     */
    @Override
    public AdmissionEventPresenter openExistingAdmissionEventTab(
            SimpleFilterItem userFilter,
            AdmissionEventDTO admissionEventModel, AdmissionEventProfileDTO admissionEventProfileDTO) {
        TimeoutManager.getInstance().updateLastCalled();
        Tab alreadyExistsTab = this.getView().checkTabsForExisting(
                EventType.ADMISSION, admissionEventModel.getAuthorizationNumber());
        if (alreadyExistsTab != null) {
            AdmissionEventPresenter admissionEventPresenter = EventUtil
                    .getCachedAdmissionEventPresenter(
                            admissionEventModel.getMemberId(),
                            admissionEventModel.getEventSeq());
            if (admissionEventPresenter != null) {
                return admissionEventPresenter;
            }
        }

        boolean isLockedbyAnotherUser = admissionEventModel.isLockedByAnotherUser(_userProfile.getUserId());
        String iconPath = isLockedbyAnotherUser ? "[APP]/images/lock_locked.png" : null;

        Integer admissionEventSeq = admissionEventModel.getEventSeq();
        if (admissionEventSeq != null) {
            // The audit entry is written only when the event has a seq.
            NavigationAuditHelper
                    .logNavigationAudit(
                            getMemberId(),
                            "Opened existing Admission Event with event_seq "
                                    + Integer.toString(admissionEventSeq));
        }
        final AdmissionEventViewImpl admissionEventView =
                new AdmissionEventViewImpl(isLockedbyAnotherUser,
                admissionEventProfileDTO, admissionEventModel);
        Tab admissionEventTab = createTabWithSpecifiedIconAndCloseControl(admissionEventView,
                "Admission - " + admissionEventModel.getAuthorizationNumber(), "Admission", iconPath);

        final AdmissionEventPresenter admissionEventPresenter = new AdmissionEventPresenterImpl(
                getEventBus(), admissionEventView, admissionEventModel,
                getDataSourceFactory(), userFilter, admissionEventProfileDTO, this, true);

        // store the presenter object.
        EventUtil.setCachedAdmissionEventPresenter(
                admissionEventModel.getMemberId(),
                admissionEventModel.getEventSeq(), admissionEventPresenter);

        // On close, the cached presenter is removed so a later open builds a fresh one.
        TabCloseSaveHandler.AdditionalCleanupAction removeCachedPresenter = new TabCloseSaveHandler.AdditionalCleanupAction() {
            @Override
            public void cleanup() {
                EventUtil.removeCachedAdmissionEventPresenter(
                        admissionEventModel.getMemberId(),
                        admissionEventModel.getEventSeq());
            }
        };

        registerTabCloseSaveHandler(admissionEventTab, admissionEventView, admissionEventPresenter,
                new AdmissionPersister(admissionEventView, admissionEventPresenter), removeCachedPresenter);

        admissionEventTab.addTabSelectedHandler(new EventTabActivatedClickHandler(
                admissionEventPresenter));
       
        return admissionEventPresenter;
    }

    @Override
    public Tab openExistingQAEventTab(SimpleFilterItem userFilter,
            QAEventDTO qaEventModel, QAEventProfileDTO qaEventProfileDTO) {
        TimeoutManager.getInstance().updateLastCalled();
        Tab alreadyExistsTab = this.getView().checkTabsForExisting(
                EventType.QA_EVENT, qaEventModel.getEventSeq().toString());

        if (alreadyExistsTab != null) {
            return alreadyExistsTab;
        }

        boolean isLockedbyAnotherUser = qaEventModel.isLockedByAnotherUser(_userProfile.getUserId());
        String iconPath = isLockedbyAnotherUser ? "[APP]/images/lock_locked.png" : null;

        Integer eventSequence = qaEventModel.getEventSeq();
        if (eventSequence != null) {
            NavigationAuditHelper
                    .logNavigationAudit(
                            getMemberId(),
                            "Opened existing QA Event with event_seq "
                                    + Integer.toString(eventSequence));
        }
        QAEventViewImpl qaEventView = new QAEventViewImpl(isLockedbyAnotherUser,
                qaEventProfileDTO, qaEventModel);
        String title = "QA Event - " + qaEventModel.getEventSeq();
        Tab qaEventTab = createTabWithSpecifiedIconAndCloseControl(qaEventView, title, "QAEvent", iconPath);

        final QAEventPresenter qaEventPresenter = new QAEventPresenterImpl(
                getEventBus(), qaEventView, qaEventModel,
                getDataSourceFactory(), userFilter, qaEventProfileDTO, this, true);
        registerTabCloseSaveHandler(qaEventTab, qaEventView, qaEventPresenter, new QAPersister(qaEventView, qaEventPresenter));
        
        qaEventTab.addTabSelectedHandler(new EventTabActivatedClickHandler(
                qaEventPresenter));
        return qaEventTab;
    }

    /**
     * Purpose: Will check the tab list for a specific tab and return its
     * cached presenter if it is already opened
     */
    @Override
    public ReferralEventPresenter openExistingReferralEventTab(
            SimpleFilterItem userFilter, ReferralEventDTO referralEventModel) {
        TimeoutManager.getInstance().updateLastCalled();
        Tab alreadyExistsTab = this.getView().checkTabsForExisting(
                EventType.REFERRAL, referralEventModel.getAuthorizationNumber());
        if (alreadyExistsTab != null) {
            ReferralEventPresenter referralEventPresenter = EventUtil
                    .getCachedReferralEventPresenter(
                            referralEventModel.getMemberId(),
                            referralEventModel.getEventSeq());
            if (referralEventPresenter != null) {
                return referralEventPresenter;
            }
        }

        boolean isLockedbyAnotherUser = referralEventModel.isLockedByAnotherUser(_userProfile.getUserId());
        String iconPath = isLockedbyAnotherUser ? "[APP]/images/lock_locked.png" : null;

        Integer referralEventSeq = referralEventModel.getEventSeq();
        if (referralEventSeq != null) {
            NavigationAuditHelper.logNavigationAudit(getMemberId(),
                    "Opened existing Referral Event with event_seq "
                            + Integer.toString(referralEventSeq));
        }
        final ReferralEventViewImpl view = new ReferralEventViewImpl(isLockedbyAnotherUser);
        final ReferralEventPresenter referralPresenterClass = new ReferralEventPresenterImpl(
                getEventBus(), view, referralEventModel, getDataSourceFactory(),
                userFilter, null, this, true);

        // store the presenter object.
        EventUtil.setCachedReferralEventPresenter(
                referralEventModel.getMemberId(),
                referralEventModel.getEventSeq(), referralPresenterClass);

        Tab referralTab = createTabWithSpecifiedIconAndCloseControl(
                view, "Referral - " + referralEventModel.getAuthorizationNumber(), "Referral", iconPath);

        TabCloseSaveHandler.AdditionalCleanupAction removeCachedPresenter = new TabCloseSaveHandler.AdditionalCleanupAction() {
            @Override
            public void cleanup() {
                EventUtil.removeCachedReferralEventPresenter(
                        referralEventModel.getMemberId(),
                        referralEventModel.getEventSeq());
            }
        };

        final TabCloseSaveHandler tabCloseSaveHandler = registerTabCloseSaveHandler(referralTab, view, referralPresenterClass, new ReferralPersister(view, referralPresenterClass), removeCachedPresenter);
        
        // The extra close handler receives member id and event seq, so closing the tab also runs
        // CloseEventViewWithLineItemsHandler for this event.
        tabCloseSaveHandler.addTabClosedHandler(new CloseEventViewWithLineItemsHandler(referralEventModel.getMemberId(),referralEventModel.getEventSeq()));
        
        
        referralTab.addTabSelectedHandler(new EventTabActivatedClickHandler(
                referralPresenterClass));
        String title = "Review Referral Events";
        // Logged only when a new tab is opened; returning a cached presenter earlier writes no
        // note entry.
        AddLogToMemberNoteEvent.fire(getEventBus(), this._memberId, title);
        return referralPresenterClass;
    }

    @Override
    public ReferralEventPresenter openExistingReferralEventTab(
            SimpleFilterItem userFilter, ReferralEventDTO referralEventModel,
            ReferralEventProfileDTO referralEventProfileDTO) {
        TimeoutManager.getInstance().updateLastCalled();
        Tab alreadyExistsTab = this.getView().checkTabsForExisting(
                EventType.REFERRAL, referralEventModel.getAuthorizationNumber());
        if (alreadyExistsTab != null) {
            ReferralEventPresenter referralEventPresenter = EventUtil
                    .getCachedReferralEventPresenter(
                            referralEventModel.getMemberId(),
                            referralEventModel.getEventSeq());
            if (referralEventPresenter != null) {
                return referralEventPresenter;
            }
        }

        boolean isLockedbyAnotherUser = referralEventModel.isLockedByAnotherUser(_userProfile.getUserId());
        String iconPath = isLockedbyAnotherUser ? "[APP]/images/lock_locked.png" : null;

        Integer referralEventSeq = referralEventModel.getEventSeq();
        if (referralEventSeq != null) {
            NavigationAuditHelper.logNavigationAudit(getMemberId(),
                    "Opened existing Referral Event with event_seq "
                            + Integer.toString(referralEventSeq));
        }
        final ReferralEventViewImpl view = new ReferralEventViewImpl(isLockedbyAnotherUser,
                                                                     referralEventProfileDTO,
                                                                     referralEventModel);

        final ReferralEventPresenter referralPresenterClass =
                new ReferralEventPresenterImpl(getEventBus(), view,
                                               referralEventModel, getDataSourceFactory(),
                                               userFilter, referralEventProfileDTO, this, true);

        // store the presenter object.
        EventUtil.setCachedReferralEventPresenter(
                referralEventModel.getMemberId(),
                referralEventModel.getEventSeq(), referralPresenterClass);

        Tab referralTab = createTabWithSpecifiedIconAndCloseControl(
                view, "Referral - " + referralEventModel.getAuthorizationNumber(), "Referral", iconPath);

        TabCloseSaveHandler.AdditionalCleanupAction removeCachedPresenter = new TabCloseSaveHandler.AdditionalCleanupAction() {
            @Override
            public void cleanup() {
                EventUtil.removeCachedReferralEventPresenter(
                        referralEventModel.getMemberId(),
                        referralEventModel.getEventSeq());
            }
            
           };
           
        
        final TabCloseSaveHandler tabCloseSaveHandler = registerTabCloseSaveHandler(referralTab, view, referralPresenterClass, new ReferralPersister(view, referralPresenterClass), removeCachedPresenter);
        
        tabCloseSaveHandler.addTabClosedHandler(new CloseEventViewWithLineItemsHandler(referralEventModel.getMemberId(),referralEventModel.getEventSeq()));
        
        referralTab.addTabSelectedHandler(new EventTabActivatedClickHandler(referralPresenterClass));
        String title = "Review Referral Events";
        AddLogToMemberNoteEvent.fire(getEventBus(), this._memberId, title);
        
        return referralPresenterClass;
    }

    @Override
    public ServiceEventPresenter openExistingServiceEventTab(
            SimpleFilterItem userFilter, ServiceEventDTO serviceEventModel, ServiceEventProfileDTO serviceEventProfileDTO) {
        Tab alreadyExistsTab = this.getView().checkTabsForExisting(
                EventType.SERVICE,
                serviceEventModel.getAuthorizationNumber());
        if (alreadyExistsTab != null) {
            ServiceEventPresenter serviceEventPresenter = EventUtil
                    .getCachedServiceEventPresenter(
                            serviceEventModel.getMemberId(),
                            serviceEventModel.getEventSeq());
            if (serviceEventPresenter != null) {
                return serviceEventPresenter;
            }
        }
        
        boolean isLockedbyAnotherUser = serviceEventModel.isLockedByAnotherUser(_userProfile.getUserId());
        String iconPath = isLockedbyAnotherUser ? "[APP]/images/lock_locked.png" : null;

        Integer serviceEventSeq = serviceEventModel.getEventSeq();
        if (serviceEventSeq != null) {
            NavigationAuditHelper.logNavigationAudit(getMemberId(),
                    "Opened existing Service Event with event_seq "
                            + Integer.toString(serviceEventSeq));
        }
                
        final ServiceEventViewImpl view = new ServiceEventViewImpl(isLockedbyAnotherUser, serviceEventProfileDTO, serviceEventModel);
        final ServiceEventPresenter serviceEventPresenter = new ServiceEventPresenterImpl(
                getEventBus(), view, serviceEventModel, getDataSourceFactory(),
                userFilter, serviceEventProfileDTO, this, true);

        // store the presenter object.
        EventUtil.setCachedServiceEventPresenter(
                serviceEventModel.getMemberId(),
                serviceEventModel.getEventSeq(), serviceEventPresenter);

        Tab serviceEventTab = createTabWithSpecifiedIconAndCloseControl(
                view, "Service - " + serviceEventModel.getAuthorizationNumber(), "Service", iconPath);

        TabCloseSaveHandler.AdditionalCleanupAction removeCachedPresenter = new TabCloseSaveHandler.AdditionalCleanupAction() {
            @Override
            public void cleanup() {
                EventUtil.removeCachedServiceEventPresenter(
                        serviceEventModel.getMemberId(),
                        serviceEventModel.getEventSeq());
            }
        };

        final TabCloseSaveHandler tabCloseSaveHandler = registerTabCloseSaveHandler(serviceEventTab, view, serviceEventPresenter, new ServicePersister(view, serviceEventPresenter), removeCachedPresenter);
        
        tabCloseSaveHandler.addTabClosedHandler(new CloseEventViewWithLineItemsHandler(serviceEventModel.getMemberId(),serviceEventModel.getEventSeq()));
        
        
        serviceEventTab.addTabSelectedHandler(new EventTabActivatedClickHandler(serviceEventPresenter));
        String title = "Review Service Events";
        AddLogToMemberNoteEvent.fire(getEventBus(), this._memberId, title);
        
        return serviceEventPresenter;
    }

    @Override
    public ServiceEventPresenter openExistingServiceEventTab(
            SimpleFilterItem userFilter, ServiceEventDTO serviceEventModel) {
        Tab alreadyExistsTab = this.getView().checkTabsForExisting(
                EventType.SERVICE,
                serviceEventModel.getAuthorizationNumber());
        if (alreadyExistsTab != null) {
            ServiceEventPresenter serviceEventPresenter = EventUtil
                    .getCachedServiceEventPresenter(
                            serviceEventModel.getMemberId(),
                            serviceEventModel.getEventSeq());
            if (serviceEventPresenter != null) {
                return serviceEventPresenter;
            }
        }

        boolean isLockedbyAnotherUser = serviceEventModel.isLockedByAnotherUser(_userProfile.getUserId());
        String iconPath = isLockedbyAnotherUser ? "[APP]/images/lock_locked.png"
                : null;

        Integer serviceEventSeq = serviceEventModel.getEventSeq();
        if (serviceEventSeq != null) {
            NavigationAuditHelper.logNavigationAudit(getMemberId(),
                    "Opened existing Service Event with event_seq "
                            + Integer.toString(serviceEventSeq));
        }
                
        final ServiceEventViewImpl view = new ServiceEventViewImpl(isLockedbyAnotherUser);
        final ServiceEventPresenter serviceEventPresenter = new ServiceEventPresenterImpl(
                getEventBus(), view, serviceEventModel, getDataSourceFactory(),
                userFilter, null, this, true);

        // store the presenter object.
        EventUtil.setCachedServiceEventPresenter(
                serviceEventModel.getMemberId(),
                serviceEventModel.getEventSeq(), serviceEventPresenter);

        Tab serviceEventTab = createTabWithSpecifiedIconAndCloseControl(
                view, "Service - " + serviceEventModel.getAuthorizationNumber(), "Service", iconPath);

        TabCloseSaveHandler.AdditionalCleanupAction removeCachedPresenter = new TabCloseSaveHandler.AdditionalCleanupAction() {
            @Override
            public void cleanup() {
                EventUtil.removeCachedServiceEventPresenter(
                        serviceEventModel.getMemberId(),
                        serviceEventModel.getEventSeq());
            }
        };

        final TabCloseSaveHandler tabCloseSaveHandler = registerTabCloseSaveHandler(serviceEventTab, view, serviceEventPresenter, new ServicePersister(view, serviceEventPresenter), removeCachedPresenter);
        
        tabCloseSaveHandler.addTabClosedHandler(new CloseEventViewWithLineItemsHandler(serviceEventModel.getMemberId(),serviceEventModel.getEventSeq()));
        
        
        serviceEventTab.addTabSelectedHandler(new EventTabActivatedClickHandler(serviceEventPresenter));
        String title = "Review Service Events";
        AddLogToMemberNoteEvent.fire(getEventBus(), this._memberId, title);
        
        return serviceEventPresenter;
    }

 
 
   

    @Override
    public Tab openExistingPrenatalEventTab(SimpleFilterItem userFilter, PrenatalEventDTO prenatalEventModel,
            final PrenatalEventProfileDTO profile) {
        TimeoutManager.getInstance().updateLastCalled();

        Tab alreadyExistsTab = getView().checkTabsForExisting(EventType.PRENATAL,
                Integer.toString(prenatalEventModel.getEventSeq()));
        if (alreadyExistsTab != null) {
            return alreadyExistsTab;
        }

        // Find out if the event is already in edit mode by another user.
        boolean isLockedByAnotherUser = prenatalEventModel.isLockedByAnotherUser(_userProfile.getUserId());

        String iconPath = isLockedByAnotherUser ? "[APP]/images/lock_locked.png" : null;

        // Add audit log record.
        Integer eventSeq = prenatalEventModel.getEventSeq();
        if (eventSeq != null) {
            NavigationAuditHelper.logNavigationAudit(getMemberId(), "Opened existing Prenatal Event with event_seq "
                    + Integer.toString(eventSeq));
        }

        // The lock flag is boxed for the view's constructor; with a lock the view opens read-only
        // and the tab shows the lock icon.
        PrenatalEventViewImpl prenatalEventView = new PrenatalEventViewImpl(Boolean.valueOf(isLockedByAnotherUser),
                prenatalEventModel, profile);
        PrenatalEventPresenterImpl prenatalEventPresenter = new PrenatalEventPresenterImpl(getEventBus(),
                prenatalEventView, prenatalEventModel, getDataSourceFactory(), userFilter,
                profile, this, true);
        Tab tab = createTabWithSpecifiedIconAndCloseControl(prenatalEventView, "Prenatal - "
                + prenatalEventModel.getEventSeq(), "PrenatalEvent", iconPath);
        registerTabCloseSaveHandler(tab, prenatalEventView, prenatalEventPresenter, new PrenatalPersister(
                prenatalEventView, prenatalEventPresenter));
        tab.addTabSelectedHandler(new EventTabActivatedClickHandler(prenatalEventPresenter));

        return tab;
    }

    @Override
    public Tab openExistingBirthEventTab(SimpleFilterItem userFilter, BirthEventDTO birthEventModel,
            final BirthEventProfileDTO profile) {
        TimeoutManager.getInstance().updateLastCalled();

        Tab alreadyExistsTab = this.getView().checkTabsForExisting(EventType.BIRTH,
                Integer.toString(birthEventModel.getEventSeq()));
        if (alreadyExistsTab != null) {
            return alreadyExistsTab;
        }

        // Find out if the event is already in edit mode by another user.
        boolean isLockedByAnotherUser = birthEventModel.isLockedByAnotherUser(_userProfile.getUserId());

        String iconPath = isLockedByAnotherUser ? "[APP]/images/lock_locked.png" : null;

        // Add audit log record.
        Integer eventSeq = birthEventModel.getEventSeq();
        if (eventSeq != null) {
            NavigationAuditHelper.logNavigationAudit(getMemberId(), "Opened existing Birth Event with event_seq "
                    + Integer.toString(eventSeq));
        }

        BirthEventViewImpl birthEventView = new BirthEventViewImpl(Boolean.valueOf(isLockedByAnotherUser), profile,
                birthEventModel);
        BirthEventPresenterImpl birthEventPresenter = new BirthEventPresenterImpl(getEventBus(), birthEventView,
                birthEventModel, getDataSourceFactory(), userFilter, profile, this, true);
        Tab tab = createTabWithSpecifiedIconAndCloseControl(birthEventView,
                "Birth - " + birthEventModel.getEventSeq(), "BirthEvent", iconPath);
        registerTabCloseSaveHandler(tab, birthEventView, birthEventPresenter, new BirthPersister(birthEventView,
                birthEventPresenter));
        tab.addTabSelectedHandler(new EventTabActivatedClickHandler(birthEventPresenter));

        return tab;
    }

    @Override
    public Tab openExistingNoteTab(SimpleFilterItem userFilter, NoteDTO note, NotesSummaryViewImpl notesSummaryView) {
        TimeoutManager.getInstance().updateLastCalled();

        // View for the Note.
        NoteTabViewImpl noteView = new NoteTabViewImpl();

        // The key is the note seq, matching the "Note - seq" titles set here and by onNoteSaved.
        Tab alreadyExistsTab = getView().checkTabsForExisting("Note", Integer.toString(note.getNoteSeq()));
        if (alreadyExistsTab != null) {
            return alreadyExistsTab;
        }

        // Presenter for the Note.
        NoteTabPresenterImpl notePresenter = new NoteTabPresenterImpl(getEventBus(), noteView, note,
                getDataSourceFactory(), userFilter, true, getView(), isMemberLocked());

        Tab noteTab = getView().createTab(noteView, "Note - " + note.getNoteSeq(), "Notes");
        registerTabCloseSaveHandler(noteTab, noteView, notePresenter, new NotePersister(noteView, notePresenter));
        return noteTab;
    }

    @Override
    public Tab openExistingNoteTab(SimpleFilterItem userFilter, NoteDTO note, NoteProfileDTO profileDTO) {
        TimeoutManager.getInstance().updateLastCalled();

        // View for the Note.
        NoteTabViewImpl noteView = new NoteTabViewImpl();

        Tab alreadyExistsTab = getView().checkTabsForExisting("Note", Integer.toString(note.getNoteSeq()));
        if (alreadyExistsTab != null) {
            return alreadyExistsTab;
        }

        // Presenter for the Note.
        NoteTabPresenterImpl notePresenter = new NoteTabPresenterImpl(getEventBus(), noteView, note,
                getDataSourceFactory(), userFilter, true, getView(), isMemberLocked());

        Tab noteTab = getView().createTab(noteView, "Note - " + note.getNoteSeq(), "Notes");
        registerTabCloseSaveHandler(noteTab, noteView, notePresenter, new NotePersister(noteView, notePresenter));
        return noteTab;
    }

    @Override
    public String getAutomationIdPrefix() {
        return "member";
    }

    @Override
    public Tab getTab(String tabId) {
        return getView().getTab(tabId);
    }

   

    
    @Override
    public MemberTabPresenter getMemberTabPresenter() {
        return _memberTabPresenter;
    }

    @Override
    public void setRegardingSeq(Integer regardingSeq) {
        _regardingSeq = regardingSeq != null ? regardingSeq : 0;
    }

    @Override
    public int getRegardingSeq() {
        return _regardingSeq;
    }

    @Override
    public void setRegardingAppealSeq(Integer regardingSeq) {
        // Same null-to-0 rule as setRegardingSeq, for appeals.
        _regardingAppealSeq = regardingSeq != null ? regardingSeq : 0;
    }

    @Override
    public int getRegardingAppealSeq() {
        return _regardingAppealSeq;
    }

    @Override
    public void onDeleteReviewRequestAction(MemberReviewRecord reviewRecord) {
        refreshMemberReviewGrid();

    }

    @Override
    public void onSelectReviewRequestAction(MemberReviewRecord reviewRecord) {
    }

    @Override
    public void onSelectAction(MemberAppealRecord appealRecord) {
        if (appealRecord != null) {
            GetAppealRequest request = new GetAppealRequest(GetAppealRequestAsyncCallback.class.getName());
            request.setCcmsId(Integer
                    .parseInt(((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId()
                            .toString()));
            request.setMemberId(appealRecord.getMemberID());
            request.setAppealSeq(appealRecord.getAppealSeq());
            request.setEventSeq(appealRecord.getEventSeq());

            BusinessServiceFactory.getAppealBusinessService().execute(
                    request,
                    new GetAppealRequestAsyncCallback(getView(), this, request, true, false,
                            BusinessServiceType.APPEAL));
        }
    }

    /**
     * Gets the assessment module DataSource
     * 
     * @return AssessmentModuleDS
     */
    @Override
    public AssessmentModuleDS getAssessmentModuleDS() {
        return _assessmentModuleDS;
    }

    /**
     * Gets the Event Sequence if a Presenter has one.
     * 
     * @return the event Seq or Null
     */
    @Override
    public Integer getEventSeq() {
        return null;
    }

    /**
     * Gets the Case Sequence if a Presenter has one.
     * 
     * @return the case sequence or null
     */
    @Override
    public Integer getCaseSeq() {
        return null;
    }

    @Override
    public MemberReviewDS getReviewRequestDataSource() {
        return null;
    }

    @Override
    public String getMemberId() {
        return _memberId;
    }

    @Override
    public Date getMemberDeceasedDate() {
        return _memberDeceasedDate;
    }

    @Override
    public Tab buildReviewRequestsTab(MemberReviewTabManagement memberReviewTabManagement, View view,
            ReviewListGrid reviewRequestsListGrid) {
        // Layout to contain the review event list grid.
        VLayout vLayout = new VLayout();
        vLayout.setWidth100();
        vLayout.setHeight100();

        SectionStack sectionStack = new SectionStack();
        sectionStack.setWidth100();
        sectionStack.setHeight100();

        SectionStackSection section = new SectionStackSection("Requests");
        section.setCanCollapse(false);
        section.setExpanded(true);
        sectionStack.addSection(section);
        sectionStack.addMember(reviewRequestsListGrid);

        vLayout.addMember(sectionStack);

        Tab tab = new Tab("Requests");
        tab.setPane(vLayout);

        return tab;
    }

    @Override
    public Tab buildAppealTab(MemberAppealTabManagement memberAppealTabManagement, View view,
            AppealListGrid appealListGrid) {
        // Layout to contain the appeal event list grid.
        VLayout vLayout = new VLayout();
        vLayout.setWidth100();
        vLayout.setHeight100();

        SectionStack sectionStack = new SectionStack();
        sectionStack.setWidth100();
        sectionStack.setHeight100();

        sectionStack.addMember(appealListGrid);

        vLayout.addMember(sectionStack);

        Tab tab = new Tab("Appeals");
        tab.addTabSelectedHandler(new TabSelectedHandler() {
            @Override
            public void onTabSelected(TabSelectedEvent event) {
                NavigationAuditHelper.logNavigationAudit(getMemberId(), "Opened Appeals Tab");
            }
        });
        tab.setPane(vLayout);

        return tab;
    }

    /**
     * Creates an instance of the reviewRequestsListGrid
     * 
     * @param memberReviewTabManagement
     * @param view
     * @return
     */
    @Override
    public ReviewListGrid buildReviewRequestsListGrid(MemberReviewTabManagement memberReviewTabManagement, View view) {

        HashMap<String, String> filter = new HashMap<String, String>();
        filter.put("memberID", getMemberId());
        if (memberReviewTabManagement.getEventSeq() != 0) {
            filter.put("regardingEventSeq", String.valueOf(memberReviewTabManagement.getEventSeq()));
        }
        else if (memberReviewTabManagement.getCaseSeq() != 0) {
            filter.put("regardingCaseSeq", String.valueOf(memberReviewTabManagement.getCaseSeq()));
        }
        filter.put("status", AppealStatusType.Open.toString());

        // The profile comes from the cache under "reviewRequestProfile" and is passed to the grid
        // as it is.
        ReviewRequestProfileDTO profile = (ReviewRequestProfileDTO) CacheManager.getInstance().get(
                "reviewRequestProfile");
        // Each record action gets its own handler around the same tab-management object, so every
        // action routes back to it.
        ReviewListGrid reviewRequestsListGrid = new ReviewListGrid(getEventBus(),
                memberReviewTabManagement.getReviewRequestDataSource(), filter,
                new MemberReviewRecordClickHandler(memberReviewTabManagement),
                new MemberReviewRecordCompleteActionClickHandler(memberReviewTabManagement),
                new MemberReviewRecordForwardActionClickHandler(memberReviewTabManagement),
                new MemberReviewRecordDeleteActionClickHandler(view, memberReviewTabManagement), this, profile);

        return reviewRequestsListGrid;
    }

    
    @Override
    public void onReviewCompleted(ReviewCompletedEvent event) {
        if (isClosing())
            return;
        getView().refreshMemberReviewListGrid();
        getView().refreshMemberNotesListGrid();
    }

    
    @Override
    public TabCloseSaveHandler registerTabCloseSaveHandler(Tab tab, View view, Presenter presenter, Persister persister) {
        return registerTabCloseSaveHandler(tab, view, presenter, persister, null);
    }

    /**
     * Registers a handler to the tab close event and trigger a save function if required.
     * 
     * @param tab
     * @param view
     * @param presenter
     * @param persister
     * @param additionalCleanupAction
     */
    private TabCloseSaveHandler registerTabCloseSaveHandler(Tab tab, View view, Presenter presenter, Persister persister,
            TabCloseSaveHandler.AdditionalCleanupAction additionalCleanupAction) {
        TabCloseSaveHandler tabCloseSaveHandler = new TabCloseSaveHandler(getMemberId(), view, presenter, persister,
                additionalCleanupAction);
        _tabCloseSaveHandlerList.add(tabCloseSaveHandler);
        HandlerRegistration tabCloseHandlerRegistration = getView().addTabCloseHandler(tabCloseSaveHandler);

        tabCloseSaveHandler.setTabCloseHandlerRegistration(tab, tabCloseHandlerRegistration);
        return tabCloseSaveHandler;
    }

  

    @Override
    public void createAppealTab(ProfilePresenter sourcePresenter) {
    	createAppealTab(sourcePresenter, AppealViewModeType.CREATE_FROM_AN_EVENT);
    }

    /**
     * Opens TAB for appeal based on type of appeal routing
     * 
     * @param sourcePresenter
     * @param appealViewModeType
     */
    private void createAppealTab(ProfilePresenter sourcePresenter, AppealViewModeType appealViewModeType) {
        // Open Appeal in new TAB
        AppealView view = new AppealViewImpl(appealViewModeType);
        AppealPresenter presenter = new AppealPresenterImpl(getEventBus(), view, null, getDataSourceFactory(), this,
                sourcePresenter, ViewModeType.CREATE, false);
        Tab tab = createTab(view, "Appeal - Create", "Appeal");
        tab.addTabSelectedHandler(new TabSelectedHandler() {
            @Override
            public void onTabSelected(TabSelectedEvent event) {
            	NavigationAuditHelper.logNavigationAudit(getMemberId(),  "Opened Appeal tab");
            }
        });
       
        registerTabCloseSaveHandler(tab, view, presenter, new AppealPersister(view, presenter));
    }

    /**
     * Displays an existing Appeal Detail in a new TAB for VIEW/EDIT mode
     * 
     */
    @Override
    public void dispayAppealDetail(AppealDTO appeal) {

        Tab alreadyExistsTab = getView().checkTabsForExisting("Appeal",
                Integer.toString(appeal.getAppealSeq()));
        if (alreadyExistsTab != null) {
            return;
        }

        AppealView appealView = new AppealViewImpl(AppealViewModeType.VIEW_MODE);

        // Find out if the event is already in edit mode by another user.
        boolean isLockedByAnotherUser = appeal.isLockedByAnotherUser(_userProfile.getUserId());

        // Add Lock icon in the tab if need be.
        String iconPath = isLockedByAnotherUser ? "[APP]/images/lock_locked.png" : null;

        AppealPresenter appealPresenter = new AppealPresenterImpl(getEventBus(), appealView, appeal,
                getDataSourceFactory(), this, null, ViewModeType.VIEW, isLockedByAnotherUser);

        Tab tab = createTabWithSpecifiedIconAndCloseControl(appealView,
                "Appeal - " + Integer.toString(appeal.getAppealSeq()), "Appeal", iconPath);

        registerTabCloseSaveHandler(tab, appealView, appealPresenter, new AppealPersister(appealView, appealPresenter));
    }

    @Override
    public void dispayAppealDetail(AppealDTO appeal, AppealProfileDTO profile) {

        Tab alreadyExistsTab = getView().checkTabsForExisting("Appeal",
                Integer.toString(appeal.getAppealSeq()));
        if (alreadyExistsTab != null) {
            return;
        }

        AppealView appealView = new AppealViewImpl(AppealViewModeType.VIEW_MODE, appeal, profile);

        // Find out if the event is already in edit mode by another user.
        boolean isLockedByAnotherUser = appeal.isLockedByAnotherUser(_userProfile.getUserId());

        // Add Lock icon in the tab if need be.
        String iconPath = isLockedByAnotherUser ? "[APP]/images/lock_locked.png" : null;

        AppealPresenter appealPresenter = new AppealPresenterImpl(getEventBus(), appealView, appeal,
                getDataSourceFactory(), this, null, ViewModeType.VIEW, isLockedByAnotherUser);

        Tab tab = createTabWithSpecifiedIconAndCloseControl(appealView,
                "Appeal - " + Integer.toString(appeal.getAppealSeq()), "Appeal", iconPath);

        registerTabCloseSaveHandler(tab, appealView, appealPresenter, new AppealPersister(appealView, appealPresenter));
    }

    @Override
    public MemberAppealDS getAppealDataSource() {
        return _appealDS;
    }

    @Override
    public void onNoteSaved(NoteSavedEvent event) {
        try {
            if (isClosing()) {
                return;
            }

            // Null event, DTO or member id all drop out here; the member comparison is
            // case-sensitive, unlike several event handlers.
            if (null != event && null != event.getNoteDTO() && null != event.getNoteDTO().getMemberId() && event
                    .getNoteDTO().getMemberId().equals(getMemberId()) ) {

                Tab currentTab = getView().getBaseTabSet().getSelectedTab();
                if ( null != currentTab && null != currentTab.getPane() && currentTab .getPane().getID().equals(event.getTabId()) ) {
                    currentTab.setTitle("Note - " + event.getNoteDTO().getNoteSeq().toString());
                }
            }
        } finally {
            setCanCloseMemberTab(new Boolean(true));
        }
    }

    @Override
	public void openNewWindow(String urlSubPath, String windowName) {
		String root = Window.Location.getPath();
		root = root.replace("/memberChart.html", "");
		String url = root + urlSubPath;
		if (url.contains("/ui.html./")) {
			url = url.replace("/ui.html./", "/");
		}
		Window.open(url, windowName, "");
	}

    @Override
    public void onAppealSaved(AppealSavedEvent event) {
        try {

            if (isClosing()) {
                return;
            }

            if (null != event && null != event.getAppealDTO() && null != event.getAppealDTO().getMemberId() && event
                    .getAppealDTO().getMemberId().equals(getMemberId())) {

                refreshMemberAppealsListGrid();
                setRegardingAppealSeq(event.getAppealDTO().getAppealSeq());
            }
        }  finally {
            setCanCloseMemberTab(new Boolean(true));
        }
    }

    @Override
	public void onReminderSaved(ReminderSavedEvent event) {

        if (isClosing()) {
            ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
            return;
        }

        if (null != event && null != event.getReminderDTO() && null != event.getReminderDTO().getAssociatedMemberId()
                && event.getReminderDTO().getAssociatedMemberId().equals(getMemberId())) {

            Tab currentTab = getView().getBaseTabSet().getSelectedTab();
            if (null != currentTab && null != currentTab.getPane() && currentTab.getPane().getID().equals(event.getTabId())) {
                ServerCallCompletedEvent.fire(Application.getInstance().getEventBus() );
                currentTab.setTitle("Reminder - " + event.getReminderDTO().getReminderSeq());
            }

            refreshMemberRemindersListGrid(true);
            setCanCloseMemberTab(new Boolean(true));
        }
	}

	@Override
	public void onReminderSaved() {
		//Stubbed out method - no necessary to implement.
	}

	@Override
	public void onReminderEdited(ReminderEditedEvent event) {

        if (isClosing()) {
            ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
            return;
        }

        if (null != event && null != event.getReminderDTO() && null != event.getReminderDTO().getAssociatedMemberId()
                && event.getReminderDTO().getAssociatedMemberId().equals(getMemberId())) {

            Tab currentTab = getView().getBaseTabSet().getSelectedTab();
            if (null != currentTab && null != currentTab.getPane() && currentTab.getPane().getID().equals(event.getTabId())) {
                ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
                currentTab.setTitle("Reminder - " + event.getReminderDTO().getReminderSeq());
            }
        }
	}

    @Override
    public void createAdmissionTab() {
        createAdmissionEventTab(getUserFilter());
    }

    @Override
    public void createBirthTab() {
        createBirthEventTab(getUserFilter());
    }

    @Override
    public void createPrenatalTab() {
        createPrenatalEventTab(getUserFilter());
    }

    @Override
    public void createQATab() {
        createQAEventTab(getUserFilter());
    }

    @Override
    public void createReferralTab() {
        createReferralEventTab(getUserFilter());
    }

    @Override
    public void createServiceTab() {
        createServiceEventTab(getUserFilter());
    }

    @Override
    public void createAppealTab() {
        createAppealTab(null, AppealViewModeType.CREATE_STAND_ALONE);
    }

    @Override
    public void onMemberHeaderRefresh(MemberHeaderRefreshEvent event) {

        if (isClosing()) {
            return;
        }

        if (null != event && null != event.getMemberId() && event.getMemberId().equals(getMemberId())) {
            getView().refreshSessionStorage(event.getSessionStorageName() + "_" + event.getMemberId(), event.getSessionStorageValue());
        }
    }

    @Override
    public MemberConsentDS getMemberConsentDataSource() {
        return _memberConsentDS;
    }

    @Override
    public void setCanCloseMemberTab(Boolean canClose) {

    }

    /**
     * Builds one GetMemberSummaryRequest and adds a sub-request for each portlet the user may see;
     * for each denied portlet the view shows its authorization message instead. The request is
     * sent only in the client. The parameter has the same name as the field and receives the same
     * value from the constructor.
     */
    private void loadDataToPortlets(String _memberId) {
		Integer userIdAsInteger = ((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId();
		String userIdAsString = userIdAsInteger.toString();

		GetMemberSummaryRequest memberRequest = new GetMemberSummaryRequest(getMemberId(),
				MemberSummaryLoadFromSearchAsyncCallback.class.getName());

		if (GWT.isClient()) {
			// Sends the browser's local time with the request in MMddyyyyhhmma form.
			memberRequest.setBrowserDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new java.util.Date()));
		}

		// Cases are always requested, limited to open cases for the current user, matching the
		// Mine filter that loadCasesToView selects.
		MemberCaseSearchCriteriaDTO searchCriteria = new MemberCaseSearchCriteriaDTO();
		searchCriteria.setMemberId(this._memberId);
		searchCriteria.setCaseStatusFilter(MemberCaseSearchCriteria.CaseStatusFilter.OPEN_ONLY);
		searchCriteria.setUserId(userIdAsInteger);

		GetMemberSummaryCasesRequest casesRequest = new GetMemberSummaryCasesRequest();
		casesRequest.setSearchCriteria(searchCriteria);
		memberRequest.setMemberSummaryCasesRequest(casesRequest);

		if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCOVVW)) {

			GetMemberSummaryCoveragesRequest memberSummaryCoveragesRequest = new GetMemberSummaryCoveragesRequest();
			memberSummaryCoveragesRequest.setUserId(userIdAsString);
			memberSummaryCoveragesRequest.setMemberId(_memberId);
			memberSummaryCoveragesRequest.setMemberCoverageType(MemberCoverageType.MEMBER_COVERAGE);
			// false lifts the portlet's row limit for coverages; the diagnosis and reminder
			// requests do the same.
			memberSummaryCoveragesRequest.setUseMaxPortletQueryResults(false);
			memberRequest.setMemberSummaryCoveragesRequest(memberSummaryCoveragesRequest);
		} else {
			// Set unauthorized message on Portlet.
			getView().setAuthorizationMemberCoveragePortletMessage();
		}

		// Diagnoses and conditions both need the clinical view permission and the medical-history
		// permission; missing either sets the diagnoses portlet message and neither is requested.
		if (  ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINVW) &&
				ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMHVW)) {

			GetMemberSummaryDiagnosesRequest memberSummaryDiagnosisRequest = new GetMemberSummaryDiagnosesRequest();
			memberSummaryDiagnosisRequest.setUserId(userIdAsString);
            memberSummaryDiagnosisRequest.setMemberId(_memberId);
            memberSummaryDiagnosisRequest.setUseMaxPortletQueryResults(false);
			memberRequest.setMemberSummaryDiagnosisRequest(memberSummaryDiagnosisRequest);

            GetMemberConditionRequest memberConditionRequest = new GetMemberConditionRequest();
            memberConditionRequest.setUserId(userIdAsString);
            memberConditionRequest.setMemberId(_memberId);
            memberRequest.setMemberConditionRequest(memberConditionRequest);

		} else {
			// Set unauthorized message on Portlet.
			getView().setAuthorizationMemberDiagnosesPortletMessage();
		}

		// Medications need the clinical view permission plus the medication view permission.
		if (  ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINVW) &&
				ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMEDVW)) {
			GetMemberMedicationsRequest memberMedicationsRequest = new GetMemberMedicationsRequest();
			memberMedicationsRequest.setMemberId(_memberId);
			memberRequest.setMemberMedicationsRequest(memberMedicationsRequest);
		} else {
			// Set unauthorized message on Portlet.
			getView().setAuthorizationMemberMedicationsPortletMessage();
		}

		if (getView().isAllowReminderView() ) {
			GetMemberSummaryRemindersRequest memberSummaryRemindersRequest = new GetMemberSummaryRemindersRequest();
			memberSummaryRemindersRequest.setUserId(userIdAsString);
			memberSummaryRemindersRequest.setMemberId(_memberId);
			// The first load shows the current user's reminders only, matching the Mine reminder
			// button.
			memberSummaryRemindersRequest.setCurrentUserOnly(true);
			memberSummaryRemindersRequest.setUseMaxPortletQueryResults(false);
			memberRequest.setMemberSummaryRemindersRequest(memberSummaryRemindersRequest);
		} else {
			// Set unauthorized message on Portlet.
			getView().setAuthorizationMemberRemindersPortletMessage();
		}

		// Events are requested only when at least one of admission, referral or service may be
		// viewed; when all three are denied only the message is set.
		GetMemberSummaryEventsRequest eventsMemberSummaryRequest = new GetMemberSummaryEventsRequest(
				MemberSummaryLoadFromSearchAsyncCallback.class.getName());
		eventsMemberSummaryRequest.setUserId(userIdAsString);

		// If all events are restricted, do not call getMemberSummaryEvents,
		// just set unauthorized message on event portlet.
		if (!getView().isAllowViewAccessForAdmission()
				   && !getView().isAllowViewAccessForReferral()
				   && !getView().isAllowViewAccessForService()) {
		   getView().setAuthorizationMemberEventsPortletMessage();
		} else {
		   MemberSummaryEventSearchCriteriaDTO eventsSearchCriteria = new MemberSummaryEventSearchCriteriaDTO();
		   eventsSearchCriteria.setMemberId(_memberId);
		   eventsSearchCriteria.setEventType(EventType.AUTHORIZATION.getKey());
		   eventsSearchCriteria.setExcludeDeactivated(true);
		   eventsSearchCriteria.setExcludeClosed(true);
		   eventsMemberSummaryRequest.setMemberEventSearchCriteria(eventsSearchCriteria);
		   memberRequest.setMemberSummaryEventsRequest(eventsMemberSummaryRequest);
		}

		// The cached config settings are read only here, inside the client check; outside the
		// client no request is sent at all.
		if (GWT.isClient()) {
			ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
			CreateNoteRequest memberNoteRequest = new CreateNoteRequest();
			NoteDTO note = new NoteDTO();
			note.setMemberId(_memberId);
			// Every member open sends a non-confidential note request, stamped with the user and
			// the current time, along with the summary.
			note.setConfidential("N");
			Integer userId = ((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId();
			note.setNoteEnteredBy(userId);
			note.setEncounterDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new java.util.Date()));
			if (configSettings.getNoteConfiguration().isNoteAuditLogEnabled()) {
				// The audit text with the member id is set only when note audit logging is
				// enabled; the flag is also copied to the request itself.
				note.setNoteRichText("<p>" + "***NoteAuditLog***</p><p>Open Member:" + _memberId + "</p>");
			}
			memberNoteRequest.setUserId(userId);
			memberNoteRequest.setNote(note);
			memberRequest.setMemberNoteRequest(memberNoteRequest);
			NoteConfigurationDTO noteConfigurationDTO = configSettings.getNoteConfiguration();
			memberRequest.setNoteAuditLogEnabled(noteConfigurationDTO.isNoteAuditLogEnabled());
			// One round trip carries all sections; the callback receives the view, this presenter
			// and the request.
			BusinessServiceFactory.getMemberBusinessService().execute(memberRequest,
					new MemberSummaryLoadFromSearchAsyncCallback(getView(), this, memberRequest, true, false,
							BusinessServiceType.MEMBER));
		}
	}

	@Override
	public void loadEventsToView(MemberSummaryEventsDTO events) {

		ListGridRecord[] listGridRecords = _memberEventsPortletDataSource.setDataCache(events);
		getView().getMemberEventsPortlet().setDataSource(_memberEventsPortletDataSource);
		getView().getMemberEventsPortlet().setData(listGridRecords);

		getView().setEventLoadClickHandler();
	}

	@Override
	public void loadRemindersToView(ArrayList<MemberSummaryReminderDTO> reminders) {
		// The same sequence as the other loaders: cache the DTOs, bind the data source, register
		// it with the view's managed items, then set the rows.
		ListGridRecord[] listGridRecords = _memberRemindersDS.setDataCache(reminders);
		getView().getMemberRemindersPortlet().setDataSource(_memberRemindersDS);
		getView().addManagedItem(_memberRemindersDS);
		getView().getMemberRemindersPortlet().setData(listGridRecords);
	}

	@Override
	public void loadMedicationsToView(ArrayList<MemberMedicationDTO> medications) {
		// Caches the medication rows and binds the shared medications data source, which the
		// active and history buttons later re-filter.
		ListGridRecord[] listGridRecords = _memberMedicationsDS.setDataCache(medications);
		getView().getMemberMedicationsPortlet().setDataSource(_memberMedicationsDS);
		getView().addManagedItem(_memberMedicationsDS);
		getView().getMemberMedicationsPortlet().setData(listGridRecords);
	}

	@Override
	public void loadDiagnosisToView(ArrayList<MemberSummaryDiagnosisDTO> diagnoses) {
		// Diagnoses and conditions share one portlet but keep separate data sources and data
		// setters.
		ListGridRecord[] listGridRecords = _memberDiagnosisDS.setDataCache(diagnoses);
		getView().getMemberDiagnosesPortlet().setDiagnosisDataSource(_memberDiagnosisDS);
        getView().addManagedItem(_memberDiagnosisDS);
		getView().getMemberDiagnosesPortlet().setDiagnosisData(listGridRecords);
	}

    @Override
    public void loadConditionsToView(ArrayList<MemberConditionDTO> condition) {
        ListGridRecord[] listGridRecords = _memberConditionDS.setDataCache(condition);
        getView().getMemberDiagnosesPortlet().setConditionDataSource(_memberConditionDS);
        getView().addManagedItem(_memberConditionDS);
        getView().getMemberDiagnosesPortlet().setConditionData(listGridRecords);
    }

	@Override
	public void loadCoveragesToView(ArrayList<MemberCoverageLookupDTO> coverages) {
		// The coverage cache filled here is the one isMemberCoverageAvailable checks.
		ListGridRecord[] listGridRecords = _memberCoveragesDS.setDataCache(coverages);
		getView().getMemberCoveragePortlet().setDataSource(_memberCoveragesDS);
		getView().addManagedItem(_memberCoveragesDS);
		getView().getMemberCoveragePortlet().setData(listGridRecords);
	}

	@Override
	public void loadCasesToView(ArrayList<MemberSummaryCaseDTO> cases) {
		_memberCasesDS.clearFilters();
		_memberCasesDS.setFilterByCurrentUser(true);
		getView().selectMemberCasesPortletButton(MemberCasesPortlet.CasePortletButton.MINE);
		ListGridRecord[] listGridRecords = _memberCasesDS.setDataCache(cases);
		getView().getMemberCasesPortlet().setDataSource(_memberCasesDS);
		getView().addManagedItem(_memberCasesDS);
		getView().getMemberCasesPortlet().setData(listGridRecords);
	}

    @Override
    public void registerPreCloseHandlerForMemberTab(MemberTabClosePreAction callback) {
		//Stubbed out method - no necessary to implement.
    }

   @Override
   public boolean chartIsDirty() {
      if (_tabCloseSaveHandlerList != null) {
         Iterator<TabCloseSaveHandler> i = _tabCloseSaveHandlerList.iterator();
         while (i.hasNext()) {
            TabCloseSaveHandler handler = i.next();
            if (handler.canSave()) {
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public boolean saveChart() {

      if (_tabCloseSaveHandlerList != null) {

         Iterator<TabCloseSaveHandler> i = _tabCloseSaveHandlerList.iterator();

         while (i.hasNext()) {
            TabCloseSaveHandler handler = i.next();

            if (handler.canSave()) {
               if (!handler.save()) {
                  return false;
               }
            }
         }
      }
      return true;
   }

   @Override
   public void cancelChart() {

      if (_tabCloseSaveHandlerList != null) {

         Iterator<TabCloseSaveHandler> i = _tabCloseSaveHandlerList.iterator();

         while (i.hasNext()) {
            TabCloseSaveHandler handler = i.next();
            handler.cancelEdit();
         }
      }
   }

   @Override
   public void onNavigateToMemberCoverage(final String memberId) {

      if (isClosing()) {
         return;
      }

      if (memberId != null && memberId.equalsIgnoreCase(_memberId)) {
         getView().showSubSubTab("Member Profile", "Coverage");
      }
   }

   @Override
   public boolean isTemporaryMember() {
      return temporaryMember;
   }

   @Override
   public boolean isClosing() {
      return _isClosing;
   }

   @Override
   public void setIsClosing(final boolean isClosing) {

      _isClosing = isClosing;
   }

   @Override
   public void navigateToMemberCarePlanTab(final String memberId) {

      if (getMemberId().equals(memberId)) {

         if (isClosing()) {
            return;
         }

         // TODO: use enumerated values for the Tab name
         getView().showSubSubTab("Management", "Care Plan");
      }
   }

   @Override
   public void onMemberProfileEditEvent(final MemberProfileEditedEvent event) {

      if ((event.getMemberId() != null) && (event.getMemberId().equals(getMemberId()))) {

         registerTabCloseSaveHandler(
               getView().getBaseTab(),
               getView().getMemberProfileView(),
               ((MemberProfileViewImpl) getView().getMemberProfileView()).getPresenter(),
               new MemberProfilePersister(getView().getMemberProfileView(), ((MemberProfileViewImpl) getView()
                     .getMemberProfileView()).getPresenter()));
      }
   }

   @Override
   public void onMemberCoverageEditEvent(final MemberCoverageEditedEvent event) {

      if ((event.getMemberId() != null) && (event.getMemberId().equals(getMemberId()))) {

         registerTabCloseSaveHandler(getView().getBaseTab(), getView().getMemberCoverageView(), getView()
               .getMemberCoverageView().getPresenter(),
               new MemberCoveragePersister(getView().getMemberCoverageView(), getView().getMemberCoverageView()
                     .getPresenter()));
      }
   }

   @Override
   public void onAssessmentRecordSelected(final AssessmentRecordSelectedEvent event) {

      if (getMemberId().equals(event.getMemberId())) {

         createAssessmentViewTab(event.getAssessmentId(), event.getAssessmentName(), event.getContentType(),
               CalendarUtil.convertDateToMMddyyyyString(event.getAssessmentDate()), event.getAssessmentMode(),
               event.getAlgorithmId());
      }
   }

   @Override
   public void onRiskLevelCreated(final RiskLevelCreatedEvent event) {

      if (getMemberId().equals(event.getMemberId())) {
         getView().setMemberHeaderRiskLevelValue(event.getRiskLevel().getRiskLevelDesc());
      }
   }

   @Override
   public void renderManagementTab(final Tab tab) {

      if (_managementTabPresenter == null) {
         ManagementTabView view = new ManagementTabViewImpl();
         _managementTabPresenter = new ManagementTabPresenter(getEventBus(), getDataSourceFactory(), view,
               getModel(), managementTabPermissions, !isLockedByCurrentUser());
         _managementTabPresenter.render(new TabRendererImpl(tab));
      }
   }

   /**
    * Same test as determineMemberLockState, computed fresh from the current model and cache
    * instead of the stored flag.
    */
   private boolean readOnlyManagement() {
      UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
      boolean isLockedByAnotherUser;
      boolean isCheckedOut;
      boolean readOnlyManagement = false;
      isLockedByAnotherUser = ((HasLocking) getModel()).isLockedByAnotherUser(userProfile.getUserId());
      isCheckedOut = "Y".equalsIgnoreCase(getModel().getCheckedOut());
     readOnlyManagement = isLockedByAnotherUser || isCheckedOut;
     return readOnlyManagement;
   }

   @Override
   public boolean canViewManagementTab() {
      return managementTabPermissions.canViewManagement();
   }

   @Override
   public boolean canViewCarePlan() {
      return managementTabPermissions.canViewCarePlan();
   }

   @Override
   public boolean canViewAssessments() {
      return managementTabPermissions.canViewAssesments();
   }

   @Override
   public boolean canViewAlerts() {
      return managementTabPermissions.canViewAlerts();
   }

   /**
    * Like the getters above, backed by the permissions built in setPermissionsToView.
    */
   public boolean canViewGapsInCare() {
      return managementTabPermissions.canViewGapsInCare();
   }

   public boolean canViewRiskProfile() {
      return managementTabPermissions.canViewRiskProfile();
   }

   @Override
   public void renderCasesTab(final Tab tab) {
      if (_casesTabPresenter == null) {
         CasesTabView view = new CasesTabViewImpl();
         _casesTabPresenter = new CasesTabPresenter(getEventBus(), getDataSourceFactory(), view,
               getModel().getMemberId());
         _casesTabPresenter.render(new TabRendererImpl(tab));
      }
   }

   @Override
   public void onCaseRecordSelected(final CaseRecordSelectedEvent event) {

      if (getMemberId().equals(event.getMemberId())) {

         final GetCaseAndProfileRequest request = new GetCaseAndProfileRequest(GetCaseAndProfileRequest.class
               .getName());

         request.setMemberId(event.getMemberId());
         request.setCaseSeq(event.getCaseSeq());
         request.setMemberSecurityProperty(getModel().getSecurityProperty());
         request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
         final ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
         securityPermissions.add(ActivityAbbreviationType.CASEVW);
         request.setSecurityPermissions(ContainerTools.convertObjectArrayListToStringArray(securityPermissions));

         final String ccmsUserId = ((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId()
               .toString();
         final SimpleFilterItem userFilter = new SimpleFilterItem(ccmsUserId, getMemberId());

         BusinessServiceFactory.getCaseBusinessService().execute(
               request,
               new GetCaseAndProfileAsyncCallback(userFilter, this, getView(), request, true, false,
                     BusinessServiceType.CASE));
      }
   }

   @Override
   public void renderClinicalVariablesTab(Tab tab) {
      if (clinicalVariablesTabPresenter == null) {
         // Clinical variables are editable only when the current user holds the member lock.
         final Boolean readOnly = !isLockedByCurrentUser();
         final ClinicalVariableView view = new ClinicalVariableViewImpl(readOnly);
         clinicalVariablesTabPresenter = new ClinicalVariablePresenter(getEventBus(), view, this,
               getDataSourceFactory(), getMemberId());
         clinicalVariablesTabPresenter.render(new TabRendererImpl(tab));
      }
   }

   @Override
   public void renderMedicalClaimsTab(Tab tab) {
      if (medicalClaimsTabPresenter == null) {
         final MedicalClaimsView view = new MedicalClaimsViewImpl();
         medicalClaimsTabPresenter = new MedicalClaimsPresenter(getEventBus(), view, getDataSourceFactory(),
               getMemberId());
         medicalClaimsTabPresenter.render(new TabRendererImpl(tab));
      }
   }

   @Override
   public void onCreateCarePlanView(final CarePlanViewCreateEvent event) {

      if (getMemberId().equals(event.getMemberId()) && (_carePlanPresenter == null)) {

         final MemberCarePlan emptyMemberCarePlan = new MemberCarePlanDTO();

         emptyMemberCarePlan.setMemberId(getModel().getMemberId());

         final boolean readOnlyMode = memberIsLocked;

         final CarePlanView carePlanView = new CarePlanViewImpl();
         _carePlanPresenter = new CarePlanPresenter(Application.getInstance().getEventBus(), carePlanView,
               emptyMemberCarePlan, Application.getInstance().getDataSourceFactory(), readOnlyMode);

         _carePlanPresenter.setCarePlanContentsURL("./iccc/careplan");

         final TabCloseSaveHandler tabCloseSaveHandler = new TabCloseSaveHandler(getModel().getMemberId(),
               carePlanView, _carePlanPresenter, new CarePlanPersister(carePlanView), null);

         _tabCloseSaveHandlerList.add(tabCloseSaveHandler);
      }
   }

   @Override
   public void renderProgramsTab(final TabRenderer tab, final MemberTabPresenter memberTabPresenter) {

      if (!programsTabLoaded) {
         programsTabLoaded = true;

         final ShowMemberProgramsRequest request = new ShowMemberProgramsRequest();
         request.setMemberId(getModel().getMemberId());
         request.setMemberLockedByCurrentUser(isLockedByCurrentUser());

         BusinessServiceFactory.getUseCaseService().execute(
               request,
               Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request,
                     new Callbacks.ResponseCallback<ShowMemberProgramsResponse>() {

                        @Override
                        public void onSuccess(final ShowMemberProgramsResponse response) {
                           programsPresenter = new MemberProgramsPresenter(getEventBus(), getDataSourceFactory(),
                                 new MemberProgramsViewImpl(), response, memberTabPresenter);
                           programsPresenter.render(tab);
                        }

                        @Override
                        public void onError() {
                           // allow the tab to be loaded again on the next attempt
                           programsTabLoaded = false;
                        }
                     }));
      }
   }

   @Override
   public boolean isMemberLocked() {

      return memberIsLocked;
   }
   
   @Override
   public void onMemberMedicationsTabOpen(final String memberId) {
      if (getMemberId().equals(memberId)) {
         if (isClosing()) {
            return;
         }
         getView().showClinicalTabAndSubTabWithMainTabLoaded("Clinical", "Medications");
         showView();
      }
   }
   
   @Override
   public void onMemberLabsTabOpen(final String memberId) {
      if (getMemberId().equals(memberId)) {
         if (isClosing()) {
            return;
         }
         getView().showClinicalTabAndSubTabWithMainTabLoaded("Clinical", "Clinical Variables");
         showView();
      }
   }

   @Override
   public void noSecurityToViewCoverages() {
      if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCOVVW)) {
        getView().getMemberCoveragePortlet().setDataSource(_memberCoveragesDS);
        getView().setAuthorizationMemberCoveragePortletMessage();
      }
   }

   @Override
   public void noSecurityToViewDiagnosis() {
      if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINVW) || !ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMHVW)) {
         getView().getMemberDiagnosesPortlet().setDiagnosisDataSource(_memberDiagnosisDS);
         getView().setAuthorizationMemberDiagnosesPortletMessage();
      }
   }
   
   @Override
   public void noSecurityToViewConditions() {
      if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINVW) || !ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMHVW)) {
         getView().getMemberDiagnosesPortlet().setConditionDataSource(_memberConditionDS);
         getView().setAuthorizationMemberDiagnosesPortletMessage();
      }
   }
   
   @Override
   public void noSecurityToViewMedications() {
      if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINVW) || !ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMEDVW)) {
         getView().getMemberMedicationsPortlet().setDataSource(_memberMedicationsDS);
         getView().setAuthorizationMemberMedicationsPortletMessage();
      }
   }
   
   @Override
   public void noSecurityToViewEvents() {
      if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMVW) || !ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFVW)
            || !ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCVW)) {
         getView().getMemberEventsPortlet().setDataSource(_memberEventsPortletDataSource);
         getView().setAuthorizationMemberEventsPortletMessage();
      }
   }
   
   @Override
   public boolean isAssessmentTabPermissionsEnabled(){
      return  ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMASSVW);
   }
   
   @Override
   public Integer getCurrentMemberNoteSeq(){
      console("current class level noteId retrieved from session storage: " + memberChartNoteSeq);
      if (memberChartNoteSeq==null) {
         Storage sessionStorage = Storage.getSessionStorageIfSupported();
         if (sessionStorage != null) {
            String noteId = null;
            noteId = sessionStorage.getItem("AXIS.fromAngular_memberChartNoteSeqForMember_"+_memberId);
            sessionStorage.removeItem("AXIS.fromAngular_memberChartNoteSeqForMember_"+_memberId);
            console("noteId retrieved from session storage: " + noteId);
            if (noteId !=null && noteId.trim().length()>0) {
               noteId=noteId.replace("\"", "");
               Integer noteSeq = Integer.parseInt(noteId);
               memberChartNoteSeq=noteSeq;
            }
         } 
      }
      return  memberChartNoteSeq;
   }
    /**
     * JSNI method that writes the message to the browser console through $wnd, GWT's reference to
     * the host page's window.
     */
    native void console(String message) /*-{
      $wnd.console.log(message);
   }-*/;
}
