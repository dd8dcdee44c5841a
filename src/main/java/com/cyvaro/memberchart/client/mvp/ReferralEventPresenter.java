/*
 * Declares what a referral event presenter offers on top of the generic ProfilePresenter tied to
 * ReferralEventView, ReferralEventDTO and ReferralEventProfileDTO, and the HasAuthorizationNumber,
 * HasEventSeq, EventPresenter and CloseState contracts. It adds view lifecycle calls, suggestion
 * data sources, close, deactivate and reactivate actions with status checks, and save-action
 * tracking. It also adds requests for member coverage, admission events and case lists.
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
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;

import java.util.ArrayList;

public interface ReferralEventPresenter extends ProfilePresenter<ReferralEventView, ReferralEventDTO, ReferralEventProfileDTO>, HasAuthorizationNumber, HasEventSeq, EventPresenter, CloseState
{
  public static final String ID_PREFIX = "ReferralEvent";
  
  public void loadModelToView ();

  public void setProfile (ReferralEventProfileDTO profile);

  public  void setProfileDependentHandlers ();
  
  void destroyView();

  public void hideView ();

  public void showView ();

  public void renderView ();

  public FacilitySuggestionDS getFacilitySuggestionDS ();

  public ProviderSuggestionDS getProviderSuggestionDS ();
  
  public CodeDescSuggestionDS getDiagnosisCodeDS ();
  
  public CodeDescSuggestionDS getReferralDsmDS ();
  
  public CodeDescSuggestionDS getOutOfNetworkReasonDS ();
  
  public String getCcmsId ();
  
  public void setRequiredFields ();
  
  public void setHandlerProfileData ();
  
  public MemberTabPresenter getMemberTabPresenter ();
  
  /**
   * getEventSeq returns a boxed Integer that can hold null, while getReferralEventSequence and its
   * setter use a primitive int that cannot.
   */
  public Integer getEventSeq();
  
  public Integer getCaseSeq ();

  public void closeTheReferralEvent ();

  public void deactivateTheReferralEvent();

  public void reactivateTheReferralEvent();

  /**
   * Both status checks return a boxed Boolean rather than boolean, so callers that unbox them
   * depend on a non-null result.
   */
  public Boolean statusRepresentsDisabled ();

  public Boolean statusRepresentsClosed ();

  public void setSaveActionType (SaveActionType saveActionType);

  public SaveActionType getSaveActionType ();
  
  public String getUserName ();
  
  public String getAutomationIdPrefix();
  
  public int getReferralEventSequence();
  
  public void setReferralEventSequence (int referralEventSequence);
  
  public void setDefaultParticipatingOnly ();
  
  public MemberSummaryCasePortletDS getCasesDS ();
  
  ArrayList<MemberCoverageLookupDTO> getMemberCoverageList ();

  void setMemberCoverageList (ArrayList<MemberCoverageLookupDTO> memberCoverageList);

  void issueGetMemberAdmissionEventsListRequest ();

  void setMemberAdmissionEventsList (ArrayList<RelatedAdmissionEventLookupDTO> resultList);

  void issueCaseListRefresh ();
  /**
   * Takes the view, model and profile, the three types that parameterize ProfilePresenter,
   * together with a Filter for the view, in one call.
   */
  void continueInitialization (ReferralEventView view,
                               ReferralEventDTO model,
                               Filter viewFilter,
                               ReferralEventProfileDTO profile);
}
