package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.TimeoutManager;
import com.cyvaro.common.client.event.MemberHeaderRefreshHandler;
import com.cyvaro.common.client.event.ReminderSavedHandler;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedHandler;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.types.InitializationModeType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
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
import com.cyvaro.memberchart.client.handler.EventTabActivatedClickHandler;
import com.cyvaro.memberchart.client.persister.AdmissionPersister;
import com.cyvaro.memberchart.client.persister.BirthPersister;
import com.cyvaro.memberchart.client.persister.CasePersister;
import com.cyvaro.memberchart.client.persister.PrenatalPersister;
import com.cyvaro.memberchart.client.persister.QAPersister;
import com.cyvaro.memberchart.client.persister.ReferralPersister;
import com.cyvaro.memberchart.client.persister.ReviewPersister;
import com.cyvaro.memberchart.client.persister.ServicePersister;
import com.cyvaro.memberchart.client.widget.ReviewRequestPresenter;
import com.cyvaro.memberchart.client.widget.ReviewRequestView;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewRegardingLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequestDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for a member's tabbed chart. It opens create tabs for cases, events and review
 * requests and owns the data sources it created, releasing them in destroyView. It also implements
 * many save, edit and navigation handler interfaces, so it can be registered as a listener for
 * each of those events.
 */
public class MemberTabPresenterImpl extends AbstractPresenter<MemberTabView,MemberDTO> implements MemberTabPresenter,
		AdmissionEventSavedHandler,PrenatalEventSavedHandler,ReferralEventSavedHandler,ReviewCompletedHandler,
		BirthEventSavedHandler,CaseSavedHandler,NoteSavedHandler,ServiceEventSavedHandler,QAEventSavedHandler
	,AppealSavedHandler,ReminderSavedHandler, ReminderEditedHandler, MemberHeaderRefreshHandler, NavigateToMemberCoverageHandler,
	MemberProfileEditedHandler,MemberCoverageEditedHandler, AssessmentRecordSelectedHandler, CaseRecordSelectedHandler, 
	RiskLevelCreatedHandler,CarePlanViewCreateHandler,NavigateToMemberMedicationsTabHandler,NavigateToMemberLabsTabHandler 
{		
	private MemberSummaryEventPortletDS _memberEventsTabDataSource;
	private MemberReviewDS _memberReviewDataSource;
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
	private MemberGoalsDS _memberGoalStatusDataSource;
    /**
     * Each create tab adds one entry here through registerTabCloseSaveHandler. The list is final
     * and built at construction, so it is never null, and destroyView walks it to drop the handler
     * registrations.
     */
    private final List<TabCloseSaveHandler> _tabCloseSaveHandlerList = new ArrayList<TabCloseSaveHandler>();
    private CarePlanPresenter _carePlanPresenter;    
    
    @Override
     public void destroyView()
     {
    	// The care plan presenter is torn down first because it holds its own view and handlers.
    	// It is null if no care plan was ever opened.
    	if(_carePlanPresenter!=null){
    		_carePlanPresenter.destroyView();
    	}
    	
        //Remove the handler registrations from the Tab Register Close handlers
        if(_tabCloseSaveHandlerList != null) {
            // Each close and save handler removes its own registrations. The entries stay in the
            // list, so calling destroyView twice asks each handler to remove its registrations
            // again.
            Iterator<TabCloseSaveHandler> i = _tabCloseSaveHandlerList.iterator();
            while(i.hasNext()) {
                TabCloseSaveHandler handler = i.next();
                handler.removeAllHandlerRegistrations();
            }
        }
		
		// Each data source is created only when its tab or portlet is used, so any of these fields
		// may still be null here. Every destroy call is guarded for that reason.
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
	
	/**
	 * This is intentionally empty. The view is shown through renderView, and the tabs show
	 * themselves when they are selected.
	 */
	@Override
	public void showView()
	{
		
	}

	@Override
	public void renderView() 
	{
		getView().render();
	}

    /**
     * Opens a Prenatal create tab for the current member. The title of an open create tab is
     * checked first, so at most one Prenatal create tab exists at a time. If one is already open,
     * the method returns without selecting it.
     */
    private void createPrenatalEventTab(SimpleFilterItem userFilter)
    {
    	Tab alreadyInCreateTab = getView().checkTabsIfAlreadyInCreate(EventType.PRENATAL.getDescription());

    	if (alreadyInCreateTab != null)
    	{
    		return;
    	}

    	// A null profile together with the false flag puts the presenter into create mode. The
    	// model carries only the member id and client code copied from this presenter's member.
    	PrenatalEventProfileDTO profile = null;
    	PrenatalEventViewImpl prenatalView = new PrenatalEventViewImpl(Boolean.FALSE);
    	final PrenatalEventDTO eventModel = new PrenatalEventDTO();
    	eventModel.setMemberId(getModel().getMemberId());
    	eventModel.setClientCode(getModel().getClientCode());
    	PrenatalEventPresenterImpl prenatalEventPresenter = new PrenatalEventPresenterImpl(getEventBus(), prenatalView, eventModel, getDataSourceFactory(), userFilter, profile, this, false);
    	Tab tab = createTab(prenatalView, "Prenatal - Create", "PrenatalCreateEvent");
    	// Selecting the tab notifies the event presenter, so it can react whenever the user
    	// returns to this tab.
    	tab.addTabSelectedHandler(new EventTabActivatedClickHandler(prenatalEventPresenter));

    	// Ties the tab's close action to the persister, so closing the tab runs the persister's
    	// save logic for this view and presenter.
    	registerTabCloseSaveHandler(tab, prenatalView, prenatalEventPresenter, new PrenatalPersister(prenatalView, prenatalEventPresenter));
    }

    /**
     * Unlike the event tabs, this has no check for an open create tab. Each call opens another
     * case create tab. The case presenter takes InitializationModeType.CREATE_MODE instead of a
     * boolean flag.
     */
    @Override
    public void createCaseTab(SimpleFilterItem userFilter)
    {
    	CaseProfileDTO caseProfile = null;
    	CaseViewImpl caseView = new CaseViewImpl(Boolean.FALSE);
    	final CaseDTO caseModel = new CaseDTO();
    	caseModel.setMemberId(getModel().getMemberId());
    	caseModel.setClientCode(getModel().getClientCode());
    	CasePresenter casePresenter = new CasePresenterImpl(getEventBus(), caseView, caseModel, getDataSourceFactory(), userFilter, caseProfile, this, InitializationModeType.CREATE_MODE);
    	Tab caseTab = createTab(caseView, "Case - Create", "Case");

    	registerTabCloseSaveHandler(caseTab, caseView, casePresenter, new CasePersister(caseView, casePresenter));
    }

    @Override
    public void createAdmissionEventTab(SimpleFilterItem userFilter)
    {
	// At most one Admission create tab can exist at a time. The check matches on
	// EventType.ADMISSION's description.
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

    /**
     * The duplicate check uses the literal "QA" instead of an EventType description. If the create
     * tab's title wording changes, this string must still match what checkTabsIfAlreadyInCreate
     * looks for.
     */
    @Override
    public void createQAEventTab(SimpleFilterItem userFilter)
    {
    	String qaTabTitle = "QA";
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

    /**
     * Works like the other event create tabs. A second request while a Referral create tab is open
     * is ignored.
     */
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

    /**
     * Works like the other event create tabs. A second request while a Birth create tab is open is
     * ignored.
     */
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

    /**
     * Works like the other event create tabs. A second request while a Service create tab is open
     * is ignored.
     */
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

    /**
     * Builds and returns a new review request tab. There is no duplicate check, so every call
     * opens another tab. The member id is read from userFilter's value, not from this presenter's
     * model, so the caller must pass a filter whose value is the member id.
     */
    @Override
    public Tab createReviewRequestTab(ReviewRequestType.ReviewType reviewType, int regardingSeq, SimpleFilterItem userFilter)
    {
    	// Counts opening this tab as user activity for the session timeout.
    	TimeoutManager.getInstance().updateLastCalled();
        ReviewRequestView reviewRequestView = new ReviewRequestView();
        reviewRequestView.setSecurityProperty(getModel().getSecurityProperty());
        // The presenter wires itself to the view in its constructor. The reference is not kept, so
        // this object stays alive only through the view.
        new ReviewRequestPresenter(reviewRequestView);
	ReviewRequestDTO model = new ReviewRequestDTO();
    	model.setMemberID(userFilter.getValue());
        ReviewTypeLookupDTO reviewTypeDTO = new ReviewTypeLookupDTO();
        reviewTypeDTO.setId(reviewType.getCode());
        model.setReviewType(reviewTypeDTO);
        // The regarding key is the member id plus regardingSeq. The seq is set after the id object
        // is attached, so that object is filled in by reference. For example, member "M1" with seq
        // 3 gives a key of (M1, 3).
        ReviewRegardingLookupDTO regarding = new ReviewRegardingLookupDTO();
        ReviewRegardingLookupIdDTO regardingId = new ReviewRegardingLookupIdDTO();
        regardingId.setMemberId(userFilter.getValue());
        regarding.setId(regardingId);
        model.setReviewRegarding(regarding);
        regardingId.setSeq(regardingSeq);
        ReviewRequestTabViewImpl reviewRequestTabView = new ReviewRequestTabViewImpl(reviewRequestView);
        ReviewRequestTabPresenter presenter = new ReviewRequestTabPresenterImpl(getEventBus(), reviewRequestTabView, model, getDataSourceFactory(), userFilter, this);
        Tab tab = createTab(reviewRequestTabView, "Review Request - Create", "ReviewRequest");


        // Only review request tabs write a navigation audit entry when selected. The event tabs
        // instead notify their presenter through EventTabActivatedClickHandler.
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
}
