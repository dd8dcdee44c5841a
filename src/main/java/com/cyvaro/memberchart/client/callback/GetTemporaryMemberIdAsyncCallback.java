/*
 * Fetches a temporary member id for the birth event screen and passes it to the presenter. On
 * failure the base class is notified first, then a retry is offered with the same request and
 * callback when the retry flags allow it.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetTemporaryMemberIdRequest;
import com.cyvaro.common.shared.service.action.GetTemporaryMemberIdResponse;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;

public final class GetTemporaryMemberIdAsyncCallback extends BaseAsyncCallback<GetTemporaryMemberIdResponse> {

  private final BirthEventPresenter _presenter;
  private final BirthEventView _view;
  private final GetTemporaryMemberIdRequest _request;

  public GetTemporaryMemberIdAsyncCallback(
      BirthEventPresenter presenter,
      BirthEventView view,
      GetTemporaryMemberIdRequest request,
      boolean canRetry,
      boolean blockingRetry,
      BusinessServiceType businessServiceType) {
    super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
    _presenter = presenter;
    _view = view;
    _request = request;
  }

  @Override
  public void onFailure(Throwable caught) {
    // Do this first always!!!
    super.onFailure(caught);

    // Passing this exact callback means the retried call's result also comes back here and reaches
    // the presenter.
    if (super.canRetry()) {
      super.onRetry(
          caught,
          _request, // The exact request that is being retried
          this, // The exact and unique async callback
          "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    }
  }

  @Override
  public void onSuccess(GetTemporaryMemberIdResponse result) {
    // Do this first always!!!
    super.onSuccess(result);

    // Only the presenter is updated here; the view is not touched.
    _presenter.setTemporaryMemberid(result.getTemporaryMemberId());
  }

  @Override
  public String getHumanDescription() {
    return "Get Temporary Member Id";
  }
}
