/*
 * Receives an admission-event profile for an admission event presenter. On success it stores the
 * profile in the shared CacheManager under "admissionEventProfile" and, if the profile is
 * non-null, gives it to the presenter. On failure it runs the base handling and, when the base
 * class allows a retry, asks it to retry with the stored request and this same callback. The short
 * constructor uses the watcher-only base constructor and keeps no request. The long one also
 * passes retry flags and a business service type.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetAdmissionEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetAdmissionEventProfileResponse;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;

public class AdmissionEventPresenterProfileAsyncCallback extends BaseAsyncCallback<GetAdmissionEventProfileResponse> {

  private final AdmissionEventPresenter _presenter;
  private final AdmissionEventView _view;
  private final GetAdmissionEventProfileRequest _request;

  public AdmissionEventPresenterProfileAsyncCallback(final AdmissionEventPresenter presenter,
                                                     final AdmissionEventView view,
                                                     final AsyncCallbackWatcher asyncCallbackWatcher) {
    super(asyncCallbackWatcher);
    // This constructor takes no request, so if the base class reports that a retry is allowed,
    // onFailure passes null as the request to onRetry.
    _request = null;
    _presenter = presenter;
    _view = view;
  }

  public AdmissionEventPresenterProfileAsyncCallback(final AdmissionEventPresenter presenter,
                                                     final AdmissionEventView view,
                                                     final GetAdmissionEventProfileRequest request,
                                                     final AsyncCallbackWatcher asyncCallbackWatcher,
                                                     final boolean canRetry, final boolean blockingRetry,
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
    return "Get Admission Event Configuration";
  }

  @Override
  public void onSuccess(final GetAdmissionEventProfileResponse result) {
    super.onSuccess(result);

    final AdmissionEventProfileDTO profile = result.getProfile();
    // The cache write comes before the null check, so a null profile is also passed to put.
    CacheManager.getInstance().put("admissionEventProfile", profile);
    if (profile != null) {
      _presenter.setProfile(profile);
    }

  }

  @Override
  public void onFailure(final Throwable caught) {
    super.onFailure(caught);

    if (super.canRetry()) {
      // Passing this same instance means a repeated call reports back through these handlers
      // again. The message reads, for example, "Could not complete Get Admission Event
      // Configuration : " followed by the exception text.
      super.onRetry(caught, _request, AdmissionEventPresenterProfileAsyncCallback.this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    }
  }

}
