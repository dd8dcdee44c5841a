/*
 * Passes the result of a delete-contact-address service call back into a pending SmartGWT data
 * source request. onSuccess wraps the address DTO returned as deleted into one record and
 * processes the response under requestId. onFailure leaves retrying the stored request to the base
 * class. This class sets a failure status only when the retry dialog is cancelled, and then it
 * hands the response back.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.FacilityContactAddressRecord;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.DeleteFacilityContactAddressRequest;
import com.cyvaro.common.shared.service.action.DeleteFacilityContactAddressResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

public class DeleteFacilityContactAddressAsyncCallback
    extends BaseAsyncCallback< DeleteFacilityContactAddressResponse >
{
    private final DSResponse response;

    private final String requestId;

    private final GwtRpcDataSource dataSource;

    /**
     * Held so onRetry can resend this exact delete.
     */
    private final DeleteFacilityContactAddressRequest request;

    public DeleteFacilityContactAddressAsyncCallback( final DSResponse response, final String requestId,
        final String dsType, final GwtRpcDataSource dataSource, final DeleteFacilityContactAddressRequest request,
        boolean canRetry, boolean blockingRetry, final BusinessServiceType businessServiceType,
        final FacilityProfilePresenter presenter )
    {
        super( new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType );
        this.response = response;
        this.requestId = requestId;
        this.dataSource = dataSource;
        this.request = request;

    }

    @Override
    public void onFailure( Throwable caught )
    {
        super.onFailure( caught );
        // With retry disallowed, no response reaches the data source from this method.
        if( super.canRetry() )
        {
            // The trailing space in the description gives messages like "Could not complete Delete
            // Facility Contact Address  : timeout".
            super.onRetry( caught, request, this,
                "Could not complete " + getHumanDescription() + " : " + caught.getMessage() );
        }
    }

    @Override
    protected void onCancelRetryDialog( final String failureMessage, final Throwable cause )
    {
        super.onCancelRetryDialog( failureMessage, cause );
        // The failure status is set first so the data source treats the delete as failed.
        response.setStatus( RPCResponse.STATUS_FAILURE );
        dataSource.processResponse( requestId, response );
    }

    @Override
    public void onSuccess( DeleteFacilityContactAddressResponse result )
    {
        super.onSuccess( result );
        // When not running as a GWT client, the SmartGWT response is not touched.
        if( !GWT.isClient() )
        {
            return;
        }

        // The DTO of the deleted address, held in addedAddress, is returned to the data source as
        // a one-element record array.
        FacilityAddressDTO addedAddress = result.getDeletedFacilityContactAddress();
        FacilityContactAddressRecord[] records = new FacilityContactAddressRecord[1];

        records[0] = new FacilityContactAddressRecord( addedAddress );

        // Set response
        response.setData( records );
        // Reverse propagate response to the data source
        this.dataSource.processResponse( requestId, response );
    }

    @Override
    public String getHumanDescription()
    {
        return "Delete Facility Contact Address ";
    }
}
