/*
 * Fetches the database time and passes it to a HasDatabaseTime receiver. If a failure's retry
 * dialog is cancelled, it falls back to the client's own clock.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetDatabaseTimeRequest;
import com.cyvaro.common.shared.service.action.GetDatabaseTimeResponse;

import java.util.Date;

public final class GetDatabaseTimeAsyncCallback extends BaseAsyncCallback<GetDatabaseTimeResponse>
{
   /**
    * May be null; both places that use it check first, so the request still runs but the time is
    * simply dropped.
    */
   private final HasDatabaseTime    _hasDatabaseTime;
   private final GetDatabaseTimeRequest _request;

   public GetDatabaseTimeAsyncCallback(HasDatabaseTime hasDatabaseTime, GetDatabaseTimeRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
   {
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
      this._hasDatabaseTime = hasDatabaseTime;
      this._request = request;
   }

   @Override
   public void onFailure(Throwable caught) {
      super.onFailure(caught);
      // A retry resends the stored request and reuses this callback, so a later success or cancel
      // still reaches the receiver.
      if (super.canRetry())
         super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
   }  
   
   @Override
   protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
      super.onCancelRetryDialog(failureMessage, caught);
      // Fall back to the local time when the retry is cancelled
      if ( this._hasDatabaseTime != null){
         this._hasDatabaseTime.setDatabaseTime(new Date());
      }
   }

   @Override
   public void onSuccess(GetDatabaseTimeResponse result)
   {
      super.onSuccess(result);
      if ( this._hasDatabaseTime != null){
         this._hasDatabaseTime.setDatabaseTime(result.getDatabaseTime());
      }
   }

   @Override
   public String getHumanDescription()
   {
      return "Get Database Time";
   }

}
