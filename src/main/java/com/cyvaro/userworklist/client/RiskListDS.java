/*
 * Gives SmartGWT components a read-only list of risk levels fetched through the admin business
 * service. executeFetch sends a GetRiskListRequest with a RiskListAsyncCallback that holds the
 * pending response, the row window and this data source. The callback later fills the response and
 * returns it through processResponse. Add, update and remove do nothing.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.AdminBusinessServiceAsync;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetRiskListRequest;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceTextField;

public final class RiskListDS extends GwtRpcDataSource
{

	public static final String DS_TYPE = "RiskListDS";

	private AdminBusinessServiceAsync adminBusinessService = null;

	private EventBus eventBus = null;

	public RiskListDS( AdminBusinessServiceAsync dataService, EventBus eventBus )
	{

		super();
		adminBusinessService = dataService;
		this.eventBus = eventBus;

		// With all data cached, the full list is fetched once, and later filtering and paging
		// happen on the client. This matches the callback returning every record.
		setCacheAllData( true );

		// The active code and unique id are hidden, while the risk code, description, source and
		// type are shown.
		DataSourceTextField activeField = new DataSourceTextField( "activeCode", "Active" );
		activeField.setCanEdit( false );
		activeField.setHidden( true );

		DataSourceTextField idField = new DataSourceTextField( "riskId", "Unique id" );
		idField.setCanEdit( false );
		idField.setHidden( true );

		DataSourceTextField riskLevelIdField = new DataSourceTextField( "riskCode", "Id" );
		riskLevelIdField.setCanEdit( false );

		DataSourceTextField sourceField = new DataSourceTextField( "riskSource", "Source" );
		sourceField.setCanEdit( false );
		
		DataSourceTextField descriptionField = new DataSourceTextField( "riskDescription",
				"Description" );
		descriptionField.setCanEdit( false );
		
		DataSourceTextField typeField = new DataSourceTextField( "riskType", "Type" );
		typeField.setCanEdit( false );

		// Field order follows this array, so description comes before source even though source is
		// created first.
		setFields( new DataSourceField[] { activeField, idField, riskLevelIdField, descriptionField, sourceField, typeField } );
	}

	@Override
	protected void executeFetch( String requestId, DSRequest request, DSResponse response )
			throws DataException
	{

		int startRow = getStartRow( request );
		int endRow = getEndRow( request );

		// The request carries only the callback class name, so the row window travels in the
		// callback instead.
		GetRiskListRequest riskRequest = new GetRiskListRequest( RiskListAsyncCallback.class.getName() );

		// Retry is enabled but not blocking. On failure the callback may resend riskRequest, and
		// on cancel it completes the response as failed.
		adminBusinessService.execute(
				riskRequest,
				new RiskListAsyncCallback( endRow, response, startRow, requestId, DS_TYPE,
						this, new GwtLogger(), riskRequest, true, false,
						BusinessServiceType.ADMIN ) );
	}

	/**
	 * Not supported; this data source is read-only, so this does nothing.
	 */
	@Override
	protected void executeRemove( String requestId, DSRequest request, DSResponse response )
			throws DataException
	{
	}

	/**
	 * Not supported; this data source is read-only, so this does nothing.
	 */
	@Override
	protected void executeUpdate( String requestId, DSRequest request, DSResponse response )
			throws DataException
	{
	}

	/**
	 * This is left empty as well, so an add never reaches the service.
	 */
	@Override
	protected void executeAdd( String requestId, DSRequest request, DSResponse response )
			throws DataException
	{
	}

	public AdminBusinessServiceAsync getDataService()
	{

		return adminBusinessService;
	}

	@Override
	protected EventBus getEventBus()
	{

		return eventBus;
	}

	public void setDataService( AdminBusinessServiceAsync dataService )
	{

		this.adminBusinessService = dataService;
	}

}
