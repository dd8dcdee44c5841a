/*
 * Fills a data-source fetch with a facility's contact addresses. The constructor stores the
 * pending DSResponse and request id. On success each FacilityAddressDTO becomes a
 * FacilityContactAddressRecord, the array is set as the response data, and processResponse returns
 * it. Unlike the paged callbacks, no start, end or total row values are set, only the data. On
 * failure a retry may resend the stored request; cancelling it marks the response failed and
 * returns it the same way.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.FacilityContactAddressRecord;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetFacilityContactAddressesRequest;
import com.cyvaro.common.shared.service.action.GetFacilityContactAddressesResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class GetFacilityContactAddressesAsyncCallback extends BaseAsyncCallback<GetFacilityContactAddressesResponse> {

    /**
     * Belongs to the data source's pending fetch; it is filled here and handed back by
     * processResponse under requestId.
     */
    private final DSResponse response;
    private final String requestId;
    private final String dsType;
    private final GwtRpcDataSource dataSource;
    /**
     * Kept for onRetry, which resends this request with this callback.
     */
    private final GetFacilityContactAddressesRequest request;

    public GetFacilityContactAddressesAsyncCallback(final DSResponse response,
            final String requestId, final String dsType, final GwtRpcDataSource dataSource,
            final GetFacilityContactAddressesRequest request, final boolean canRetry,
            final boolean blockingRetry, final BusinessServiceType businessServiceType,
            final FacilityProfilePresenter presenter) {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        this.response = response;
        this.requestId = requestId;
        this.dsType = dsType;
        this.dataSource = dataSource;
        this.request = request;
    }

    @Override
    public void onFailure(final Throwable caught) {
        super.onFailure(caught);
        if (super.canRetry()) {
            super.onRetry(caught, this.request, this,
                    "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    protected void onCancelRetryDialog(final String failureMessage, final Throwable caught) {
        super.onCancelRetryDialog(failureMessage, caught);
        // The status is set before the response is returned, so the fetch completes as a failure.
        this.response.setStatus(DSResponse.STATUS_FAILURE);
        dataSource.processResponse(requestId, response);
    }

    @Override
    public void onSuccess(GetFacilityContactAddressesResponse result) {
        super.onSuccess(result);

        // Only a GWT client goes on; otherwise the data source is not notified.
        if (!GWT.isClient()) {
            return;
        }

        final ArrayList<FacilityAddressDTO> searchResults = result.getFacilityContactAddressList();
        FacilityContactAddressRecord[] records;

        // An empty list still produces a response, carrying a zero-length data array.
        if (searchResults.size() > 0) {
            records = new FacilityContactAddressRecord[searchResults.size()];
            for (int i = 0; i < searchResults.size(); i++) {
                records[i] = new FacilityContactAddressRecord(searchResults.get(i));
            }
            GwtLogger.debug(dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
                    + searchResults.size());
        } else {
            records = new FacilityContactAddressRecord[0];
        }
        this.response.setData(records);
        // Reached from both the empty and the non-empty branch, so every successful call in the
        // client returns the response for this request id.
        dataSource.processResponse(requestId, response);
    }

    @Override
    public String getHumanDescription() {
        return "Get Facility Contact Addresses ";
    }

}
