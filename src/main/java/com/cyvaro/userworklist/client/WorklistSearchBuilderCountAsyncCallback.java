/*
 * Receives the reply to a worklist search-builder count request and writes the matching member
 * count into the search builder view. A success shows the returned count, or 0 when the reply or
 * its count is null, and cancelling the retry dialog after a failure also shows 0. The original
 * request is kept so that a failure can be resent through the base class's retry with this same
 * callback.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.WorklistSearchBuilderCountRequest;
import com.cyvaro.common.shared.service.action.WorklistSearchBuilderCountResponse;

/**
 * The async callback class for retrieving the count of members from criteria.
 */
public final class WorklistSearchBuilderCountAsyncCallback extends BaseAsyncCallback<WorklistSearchBuilderCountResponse>
{
   private final WorklistSearchBuilderTabPresenter  _presenter;
   /**
    * Kept only so that onRetry can resend the same request.
    */
   private final WorklistSearchBuilderCountRequest  _request;
   private final WorklistSearchBuilderTabView       _view;


   public WorklistSearchBuilderCountAsyncCallback(final WorklistSearchBuilderTabPresenter presenter,
                                                  final WorklistSearchBuilderTabView view,
                                                  final WorklistSearchBuilderCountRequest request,
                                                  final boolean canRetry,
                                                  final boolean blockingRetry,
                                                  final BusinessServiceType businessServiceType)
   {
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

      _presenter = presenter;
      _request = request;
      _view = view;
   }


   @Override
   public void onFailure(final Throwable caught)
   {
      super.onFailure(caught);
      if (super.canRetry())
      {
         // The callback passes itself, so a retried request reports back to the same view; the
         // message reads "Could not complete Get Worklist Count : " followed by the exception's
         // message.
         super.onRetry(caught, _request, this, "Could not complete " + this.getHumanDescription() + " : " + caught.getMessage());
      }
   }


   @Override
   protected void onCancelRetryDialog(final String failureMessage, final Throwable caught)
   {
      // Showing 0 replaces the -1 "Processing..." state that the get-count handler sets before
      // sending the request.
      super.onCancelRetryDialog(failureMessage, caught);

      // Update the view with 0 members.
      _view.updateMatchingMemberCount(0);
   }


   @Override
   public void onSuccess(final WorklistSearchBuilderCountResponse result)
   {
      super.onSuccess(result);

      if (result != null && result.getCount() != null)
      {
         _view.updateMatchingMemberCount(result.getCount());
      }
      else
      {
         // There was a valid response but no count returned? Treat the same as failure and show 0 members.
         _view.updateMatchingMemberCount(0);
      }
   }


   @Override
   public String getHumanDescription()
   {
      return "Get Worklist Count";
   }
}
