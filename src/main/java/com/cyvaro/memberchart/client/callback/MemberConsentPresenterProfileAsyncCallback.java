/*
 * Passes a member consent profile fetched by RPC to the consent presenter. onSuccess calls
 * setProfile only when both the profile and the presenter are non-null, so a missing profile
 * leaves the presenter as it was. Failures are retried through the base class when allowed, using
 * the stored request.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberConsentProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentProfileResponse;
import com.cyvaro.memberchart.client.mvp.MemberConsentPresenter;
import com.cyvaro.memberchart.client.mvp.MemberConsentView;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO;

public class MemberConsentPresenterProfileAsyncCallback extends BaseAsyncCallback<GetMemberConsentProfileResponse> {

  public MemberConsentPresenterProfileAsyncCallback(
      final MemberConsentPresenter presenter, final MemberConsentView view,
      final GetMemberConsentProfileRequest request, final boolean canRetry,
      final boolean blockingRetry, final BusinessServiceType businessServiceType) {
    super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
    _presenter = presenter;
    _view = view;
    _request = request;
  }


  @Override
  public void onSuccess(final GetMemberConsentProfileResponse result) {

    super.onSuccess(result);

    final MemberConsentProfileDTO profile = result.getMemberConsentProfile();

    // A null profile is ignored: no message is shown and no empty profile reaches the presenter.
    if (profile != null && _presenter != null) {
      _presenter.setProfile(profile);
    }
  }


  @Override
  public void onFailure(final Throwable caught) {
    super.onFailure(caught);
    if (super.canRetry() == true) {
      // The original request is passed so that the same profile call can be sent again.
      super.onRetry(caught, _request, this, "Could not get profile ( Member Consent Presenter Profile ): " + caught.getMessage());
    }
  }

  @Override
  public String getHumanDescription() {
    return "Get Member Consent Profile";
  }

  private final MemberConsentPresenter _presenter;
  private final MemberConsentView _view;
  private final GetMemberConsentProfileRequest _request;
}
