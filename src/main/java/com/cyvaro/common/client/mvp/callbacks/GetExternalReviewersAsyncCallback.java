/*
 * Loads the external reviewer list for a ReminderRecipientDS and then answers a pending fetch
 * through that data source. On success each DTO is wrapped as a RecipientRecord and stored with
 * setExternalReviewers, and only afterwards is useCachedExternalReviewers given the request id and
 * response. If a retry is cancelled, the response is marked failed and returned through
 * processResponse instead. When retry is enabled, onFailure resends the stored request with this
 * same callback.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.data.ReminderRecipientDS;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetExternalReviewersRequest;
import com.cyvaro.common.shared.service.action.GetExternalReviewersResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.ExternalReviewerLookupDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class GetExternalReviewersAsyncCallback extends BaseAsyncCallback<GetExternalReviewersResponse>
{
   private final DSResponse                      _response;
   private final String                          _requestId;
   private final GetExternalReviewersRequest     _request;
   /**
    * Holds the loaded reviewers and is also where the response is returned, on both the success
    * and the cancel path.
    */
   private final ReminderRecipientDS             _dsInstance;


   public GetExternalReviewersAsyncCallback(String requestId, DSResponse response, ReminderRecipientDS dsInstance, GetExternalReviewersRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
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
			super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : "
					+ caught.getMessage());
	}
   
   @Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		this._response.setStatus(DSResponse.STATUS_FAILURE);
		this._dsInstance.processResponse(this._requestId, _response);
	}
   
	@Override
	public void onSuccess(GetExternalReviewersResponse successfulResponse)
	{
	  super.onSuccess(successfulResponse);
	  
	  // Outside a GWT client nothing is stored and the pending request is not answered.
	  if (!GWT.isClient())
	  {
	     return;
	  }
	  
	  GwtLogger.debug("DS.transformRequest.FETCH.onSuccess");
	  
	  final ArrayList<ExternalReviewerLookupDTO> externalReviewers = successfulResponse.getExternalReviewerList();
	  // One record per DTO, in list order; an empty list gives a zero-length array.
	  final RecipientRecord[]                     result            = new RecipientRecord[externalReviewers.size()];
	  
	  for (int i = 0; i < externalReviewers.size(); i++)
	  {
	     result[i] = new RecipientRecord(externalReviewers.get(i));
	  }
	  
	  // Stored before useCachedExternalReviewers runs, so the response is handed over only after
	  // the data source holds the new reviewers.
	  this._dsInstance.setExternalReviewers(result);

	  GwtLogger.debug("DS.executeFetch.onSuccess(total) = "+
	                  result.length);
	  _dsInstance.useCachedExternalReviewers(_requestId, _response);
	}

   @Override
   public String getHumanDescription()
   {
      return "Get External Reviewers";
   }
}
