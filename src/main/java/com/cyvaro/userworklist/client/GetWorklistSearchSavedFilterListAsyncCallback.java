/*
 * Hands the lookup list of saved search filters to the search builder tab presenter once the
 * server answers. The request is held so the base class can offer a failed call for retry.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetWorklistSearchSavedFilterListRequest;
import com.cyvaro.common.shared.service.action.GetWorklistSearchSavedFilterListResponse;

/**
 * Hands the saved worklist search filters to the presenter, which fills the saved filter drop-down.
 */
public final class GetWorklistSearchSavedFilterListAsyncCallback extends BaseAsyncCallback<GetWorklistSearchSavedFilterListResponse>
{
   private final WorklistSearchBuilderTabPresenter _presenter;
   private final GetWorklistSearchSavedFilterListRequest _request;


   public GetWorklistSearchSavedFilterListAsyncCallback(final WorklistSearchBuilderTabPresenter presenter,
      final GetWorklistSearchSavedFilterListRequest request,
      final boolean canRetry,
      final boolean blockingRetry,
      final BusinessServiceType businessServiceType)
   {
      // The watcher, the retry flags and the caller-chosen service type all go to the base class;
      // this class keeps only the presenter and the request.
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

      _presenter = presenter;
      _request = request;
   }


   @Override
   public void onFailure(final Throwable caught)
   {
      super.onFailure(caught);
      if (super.canRetry())
      {
         super.onRetry(caught, _request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());
      }
   }


   @Override
   public void onSuccess(final GetWorklistSearchSavedFilterListResponse result)
   {
      super.onSuccess(result);

      // setSavedWorklistSearchFilterList is called once on each success, with null when there is
      // no response.
      _presenter.setSavedWorklistSearchFilterList(result == null ? null : result.getWorklistSearchFilterLookupList());
   }


   @Override
   public String getHumanDescription()
   {
      return "Get Worklist Saved Search Filter List";
   }
}
