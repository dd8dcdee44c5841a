/*
 * Declares what a birth event profile presenter must offer its view, on top of the generic profile
 * contract and the event-sequence and close-state contracts. It covers the view lifecycle (render,
 * show, hide, destroy), loading the model into the view, and the save action type. It also covers
 * status checks for disabled and closed, status-reason and admission-event lookups, data sources
 * for related prenatal events and for the mother's and babies' cases, requests for admission
 * events, a temporary member id and a case list refresh, and whether discharge date counts toward
 * length of stay.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.mvp.CloseState;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.cyvaro.memberchart.client.datasource.RelatedPrenatalEventsDS;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;

import java.util.ArrayList;

public interface BirthEventPresenter extends ProfilePresenter<BirthEventView, BirthEventDTO, BirthEventProfileDTO>, 
													HasEventSeq,
													CloseState {

	public String getCcmsId();
	public void setProfile(BirthEventProfileDTO profile);
	public void destroyView(); 
	public void hideView();
	public void showView();
	public void renderView();
	public String getAutomationIdPrefix();
	public String getMemberId();
	public ArrayList<EventStatusReasonLookupDTO> getStatusReasonList();
	public void setSaveActionType(SaveActionType saveActionType);
	public Boolean statusRepresentsDisabled();
	public Boolean statusRepresentsClosed();
	public MemberTabPresenter getMemberTabPresenter();

	public Integer getEventSeq();
	public Integer getCaseSeq();

	public void loadModelToView();
	public SaveActionType getSaveActionType();
	public void setDefaultParticipatingOnly();
	public RelatedPrenatalEventsDS getRelatedPrenatalEventsDS();
	public MemberSummaryCasePortletDS getMothersCaseDS();
	public MemberSummaryCasePortletDS getBabiesCaseDS();
	public void issueGetMemberAdmissionEventsListRequest();
	public void setMemberAdmissionEventsList(ArrayList<RelatedAdmissionEventLookupDTO> memberAdmissionLookupEventsList);
	public ArrayList<RelatedAdmissionEventLookupDTO> getMemberAdmissionEventsList();
	/**
	 * Declared next to setTemporaryMemberid; the interface itself does not say whether the
	 * request's result arrives through that setter.
	 */
	public void issueGetTemporaryMemberIdRequest();
	public void setTemporaryMemberid(String temporaryMemberId);
	public void issueCaseListRefresh();
	public boolean useDischargeDateInLOS();
	public MemberDTO getMember();
	
}
