package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.TimeoutManager;
import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.event.MemberHeaderRefreshHandler;
import com.cyvaro.common.client.event.ReminderSavedHandler;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedHandler;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.types.InitializationModeType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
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
import com.cyvaro.memberchart.client.handler.CloseEventViewWithLineItemsHandler;
import com.cyvaro.memberchart.client.handler.EventTabActivatedClickHandler;
import com.cyvaro.memberchart.client.persister.AdmissionPersister;
import com.cyvaro.memberchart.client.persister.CasePersister;
import com.cyvaro.memberchart.client.persister.QAPersister;
import com.cyvaro.memberchart.client.persister.ReferralPersister;
import com.cyvaro.memberchart.client.persister.ServicePersister;
import com.cyvaro.memberchart.client.util.EventUtil;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.tab.Tab;

/**
 * Presenter for a member's chart tab set. It opens case and event records in their own closable
 * tabs and reuses a tab that is already open for the same record.
 */
public class MemberTabPresenterImpl extends
        AbstractPresenter<MemberTabView, MemberDTO> implements
        MemberTabPresenter, AdmissionEventSavedHandler,
        PrenatalEventSavedHandler, ReferralEventSavedHandler,
        ReviewCompletedHandler, BirthEventSavedHandler, CaseSavedHandler,
        NoteSavedHandler, ServiceEventSavedHandler, QAEventSavedHandler,
        AppealSavedHandler, ReminderSavedHandler, ReminderEditedHandler,
        MemberHeaderRefreshHandler, NavigateToMemberCoverageHandler,
        MemberProfileEditedHandler, MemberCoverageEditedHandler,
        AssessmentRecordSelectedHandler, CaseRecordSelectedHandler,
        RiskLevelCreatedHandler, CarePlanViewCreateHandler,
        NavigateToMemberMedicationsTabHandler,
        NavigateToMemberLabsTabHandler {
    /**
     * Set once per instance and sent with every AddLogToMemberNoteEvent fired here. Audit entries
     * use getMemberId() instead.
     */
    private final String _memberId;
    /**
     * Read in every open method to decide whether the record is locked by another user, so it must
     * be set before any of those methods run.
     */
    private UserProfileDTO _userProfile;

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
        // A case with no reference number is looked up under an empty key. All such cases then
        // share one tab slot, and the first one opened is returned for the rest.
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
        // The same lock test runs twice below, once for the icon and once for read-only. Keep both
        // branches in step, or a locked icon could show over an editable view.
        if (caseModel.isLockedByAnotherUser(_userProfile.getUserId())) {
            iconPath = "[APP]/images/lock_locked.png";
        }

        boolean isReadOnly = false;
        if (caseModel.isLockedByAnotherUser(_userProfile.getUserId())) {
            isReadOnly = true;
        }

        final CaseViewImpl view = new CaseViewImpl(isReadOnly, caseModel, caseProfileDTO);
        // The title is built from the raw reference, so a case with no reference is titled "Case -
        // null". The lookup above used "" for that case, so title and key differ.
        Tab caseTab = createTabWithSpecifiedIconAndCloseControl(view, "Case - "+ caseModel.getCaseReference(), CASE, iconPath);

        final CasePresenter casePresenter = new CasePresenterImpl(getEventBus(),
                view, caseModel, getDataSourceFactory(), userFilter,
                caseProfileDTO, this, InitializationModeType.VIEW_MODE);

        // The case presenter is not cached in EventUtil, unlike admission, referral and service
        // events. That is why this method returns the Tab rather than a presenter.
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
        // Tabs are matched by authorization number, but the presenter cache is keyed by member id
        // and event sequence. Both keys must point to the same record for reuse to work.
        Tab alreadyExistsTab = this.getView().checkTabsForExisting(
                EventType.ADMISSION, admissionEventModel.getAuthorizationNumber());
        // An open tab alone is not enough to return early. The cached presenter is also needed,
        // because callers expect a presenter back. If the cache has no entry for this member and
        // sequence, a second tab and presenter are built for the same record.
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
        // The audit entry is written only when the event has a sequence. An event with no sequence
        // opens without any navigation audit.
        if (admissionEventSeq != null) {
            NavigationAuditHelper
                    .logNavigationAudit(
                            getMemberId(),
                            "Opened existing Admission Event with event_seq "
                                    + Integer.toString(admissionEventSeq));
        }
        final AdmissionEventViewImpl admissionEventView =
                new AdmissionEventViewImpl(isLockedbyAnotherUser,
                admissionEventProfileDTO, admissionEventModel);
        // The tab is created before the presenter, unlike the referral and service methods, which
        // create the presenter first.
        Tab admissionEventTab = createTabWithSpecifiedIconAndCloseControl(admissionEventView,
                "Admission - " + admissionEventModel.getAuthorizationNumber(), "Admission", iconPath);

        final AdmissionEventPresenter admissionEventPresenter = new AdmissionEventPresenterImpl(
                getEventBus(), admissionEventView, admissionEventModel,
                getDataSourceFactory(), userFilter, admissionEventProfileDTO, this, true);

        // store the presenter object.
        EventUtil.setCachedAdmissionEventPresenter(
                admissionEventModel.getMemberId(),
                admissionEventModel.getEventSeq(), admissionEventPresenter);

        // The cache entry is removed only through this cleanup on tab close. If registration is
        // skipped, the presenter stays cached and a later open returns a presenter whose tab is
        // gone.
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

        // When the tab is selected, the handler is given this presenter so the event view can
        // react to activation.
        admissionEventTab.addTabSelectedHandler(new EventTabActivatedClickHandler(
                admissionEventPresenter));
       
        return admissionEventPresenter;
    }

    @Override
    public Tab openExistingQAEventTab(SimpleFilterItem userFilter,
            QAEventDTO qaEventModel, QAEventProfileDTO qaEventProfileDTO) {
        TimeoutManager.getInstance().updateLastCalled();
        // QA events are matched by sequence, which is dereferenced with no null check here. An
        // event with no sequence throws before the guarded audit step below is reached.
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
        // QA presenters are not cached, so a repeat open with the tab present just returns the
        // existing Tab.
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
        
        // Attached to the handler returned by registration, so it runs on tab close along with the
        // persister and the cache cleanup. It receives the same member and sequence key as the
        // cache.
        tabCloseSaveHandler.addTabClosedHandler(new CloseEventViewWithLineItemsHandler(referralEventModel.getMemberId(),referralEventModel.getEventSeq()));
        
        
        referralTab.addTabSelectedHandler(new EventTabActivatedClickHandler(
                referralPresenterClass));
        String title = "Review Referral Events";
        // A "Review Referral Events" note entry is logged each time a new referral tab is built.
        // It is not logged when an existing tab's presenter is reused.
        AddLogToMemberNoteEvent.fire(getEventBus(), this._memberId, title);
        return referralPresenterClass;
    }

    /**
     * Same flow as the overload above, but the profile DTO and model go to both the view and the
     * presenter.
     */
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
        // Unlike the other open methods, the service methods do not call
        // TimeoutManager.updateLastCalled(), so opening a service event does not count as session
        // activity.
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

    /**
     * This overload has no profile DTO. The view gets only the lock flag, and the presenter
     * receives null for the profile.
     */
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
        // A "Review Service Events" note entry is logged only when a new tab is built, not when a
        // cached presenter is returned.
        AddLogToMemberNoteEvent.fire(getEventBus(), this._memberId, title);
        
        return serviceEventPresenter;
    }

}
