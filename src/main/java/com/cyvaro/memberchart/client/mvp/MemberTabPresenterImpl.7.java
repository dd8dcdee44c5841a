package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.core.TimeoutManager;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.event.MemberHeaderRefreshHandler;
import com.cyvaro.common.client.event.ReminderSavedHandler;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedHandler;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetAppealRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.GetAppealRequestAsyncCallback;
import com.cyvaro.memberchart.client.datasource.AssessmentModuleDS;
import com.cyvaro.memberchart.client.datasource.MemberAppealDS;
import com.cyvaro.memberchart.client.datasource.MemberAppealRecord;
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
import com.cyvaro.memberchart.client.event.ReviewCompletedEvent;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.RiskLevelCreatedHandler;
import com.cyvaro.memberchart.client.event.ServiceEventSavedHandler;
import com.cyvaro.memberchart.client.handler.EventTabActivatedClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordCompleteActionClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordDeleteActionClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordForwardActionClickHandler;
import com.cyvaro.memberchart.client.persister.AppealPersister;
import com.cyvaro.memberchart.client.persister.BirthPersister;
import com.cyvaro.memberchart.client.persister.NotePersister;
import com.cyvaro.memberchart.client.persister.PrenatalPersister;
import com.cyvaro.memberchart.client.type.AppealViewModeType;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.NotesSummaryViewImpl;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AppealStatusType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for Member Tab.
 * 
 */
public class MemberTabPresenterImpl extends AbstractPresenter<MemberTabView, MemberDTO> implements MemberTabPresenter,
        AdmissionEventSavedHandler, PrenatalEventSavedHandler, ReferralEventSavedHandler, ReviewCompletedHandler,
        BirthEventSavedHandler, CaseSavedHandler, NoteSavedHandler, ServiceEventSavedHandler, QAEventSavedHandler,
        AppealSavedHandler, ReminderSavedHandler, ReminderEditedHandler, MemberHeaderRefreshHandler,
        NavigateToMemberCoverageHandler, MemberProfileEditedHandler, MemberCoverageEditedHandler,
        AssessmentRecordSelectedHandler, CaseRecordSelectedHandler, RiskLevelCreatedHandler, CarePlanViewCreateHandler,
        NavigateToMemberMedicationsTabHandler, NavigateToMemberLabsTabHandler {

    private AssessmentModuleDS _assessmentModuleDS;

    /**
     * The Member Appeal DataSource
     */
    private MemberAppealDS _appealDS;

 

    /**
     * Returned by getMemberTabPresenter; this class never assigns it beyond the final declaration,
     * so callers get whatever the constructor stored.
     */
    private final MemberTabPresenter _memberTabPresenter;

    /**
     * The current regarding sequence
     */
    private int _regardingSeq;

    /**
     * The current appeal regarding sequence
     */
    private int _regardingAppealSeq;

    private final String _memberId;
    private Date _memberDeceasedDate;

   

    /**
     * Every handler created by registerTabCloseSaveHandler is appended here and never removed in
     * this class, so it grows by one per opened tab.
     */
    private final List<TabCloseSaveHandler> _tabCloseSaveHandlerList = new ArrayList<TabCloseSaveHandler>();

    private UserProfileDTO _userProfile;

 
 
   

    /**
     * Returns the already open tab for this prenatal event instead of building a second one, so
     * the same event is never edited in two tabs of this member.
     */
    @Override
    public Tab openExistingPrenatalEventTab(SimpleFilterItem userFilter, PrenatalEventDTO prenatalEventModel,
            final PrenatalEventProfileDTO profile) {
        // Refreshes the session idle timer before any early return, so reopening an existing tab
        // still counts as activity.
        TimeoutManager.getInstance().updateLastCalled();

        // The event seq is unboxed by Integer.toString here, so a null seq throws before the null
        // check further down is reached.
        Tab alreadyExistsTab = getView().checkTabsForExisting(EventType.PRENATAL,
                Integer.toString(prenatalEventModel.getEventSeq()));
        if (alreadyExistsTab != null) {
            return alreadyExistsTab;
        }

        // Find out if the event is already in edit mode by another user.
        boolean isLockedByAnotherUser = prenatalEventModel.isLockedByAnotherUser(_userProfile.getUserId());

        // A lock icon marks the tab when another user holds the edit lock; a null path leaves the
        // tab without an icon.
        String iconPath = isLockedByAnotherUser ? "[APP]/images/lock_locked.png" : null;

        // Add audit log record.
        Integer eventSeq = prenatalEventModel.getEventSeq();
        // Audit is written only for a new tab; focusing an existing tab returns above without
        // logging.
        if (eventSeq != null) {
            NavigationAuditHelper.logNavigationAudit(getMemberId(), "Opened existing Prenatal Event with event_seq "
                    + Integer.toString(eventSeq));
        }

        PrenatalEventViewImpl prenatalEventView = new PrenatalEventViewImpl(Boolean.valueOf(isLockedByAnotherUser),
                prenatalEventModel, profile);
        PrenatalEventPresenterImpl prenatalEventPresenter = new PrenatalEventPresenterImpl(getEventBus(),
                prenatalEventView, prenatalEventModel, getDataSourceFactory(), userFilter,
                profile, this, true);
        Tab tab = createTabWithSpecifiedIconAndCloseControl(prenatalEventView, "Prenatal - "
                + prenatalEventModel.getEventSeq(), "PrenatalEvent", iconPath);
        // The close handler is registered after the tab exists because it is bound to that tab,
        // and it uses the persister to offer a save when the tab closes.
        registerTabCloseSaveHandler(tab, prenatalEventView, prenatalEventPresenter, new PrenatalPersister(
                prenatalEventView, prenatalEventPresenter));
        // Lets the event presenter react each time its tab is brought to the front.
        tab.addTabSelectedHandler(new EventTabActivatedClickHandler(prenatalEventPresenter));

        return tab;
    }

    /**
     * Same flow as the prenatal variant: reuse an open tab, mark a foreign lock, audit, then build
     * view, presenter, tab and close handler in that order.
     */
    @Override
    public Tab openExistingBirthEventTab(SimpleFilterItem userFilter, BirthEventDTO birthEventModel,
            final BirthEventProfileDTO profile) {
        TimeoutManager.getInstance().updateLastCalled();

        // A null event seq throws NullPointerException here, as with the prenatal event.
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

    /**
     * The view is built before the duplicate check, so it is discarded when a tab for the note is
     * already open. The notes summary view argument is not used.
     */
    @Override
    public Tab openExistingNoteTab(SimpleFilterItem userFilter, NoteDTO note, NotesSummaryViewImpl notesSummaryView) {
        TimeoutManager.getInstance().updateLastCalled();

        // View for the Note.
        NoteTabViewImpl noteView = new NoteTabViewImpl();

        // Notes are matched by the literal "Note" key plus the note seq.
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

    /**
     * Same behaviour as the overload above; the note profile argument is not used.
     */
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

    /**
     * A null regarding seq is stored as 0, the same value used for "none".
     */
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
        _regardingAppealSeq = regardingSeq != null ? regardingSeq : 0;
    }

    @Override
    public int getRegardingAppealSeq() {
        return _regardingAppealSeq;
    }

    /**
     * The review record is ignored; the whole grid is reloaded so the deleted request disappears.
     */
    @Override
    public void onDeleteReviewRequestAction(MemberReviewRecord reviewRecord) {
        refreshMemberReviewGrid();

    }

    @Override
    public void onSelectReviewRequestAction(MemberReviewRecord reviewRecord) {
    }

    /**
     * A null record is ignored. Otherwise the appeal is fetched from the server and the callback
     * handles the result.
     */
    @Override
    public void onSelectAction(MemberAppealRecord appealRecord) {
        if (appealRecord != null) {
            GetAppealRequest request = new GetAppealRequest(GetAppealRequestAsyncCallback.class.getName());
            // The cached user profile must be present and its user id must be numeric text;
            // otherwise this throws ClassCastException, NullPointerException or
            // NumberFormatException.
            request.setCcmsId(Integer
                    .parseInt(((UserProfile) CacheManager.getInstance().get("userProfile")).getUserId()
                            .toString()));
            request.setMemberId(appealRecord.getMemberID());
            request.setAppealSeq(appealRecord.getAppealSeq());
            request.setEventSeq(appealRecord.getEventSeq());

            // The trailing flags and service type are passed through to the callback unchanged.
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
        // The member tab is not tied to a single event, so this always returns null.
        return null;
    }

    /**
     * Gets the Case Sequence if a Presenter has one.
     * 
     * @return the case sequence or null
     */
    @Override
    public Integer getCaseSeq() {
        // The member tab is not tied to a case, so this always returns null.
        return null;
    }

    @Override
    public MemberReviewDS getReviewRequestDataSource() {
        // Always null from this presenter, even though buildReviewRequestsListGrid takes its data
        // source from the management object it is given.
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

    /**
     * The management object and view are not used here. The grid is placed in one fixed "Requests"
     * section that cannot be collapsed.
     */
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
        // The section cannot be collapsed and starts expanded, so the grid is always shown.
        section.setCanCollapse(false);
        section.setExpanded(true);
        sectionStack.addSection(section);
        sectionStack.addMember(reviewRequestsListGrid);

        vLayout.addMember(sectionStack);

        Tab tab = new Tab("Requests");
        tab.setPane(vLayout);

        return tab;
    }

    /**
     * No section is added before the grid, unlike the Requests tab, so the appeals grid has no
     * section header.
     */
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
        // Writes an audit entry every time the tab is selected, not just the first time.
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
        // The event seq takes precedence. For example, event 12 with case 5 filters only on
        // regardingEventSeq=12.
        if (memberReviewTabManagement.getEventSeq() != 0) {
            filter.put("regardingEventSeq", String.valueOf(memberReviewTabManagement.getEventSeq()));
        }
        else if (memberReviewTabManagement.getCaseSeq() != 0) {
            filter.put("regardingCaseSeq", String.valueOf(memberReviewTabManagement.getCaseSeq()));
        }
        // Only requests in the Open state are listed.
        filter.put("status", AppealStatusType.Open.toString());

        // The review request profile is read from the cache. It is passed on as it is, even when
        // it is null.
        ReviewRequestProfileDTO profile = (ReviewRequestProfileDTO) CacheManager.getInstance().get(
                "reviewRequestProfile");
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
        // Refreshing is skipped while the tab is closing, because the grids may already be torn
        // down.
        if (isClosing())
            return;
        getView().refreshMemberReviewListGrid();
        getView().refreshMemberNotesListGrid();
    }

    
    /**
     * Convenience overload with no extra cleanup step on close.
     */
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
        // The handler is stored before it is attached to the view's close event.
        _tabCloseSaveHandlerList.add(tabCloseSaveHandler);
        HandlerRegistration tabCloseHandlerRegistration = getView().addTabCloseHandler(tabCloseSaveHandler);

        // The registration is tied to this tab, so the handler can identify its own tab's close.
        tabCloseSaveHandler.setTabCloseHandlerRegistration(tab, tabCloseHandlerRegistration);
        return tabCloseSaveHandler;
    }

  

    /**
     * The public entry point always opens an appeal in create-from-an-event mode.
     */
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
        // No appeal DTO is passed, because a new appeal is being created. The source presenter
        // supplies the context for it.
        AppealPresenter presenter = new AppealPresenterImpl(getEventBus(), view, null, getDataSourceFactory(), this,
                sourcePresenter, ViewModeType.CREATE, false);
        // Create tabs are not checked for duplicates, so each call opens another "Appeal - Create"
        // tab.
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

    /**
     * Same as the overload above, but the view is also built from the appeal and its profile.
     */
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
}
