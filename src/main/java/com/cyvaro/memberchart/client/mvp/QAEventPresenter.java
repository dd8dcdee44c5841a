/*
 * Declares the presenter contract for a QA event tab: ProfilePresenter typed to QAEventView,
 * QAEventDTO and QAEventProfileDTO, plus HasEventSeq and CloseState, with view lifecycle calls and
 * access to the related-event and case data sources.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.mvp.CloseState;
import com.cyvaro.memberchart.client.datasource.MemberServiceReferralAndAdmissionEventQueueDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;

public interface QAEventPresenter  extends ProfilePresenter<QAEventView, QAEventDTO, QAEventProfileDTO>, HasEventSeq, CloseState {

	void setDefaultParticipatingOnly();
	String getCcmsId();

	void setProfile(QAEventProfileDTO profile);
	
	void destroyView();
	
	void hideView();
	
	void showView();
	
	void renderView();

	String getAutomationIdPrefix();

	void loadModelToView();
	
	MemberTabPresenter getMemberTabPresenter();

	/**
	 * Returns a boxed Boolean, so unboxing a null result in a condition throws a
	 * NullPointerException.
	 */
	Boolean statusRepresentsClosed();
	MemberServiceReferralAndAdmissionEventQueueDS getRelatedEventsDS();
    MemberSummaryCasePortletDS getCasesDS();
    void issueCaseListRefresh();
}
