package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.common.client.data.FacilitySuggestionDS;
import com.cyvaro.common.client.data.ReviewDetailRecord;
import com.cyvaro.common.client.mvp.CloseState;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.memberchart.client.core.EventPresenter;
import com.cyvaro.memberchart.client.datasource.CodeDescSuggestionDS;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;

import java.util.ArrayList;

/**
 * Defines the operations of the admission event presenter.
 */
// @formatter:off
public interface AdmissionEventPresenter
extends
   ProfilePresenter<AdmissionEventView, AdmissionEventDTO, AdmissionEventProfileDTO>,
   HasAuthorizationNumber,
   HasEventSeq,
   EventPresenter,
   CloseState
{
   // @formatter:on

   /**
    * Initializes the presenter with the data provided by the profile.
    *
    * @param profile - Profile containing data for initialization.
    */
   @Override
   void setProfile(AdmissionEventProfileDTO profile);

   @Override
   void destroyView();

   @Override
   void hideView();

   @Override
   void showView();

   @Override
   void renderView();

   /**
    * Copies the loaded model into the view's fields.
    */
   void loadModelToView();

   FacilitySuggestionDS getFacilitySuggestionDS();
   CodeDescSuggestionDS getDiagnosisCodeDS();
   CodeDescSuggestionDS getAdmissionDrgDS();
   CodeDescSuggestionDS getAdmissionDsmDS();
   CodeDescSuggestionDS getProcedureCodeDS();
   CodeDescSuggestionDS getOutOfNetworkReasonDS();

   @Override
   String getMemberId();

   public String getCcmsId();

   /**
    * Implemented by the child authorizer presenter's to set the required
    * fields in the corresponding views.
    */
   public void setRequiredFields();

   void setHandlerProfileData();

   public MemberTabPresenter getMemberTabPresenter();

   @Override
   Integer getEventSeq();

   /**
    * Status checks on the admission event; Boolean return allows null.
    */
   Boolean statusRepresentsDisabled();
   Boolean statusRepresentsClosed();

   /** Sets the save action that should be performed on the view */
   void setSaveActionType(SaveActionType saveActionType);

   SaveActionType getSaveActionType();

   String getUserName();

   String getLosAdmissionDiagnosis();

   void setLosAdmissionDiagnosis(String losAdmissionDiagnosis);

   @Override
   String getAutomationIdPrefix();

   MemberReviewDS getReviewRequestDataSource();

   Integer getCaseSeq();

   /**
    * Recomputes whether the target length of stay item is enabled, in line with canEditTargetLos.
    */
   void updateTargetLosFormItemState();

   /**
    * Deactivate and reactivate change the admission event's active state.
    */
   void deactivateTheAdmissionEvent();

   void reactivateTheAdmissionEvent();

   /** Sets the default Participating Facility for the case */
   void setDefaultParticipatingFacilityOnly();

   /** Sets the default Participating Provider for the case */
   void setDefaultParticipatingProviderOnly();

   ArrayList<EventLabelDTO> getCustomLabelList();

   void deleteReviewLine(ReviewDetailRecord record);

   MemberSummaryCasePortletDS getCasesDS();

   /**
    * Coverage lookups for the member are kept on the presenter so the view can read them back.
    */
   void setMemberCoverageList(ArrayList<MemberCoverageLookupDTO> list);
   ArrayList<MemberCoverageLookupDTO> getMemberCoverageList();

   Boolean isUseLosCheckboxSelected();

   /**
    * Asks for the member's case list to be refetched.
    */
   void issueCaseListRefresh();

   /**
    * Indicates whether the target length of stay may be edited.
    *
    * @return true if the target length of stay may be edited.
    */
   boolean canEditTargetLos();
}
