/*
 * Waits for one saved sort/filter to be read. If the reply carries it, the worklist presenter's
 * view loads it into the grid. The request is kept so a failed call can be handed to the base
 * class's retry handling.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetWorklistResultsSavedSortFilterRequest;
import com.cyvaro.common.shared.service.action.GetWorklistResultsSavedSortFilterResponse;

/**
 * Applies the chosen saved sort/filter to the worklist grid.
 */
public final class GetWorklistResultsSavedSortFilterAsyncCallback extends BaseAsyncCallback<GetWorklistResultsSavedSortFilterResponse>
{
   private final WorklistPresenter _presenter;
   private final GetWorklistResultsSavedSortFilterRequest _request;


   public GetWorklistResultsSavedSortFilterAsyncCallback(final WorklistPresenter presenter,
      final GetWorklistResultsSavedSortFilterRequest request,
      final boolean canRetry,
      final boolean blockingRetry)
   {
      // The service type is fixed here, unlike the search filter callbacks, which take it as an
      // argument.
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, BusinessServiceType.REMINDER);

      _presenter = presenter;
      _request = request;
   }


   @Override
   public void onFailure(final Throwable caught)
   {
      super.onFailure(caught);
      // The retry message names the operation through getHumanDescription and adds the exception
      // text.
      if (super.canRetry())
      {
         super.onRetry(caught, _request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());
      }
   }


   @Override
   public void onSuccess(final GetWorklistResultsSavedSortFilterResponse result)
   {
      super.onSuccess(result);

      // A missing response or a missing sort/filter leaves the grid as it is.
      if (result != null && result.getWorklistResultsSortFilter() != null)
      {
         _presenter.getView().loadWorklistResultsSortFilter(result.getWorklistResultsSortFilter());
      }
   }


   @Override
   public String getHumanDescription()
   {
      return "Get Worklist Saved Sort-Filter";
   }
}
