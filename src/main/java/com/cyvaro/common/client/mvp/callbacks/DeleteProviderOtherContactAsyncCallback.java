/*
 * Completes a SmartGWT data-source delete of a provider's other contact once the remote call
 * returns. The stored DSResponse, request id and GwtRpcDataSource tie the reply to the request
 * that started it. Either handler fills that response and returns it through processResponse.
 * Failure shows a message box and marks the response failed, with no retry offered. Success sends
 * the deleted contact from the server back as a single record.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.provider.ProviderOtherContactRecord;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.DeleteProviderOtherContactRequest;
import com.cyvaro.common.shared.service.action.DeleteProviderOtherContactResponse;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;
import com.smartgwt.client.util.SC;

public class DeleteProviderOtherContactAsyncCallback extends BaseAsyncCallback<DeleteProviderOtherContactResponse>
{
    /**
     * Response of the pending data-source request; it is filled by whichever handler runs and then
     * returned with _requestId.
     */
    private final DSResponse _response;
    private final String _requestId;
    private final GwtRpcDataSource _dataSource;

    public DeleteProviderOtherContactAsyncCallback(final DSResponse response, final String requestId, final String dsType, final GwtRpcDataSource dataSource, final DeleteProviderOtherContactRequest request, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType serviceType, final ProviderProfilePresenter presenter)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, serviceType);
        _response = response;
        _requestId = requestId;
        _dataSource = dataSource;
    }

    @Override
    public String getAsyncClass() {
        return "com.cyvaro.common.client.data.ProviderOtherContactDS.DeleteProviderOtherContact";
    }

    @Override
    public void onFailure(final Throwable caught)
    {
        super.onFailure(caught); 
        // When GWT.isClient() is false, the handler returns after the base-class call and skips
        // the dialog and data-source steps.
        if (GWT.isClient() == false) return;

        SC.say("Delete Provider other contact failed: " + caught.getMessage());
        _response.setStatus(RPCResponse.STATUS_FAILURE);
        // Returning the failed response under the issued request id ties the failure to the delete
        // that started it.
        _dataSource.processResponse(_requestId, _response);
    }
    
    @Override
    public void onSuccess(DeleteProviderOtherContactResponse result)
    {
        super.onSuccess(result);
        if (GWT.isClient() == false) return;
        
        
        ProviderOtherContactRecord newRecord = new ProviderOtherContactRecord(result.getDeletedProviderContactOtherContact());
        
        // The delete result is a one-element array built from the contact the server reports as
        // deleted.
        _response.setData(new ProviderOtherContactRecord[] { newRecord });
        _dataSource.processResponse(_requestId, _response);
    }

    @Override
    public java.lang.String getHumanDescription() {
        return "Remove Provider Other Contact";
    }
}
