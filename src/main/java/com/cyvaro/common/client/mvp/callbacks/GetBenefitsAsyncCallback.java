/*
 * Completes a benefits fetch for a data source, with the same success, retry and cancel flow as
 * the paged search callback. The reply's benefits list is converted to BenefitsRecord objects and
 * written into the pending DSResponse. Its total is the list size itself rather than a separate
 * server count, so the whole list is treated as the full result set. A null or empty list gives an
 * empty response with zero rows, and a cancelled retry marks the response failed. In each of these
 * cases the response goes back through processResponse under the stored request id.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.BenefitsRecord;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetBenefitsRequest;
import com.cyvaro.common.shared.service.action.GetBenefitsResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.BenefitsDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class GetBenefitsAsyncCallback extends BaseAsyncCallback<GetBenefitsResponse>  {

   private final int                _endRow;
   private final DSResponse         _response;
   private final int                _startRow;
   private final String             _requestId;
   private final String             _dsType;
   private final GwtRpcDataSourceInterface _dataSource;
   /**
    * Held for onRetry, which resends this request with this same callback instance.
    */
   private final GetBenefitsRequest _request;

   public GetBenefitsAsyncCallback(int endRow, DSResponse response,
      int startRow, String requestId, String dsType, GwtRpcDataSourceInterface dataSource, GetBenefitsRequest request, 
      boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
   {
      super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
      this._endRow       = endRow;
      this._response     = response;
      this._startRow     = startRow;
      this._requestId    = requestId;
      this._dsType       = dsType;
      this._dataSource   = dataSource;
      this._request      = request;
   }

   @Override
   public void onFailure(Throwable caught)
   {
      super.onFailure(caught);
      if (super.canRetry())
         super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
   }   
   
   @Override
   protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
      super.onCancelRetryDialog(failureMessage, caught);
      // The failure status is set before the response is returned, so the fetch under _requestId
      // ends as an error.
      this._response.setStatus(DSResponse.STATUS_FAILURE );
      this._dataSource.processResponse(this._requestId, _response);
   }
   
   @Override
   public void onSuccess(final GetBenefitsResponse result)
   {
      super.onSuccess(result);

      // Only a GWT client goes on; elsewhere the response is left untouched and not returned.
      if (!GWT.isClient())
      {
         return;
      }
      
      GwtLogger.debug(this._dsType+"DS.transformRequest.FETCH.onSuccess");

      final ArrayList<BenefitsDTO> searchResults = result.getBenefitsList();

      if (searchResults != null &&
          searchResults.size() > 0)
      {
         
         // The total is the number of items received, so 12 benefits gives 12 total rows
         // regardless of the requested window.
         _response.setTotalRows(result.getBenefitsList().size());
         this._response.setStartRow(this._startRow);
         // The end row is capped at that count: a window ending at 75 with 12 items sets the end
         // row to 12.
         if (this._endRow > result.getBenefitsList().size())
           _response.setEndRow(result.getBenefitsList().size() );
         else
           _response.setEndRow(this._endRow);
         final BenefitsRecord[] records = new BenefitsRecord[searchResults.size()];

         for (int i = 0; i < searchResults.size(); i++)
         {
            records[i] = new BenefitsRecord(searchResults.get(i));
         }
         
         GwtLogger.debug(_dsType+"DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "+
                         _response.getStartRow()+ ", "+
                         _response.getEndRow()  + ", "+
                         result.getBenefitsList().size()  + ", "+
                         searchResults.size());

         this._response.setData(records);
      }
      else
      {
         _response.setTotalRows(0);
         this._response.setStartRow(0);
         this._response.setEndRow(0);
         
         final BenefitsRecord[] records = new BenefitsRecord[0];
         this._response.setData(records);
      }

      // Reached after either branch, so the data source receives the response for this request id.
      this._dataSource.processResponse(this._requestId, this._response);

   }

   @Override
   public String getHumanDescription()
   {
      return "Get Benefits";
   }
}
