/*
 * Finishes a pending SmartGWT data source request after a service call that creates an other
 * contact for a provider. onSuccess wraps the returned contact as a single record. onFailure marks
 * the response failed, records the exception message as an error on one field and requests cache
 * invalidation. After processing the response, both paths re-enable the view's add-other-contact
 * button. All of this happens only in a GWT client, and the presenter's view must implement
 * HasCommonListGrids.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.provider.ProviderOtherContactRecord;
import com.cyvaro.common.client.provider.ProviderProfilePresenter;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.CreateProviderOtherContactRequest;
import com.cyvaro.common.shared.service.action.CreateProviderOtherContactResponse;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.HashMap;
import java.util.Map;

public class CreateProviderOtherContactAsyncCallback
    extends BaseAsyncCallback< CreateProviderOtherContactResponse >
{
    private final DSResponse response;

    private final String requestId;

    private final GwtRpcDataSource dataSource;

    private final ProviderProfilePresenter presenter;

    public CreateProviderOtherContactAsyncCallback( final DSResponse response, final String requestId,
        final String dsType, final GwtRpcDataSource dataSource, final CreateProviderOtherContactRequest request,
        boolean canRetry, boolean blockingRetry, final BusinessServiceType businessServiceType,
        final ProviderProfilePresenter presenter )
    {
        super( new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType );
        this.response = response;
        this.requestId = requestId;
        this.dataSource = dataSource;
        this.presenter = presenter;
    }

    /**
     * Returns a fixed identifier built from a data source class path and an operation name.
     */
    @Override
    public String getAsyncClass()
    {
        return "com.cyvaro.common.client.data.ProviderOtherContactDS.CreateProviderOtherContact";
    }

    @Override
    public void onFailure( Throwable caught )
    {
        super.onFailure( caught );

        // Outside a GWT client, the response and view are left as they are.
        if( GWT.isClient() )
        {
            response.setStatus( RPCResponse.STATUS_FAILURE );
            Map< String, String > errors = new HashMap< String, String >();
            // The message is placed under this field name, so "Invalid name" gives the errors map
            // {conntactName=Invalid name}.
            String designatedErrorField = "conntactName";
            errors.put( designatedErrorField, caught.getMessage() );
            response.setErrors( errors );
            // Requests that the data source invalidate its cache together with the failure.
            response.setInvalidateCache( true );
            dataSource.processResponse( requestId, response );

            // A presenter view that does not implement HasCommonListGrids makes this cast throw
            // ClassCastException.
            HasCommonListGrids view = (HasCommonListGrids) presenter.getView();
            // The button is re-enabled only after processResponse, on failure as on success.
            view.setDisabledAddOtherContactButton( false );
        }
    }

    @Override
    public void onSuccess( CreateProviderOtherContactResponse result )
    {
        super.onSuccess( result );

        if( GWT.isClient() )
        {

            ProviderOtherContactRecord entity = new ProviderOtherContactRecord( result.getAddedProviderOtherContact() );

            // The single created contact is returned as a one-element record array.
            response.setData( new ProviderOtherContactRecord[] { entity } );
            dataSource.processResponse( requestId, response );

            HasCommonListGrids view = (HasCommonListGrids) presenter.getView();
            view.setDisabledAddOtherContactButton( false );
        }
    }

    @Override
    public String getHumanDescription()
    {
        return "Create Provider Other Contact ";
    }
}
