/*
 * Converts the case managers of a review group into RecipientRecord entries and returns them as a
 * single page to a pending data source request. The DSResponse is filled with row bounds, total
 * and data, then passed with the request id to processResponse. If a retry dialog is cancelled,
 * the same response is instead marked failed and processed, so the waiting request completes
 * either way. The ds type string only prefixes the debug log messages.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetReviewGroupMembersListRequest;
import com.cyvaro.common.shared.service.action.GetReviewGroupMembersListResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class GetReviewGroupMembersListAsyncCallback extends BaseAsyncCallback<GetReviewGroupMembersListResponse> {
   private final String _requestId;
   private final DSResponse _response;
   private final GwtRpcDataSourceInterface _dataSource;
   /**
    * Used only as a prefix in the log text.
    */
   private final String _dsType;
   private final GetReviewGroupMembersListRequest _request;

   public GetReviewGroupMembersListAsyncCallback(final String requestId, final DSResponse response, String dsType, final GwtRpcDataSourceInterface dataSource,
                                                 GetReviewGroupMembersListRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
      this._requestId = requestId;
      this._response = response;
      this._dataSource = dataSource;
      this._dsType = dsType;
      this._request = request;
   }

   @Override
   public void onFailure(Throwable caught) {
      super.onFailure(caught);
      if (super.canRetry()) {
         // A retry resends the stored request when the base class allows it.
         super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
      }
   }

   @Override
   protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
      super.onCancelRetryDialog(failureMessage, caught);
      // Marking the response as a failure before processing it stops the data source from treating
      // it as a successful empty fetch.
      this._response.setStatus(DSResponse.STATUS_FAILURE);
      _dataSource.processResponse(_requestId, this._response);
   }

   @Override
   public void onSuccess(GetReviewGroupMembersListResponse successfulResponse) {
      super.onSuccess(successfulResponse);
      // Outside the GWT client, the method returns early and processResponse is never called.
      if (!GWT.isClient()) {
         return;
      }

      GwtLogger.debug(_dsType + "DS.getGroupMembers.FETCH.onSuccess");
      ArrayList<CaseManagerLookupDTO> groupList = successfulResponse.getCaseManagers();
      // Builds one record per case manager, in list order.
      RecipientRecord[] result = new RecipientRecord[groupList.size()];
      for (int i = 0; i < groupList.size(); i++) {
         CaseManagerLookupDTO recipient = groupList.get(i);
         result[i] = new RecipientRecord(recipient);
      }

      GwtLogger.debug(_dsType + "DS.getGroupMembers.onSuccess(total) = " + result.length);
      this._response.setStartRow(0);
      // The end row is inclusive. For example, 5 members give rows 0 to 4 with a total of 5; an
      // empty list gives an end row of -1 and a total of 0.
      this._response.setEndRow(groupList.size() - 1);
      this._response.setTotalRows(groupList.size());
      this._response.setData(result);
      // Row bounds and data are all set before this call, because processResponse hands the
      // finished response back to the waiting request.
      _dataSource.processResponse(_requestId, this._response);
   }

   @Override
   public String getHumanDescription() {
      return "Get Review Group";
   }
}
