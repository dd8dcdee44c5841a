/*
 * Declares the presenter contract for the prenatal event tab, combining ProfilePresenter typed to
 * PrenatalEventView, PrenatalEventDTO and PrenatalEventProfileDTO with HasEventSeq, EventPresenter
 * and CloseState. Beyond the profile and view lifecycle calls, it groups the close, deactivate and
 * reactivate actions, the save-action state, and access to member admission events and the case
 * list.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.mvp.CloseState;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.memberchart.client.core.EventPresenter;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;

import java.util.ArrayList;

/**
 * The MVP presenter for the Prenatal Event Tab.
 */
public interface PrenatalEventPresenter extends
		ProfilePresenter<PrenatalEventView, PrenatalEventDTO, PrenatalEventProfileDTO>,HasEventSeq, EventPresenter, CloseState
{
	// The model is stored within the presenter.  
	void loadModelToView();
	
	void setProfile(PrenatalEventProfileDTO profile);
	
	// Quick helper method to set various handlers which depend on the profile being retrieved
	void setProfileDependentHandlers();
	
	
	void closeThePrenatalEvent();
	void deactivateThePrenatalEvent();
	void reactivateThePrenatalEvent();
	
	void destroyView();
	void hideView();
	void showView();
	void renderView();
	
    String getMemberId();
    String getCcmsId();
	
	MemberTabPresenter getMemberTabPresenter();
	
	Integer getEventSeq();
	Integer getCaseSeq();
    
    /**
     * Both status checks return a boxed Boolean, so a caller that unboxes the result in a
     * condition gets a NullPointerException if an implementation returns null.
     */
    Boolean statusRepresentsDisabled();
    Boolean statusRepresentsClosed();


    void setSaveActionType(SaveActionType saveActionType);
    SaveActionType getSaveActionType();

    String getUserName();
    
    String getAutomationIdPrefix();
    void setDefaultParticipatingOnly();
    MemberSummaryCasePortletDS getCasesDS();
    
    void issueGetMemberAdmissionEventsListRequest();
    
    /**
     * The parameter is the concrete ArrayList type, so callers holding another List implementation
     * must copy it into an ArrayList first.
     */
    void setMemberAdmissionEventsList(ArrayList<RelatedAdmissionEventLookupDTO> memberAdmissionEventsList);
    ArrayList<RelatedAdmissionEventLookupDTO> getMemberAdmissionEventsList();
    
    void issueCaseListRefresh();
    
    void issueClosedPrenatalEventRefresh();
    void reloadModelForClosedPrenatalEvent(PrenatalEventDTO eventDto);
    
    void setUpdatedRelatedAdmissionDetail();
}
