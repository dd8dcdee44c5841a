/*
 * Completes a data-source delete of a provider contact phone and reports the outcome to the
 * GwtRpcDataSource that started it. On success the phone the server returns is wrapped in one
 * record and passed back under the original request id. On failure with retry allowed, the base
 * class's onRetry gets the original request and this callback. The response is marked failed and
 * returned only when the retry dialog is cancelled through onCancelRetryDialog.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.provider.ProviderContactPhoneRecord;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.DeleteProviderContactPhoneRequest;
import com.cyvaro.common.shared.service.action.DeleteProviderContactPhoneResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

public class DeleteProviderContactPhoneAsyncCallback extends BaseAsyncCallback<DeleteProviderContactPhoneResponse>
{
    private final DSResponse _response;
    private final String _requestId;
    private final GwtRpcDataSource _dataSource;
    /**
     * Held so that a retry can resend exactly the same request through this callback.
     */
    private final DeleteProviderContactPhoneRequest _request;

    public DeleteProviderContactPhoneAsyncCallback(
            final DSResponse response,
            final String requestId,
            final String dsType,
            final GwtRpcDataSource dataSource,
            final DeleteProviderContactPhoneRequest request,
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
            // With a message "timeout", the text reads "Could not complete Delete Provider Contact
            // Phone  : timeout"; the description's trailing space gives the double space.
            super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
        }
    }

    @Override
    protected void onCancelRetryDialog(String message, final Throwable caught)
    {
        super.onCancelRetryDialog(message, caught);
        // A cancelled retry is the point where the data source learns of the failure, under the
        // request id it issued.
        _response.setStatus(RPCResponse.STATUS_FAILURE);
        _dataSource.processResponse(_requestId, _response);
    }

    @Override
    public void onSuccess(DeleteProviderContactPhoneResponse result) {
         super.onSuccess(result);
         if (GWT.isClient() == false)
             return;

         ProviderPhoneDTO addedPhone = result.getDeletedProviderContactPhone();

         // One slot only: the response carries just the phone the server reported for this delete.
         ProviderContactPhoneRecord[] newPhones = new ProviderContactPhoneRecord[1];

         newPhones[0] = new ProviderContactPhoneRecord(addedPhone);

         _response.setData(newPhones);
         // Reuses the constructor's DSResponse and request id so the result reaches the pending
         // request.
         _dataSource.processResponse(_requestId, _response);
     }

    @Override
    public java.lang.String getHumanDescription() {
        return "Delete Provider Contact Phone ";
    }
}
