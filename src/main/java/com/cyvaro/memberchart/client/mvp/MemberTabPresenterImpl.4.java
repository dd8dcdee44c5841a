package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.TimeoutManager;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.event.MemberHeaderRefreshHandler;
import com.cyvaro.common.client.event.ReminderSavedHandler;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedHandler;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.persisters.ReminderPersister;
import com.cyvaro.common.client.mvp.widget.ReminderTabPresenterImpl;
import com.cyvaro.common.client.mvp.widget.ReminderTabView;
import com.cyvaro.common.client.mvp.widget.ReminderTabViewImpl;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetReminderProfileRequest;
import com.cyvaro.common.shared.service.action.GetReminderProfileResponse;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;
import com.cyvaro.memberchart.client.event.AdmissionEventSavedHandler;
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
import com.cyvaro.memberchart.client.event.NoteSavedHandler;
import com.cyvaro.memberchart.client.event.PrenatalEventSavedHandler;
import com.cyvaro.memberchart.client.event.QAEventSavedHandler;
import com.cyvaro.memberchart.client.event.ReferralEventSavedHandler;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.RiskLevelCreatedHandler;
import com.cyvaro.memberchart.client.event.ServiceEventSavedHandler;
import com.cyvaro.memberchart.client.persister.AssessmentPersister;
import com.cyvaro.memberchart.client.persister.NotePersister;
import com.cyvaro.memberchart.client.type.AssessmentMode;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.widgets.HTMLPane;
import com.smartgwt.client.widgets.grid.ListGrid;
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

public class MemberTabPresenterImpl
        extends AbstractPresenter<MemberTabView, MemberDTO>
        implements MemberTabPresenter,
                   AdmissionEventSavedHandler, PrenatalEventSavedHandler, ReferralEventSavedHandler, ReviewCompletedHandler, BirthEventSavedHandler, CaseSavedHandler, NoteSavedHandler, ServiceEventSavedHandler, QAEventSavedHandler, AppealSavedHandler,  ReminderSavedHandler, ReminderEditedHandler, MemberHeaderRefreshHandler,
                   NavigateToMemberCoverageHandler, 
                   MemberProfileEditedHandler, MemberCoverageEditedHandler,
                   AssessmentRecordSelectedHandler,
                   CaseRecordSelectedHandler,
                   RiskLevelCreatedHandler,
                   CarePlanViewCreateHandler, 
                   NavigateToMemberMedicationsTabHandler,
                   NavigateToMemberLabsTabHandler{
   
    private MemberReviewDS _memberReviewDataSource;

    private final String _memberId;
    private final List<TabCloseSaveHandler> _tabCloseSaveHandlerList = new ArrayList<TabCloseSaveHandler>();
    private UserProfileDTO _userProfile;

    @Override
    public void createNewReminderTab(final Integer eventSeq, final Integer caseSeq, final Integer appealSeq, final String programCode, final String memberId) {
        TimeoutManager.getInstance().updateLastCalled();

        final ReminderDTO model = new ReminderDTO();
        model.setAssociatedMemberId(memberId);
        model.setEventSeq(eventSeq);
        model.setCaseSeq(caseSeq);
        model.setAppealSeq(appealSeq);
        model.setProgramCode(programCode);
        model.setIsInterventionReminder(false);
        // The reminder inherits the member's security property so the new record is classed the
        // same way as the member.
        model.setMembersSecurityProperty(getModel().getSecurityProperty());

        final GetReminderProfileRequest request = new GetReminderProfileRequest();
        request.setMemberId(memberId);
        request.setAppealSeq(appealSeq);
        request.setCaseSeq(caseSeq);
        request.setEventSeq(eventSeq);
        // The reminder tab opens only after the profile request succeeds. The retriable callback
        // repeats the request on failure, and onError does nothing, so a final failure opens no
        // tab and shows nothing.
        BusinessServiceFactory.getUseCaseService().execute(request,
        Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new Callbacks.ResponseCallback<GetReminderProfileResponse>() {
            @Override
            public void onSuccess(GetReminderProfileResponse response) {
                // The locally built reminder replaces whatever reminder the response carries, so
                // the Create tab always starts from these values.
                response.setReminder(model);
                // Member id, name and client code come from this presenter's model, not from the
                // memberId argument passed to the request.
                response.setMemberId(getModel().getMemberId());
                response.setMemberName(getModel().getFullName());
                response.setClientCode(getModel().getClientCode());
                final ReminderTabView reminderView = new ReminderTabViewImpl();
                final ReminderTabPresenterImpl reminderPresenter = new ReminderTabPresenterImpl(getEventBus(), reminderView, getDataSourceFactory(), response, ReminderTabPresenterImpl.Mode.CREATE);
                final Tab tab = createTab((ReminderTabViewImpl) reminderView, "Reminder - Create", "Reminder");
                // Every later selection of the tab writes a navigation audit entry, not only the
                // first one.
                tab.addTabSelectedHandler(new TabSelectedHandler() {
                    @Override
                    public void onTabSelected(TabSelectedEvent event) {
                        NavigationAuditHelper.logNavigationAudit(getMemberId(), "Opened Create Reminder tab");              
                    } });
                // Registering the close handler lets the reminder be persisted when the tab
                // closes.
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
        // The title uses the reminder's sequence number. A null sequence shows as "Reminder -
        // null".
        final Tab tab = createTab((ReminderTabViewImpl) reminderView, "Reminder - " + String.valueOf(model.getReminder().getReminderSeq()), "MemberTabReminders");
        // In edit mode the close handler is registered before the selection audit handler, the
        // reverse of the create path.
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
        // Each note tab starts from a fresh NoteDTO, so nothing typed in one tab carries over to
        // another.
        NoteTabPresenterImpl notePresenter = new NoteTabPresenterImpl(getEventBus(), noteView, new NoteDTO(), getDataSourceFactory(), userFilter, false, getView());
        Tab noteTab = getView().createTab((NoteTabViewImpl) noteView, "Note - Create", "Notes");
        registerTabCloseSaveHandler(noteTab, noteView, notePresenter, new NotePersister(noteView, notePresenter));

        return noteTab;
    }
    
    @Override
    public Tab createEventNoteTab(SimpleFilterItem userFilter, Integer eventSeq) {
        NoteTabView noteView = new NoteTabViewImpl();
        NoteDTO note = new NoteDTO();
        // Only the event sequence is set, which ties the new note to that event alone.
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
        // Only the appeal sequence is set, which ties the new note to that appeal alone.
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
        // Only the case sequence is set, which ties the new note to that case alone.
        note.setCaseSeq(caseSeq);
        NoteTabPresenterImpl notePresenter = new NoteTabPresenterImpl(getEventBus(), noteView, note, getDataSourceFactory(), userFilter, false, getView());
        Tab noteTab = getView().createTab((NoteTabViewImpl) noteView, "Note - Create", "Notes");
        registerTabCloseSaveHandler(noteTab, noteView, notePresenter, new NotePersister(noteView, notePresenter));

        return noteTab;
    }

    @Override
    public void onForwardReviewRequestAction(MemberReviewRecord record) {
        // A forward window opened during tab-close saving could outlive the tabs it belongs to.
        if (isClosing()) {
            //We are in the process of saving tab close, don't create a new window while tabs are being closed.
            return;
        }
        
        ReviewRequestForwardWindowView reviewRequestForwardWindowView = new ReviewRequestForwardWindowView();
        reviewRequestForwardWindowView.setSecurityProperty(record.getSecurityProperty());
        new ReviewRequestForwardWindowPresenter(getEventBus(), reviewRequestForwardWindowView,record, getDataSourceFactory(),this);
        reviewRequestForwardWindowView.show();
    }

    public SimpleFilterItem getUserFilter(){
        // Throws if no user profile has been cached under "userProfile" yet.
        String ccmsId=String.valueOf(((UserProfile)CacheManager.getInstance().get("userProfile")).getUserId());
        String memberId=getMemberId();
        SimpleFilterItem userFilter=new SimpleFilterItem(ccmsId,memberId);
        return userFilter;
    }

    @Override
    public void removeTabContainingView(String viewID) {
        TimeoutManager.getInstance().updateLastCalled();

        // Only the first handler whose view matches is unregistered and removed. The tab is
        // removed from the view even when no handler matches.
        Iterator<TabCloseSaveHandler> i = _tabCloseSaveHandlerList.iterator();
        while(i.hasNext()) {
            TabCloseSaveHandler handler = i.next();
            if (handler.sameView(viewID)) {
                // The handler's registrations are detached before it leaves the list, so no event
                // reaches a closed tab.
                handler.removeAllHandlerRegistrations();
                i.remove();
                break;
            }
        }
        getView().removeTabContainingView(viewID);
    }

    @Override
    public MemberDemographicsDTO getMemberDemographics() {
        MemberProfileView view = getView().getMemberProfileView();
        // Demographics come only from the concrete profile view. Any other view type gives null,
        // so callers must handle null.
        if( view instanceof MemberProfileViewImpl) {
            return ((MemberProfileViewImpl) view).getPresenter().getModel();
        }
        return null;
    }
    /**
     * Builds the display and log name for a new assessment from the values of the selected-module
     * map. An empty map gives "".
     */
    private String getAssessmentModuleName(HashMap<String, String> selectedAssessments) {
        String assessmentModuleNames = "";
        for (Iterator iterator = selectedAssessments.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry item = (Map.Entry) iterator.next();
            String name = (String) item.getValue();
            // When more than one module is selected, every name gets a trailing comma, including
            // the last. For example, {A, B} gives "A,B," while {A} gives "A". The order follows
            // HashMap iteration, not insertion.
            assessmentModuleNames += name + (selectedAssessments.size() > 1 ? "," : "");
        }
        return assessmentModuleNames;
    }

    @Override
    public void createAssessmentCreateTab(HashMap<String, String> selectedAssessments) {
        
        TimeoutManager.getInstance().updateLastCalled();
        final AssessmentViewImpl assessmentView = new AssessmentViewImpl(AssessmentMode.CREATE_MODE);
        final AssessmentPresenterImpl assessmentPresenter = new AssessmentPresenterImpl(getEventBus(),assessmentView, getModel(), getDataSourceFactory(), selectedAssessments);
        // The view must know its presenter before the presenter builds the tab from it.
        assessmentView.setPresenter(assessmentPresenter);
        String assessmentName = getAssessmentModuleName(selectedAssessments);
        Tab assessmentTab = assessmentPresenter.createAssessmentCreateTab(assessmentName);
        getView().addAndSelectTab(assessmentTab);
        // The note log entry is fired as soon as the tab opens, before anything is saved.
        AddLogToMemberNoteEvent.fire(getEventBus(),_memberId,"Conducted Assessment : "+assessmentName);

        // Destroying the view on close frees the assessment widgets that the tab close alone does
        // not release.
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
        // Defaults to IC3 content with an empty AP type, so no embedded AP page is built.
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
        
        // A null, empty or whitespace-only date falls back to today's date, so the tab name and
        // the duplicate lookup both use the current day.
        if( dateFormat == null || dateFormat.trim().equalsIgnoreCase("")){
            Date now = new Date();   
         
            dateFormat =CalendarUtil.convertDateToMMddyyyyString(now);
        }
        // An open tab is looked up by the name the presenter derives from assessment name, date
        // and id. When one matches, it is reused, and no second tab, selection handler or close
        // handler is added.
        Tab existingTab=getView().checkTabsForExistingAssessment(assessmentPresenter.getAssessmentName(assessmentName,dateFormat,assessmentId));
        
        if(existingTab==null){
            Tab assessmentTab = assessmentPresenter.createAssessmentViewTab(assessmentName,dateFormat,assessmentId);
            getView().addAndSelectTab(assessmentTab);
            
            assessmentTab.addTabSelectedHandler(new TabSelectedHandler() {
                
                @Override
                public void onTabSelected(TabSelectedEvent event) {
                    // Medications are rechecked only outside view mode, where the assessment can
                    // still change.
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
            // From here on, existingTab always refers to the tab shown for this assessment,
            // whether it was found or just created.
            existingTab = assessmentTab;
        }
        // The AP content replaces the tab's pane whether the tab was just built or already open,
        // so re-opening an AP assessment reloads the embedded page and logs again.
        if(AssessmentContentType.AP.toString().equalsIgnoreCase(contentType.toString())) {
            VLayout getAssesmentlayout = new VLayout();
            getAssesmentlayout.setWidth100();
            getAssesmentlayout.setHeight100();
            final HTMLPane assessmentPane = new HTMLPane();
            String url = constructAPUrl(assessmentId, assessmentName,assessmentMode,apAssessmentType);
            // The URL is concatenated into the HTML unescaped. A single quote in any appended
            // value would end the src attribute early.
            assessmentPane.setContents("<iframe frameBorder='0' width='100%' height='99%' style='overflow-y: hidden;' src='"+ url + "'/>");
            assessmentPane.setWidth100();
            assessmentPane.setHeight100();
            assessmentPane.setMargin(5);
            // Caching is turned off so each time this pane is set, the embedded assessment page is
            // fetched again.
            assessmentPane.setAllowCaching(false);

            VLayout buttonsLayout = new VLayout();
            buttonsLayout.setWidth("100%");
            buttonsLayout.setHeight(35);

            getAssesmentlayout.addMember(assessmentPane);
            getAssesmentlayout.addMember(buttonsLayout);
            existingTab.setPane(getAssesmentlayout);   
        }
    }
    
    private String constructAPUrl(final Integer assessmentId, final String assessmentName, final AssessmentMode assessmentMode , final String apAssessmentType){
        String baseUrl = "./axisng/index.html#/apAssessment/";
        StringBuilder url = new StringBuilder(baseUrl);
        // The AP assessment type becomes a path segment just before the query string. An empty
        // type, which the five-argument overload passes, leaves ".../apAssessment/?" with nothing
        // between the slash and the "?".
        url.append(apAssessmentType).append("?");
        
        // Each mode fires its own member-note log entry as a side effect, so building this URL
        // more than once records the action more than once.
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
        // The tenant id and user token travel in the query string of the embedded page's URL.
        // _userProfile must be set before any AP assessment tab is built, or this line throws.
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
        String adjustedTitle = title;
        
        Tab tab = view.createTab(adjustedTitle, automationIdPrefix);
        // Every tab built through this helper is also added and selected at once.
        getView().addAndSelectTab(tab);
        return tab;
    }
    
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
        // Each matching event type selects its portlet button and renames the "eventTitle" column.
        // Authorization events show "Authorization Number", and the other listed types show
        // "Event". If getByKey returns null for an unknown key, the first check throws.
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
        
        // The cache is invalidated before the fetch so that the grid reloads from the server with
        // the member and type criteria, rather than filtering rows it already holds.
        ListGrid listGrid = getView().getMemberEventsPortlet().getMemberEventsListGrid();
        if (null != listGrid) {
            listGrid.invalidateCache();
            Criteria initialCriteria = new Criteria();
            initialCriteria.addCriteria("memberid", getMemberId());
            initialCriteria.addCriteria("type", eventTypeString);            
            listGrid.fetchData(initialCriteria);
        }
    }
}
