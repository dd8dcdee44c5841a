/*
 * Loads the event manager list for a ReminderRecipientDS and then answers a pending fetch through
 * that data source. On success the DTOs are wrapped as RecipientRecord objects and stored with
 * setUsers, and only then is useCachedUsers given the request id and response. On a cancelled
 * retry the response is instead marked failed and returned through processResponse. A retry, when
 * enabled, resends the stored request with this same callback.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.data.ReminderRecipientDS;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetEventManagerListRequest;
import com.cyvaro.common.shared.service.action.GetEventManagerListResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class GetEventManagerListAsyncCallback extends BaseAsyncCallback<GetEventManagerListResponse>
{
   private final String                          _requestId;
   private final DSResponse                      _response;
   private final GetEventManagerListRequest      _request;
   /**
    * Serves both as the store for the loaded recipients and as the target the response is handed
    * back to.
    */
   private final ReminderRecipientDS             _dsInstance;

   
   public GetEventManagerListAsyncCallback(String requestId, DSResponse response, ReminderRecipientDS dsInstance, GetEventManagerListRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
   {
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
      this._requestId      = requestId;
      this._response       = response;
      this._request        = request;
      this._dsInstance     = dsInstance;
   }

   @Override
   public void onFailure(Throwable caught) {
      super.onFailure(caught);
      if (super.canRetry())
         super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
   } 
   
   @Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		this._response.setStatus(DSResponse.STATUS_FAILURE);
		this._dsInstance.processResponse(this._requestId, _response);
	}
   
   @Override
   public void onSuccess(GetEventManagerListResponse successfulResponse)
   {
      super.onSuccess(successfulResponse);
      
      // Outside a GWT client nothing is stored and the pending request is not answered.
      if (!GWT.isClient())
      {
         return;
      }
      
      GwtLogger.debug("DS.transformRequest.FETCH.onSuccess");
      
      final ArrayList<EventManagerLookupDTO>       eventManagerList = successfulResponse.getEventManagerList();
      // Sized to the list so each DTO maps to exactly one record, in the same order.
      final RecipientRecord[]                      result           = new RecipientRecord[eventManagerList.size()];
      
      for (int i = 0; i < eventManagerList.size(); i++)
      {
         result[i] = new RecipientRecord(eventManagerList.get(i));
      }
      
      // The records are stored before useCachedUsers is called, so the response is handed over
      // only after the data source has been updated.
      this._dsInstance.setUsers(result);

      GwtLogger.debug("DS.executeFetch.onSuccess(total) = "+
                      result.length);
      _dsInstance.useCachedUsers(_requestId, _response);
   }

   @Override
   public String getHumanDescription()
   {
      return "Get Event Managers";
   }
}
