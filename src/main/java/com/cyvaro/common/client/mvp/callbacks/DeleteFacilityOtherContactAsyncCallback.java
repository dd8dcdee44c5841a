/*
 * Completes a SmartGWT data-source delete of a facility's other contact once the remote call
 * returns. The constructor keeps the DSResponse, request id and GwtRpcDataSource that began the
 * operation. Whichever of onSuccess or onFailure runs fills that same response and returns it
 * through processResponse under the same id. Failure shows a message box and marks the response
 * failed. Success wraps the deleted contact from the server in one record.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.FacilityOtherContactRecord;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.DeleteFacilityOtherContactRequest;
import com.cyvaro.common.shared.service.action.DeleteFacilityOtherContactResponse;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.util.SC;

public class DeleteFacilityOtherContactAsyncCallback extends BaseAsyncCallback<DeleteFacilityOtherContactResponse>
{
    /**
     * Response object of the pending data-source request; it is filled here and passed back
     * together with _requestId.
     */
    private final DSResponse _response;
    private final String _requestId;
    private final GwtRpcDataSource _dataSource;

    public DeleteFacilityOtherContactAsyncCallback(final DSResponse response, final String requestId, final String dsType, final GwtRpcDataSource dataSource, final DeleteFacilityOtherContactRequest request, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType serviceType, final FacilityProfilePresenter presenter)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, serviceType);
        _response = response;
        _requestId = requestId;
        _dataSource = dataSource;
    }

    @Override
    public String getAsyncClass() {
        return "com.cyvaro.common.client.data.FacilityOtherContactDS.DeleteFacilityOtherContact";
    }

    @Override
    public void onFailure(final Throwable caught)
    {
        super.onFailure(caught); 
        // When GWT.isClient() is false, such as under a plain JVM, both handlers stop after the
        // base-class call and skip every SmartGWT step.
        if (GWT.isClient() == false) return;

        SC.say("Delete Facility other contact failed: " + caught.getMessage());
        _response.setStatus(RPCResponse.STATUS_FAILURE);
        // The failed response goes back under the request id the data source issued, so it is
        // matched to the request that started the delete.
        _dataSource.processResponse(_requestId, _response);
    }
    
    @Override
    public void onSuccess(DeleteFacilityOtherContactResponse result)
    {
        super.onSuccess(result);
        if (GWT.isClient() == false) return;
        
        
        FacilityOtherContactRecord newRecord = new FacilityOtherContactRecord(result.getDeletedFacilityContactOtherContact());
        
        // The result of the delete is sent as a one-element array built from the contact the
        // server reports as deleted.
        _response.setData(new FacilityOtherContactRecord[] { newRecord });
        _dataSource.processResponse(_requestId, _response);
    }

    @Override
    public java.lang.String getHumanDescription() {
        return "Remove Facility Other Contact";
    }
}
