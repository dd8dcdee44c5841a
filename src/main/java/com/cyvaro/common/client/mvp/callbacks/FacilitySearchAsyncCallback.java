/*
 * Completes a paged facility search fetch for a data source. The constructor captures the
 * requested row window, the pending DSResponse and the request id. Later, the server's reply fills
 * that response and hands it back through processResponse. On success each result DTO becomes a
 * FacilitySearchRecord, and the total and row range are set; a null or empty result list yields an
 * empty, zero-range response. On failure the base class may offer a retry that resends the same
 * request with this same callback; if the user cancels, the response is marked failed and still
 * returned, so the data source gets an answer.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.FacilitySearchRecord;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.SearchFacilityRequest;
import com.cyvaro.common.shared.service.action.SearchFacilityResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class FacilitySearchAsyncCallback extends BaseAsyncCallback<SearchFacilityResponse>
{
   /**
    * End of the requested row window; it is compared with the server's total so the reported end
    * row never passes the real number of matches.
    */
   private final int                   _endRow;
   private final DSResponse            _response;
   private final int                   _startRow;
   private final String                _requestId;
   private final String                _dsType;
   private final GwtRpcDataSourceInterface _dataSource;
   /**
    * Kept so a retry can resend exactly the request that failed.
    */
   private final SearchFacilityRequest _request;

   public FacilitySearchAsyncCallback(int endRow, DSResponse response,
      int startRow, String requestId, String dsType, GwtRpcDataSourceInterface dataSource, SearchFacilityRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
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
      // Retry runs only when enabled; the message joins the human description and the failure
      // text, for example "Could not complete Facility Search : timeout".
      if (super.canRetry())
         super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
   }   
   
   @Override
   protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
      super.onCancelRetryDialog(failureMessage, caught);
      // The failure status is set on the shared response before it is returned, so the pending
      // fetch under this request id completes as an error rather than with stale data.
      this._response.setStatus(DSResponse.STATUS_FAILURE );
      this._dataSource.processResponse(this._requestId, _response);
   }
   
   @Override
   public void onSuccess(SearchFacilityResponse result)
   {
      super.onSuccess(result);

      // Outside a GWT client, such as in a plain JVM run, nothing further happens and the data
      // source is not notified.
      if (!GWT.isClient())
      {
         return;
      }
      
      GwtLogger.debug(this._dsType+"DS.transformRequest.FETCH.onSuccess");
      
      final ArrayList<FacilitySearchResultDTO> searchResults = result.getSearchResults();
      
      if (searchResults != null &&
          searchResults.size() > 0)
      {
         // The total comes from the server's full match count, passed through
         // evaluateTotalRowsCount with the entity name, not from the size of this page.
         _response.setTotalRows(evaluateTotalRowsCount(result.getTotalResults(), "Facility"));
         _response.setStartRow(this._startRow);
         // The end row is clamped to the total: a window ending at 75 with only 30 matches reports
         // an end row of 30.
         if (this._endRow > result.getTotalResults())
           _response.setEndRow(result.getTotalResults());
         else
           _response.setEndRow(this._endRow);

         final FacilitySearchRecord[] records = new FacilitySearchRecord[searchResults.size()];
  
         for (int i = 0; i < searchResults.size(); i++)
         {
            records[i] = new FacilitySearchRecord(searchResults.get(i));
         }
         
         GwtLogger.debug(_dsType+"DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "+
                         _response.getStartRow()+ ", "+
                         _response.getEndRow()  + ", "+
                         result.getTotalResults()  + ", "+
                         searchResults.size());

         this._response.setData(records);
      }
      else
      {
         _response.setTotalRows(0);
         this._response.setStartRow(0);
         this._response.setEndRow(0);
         
         final FacilitySearchRecord[] records = new FacilitySearchRecord[0];
         this._response.setData(records);
      }
      
      // Both branches end here, returning the filled response under the original request id.
      this._dataSource.processResponse(this._requestId, this._response);

   }

   @Override
   public String getHumanDescription()
   {
      return "Facility Search";
   }

}
