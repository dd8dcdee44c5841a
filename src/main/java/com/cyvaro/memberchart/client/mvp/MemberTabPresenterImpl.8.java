package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.event.MemberHeaderRefreshEvent;
import com.cyvaro.common.client.event.MemberHeaderRefreshHandler;
import com.cyvaro.common.client.event.ReminderSavedEvent;
import com.cyvaro.common.client.event.ReminderSavedHandler;
import com.cyvaro.common.client.event.ServerCallCompletedEvent;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedEvent;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedHandler;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.service.action.CreateNoteRequest;
import com.cyvaro.common.shared.service.action.GetMemberConditionRequest;
import com.cyvaro.common.shared.service.action.GetMemberMedicationsRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCasesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCoveragesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryDiagnosesRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryEventsRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryRemindersRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryRequest;
import com.cyvaro.memberchart.client.callback.MemberSummaryLoadFromSearchAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberConsentDS;
import com.cyvaro.memberchart.client.datasource.MemberMedicationDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryConditionPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCoveragePortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryDiagnosisPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryEventPortletDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryReminderPortletDS;
import com.cyvaro.memberchart.client.event.AdmissionEventSavedHandler;
import com.cyvaro.memberchart.client.event.AppealSavedEvent;
import com.cyvaro.memberchart.client.event.AppealSavedHandler;
import com.cyvaro.memberchart.client.event.AssessmentRecordSelectedHandler;
import com.cyvaro.memberchart.client.event.BirthEventSavedHandler;
import com.cyvaro.memberchart.client.event.CarePlanViewCreateHandler;
import com.cyvaro.memberchart.client.event.CaseRecordSelectedHandler;
import com.cyvaro.memberchart.client.event.CaseSavedHandler;
import com.cyvaro.memberchart.client.event.MemberCoverageEditedHandler;
import com.cyvaro.memberchart.client.event.MemberProfileEditedHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberCoverageHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberLabsTabHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberMedicationsTabHandler;
import com.cyvaro.memberchart.client.event.NoteSavedEvent;
import com.cyvaro.memberchart.client.event.NoteSavedHandler;
import com.cyvaro.memberchart.client.event.PrenatalEventSavedHandler;
import com.cyvaro.memberchart.client.event.QAEventSavedHandler;
import com.cyvaro.memberchart.client.event.ReferralEventSavedHandler;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.RiskLevelCreatedHandler;
import com.cyvaro.memberchart.client.event.ServiceEventSavedHandler;
import com.cyvaro.memberchart.client.type.AppealViewModeType;
import com.cyvaro.memberchart.client.widget.MemberCasesPortlet;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryDiagnosisDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryEventsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSummaryEventSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.tab.Tab;

import java.util.ArrayList;

public class MemberTabPresenterImpl extends AbstractPresenter<MemberTabView, MemberDTO> implements
        MemberTabPresenter, AdmissionEventSavedHandler, PrenatalEventSavedHandler, ReferralEventSavedHandler,
        ReviewCompletedHandler, BirthEventSavedHandler,
         CaseSavedHandler, NoteSavedHandler, ServiceEventSavedHandler, QAEventSavedHandler,
        AppealSavedHandler, ReminderSavedHandler, ReminderEditedHandler, MemberHeaderRefreshHandler,
        NavigateToMemberCoverageHandler, MemberProfileEditedHandler,
        MemberCoverageEditedHandler, AssessmentRecordSelectedHandler,
        CaseRecordSelectedHandler, RiskLevelCreatedHandler, CarePlanViewCreateHandler,
        NavigateToMemberMedicationsTabHandler, NavigateToMemberLabsTabHandler {

    private MemberSummaryEventPortletDS _memberEventsPortletDataSource;

	private MemberSummaryCasePortletDS _memberCasesDS;

	private MemberSummaryCoveragePortletDS _memberCoveragesDS;

	private MemberSummaryDiagnosisPortletDS _memberDiagnosisDS;

   private MemberSummaryConditionPortletDS _memberConditionDS;

	private MemberMedicationDS _memberMedicationsDS;

	private MemberSummaryReminderPortletDS _memberRemindersDS;

    private MemberConsentDS _memberConsentDS;

    private final String _memberId;

    @Override
    public void onNoteSaved(NoteSavedEvent event) {
        // The finally block re-enables closing the member tab even when the event is ignored,
        // belongs to another member, or the tab lookup throws.
        try {
            if (isClosing()) {
                return;
            }

            // Saves for other members are ignored, since every open member tab presumably receives
            // the same event.
            if (null != event && null != event.getNoteDTO() && null != event.getNoteDTO().getMemberId() && event
                    .getNoteDTO().getMemberId().equals(getMemberId()) ) {

                Tab currentTab = getView().getBaseTabSet().getSelectedTab();
                // The tab is retitled only when the selected tab's pane is the one that raised the
                // save, matched by pane ID against event.getTabId().
                if ( null != currentTab && null != currentTab.getPane() && currentTab .getPane().getID().equals(event.getTabId()) ) {
                    // Assumes a saved note always carries a sequence; a null getNoteSeq() here
                    // would throw, and the finally block still runs.
                    currentTab.setTitle("Note - " + event.getNoteDTO().getNoteSeq().toString());
                }
            }
        } finally {
            setCanCloseMemberTab(new Boolean(true));
        }
    }

    @Override
	public void openNewWindow(String urlSubPath, String windowName) {
		// Builds a URL relative to the current page path with "/memberChart.html" removed, e.g.
		// "/app/memberChart.html" plus "/x.html" gives "/app/x.html".
		String root = Window.Location.getPath();
		root = root.replace("/memberChart.html", "");
		String url = root + urlSubPath;
		// Collapses a "/ui.html./" segment into a single slash so the path stays valid.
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
                // The list grid is refreshed before the saved appeal's sequence is recorded as the
                // regarding appeal.
                setRegardingAppealSeq(event.getAppealDTO().getAppealSeq());
            }
        }  finally {
            setCanCloseMemberTab(new Boolean(true));
        }
    }

    @Override
	public void onReminderSaved(ReminderSavedEvent event) {

        // When closing, this handler still fires ServerCallCompletedEvent so that anything waiting
        // on the save is released; the note and appeal handlers return without firing it.
        if (isClosing()) {
            ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
            return;
        }

        if (null != event && null != event.getReminderDTO() && null != event.getReminderDTO().getAssociatedMemberId()
                && event.getReminderDTO().getAssociatedMemberId().equals(getMemberId())) {

            Tab currentTab = getView().getBaseTabSet().getSelectedTab();
            if (null != currentTab && null != currentTab.getPane() && currentTab.getPane().getID().equals(event.getTabId())) {
                // ServerCallCompletedEvent is fired here only when the selected tab is the one
                // that saved; for other tabs of the same member it is not fired, but the reminder
                // grid is still refreshed.
                ServerCallCompletedEvent.fire(Application.getInstance().getEventBus() );
                currentTab.setTitle("Reminder - " + event.getReminderDTO().getReminderSeq());
            }

            refreshMemberRemindersListGrid(true);
            // Unlike the note and appeal handlers, closing is re-enabled only for matching saves,
            // because this handler has no finally block.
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

        // Same matching rules as onReminderSaved, but an edit does not refresh the reminder grid
        // or change whether the tab can close.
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
            // The session storage key is suffixed with the member id, e.g. name "hdr" for member
            // "M1" gives "hdr_M1", so each member tab keeps its own entry.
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
     * The parameter shadows the field of the same name; the case criteria read this._memberId
     * explicitly, while the other sub-requests use the parameter and the summary request uses
     * getMemberId(), so all three must name the same member.
     */
    private void loadDataToPortlets(String _memberId) {
		// Assumes the cache holds a UserProfile under "userProfile" with a non-null user id; if
		// either is missing this throws before any request is built.
		Integer userIdAsInteger = ((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId();
		String userIdAsString = userIdAsInteger.toString();

		GetMemberSummaryRequest memberRequest = new GetMemberSummaryRequest(getMemberId(),
				MemberSummaryLoadFromSearchAsyncCallback.class.getName());

		// The browser date and time is only stamped when running as a client, formatted as
		// MM/dd/yyyy hh:mm a, e.g. "03/07/2024 02:05 PM" under that pattern.
		if (GWT.isClient()) {
			memberRequest.setBrowserDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new java.util.Date()));
		}

		MemberCaseSearchCriteriaDTO searchCriteria = new MemberCaseSearchCriteriaDTO();
		searchCriteria.setMemberId(this._memberId);
		// The summary cases portlet is loaded with open cases only; loadCasesToView then narrows
		// the display further to the current user.
		searchCriteria.setCaseStatusFilter(MemberCaseSearchCriteria.CaseStatusFilter.OPEN_ONLY);
		searchCriteria.setUserId(userIdAsInteger);

		GetMemberSummaryCasesRequest casesRequest = new GetMemberSummaryCasesRequest();
		casesRequest.setSearchCriteria(searchCriteria);
		memberRequest.setMemberSummaryCasesRequest(casesRequest);

		// Coverage data is requested only when the user holds the MEMCOVVW activity; otherwise the
		// portlet shows an unauthorized message and no coverage sub-request is sent.
		if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMCOVVW)) {

			GetMemberSummaryCoveragesRequest memberSummaryCoveragesRequest = new GetMemberSummaryCoveragesRequest();
			memberSummaryCoveragesRequest.setUserId(userIdAsString);
			memberSummaryCoveragesRequest.setMemberId(_memberId);
			memberSummaryCoveragesRequest.setMemberCoverageType(MemberCoverageType.MEMBER_COVERAGE);
			memberSummaryCoveragesRequest.setUseMaxPortletQueryResults(false);
			memberRequest.setMemberSummaryCoveragesRequest(memberSummaryCoveragesRequest);
		} else {
			// Set unauthorized message on Portlet.
			getView().setAuthorizationMemberCoveragePortletMessage();
		}

		// Diagnoses and conditions share one portlet, so both sub-requests are gated by the same
		// pair of activities, CLINVW and CLINMHVW.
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

		// Medications need CLINVW together with CLINMEDVW; either one alone is not enough.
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
			// The reminders portlet is limited to the current user's reminders.
			memberSummaryRemindersRequest.setCurrentUserOnly(true);
			memberSummaryRemindersRequest.setUseMaxPortletQueryResults(false);
			memberRequest.setMemberSummaryRemindersRequest(memberSummaryRemindersRequest);
		} else {
			// Set unauthorized message on Portlet.
			getView().setAuthorizationMemberRemindersPortletMessage();
		}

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

		// The note request, the service call and the callback are all inside this client-only
		// block, so outside a browser client the summary request is built but never executed.
		if (GWT.isClient()) {
			ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
			CreateNoteRequest memberNoteRequest = new CreateNoteRequest();
			NoteDTO note = new NoteDTO();
			note.setMemberId(_memberId);
			note.setConfidential("N");
			// Re-reads the cached user profile instead of reusing userIdAsInteger from the top of
			// the method; both come from the same "userProfile" cache entry, so they hold the same
			// id.
			Integer userId = ((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId();
			note.setNoteEnteredBy(userId);
			note.setEncounterDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new java.util.Date()));
			// The audit text is only added when note audit logging is enabled; otherwise the note
			// goes out with no rich text, and the same flag is passed on the summary request
			// below.
			if (configSettings.getNoteConfiguration().isNoteAuditLogEnabled()) {
				note.setNoteRichText("<p>" + "***NoteAuditLog***</p><p>Open Member:" + _memberId + "</p>");
			}
			memberNoteRequest.setUserId(userId);
			memberNoteRequest.setNote(note);
			memberRequest.setMemberNoteRequest(memberNoteRequest);
			NoteConfigurationDTO noteConfigurationDTO = configSettings.getNoteConfiguration();
			memberRequest.setNoteAuditLogEnabled(noteConfigurationDTO.isNoteAuditLogEnabled());
			// One combined request carries every sub-request attached above; a portlet whose
			// sub-request was left unset because of missing access gets no data, only the message
			// set for it.
			BusinessServiceFactory.getMemberBusinessService().execute(memberRequest,
					new MemberSummaryLoadFromSearchAsyncCallback(getView(), this, memberRequest, true, false,
							BusinessServiceType.MEMBER));
		}
	}

	@Override
	public void loadEventsToView(MemberSummaryEventsDTO events) {

		// The data source is filled first and then attached, and the records it returns are set on
		// the portlet; unlike the other loaders, the events source is not added as a managed item.
		ListGridRecord[] listGridRecords = _memberEventsPortletDataSource.setDataCache(events);
		getView().getMemberEventsPortlet().setDataSource(_memberEventsPortletDataSource);
		getView().getMemberEventsPortlet().setData(listGridRecords);

		// The click handler is attached only after the data is loaded.
		getView().setEventLoadClickHandler();
	}

	@Override
	public void loadRemindersToView(ArrayList<MemberSummaryReminderDTO> reminders) {
		ListGridRecord[] listGridRecords = _memberRemindersDS.setDataCache(reminders);
		getView().getMemberRemindersPortlet().setDataSource(_memberRemindersDS);
		getView().addManagedItem(_memberRemindersDS);
		getView().getMemberRemindersPortlet().setData(listGridRecords);
	}

	@Override
	public void loadMedicationsToView(ArrayList<MemberMedicationDTO> medications) {
		ListGridRecord[] listGridRecords = _memberMedicationsDS.setDataCache(medications);
		getView().getMemberMedicationsPortlet().setDataSource(_memberMedicationsDS);
		getView().addManagedItem(_memberMedicationsDS);
		getView().getMemberMedicationsPortlet().setData(listGridRecords);
	}

	@Override
	public void loadDiagnosisToView(ArrayList<MemberSummaryDiagnosisDTO> diagnoses) {
		ListGridRecord[] listGridRecords = _memberDiagnosisDS.setDataCache(diagnoses);
		// Diagnoses and conditions fill two separate data sources within the same diagnoses
		// portlet.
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
		ListGridRecord[] listGridRecords = _memberCoveragesDS.setDataCache(coverages);
		getView().getMemberCoveragePortlet().setDataSource(_memberCoveragesDS);
		getView().addManagedItem(_memberCoveragesDS);
		getView().getMemberCoveragePortlet().setData(listGridRecords);
	}

	@Override
	public void loadCasesToView(ArrayList<MemberSummaryCaseDTO> cases) {
		// Filters are reset and then the current-user filter is applied before the cache is
		// filled, so the records returned match the MINE button selected on the view.
		_memberCasesDS.clearFilters();
		_memberCasesDS.setFilterByCurrentUser(true);
		getView().selectMemberCasesPortletButton(MemberCasesPortlet.CasePortletButton.MINE);
		ListGridRecord[] listGridRecords = _memberCasesDS.setDataCache(cases);
		getView().getMemberCasesPortlet().setDataSource(_memberCasesDS);
		getView().addManagedItem(_memberCasesDS);
		getView().getMemberCasesPortlet().setData(listGridRecords);
	}

    @Override
    public void registerPreCloseHandlerForMemberTab(MemberTabPresenter.MemberTabClosePreAction callback) {
		//Stubbed out method - no necessary to implement.
    }
}
