/*
 * Turns the reply to a provider contact request into ProviderOtherContactRecord rows for a
 * GwtRpcDataSource fetch. The constructor keeps the pending DSResponse, its request id, the data
 * source and the request. On success, each ProviderOtherContactDTO becomes one record in list
 * order, and the filled response is handed back through processResponse under the same id. On
 * failure the base class handles the error first, then offers a retry when canRetry allows it.
 * Cancelling that retry answers the same request id with a failure status.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.provider.ProviderOtherContactRecord;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetProviderContactRequest;
import com.cyvaro.common.shared.service.action.GetProviderContactResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.List;

/**
 * A callback for when GetProviderContact is invoked asynchronously.
 *
 */
public class GetProviderContactAsyncCallback extends BaseAsyncCallback<GetProviderContactResponse> {

    /**
     * Filled in place and returned to the data source, whether the fetch succeeds or a retry is
     * cancelled.
     */
    private final DSResponse response; //NOPMD
    /**
     * Must match the id of the pending fetch, so the data source can tie this answer to it.
     */
    private final String requestId; //NOPMD
    /**
     * Used only as the prefix of the debug log line.
     */
    private final String dsType; //NOPMD
    private final GwtRpcDataSource dataSource; //NOPMD
    private final GetProviderContactRequest request; //NOPMD

    /**
     * Handles when get provider contact async callback was invoked.
     *
     * @param response The DS response.
     * @param requestId The DS request id.
     * @param dsType The DS type.
     * @param dataSource The DS.
     * @param request get provider contact request.
     */
    public GetProviderContactAsyncCallback(DSResponse response, String requestId, String dsType, GwtRpcDataSource dataSource, GetProviderContactRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType, ProviderProfilePresenter presenter)
    {
        // The presenter argument is not kept; only the retry settings and service type reach the
        // base class.
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

        this.response = response;
        this.requestId = requestId;
        this.dsType = dsType;
        this.dataSource = dataSource;
        this.request = request;
    }

    @Override
    public void onFailure(Throwable caught)
    {
        super.onFailure(caught);
        // The retry reuses this callback and request, so a later success fills the same response
        // and request id.
        if (super.canRetry())
        {
        	// Example: a failure whose message is "refused" produces "Could not complete Get
        	// Provider Contact  : refused", with two spaces because the label ends in one.
        	super.onRetry(caught, request, this, "Could not complete " + getHumanDescription()+ " : " + caught.getMessage());
        }
    }

    @Override
    protected void onCancelRetryDialog(String failureMessage, Throwable caught)
    {
        super.onCancelRetryDialog(failureMessage, caught);
        // The status is set before processResponse so the data source treats this fetch as failed
        // rather than empty.
        response.setStatus(RPCResponse.STATUS_FAILURE);
        dataSource.processResponse(requestId, response);
    }
    
    /* (non-Javadoc)
     * @see com.google.gwt.user.client.rpc.AsyncCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(GetProviderContactResponse result) {
        super.onSuccess(result);

        // do not process in server
        if (!GWT.isClient()) {
            return;
        }
        
        // Must be non-null, since size() is read directly.
        List<ProviderOtherContactDTO> searchResults = result.getProviderContactList();
        ProviderOtherContactRecord[] records;

        // Example: five contacts give a five-element array; no contacts give a zero-length array,
        // so the data source never receives null.
        if (searchResults.size() > 0) {
        	records = new ProviderOtherContactRecord[searchResults.size()];
            for (int i = 0; i < searchResults.size(); i++) {
                records[i] = new ProviderOtherContactRecord(searchResults.get(i));
            }
            GwtLogger.debug(dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + searchResults.size());
        } else {
        	records = new ProviderOtherContactRecord[0];          
        }        

        // setData must come before processResponse, which delivers the response.
        response.setData(records);
        dataSource.processResponse(requestId, response);
    }

    @Override
    public String getHumanDescription() {
        // This text goes into the retry prompt built in onFailure.
        return "Get Provider Contact ";
    }
}
