/*
 * Turns the review groups returned by the server into RecipientRecord entries for a
 * ReviewRecipientDS that is waiting on a data source request. The request id and DSResponse
 * captured at construction tie the reply back to that pending request. On success the groups are
 * stored in the data source and then served through useCachedGroups. When a retry dialog is
 * cancelled, the same response is marked failed and processed, so the pending request is completed
 * in that case too.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetReviewGroupListRequest;
import com.cyvaro.common.shared.service.action.GetReviewGroupListResponse;
import com.cyvaro.memberchart.client.datasource.ReviewRecipientDS;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReviewGroupLookupDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class GetReviewGroupListAsyncCallback extends BaseAsyncCallback<GetReviewGroupListResponse> {
   /**
    * Identifies the pending data source request; both the success path and the cancel path
    * complete it.
    */
   private final String _requestId;
   /**
    * This one response object is filled by the data source on success, or marked failed on cancel.
    */
   private final DSResponse _response;
   private final ReviewRecipientDS _dataSource;
   private final GetReviewGroupListRequest _request;

   public GetReviewGroupListAsyncCallback(final String requestId, final DSResponse response, final ReviewRecipientDS dataSource, GetReviewGroupListRequest request,
                                          boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
      this._requestId = requestId;
      this._response = response;
      this._dataSource = dataSource;
      this._request = request;
   }

   @Override
   public void onFailure(Throwable caught) {
      super.onFailure(caught);
      if (super.canRetry()) {
         super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
      }
   }

   @Override
   protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
      super.onCancelRetryDialog(failureMessage, caught);
      // The status must be set before processResponse, so that the waiting data source sees a
      // failure rather than an empty result.
      this._response.setStatus(DSResponse.STATUS_FAILURE);
      _dataSource.processResponse(_requestId, this._response);
   }

   @Override
   public void onSuccess(GetReviewGroupListResponse successfulResponse) {
      super.onSuccess(successfulResponse);
      // Outside the GWT client, nothing is converted and the pending response is left unprocessed.
      if (!GWT.isClient()) {
         return;
      }

      GwtLogger.debug("DS.getGroups.FETCH.onSuccess");
      ArrayList<ReviewGroupLookupDTO> reviewGroupList = successfulResponse.getReviewGroups();

      // Builds one record per group, in the same order as the list; an empty list yields a
      // zero-length array.
      RecipientRecord[] result = new RecipientRecord[reviewGroupList.size()];
      for (int i = 0; i < reviewGroupList.size(); i++) {
         ReviewGroupLookupDTO reviewGroupLookupDTO = reviewGroupList.get(i);
         result[i] = new RecipientRecord(reviewGroupLookupDTO);
      }

      // setGroups must run before useCachedGroups, because useCachedGroups answers the request
      // from the groups just stored.
      this._dataSource.setGroups(result);
      GwtLogger.debug("DS.getGroups.onSuccess(total) = " + result.length);
      this._dataSource.useCachedGroups(this._requestId, this._response);

   }

   @Override
   public String getHumanDescription() {
      return "Get Review Group List for Review";
   }
}
