/*
 * Reloads an admission event and passes it to a status-changed handler that decides whether to
 * offer closing the window. On success the handler gets the fetched event. If the user cancels the
 * retry dialog, the handler gets null. Failures go through the base class and, when a retry is
 * allowed, back through onRetry with the stored request and this callback.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.GetAdmissionEventResponse;
import com.cyvaro.memberchart.client.handler.AdmissionEventManagementStatusChangedHandler;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEvent;

/**
 * Handles reloading the admission event.
 *
 */
public class AdmissionEventRefreshAsyncCallback extends BaseAsyncCallback<GetAdmissionEventResponse> {

  /**
   * Not final, but assigned only in the constructor.
   */
  private AdmissionEventManagementStatusChangedHandler _admissionEventManagementStatusChangeHandler;

  private final GetAdmissionEventRequest _request;

  public AdmissionEventRefreshAsyncCallback(final AdmissionEventManagementStatusChangedHandler admissionEventManagementStatusChangeHandler,
                                            final GetAdmissionEventRequest request,
                                            final AsyncCallbackWatcher asyncCallbackWatcher, final boolean canRetry,
                                            final boolean blockingRetry, final BusinessServiceType businessServiceType) {
    super(asyncCallbackWatcher, canRetry, blockingRetry, businessServiceType);
    _request = request;
    _admissionEventManagementStatusChangeHandler = admissionEventManagementStatusChangeHandler;
  }

  @Override
  public void onFailure(final Throwable caught) {
    super.onFailure(caught);

    if (super.canRetry()) {
      super.onRetry(caught, _request, AdmissionEventRefreshAsyncCallback.this,
                    "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    }
  }

  @Override
  protected void onCancelRetryDialog(final String failureMessage, final Throwable caught) {
    super.onCancelRetryDialog(failureMessage, caught);
    // The handler is still called when the user gives up, with null because no event was loaded,
    // so the close-window decision is not skipped.
    _admissionEventManagementStatusChangeHandler.showCloseWindowIfEventIsNotUnderReview(null);
  }

  @Override
  public void onSuccess(final GetAdmissionEventResponse result) {
    super.onSuccess(result);

    final AdmissionEvent admissionEvent = result.getAdmissionEvent();

    // The event from the response is forwarded as is, whether or not it is null.
    _admissionEventManagementStatusChangeHandler.showCloseWindowIfEventIsNotUnderReview(admissionEvent);

  }

  /** {@inheritDoc} */
  @Override
  public String getHumanDescription() {
    return "Refresh Admission Event";
  }
}
