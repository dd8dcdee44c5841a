/*
 * Fetches the appeal profile for an appeal presenter and, on success, gives it to the presenter if
 * it is non-null. Unlike the event-profile callbacks, it caches nothing. Failures go to the base
 * class and, when a retry is allowed, are retried with the stored request and this callback.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.AppealGetProfileRequest;
import com.cyvaro.common.shared.service.action.AppealGetProfileResponse;
import com.cyvaro.memberchart.client.mvp.AppealPresenter;
import com.cyvaro.memberchart.client.mvp.AppealView;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;

public class AppealPresenterProfileAsyncCallback extends BaseAsyncCallback<AppealGetProfileResponse> {

  private final AppealPresenter _presenter;
  private final AppealView _view;
  private final AppealGetProfileRequest _request;

  public AppealPresenterProfileAsyncCallback(final AppealPresenter presenter,
                                             final AppealView view,
                                             final AppealGetProfileRequest request,
                                             final AsyncCallbackWatcher asyncCallbackWatcher,
                                             final boolean canRetry,
                                             final boolean blockingRetry,
                                             final BusinessServiceType businessServiceType) {
    super(asyncCallbackWatcher, canRetry, blockingRetry, businessServiceType);
    _request = request;
    _presenter = presenter;
    _view = view;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getHumanDescription() {
    return "Get Appeal Event Configuration";
  }

  @Override
  public void onSuccess(final AppealGetProfileResponse result) {
    super.onSuccess(result);
    
    final AppealProfileDTO profile = result.getAppealProfile();
    // A null profile leaves the presenter untouched; no call is made.
    if (profile != null) {
      _presenter.setProfile(profile);
    }

  }

  @Override
  public void onFailure(final Throwable caught) {
    super.onFailure(caught);

    if (super.canRetry()) {
      // For example: "Could not complete Get Appeal Event Configuration : " followed by the
      // exception message.
      super.onRetry(caught, _request, AppealPresenterProfileAsyncCallback.this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    }
  }

}
