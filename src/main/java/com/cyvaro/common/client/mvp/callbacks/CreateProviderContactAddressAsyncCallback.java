/*
 * Feeds the result of a create-contact-address service call for a provider back into the SmartGWT
 * data source request waiting on it. The constructor receives the pending DSResponse, its
 * requestId and the data source. onSuccess wraps the added address DTO as one record and processes
 * the response. onFailure leaves retrying of the stored request to the base class. A failure
 * status is set only from onCancelRetryDialog.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.provider.ProviderContactAddressRecord;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.CreateProviderContactAddressRequest;
import com.cyvaro.common.shared.service.action.CreateProviderContactAddressResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderAddressDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

public class CreateProviderContactAddressAsyncCallback
    extends BaseAsyncCallback< CreateProviderContactAddressResponse >
{
    private final DSResponse response;

    private final String requestId;

    private final String dsType;

    private final GwtRpcDataSource dataSource;

    /**
     * Kept so onRetry can resend the same request.
     */
    private final CreateProviderContactAddressRequest request;

    public CreateProviderContactAddressAsyncCallback( final DSResponse response, final String requestId,
        final String dsType, final GwtRpcDataSource dataSource, final CreateProviderContactAddressRequest request,
        boolean canRetry, boolean blockingRetry, final BusinessServiceType businessServiceType,
        final ProviderProfilePresenter presenter )
    {
        super( new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType );
        this.response = response;
        this.requestId = requestId;
        this.dsType = dsType;
        this.dataSource = dataSource;
        this.request = request;

    }

    @Override
    public void onFailure( Throwable caught )
    {
        super.onFailure( caught );
        // If retry is not allowed, the data source receives no response from this method.
        if( super.canRetry() )
        {
            // With the description's trailing space, an exception message "timeout" yields "Could
            // not complete Create Provider Contact Address  : timeout".
            super.onRetry( caught, request, this,
                "Could not complete " + getHumanDescription() + " : " + caught.getMessage() );
        }
    }

    @Override
    protected void onCancelRetryDialog( final String failureMessage, final Throwable cause )
    {
        super.onCancelRetryDialog( failureMessage, cause );
        // The status is marked as failure before processResponse so the data source sees the
        // request as failed.
        response.setStatus( RPCResponse.STATUS_FAILURE );
        dataSource.processResponse( requestId, response );
    }

    @Override
    public void onSuccess( CreateProviderContactAddressResponse result )
    {
        super.onSuccess( result );
        // Outside a GWT client, no SmartGWT object is touched.
        if( !GWT.isClient() )
        {
            return;
        }

        ProviderAddressDTO addedAddress = result.getAddedProviderContactAddress();
        // The one added address becomes a one-element record array, the form the data source is
        // given.
        ProviderContactAddressRecord[] records = new ProviderContactAddressRecord[1];

        records[0] = new ProviderContactAddressRecord( addedAddress );

        // Set response
        response.setData( records );
        // Reverse propagate response to the data source
        this.dataSource.processResponse( requestId, response );
    }

    @Override
    public String getHumanDescription()
    {
        return "Create Provider Contact Address ";
    }
}
