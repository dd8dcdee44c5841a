/*
 * Handles the reply to a referral event fetch and opens the event in a member tab together with a
 * referral event profile. The profile is read from the cache under "referralEventProfile". If it
 * is there, the tab opens immediately. If it is absent, a profile request is built from the user
 * filter, the presenter and the event's sequence number, and a second callback opens the tab once
 * the profile arrives. On failure it offers to resend the original request when the base class
 * permits a retry.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetReferralEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;

public final class GetReferralEventAsyncCallback extends BaseAsyncCallback<GetReferralEventResponse> {
   @SuppressWarnings("unused")
   private final MemberTabView _view;
   private final MemberTabPresenter _presenter;
   /**
    * Its field text is parsed as an integer ccms id for the profile request, and the filter itself
    * is passed on when the tab is opened.
    */
   private final SimpleFilterItem _userFilter;
   private final GetReferralEventRequest _request;

   public GetReferralEventAsyncCallback(final SimpleFilterItem userFilter, final MemberTabPresenter presenter, final MemberTabView view,
                                        GetReferralEventRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
      this._view = view;
      this._presenter = presenter;
      this._userFilter = userFilter;
      this._request = request;

   }

   @Override
   public void onFailure(Throwable caught) {
      super.onFailure(caught);
      // A retry reuses the stored request; when retry is not allowed, only super.onFailure runs.
      if (super.canRetry()) {
         super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
      }
   }

   @Override
   public void onSuccess(GetReferralEventResponse result) {
      super.onSuccess(result);
      // Next, fetch the profile object from the cache.
      ReferralEventProfileDTO profile = (ReferralEventProfileDTO) CacheManager.getInstance().get("referralEventProfile");

      if (profile == null) {
         GetReferralEventProfileRequest request = new GetReferralEventProfileRequest(ReferralEventPresenterProfileAsyncCallback.class.getName());
         // A field that is not a plain integer makes parseInt throw before the request is sent.
         request.setCcmsId(Integer.parseInt(this._userFilter.getField()));
         request.setMemberId(_presenter.getMemberId());
         request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
         request.setSecurityProperty(_presenter.getModel().getSecurityProperty());

         ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
         securityPermissions.add(ActivityAbbreviationType.EVTREFVW);

         request.setSecurityPermissions(securityPermissions);

         // The sequence number is copied only when the response holds an event. With a null event,
         // the request goes out without one, and the null event is still handed to the follow-up
         // callback.
         if (result.getReferralEvent() != null) {
            request.setEventSeq(result.getReferralEvent().getEventSeq());
         }

         // The tab is opened later by this callback, after the profile reply arrives.
         BusinessServiceFactory.getEventBusinessService().execute(request, new ReferralEventProfileAsyncCallback(_presenter, this._userFilter,
                                                                     result.getReferralEvent(), request, null, new SimpleAsyncCallbackWatcherImpl(), true, false, BusinessServiceType.EVENT));
      }
      else {
         // The cached profile lets the tab open without a second server round trip.
         _presenter.openExistingReferralEventTab(this._userFilter, result.getReferralEvent(), profile);
      }
   }

   @Override
   public String getHumanDescription() {
      return "Get Referral Event";
   }
}
