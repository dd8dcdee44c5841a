/*
 * Loads a member's coverage list into the referral event screen and preselects a coverage when
 * exactly one of them is active. The same list is given to the presenter, wrapped in a new
 * MemberCoverageDS that backs the option list, and set on the view as the previous value. Only
 * after that are the active entries counted to decide whether to set a selection.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListResponse;
import com.cyvaro.memberchart.client.datasource.MemberCoverageDS;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;

public final class GetReferralMemberCoverageListAsyncCallback extends BaseAsyncCallback<GetMemberCoverageListResponse> {
   private ReferralEventView _view;
   private ReferralEventPresenter _presenter;
   /**
    * Kept so that a retry resends the same coverage request.
    */
   private GetMemberCoverageListRequest _request;

   public GetReferralMemberCoverageListAsyncCallback(final ReferralEventView view, final ReferralEventPresenter presenter,
                                                     GetMemberCoverageListRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
      this._view = view;
      this._presenter = presenter;
      this._request = request;
   }

   @Override
   public void onFailure(Throwable caught) {
      super.onFailure(caught);
      if (super.canRetry()) {
         // A retry resends the stored request when the base class allows it.
         super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
      }
   }

   @Override
   public void onSuccess(GetMemberCoverageListResponse result) {
      super.onSuccess(result);

      // The list is handed to the presenter and view even when it is null; the null check below
      // guards only the counting loop.
      this._presenter.setMemberCoverageList(result.getMemberCoverageLookupList());
      _view.setMemberCoverageOptionDataSource(new MemberCoverageDS(result.getMemberCoverageLookupList()));
      this._view.setPreviousMemberCoverageValue(result.getMemberCoverageLookupList());

      if (result.getMemberCoverageLookupList() != null) {
         int activeCoverageCount = 0;
         MemberCoverageLookupDTO coverageToSelect = null;
         for (MemberCoverageLookupDTO coverageDto : result.getMemberCoverageLookupList()) {
            // Each entry's id is cast to MemberCoverageLookupIdDTO to read its active flag. The
            // last active entry seen is remembered as the candidate.
            if (((MemberCoverageLookupIdDTO) coverageDto.getId()).getIsActive()) {
               coverageToSelect = coverageDto;
               activeCoverageCount++;
            }
         }

         // only set the value if there is THE active one. if there is more than one, leave the selection
         // blank
         if (activeCoverageCount == 1) {
            this._view.setMemberCoverageValue(coverageToSelect);
         }
      }
   }

   @Override
   public String getHumanDescription() {
      return "Get Referral Member Coverage List";
   }
}
