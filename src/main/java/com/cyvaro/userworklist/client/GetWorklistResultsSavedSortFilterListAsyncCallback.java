/*
 * Passes the lookup list of saved result sort/filters from the server to the worklist presenter.
 * The stored request lets a failed call go to the base class's retry handling, with a message
 * built from getHumanDescription.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetWorklistResultsSavedSortFilterListRequest;
import com.cyvaro.common.shared.service.action.GetWorklistResultsSavedSortFilterListResponse;

/**
 * Hands the saved worklist result sort/filters to the presenter, which fills the saved sort/filter drop-down.
 */
public final class GetWorklistResultsSavedSortFilterListAsyncCallback extends BaseAsyncCallback<GetWorklistResultsSavedSortFilterListResponse>
{
   private final WorklistPresenter _presenter;
   private final GetWorklistResultsSavedSortFilterListRequest _request;


   public GetWorklistResultsSavedSortFilterListAsyncCallback(final WorklistPresenter presenter,
      final GetWorklistResultsSavedSortFilterListRequest request,
      final boolean canRetry,
      final boolean blockingRetry)
   {
      // Retry settings come from the caller, while the service type for this call is always
      // REMINDER.
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, BusinessServiceType.REMINDER);

      _presenter = presenter;
      _request = request;
   }


   @Override
   public void onFailure(final Throwable caught)
   {
      super.onFailure(caught);
      // Only a failure the base class allows to be retried gets further handling here.
      if (super.canRetry())
      {
         super.onRetry(caught, _request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());
      }
   }


   @Override
   public void onSuccess(final GetWorklistResultsSavedSortFilterListResponse result)
   {
      super.onSuccess(result);

      // A null response is passed on as a null list, so the presenter must accept null. The lookup
      // list itself is handed over as it comes.
      _presenter.setSavedWorklistResultsSortFilterListt(result == null ? null : result.getWorklistResultsSortFilterLookupList());
   }


   @Override
   public String getHumanDescription()
   {
      return "Get Worklist Saved Sort-Filter List";
   }
}
