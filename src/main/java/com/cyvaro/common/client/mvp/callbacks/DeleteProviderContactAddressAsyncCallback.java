/*
 * Completes a data-source delete of a provider contact address and reports the outcome to the
 * GwtRpcDataSource that started it. Success wraps the address the server returns in a single
 * record and passes the response back under the original request id. Failure is not reported at
 * once. When retry is allowed, the base class's onRetry gets the original request and this
 * callback. The response is marked failed and handed back only when onCancelRetryDialog runs.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.provider.ProviderContactAddressRecord;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.DeleteProviderContactAddressRequest;
import com.cyvaro.common.shared.service.action.DeleteProviderContactAddressResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

public class DeleteProviderContactAddressAsyncCallback extends BaseAsyncCallback<DeleteProviderContactAddressResponse>
{
    private final DSResponse _response;
    private final String _requestId;
    private final GwtRpcDataSource _dataSource;
    /**
     * Kept so that onRetry can resend the same request through this same callback.
     */
    private final DeleteProviderContactAddressRequest _request;

    public DeleteProviderContactAddressAsyncCallback(
            final DSResponse response,
            final String requestId,
            final String dsType,
            final GwtRpcDataSource dataSource,
            final DeleteProviderContactAddressRequest request,
            final boolean canRetry,
            final boolean blockingRetry,
            final BusinessServiceType serviceType,
            final ProviderProfilePresenter presenter)
    {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, serviceType);
        _response = response;
        _requestId = requestId;
        _dataSource = dataSource;
        _request = request;
    }

    @Override
    public void onFailure(final Throwable caught)
    {
        super.onFailure(caught);

        if(super.canRetry())
        {
            // With a failure message "timeout", the text reads "Could not complete Delete Provider
            // Contact Address  : timeout"; the double space comes from the trailing space in
            // getHumanDescription.
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    protected void onCancelRetryDialog(String message, final Throwable caught)
    {
        super.onCancelRetryDialog(message, caught);
        // Runs after the base-class handling of a cancelled retry. It closes the pending
        // data-source request as a failure under the same request id.
        _response.setStatus(RPCResponse.STATUS_FAILURE);
        _dataSource.processResponse(_requestId, _response);
    }

    @Override
    public void onSuccess(DeleteProviderContactAddressResponse result) {
         super.onSuccess(result);
         if (GWT.isClient() == false)
             return;

         ProviderAddressDTO addedAddress = result.getDeletedProviderContactAddress();

         // A one-element array: the delete reports only the single address the server returned.
         ProviderContactAddressRecord[] newAddresses = new ProviderContactAddressRecord[1];

         newAddresses[0] = new ProviderContactAddressRecord(addedAddress);

         // The same DSResponse and request id given to the constructor are reused, so the data
         // source matches this result to the delete it issued.
         _response.setData(newAddresses);
         _dataSource.processResponse(_requestId, _response);
     }

    @Override
    public java.lang.String getHumanDescription() {
        return "Delete Provider Contact Address ";
    }
}
