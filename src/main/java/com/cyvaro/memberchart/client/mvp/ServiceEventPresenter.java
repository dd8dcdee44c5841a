/*
 * Contract for the presenter behind a service event screen. It joins the generic profile presenter
 * with the event, authorization-number and close-state roles. Beyond the view lifecycle it exposes
 * suggestion data sources, status actions and the save action type. It also exposes sequence
 * numbers, coverage and admission-event lists, and a continueInitialization step that receives the
 * view, the event DTO, a filter and a profile together.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.data.FacilitySuggestionDS;
import com.cyvaro.common.client.data.ProviderSuggestionDS;
import com.cyvaro.common.client.mvp.CloseState;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.memberchart.client.core.EventPresenter;
import com.cyvaro.memberchart.client.datasource.CodeDescSuggestionDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;

import java.util.ArrayList;

public interface ServiceEventPresenter extends ProfilePresenter<ServiceEventView, ServiceEventDTO, ServiceEventProfileDTO>,
        HasAuthorizationNumber, HasEventSeq, EventPresenter, CloseState {

    /**
     * Constant shared by every implementation through the interface.
     */
    String ID_PREFIX = "ServiceEvent";

    void loadModelToView();

    /**
     * Redeclared with the concrete ServiceEventProfileDTO type that this presenter's generic
     * parameters fix.
     */
    @Override
    public void setProfile(ServiceEventProfileDTO serviceEventProfileDTO);

    public void setProfileDependentHandlers();

    @Override
    public void destroyView();

    @Override
    public void hideView();

    @Override
    public void showView();

    @Override
    public void renderView();

    /**
     * These suggestion sources are handed out for the view's lookup fields; the last three share
     * the CodeDescSuggestionDS type.
     */
    FacilitySuggestionDS getFacilitySuggestionDS();

    ProviderSuggestionDS getProviderSuggestionDS();

    CodeDescSuggestionDS getDiagnosisCodeDS();

    CodeDescSuggestionDS getServiceDsmDS();
    
    CodeDescSuggestionDS getOutOfNetworkReasonDS();

    @Override
    String getMemberId();

    String getCcmsId();

    void setRequiredFields();

    void setHandlerProfileData();

    MemberTabPresenter getMemberTabPresenter();

    @Override
    Integer getEventSeq();

    Integer getCaseSeq();

    /**
     * These three status actions take no arguments and return nothing.
     */
    void closeTheServiceEvent();

    void deactivateTheServiceEvent();

    void reactivateTheServiceEvent();
    
    /**
     * Returns a boxed Boolean, so a result may be null, unlike a primitive boolean.
     */
    Boolean statusRepresentsDisabled();
    
    Boolean statusRepresentsClosed();

    void setSaveActionType(SaveActionType saveActionType);

    SaveActionType getSaveActionType();

    String getUserName();

    @Override
    String getAutomationIdPrefix();

    /**
     * Returns a primitive int, while getEventSeq returns an Integer that can be null.
     */
    int getServiceEventSequence();

    void setServiceEventSequence(int newServiceEventSequence);

    void setDefaultParticipatingFacilityOnly();

    void setDefaultParticipatingProviderOnly();

    MemberSummaryCasePortletDS getCasesDS();

    ArrayList<MemberCoverageLookupDTO> getMemberCoverageList();

    void setMemberCoverageList(ArrayList<MemberCoverageLookupDTO> list);

    /**
     * Takes no arguments and returns nothing; the admission-event list arrives through
     * setMemberAdmissionEventsList.
     */
    public void issueGetMemberAdmissionEventsListRequest();

    public void setMemberAdmissionEventsList(ArrayList<RelatedAdmissionEventLookupDTO> relatedAdmissionEventLookupDTOs);

    void issueCaseListRefresh();

    void continueInitialization(ServiceEventView serviceEventView, ServiceEventDTO serviceEventDTO, Filter filter,
                                ServiceEventProfileDTO serviceEventProfileDTO);
}
