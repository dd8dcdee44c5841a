/*
 * Turns the reply to a facility contact request into SmartGWT records and hands them to a
 * GwtRpcDataSource that is waiting on a fetch. The constructor captures the pending DSResponse,
 * its request id and the data source. On success, each FacilityOtherContactDTO becomes one
 * FacilityOtherContactRecord, and the filled response goes back through processResponse under the
 * same id. On failure the base class handles the error first and may offer a retry of the same
 * request. Cancelling that retry marks the response failed and still passes it to the data source,
 * so the request id gets an answer in both outcomes.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.FacilityOtherContactRecord;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetFacilityContactRequest;
import com.cyvaro.common.shared.service.action.GetFacilityContactResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.List;

/**
 * A callback for when GetFacilityContacts is invoked asynchronously.
 *
 */
public class GetFacilityContactAsyncCallback extends BaseAsyncCallback<GetFacilityContactResponse>
{
    /**
     * The DSResponse the data source is waiting on; this callback fills it in place rather than
     * creating a new one.
     */
    private final DSResponse response; //NOPMD
    /**
     * Ties the answer back to the data source's pending request, so it must be the id that came
     * with that fetch.
     */
    private final String requestId; //NOPMD
    /**
     * Used only as a prefix in the debug log line.
     */
    private final String dsType; //NOPMD
    private final GwtRpcDataSource dataSource; //NOPMD
    private final GetFacilityContactRequest request; //NOPMD
    private FacilityProfilePresenter presenter;
	
    /**
     * Handles when get Facility Contact async callback was invoked.
     *
     * @param response The DS response.
     * @param requestId The DS request id.
     * @param dsType The DS type.
     * @param dataSource The DS.
     * @param request Get Facility Contact request.
     */
    public GetFacilityContactAsyncCallback(DSResponse response, String requestId, String dsType, GwtRpcDataSource dataSource, GetFacilityContactRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType, FacilityProfilePresenter presenter)
    {
        // Each callback gets its own SimpleAsyncCallbackWatcherImpl; the retry flags and service
        // type stay with the base class and are read back through canRetry.
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

        this.response = response;
        this.requestId = requestId;
        this.dsType = dsType;
        this.dataSource = dataSource;
        this.request = request;
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Throwable caught)
    {
        super.onFailure(caught);
        // The retry resends the same request with this same callback, so a later success fills the
        // same response and request id.
        if (super.canRetry())
        {
        	// Example: a failure whose message is "timeout" produces "Could not complete Get
        	// Facility Contact  : timeout", with two spaces because the description ends in a
        	// space.
        	super.onRetry(caught, request, this, "Could not complete " + getHumanDescription()+ " : " + caught.getMessage());
        }
    }

    @Override
    protected void onCancelRetryDialog(String failureMessage, Throwable caught)
    {
        super.onCancelRetryDialog(failureMessage, caught);
        // The status is set before processResponse so the data source sees a failed fetch rather
        // than an empty successful one.
        response.setStatus(RPCResponse.STATUS_FAILURE);
        dataSource.processResponse(requestId, response);
    }
	
    /* (non-Javadoc)
     * @see com.google.gwt.user.client.rpc.AsyncCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(GetFacilityContactResponse result) {
        super.onSuccess(result);

        // do not process in server
        if (!GWT.isClient()) {
            return;
        }
        
        // The list must be non-null because size() is called on it directly.
        List<FacilityOtherContactDTO> searchResults = result.getFacilityContactList();
        FacilityOtherContactRecord[] records;

        // Example: three DTOs give a three-element array in list order, while an empty list gives
        // a zero-length array, so the data source always receives an array and never null.
        if (searchResults.size() > 0) {
        	records = new FacilityOtherContactRecord[searchResults.size()];
            for (int i = 0; i < searchResults.size(); i++) {
                records[i] = new FacilityOtherContactRecord(searchResults.get(i));
            }
            GwtLogger.debug(dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + searchResults.size());
            response.setData(records);
        } else {
        	records = new FacilityOtherContactRecord[0];          
        }        

        // The data must be in place before processResponse, which hands the response over.
        response.setData(records);
        dataSource.processResponse(requestId, response);
    }

    @Override
    public String getHumanDescription() {
        // This text goes into the retry prompt built in onFailure.
        return "Get Facility Contact ";
    }
}
