/*
 * Handles the reply to a QA event fetch and opens that event in a member tab, paired with a QA
 * event profile. On success it first looks in the cache under "QAEventProfile". If a profile of
 * the right type is there, the tab opens at once. Otherwise it builds a profile request from the
 * user filter and the presenter, and hands the fetched event to a second callback that opens the
 * tab once the profile arrives. On failure it offers to resend the original request, but only when
 * the base class reports that a retry is allowed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetQAEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetQAEventRequest;
import com.cyvaro.common.shared.service.action.GetQAEventResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;

import org.junit.Ignore;

public final class GetQAEventAsyncCallback extends BaseAsyncCallback<GetQAEventResponse> {
   @SuppressWarnings("unused")
   private final MemberTabView _view;
   /**
    * Serves two purposes: its field text is parsed as the integer user id when a profile must be
    * requested, and the whole filter is passed on when the tab is opened.
    */
   private final SimpleFilterItem _userFilter;
   private final MemberTabPresenter _presenter;
   /**
    * Kept so that a retry resends exactly the request that failed.
    */
   private final GetQAEventRequest _request;

   public GetQAEventAsyncCallback(final SimpleFilterItem userFilter, final MemberTabPresenter presenter, final MemberTabView view,
                                  GetQAEventRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
      this._view = view;
      this._userFilter = userFilter;
      this._presenter = presenter;
      this._request = request;
   }

   @Override
   public void onFailure(Throwable caught) {
      super.onFailure(caught);
      // If retry is not allowed, nothing happens here beyond what super.onFailure already did.
      if (super.canRetry()) {
         super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
      }
   }

   @Override
   @Ignore
   public void onSuccess(GetQAEventResponse result) {
      super.onSuccess(result);

      Object cachedProfile = CacheManager.getInstance().get("QAEventProfile");
      // The instanceof test also rejects null, so a cached entry of some other type counts as a
      // miss and starts a fresh profile fetch instead of failing on the cast.
      if ((cachedProfile) != null && (cachedProfile instanceof QAEventProfileDTO)) {
         QAEventProfileDTO profile = (QAEventProfileDTO) cachedProfile;
         _presenter.openExistingQAEventTab(this._userFilter, result.getQAEvent(), profile);
      } else {
         // No cached profile yet, so request it from the event service.
         GetQAEventProfileRequest request = new GetQAEventProfileRequest(QAEventPresenterProfileAsyncCallback.class.getName());
         // Integer.parseInt throws NumberFormatException on any field that is not a plain integer:
         // "42" gives 42, but "42a" stops the method before any request is sent.
         request.setUserId(Integer.parseInt(this._userFilter.getField()));
         request.setMemberId(_presenter.getMemberId());
         request.setApplySecurity(MemberLevelSecurityHelper.determineMemberLevelSecurity());
         request.setSecurityProperty(_presenter.getModel().getSecurityProperty());

         ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
         // The profile request carries exactly one permission, EVTQAVW.
         securityPermissions.add(ActivityAbbreviationType.EVTQAVW);

         request.setSecurityPermissions(securityPermissions);

         // The follow-up callback receives the QA event fetched here, so the tab opens only after
         // the profile round trip completes rather than in this method.
         BusinessServiceFactory.getEventBusinessService().execute(request, new QAEventProfileAsyncCallback(this._presenter,
                                                                     this._userFilter, result.getQAEvent(), request, null, new SimpleAsyncCallbackWatcherImpl(), true, false, BusinessServiceType.EVENT));
      }
   }

   @Override
   public String getHumanDescription() {
      return "Get QA Event";
   }
}
