/*
 * Drives a member's management tab. Each subtab (alerts, risk profile, care gaps, assessments, and
 * the care plan group of goals, barriers and interventions) gets its own presenter, created on
 * first render and kept in a map keyed by tab ID. Construction reads the assessment content type
 * from cached config settings and registers for assessment updates. It then gives the view its
 * presenter and permissions before layout, and asks the assessment service whether the member has
 * care plans. That answer decides which care plan tabs the view creates. An assessment update for
 * the member disables the care plan tab and repeats the check.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.helpers.TabRenderer;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.AssessmentContentTypeSettingsUtil;
import com.cyvaro.common.shared.service.action.GetMemberHasCarePlanRequest;
import com.cyvaro.common.shared.service.action.GetMemberHasCarePlanResponse;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedEvent;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedHandler;
import com.cyvaro.memberchart.client.handler.MemberCareGapHistoryClickHandler;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ManagementTabPresenter extends AbstractPresenter<ManagementTabView, MemberDTO>
        implements AssessmentUpdatedHandler{

   public static final String ID_PREFIX = "management";

    /**
     * Plain set of view flags handed to the view. Every flag starts false, so nothing is viewable
     * until set.
     */
    public static class UserPermissions {

        private boolean canViewCarePlan;
        private boolean canViewAssesments;
        private boolean canViewAlerts;
        private boolean canViewRiskProfile;
        private boolean canViewGapsInCare;

        public void setCanViewAssesments(boolean pvalue) {
            canViewAssesments = pvalue;
        }

        public boolean canViewAssesments() {
            return canViewAssesments;
        }

        public void setCanViewAlerts(boolean pvalue) {
            canViewAlerts = pvalue;
        }

        public boolean canViewAlerts() {
            return canViewAlerts;
        }

        public void setCanViewRiskProfile(boolean pvalue) {
            canViewRiskProfile = pvalue;
        }

        public boolean canViewRiskProfile() {
            return canViewRiskProfile;
        }

        public boolean canViewGapsInCare() {
            return canViewGapsInCare;
        }

        public void setCanViewGapsInCare(boolean pvalue) {
            canViewGapsInCare = pvalue;
        }

        public boolean canViewCarePlan() {
            return canViewCarePlan;
        }

        public void setCanViewCarePlan(boolean pvalue) {
            canViewCarePlan = pvalue;
        }

        /**
         * True when at least one of the five flags is set. For example, allowing only alerts gives
         * true, and all false gives false.
         */
        public boolean canViewManagement() {
            return canViewAlerts() || canViewAssesments() || canViewCarePlan() || canViewGapsInCare() || canViewRiskProfile();
        }
    }
    
    /**
     * Each entry has its registrations removed in destroyView before the base class tears the view
     * down.
     */
    private final List<TabCloseSaveHandler> tabCloseSaveHandlers = new ArrayList<TabCloseSaveHandler>();
    
    private final UserPermissions permissions;
    /**
     * Derived once in the constructor from cached config settings and sent with every care plan
     * check.
     */
    private AssessmentContentType contentType;
    private boolean renderReadOnly = false;
    /**
     * Maps a tab ID to the presenter created for that tab. While an entry exists, later render
     * calls for the same tab do nothing.
     */
    private HashMap<String, Presenter<?, ?>> tabPresenters = new HashMap<String, Presenter<?, ?>>();

    public ManagementTabPresenter(EventBus eventBus, DataSourceFactory dataSourceFactory, ManagementTabView view,
                                  MemberDTO model, UserPermissions userPermissions, Boolean renderReadOnly) {
        super(eventBus, view, model, dataSourceFactory);
        
        // The cast expects the cache to hold a ConfigSettingsDTO under this key.
        ConfigSettingsDTO configDto = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        contentType = AssessmentContentTypeSettingsUtil.getAssessmentContentType(configDto);
        
        permissions = userPermissions;
        // Unboxed from Boolean, so the argument must not be null. It is later passed to the
        // assessments tab presenter.
        this.renderReadOnly = renderReadOnly;
        HandlerRegistrationManager handlerRegistrationManager = HandlerRegistrationManager.getInstance();
        // The model must be non-null here, since its member ID keys the handler registration.
        handlerRegistrationManager.addRegistration(model.getMemberId(), getEventBus().addHandler(AssessmentUpdatedEvent.getType(), this));

        // The view receives its presenter and permissions before layout is called, and the care
        // gap history handler is attached only after layout.
        view.setPresenter(this);
        view.setPermissions(userPermissions);
        view.layout();
        view.addCareGapHistoryButtonClickHandler(new MemberCareGapHistoryClickHandler(this));
        
        // Runs last, after layout, because the response creates tabs in the view.
        checkIfMemberHasCarePlan();        
    }

   

	@Override
    public String getAutomationIdPrefix() {
        return ID_PREFIX;
    }

    @Override
    public void renderView() {
        getView().render();
    }

    @Override
    public void onAssessmentUpdated(AssessmentUpdatedEvent event) {
        // Only updates for this member count. The care plan tab is disabled first, and only the
        // IC3 path in createCarePlanTabs enables it again. With no IC3 care plan, or without care
        // plan permission, the tab stays disabled.
        if(event.getMemberId().equals(getModel().getMemberId())){
            getView().disableCarePlanTab();
            checkIfMemberHasCarePlan();

        }
    }

    /**
     * Does nothing without care plan permission. The request is built with this class's simple
     * name and carries the member ID and content type. On error nothing happens and no care plan
     * tabs are made.
     */
    public void checkIfMemberHasCarePlan(){
        if(permissions.canViewCarePlan()) {
            GetMemberHasCarePlanRequest request = new GetMemberHasCarePlanRequest(this.getClass().getSimpleName());
            request.setMemberId(getModel().getMemberId());
            request.setContentType(contentType);
            
            BusinessServiceFactory.getAssessmentBusinessService().execute(request,
                    Callbacks.createRetriableCallback(BusinessServiceType.ASSESSMENT, request, new Callbacks.ResponseCallback<GetMemberHasCarePlanResponse>() {
                        @Override
                        public void onSuccess(GetMemberHasCarePlanResponse response) {
                            createCarePlanTabs(response.getMemberHasCarePlan(), response.getMemberHasApCarePlan());
                        }

                        @Override
                        public void onError() {

                        }
                    }));
        }
    }

    /**
     * Both flags true creates the AP tab, then the IC3 set. (false, true) creates only the AP tab,
     * (true, false) only the IC3 set, and both false creates nothing.
     */
    public void createCarePlanTabs(boolean ic3CarePlan, boolean apCarePlan){
        if(ic3CarePlan && apCarePlan){
            createAPCarePlanTabs();
            createIC3CarePlanTabs();
        }else if(apCarePlan){
            createAPCarePlanTabs();
        }else if(ic3CarePlan){
            createIC3CarePlanTabs();
        }
            
    }

    private void createAPCarePlanTabs(){
        getView().createAPCarePlanTab();
    }
    
    /**
     * Creates the case management care plan tab and re-enables the care plan tab. It then adds the
     * goals, barriers and interventions tabs, in that order.
     */
    private void createIC3CarePlanTabs(){
        getView().createCaseManagementCarePlanTab();
        getView().enableCarePlanTab();
        getView().createGoalsTab();
        getView().createBarriersTab();
        getView().createInterventionsTab();
    }
    
    /**
     * Removes each tab-close handler's registrations before the base class destroys the view.
     */
    @Override
    public void destroyView(){
    	if (tabCloseSaveHandlers != null){
    		Iterator<TabCloseSaveHandler> i = tabCloseSaveHandlers.iterator();
    		while (i.hasNext()){
    			TabCloseSaveHandler handler = i.next();
    			handler.removeAllHandlerRegistrations();
    		}
    		
    	}
    	super.destroyView();
    }

    
    /**
     * Creates the alerts presenter for this tab ID on the first call and renders it into the tab.
     * Repeat calls for the same ID do nothing, so the existing content is kept.
     */
    public void renderAlertsTab(TabRenderer tab) {
        Presenter<?, ?> presenter = tabPresenters.get(tab.getTabId());
        if (presenter == null) {
            AlertsTabView view = new AlertsTabViewImpl();
            AlertsTabPresenter alertsPresenter = new AlertsTabPresenter(getEventBus(), getDataSourceFactory(), view, getModel().getMemberId());
            tabPresenters.put(tab.getTabId(), alertsPresenter);
            alertsPresenter.render(tab);
        }
    }

    /**
     * Same first-render-only pattern as the alerts tab. Here the presenter's constructor takes the
     * view before the data source factory.
     */
    public void renderRiskProfileTab(TabRenderer tab) {
        Presenter<?, ?> presenter = tabPresenters.get(tab.getTabId());
        if (presenter == null) {
            RiskLevelView view = new RiskLevelViewImpl();
            RiskLevelPresenter riskProfilePresenter = new RiskLevelPresenter(getEventBus(), view, getDataSourceFactory(), getModel().getMemberId());
            tabPresenters.put(tab.getTabId(), riskProfilePresenter);
            riskProfilePresenter.render(tab);
        }
    }

    public void renderCareGapsTab(TabRenderer tab) {
        Presenter<?, ?> presenter = tabPresenters.get(tab.getTabId());
        if (presenter == null) {
            CareGapsTabView view = new CareGapsTabViewImpl();
            CareGapsTabPresenter careGapsPresenter = new CareGapsTabPresenter(getEventBus(), view, getDataSourceFactory(), getModel().getMemberId());
            tabPresenters.put(tab.getTabId(), careGapsPresenter);
            careGapsPresenter.render(tab);
        }
    }

    /**
     * Looks up whatever presenter is stored under the view's care plan tab ID and passes the URL
     * only if it is a CarePlanPresenter. Otherwise the URL is ignored.
     */
    public void setCarePlanTabContent(String url){
        Presenter<?, ?> presenter = tabPresenters.get(getView().getCarePlanTabId());
        if(presenter instanceof CarePlanPresenter) {
            ((CarePlanPresenter) presenter).setCarePlanContentsURL(url);
        }
    }

    public void renderAssessmentsTab(TabRenderer tab) {
        Presenter<?, ?> presenter = tabPresenters.get(tab.getTabId());
        // Also skipped while there is no model. A null historical interview count becomes 0, so a
        // member with no recorded count gets a presenter built with 0. renderReadOnly is passed
        // through unchanged.
        if (presenter == null && getModel() != null) {
            Integer historicalInterviewCount = 0;
            if(getModel().getHistoricalInterviewCount()!=null){
                historicalInterviewCount = getModel().getHistoricalInterviewCount();
            }

            AssessmentsTabView view = new AssessmentsTabViewImpl();
            AssessmentsTabPresenter assessmentsTabPresenter = new AssessmentsTabPresenter(getEventBus(), getDataSourceFactory(),
                    view, getModel().getMemberId(), historicalInterviewCount, renderReadOnly);
            tabPresenters.put(tab.getTabId(), assessmentsTabPresenter);
            assessmentsTabPresenter.render(tab);
        }
    }

    /**
     * The goals, barriers and interventions tabs follow the same first-render-only pattern, each
     * presenter built from the member ID.
     */
    public void renderGoalsTab(TabRenderer tab) {
        Presenter<?, ?> presenter = tabPresenters.get(tab.getTabId());
        if (presenter == null) {
            GoalsTabView view = new GoalsTabViewImpl();
            GoalsTabPresenter goalsTabPresenter = new GoalsTabPresenter(getEventBus(), getDataSourceFactory(), view, getModel().getMemberId());
            tabPresenters.put(tab.getTabId(), goalsTabPresenter);
            goalsTabPresenter.render(tab);
        }
    }

    public void renderBarriersTab(TabRenderer tab) {
        Presenter<?, ?> presenter = tabPresenters.get(tab.getTabId());
        if (presenter == null) {
            BarriersTabView view = new BarriersTabViewImpl();
            BarriersTabPresenter barriersTabPresenter = new BarriersTabPresenter(getEventBus(), getDataSourceFactory(), view, getModel().getMemberId());
            tabPresenters.put(tab.getTabId(), barriersTabPresenter);
            barriersTabPresenter.render(tab);
        }
    }

    public void renderInterventionsTab(TabRenderer tab) {
        Presenter<?, ?> presenter = tabPresenters.get(tab.getTabId());
        if (presenter == null) {
            InterventionsTabView view = new InterventionsTabViewImpl();
            InterventionsTabPresenter interventionsTabPresenter = new InterventionsTabPresenter(getEventBus(), getDataSourceFactory(), view, getModel().getMemberId());
            tabPresenters.put(tab.getTabId(), interventionsTabPresenter);
            interventionsTabPresenter.render(tab);
        }
    }

}
