/*
 * Reads one saved search filter for the search builder tab. When the reply holds the filter's
 * builder criteria, the tab's view rebuilds itself from them. A failure that may be retried goes
 * back to the base class together with the kept request.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetWorklistSearchSavedFilterRequest;
import com.cyvaro.common.shared.service.action.GetWorklistSearchSavedFilterResponse;

/**
 * Loads the criteria of the chosen saved search filter into the search builder view.
 */
public final class GetWorklistSearchSavedFilterAsyncCallback extends BaseAsyncCallback<GetWorklistSearchSavedFilterResponse>
{
   private final WorklistSearchBuilderTabPresenter _presenter;
   private final GetWorklistSearchSavedFilterRequest _request;


   public GetWorklistSearchSavedFilterAsyncCallback(final WorklistSearchBuilderTabPresenter presenter,
      final GetWorklistSearchSavedFilterRequest request,
      final boolean canRetry,
      final boolean blockingRetry,
      final BusinessServiceType businessServiceType)
   {
      // The caller chooses the service type, which is passed through to the base class with the
      // retry flags.
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

      _presenter = presenter;
      _request = request;
   }


   @Override
   public void onFailure(final Throwable caught)
   {
      super.onFailure(caught);
      // The message joins the operation name and the exception text.
      if (super.canRetry())
      {
         super.onRetry(caught, _request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());
      }
   }


   @Override
   public void onSuccess(final GetWorklistSearchSavedFilterResponse result)
   {
      super.onSuccess(result);

      // All three levels are checked, so a null response, filter or criteria object leaves the
      // view as it was.
      if (result != null && result.getWorklistSearchFilter() != null
         && result.getWorklistSearchFilter().getWorklistSearchBuilderCriteriaDTO() != null)
      {
         _presenter.getView().loadViewFromModel(result.getWorklistSearchFilter().getWorklistSearchBuilderCriteriaDTO());
      }
   }


   @Override
   public String getHumanDescription()
   {
      return "Get Worklist Saved Search Filter";
   }
}
