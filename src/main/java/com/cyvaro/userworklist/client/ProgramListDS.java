/*
 * Serves a read-only list of programs to SmartGWT components by fetching it through the admin
 * business service. executeFetch builds a program-list request and passes it, together with the
 * row window and the pending response, to a ProgramListAsyncCallback that completes the response
 * later. The add, update and remove operations do nothing.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.AdminBusinessServiceAsync;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetProgramListRequest;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceTextField;

public final class ProgramListDS extends GwtRpcDataSource
{

	public static final String DS_TYPE = "ProgramListDS";

	private AdminBusinessServiceAsync adminBusinessService = null;

	private EventBus eventBus = null;

	public ProgramListDS( AdminBusinessServiceAsync dataService, EventBus eventBus )
	{

		super();
		adminBusinessService = dataService;
		this.eventBus = eventBus;

		// With all data cached, SmartGWT fetches the full list once and then filters, sorts and
		// pages it on the client.
		setCacheAllData( true );

		// The active code and program code are kept hidden, so of the listed fields only the name
		// is shown by default.
		DataSourceTextField activeField = new DataSourceTextField( "activeCode", "Active" );
		activeField.setCanEdit( false );
		activeField.setHidden( true );

		DataSourceTextField idField = new DataSourceTextField( "programCode", "Id" );
		idField.setCanEdit( false );
		idField.setHidden( true );

		DataSourceTextField nameField = new DataSourceTextField( "programName", "Name" );
		nameField.setCanEdit( false );

		DataSourceTextField descriptionField = new DataSourceTextField( "programDescription",
				"Description" );
		descriptionField.setCanEdit( false );

		setFields( new DataSourceField[] { activeField, idField, nameField } );
	}

	@Override
	protected void executeFetch( String requestId, DSRequest request, DSResponse response )
			throws DataException
	{

		// The row window goes to the callback, not the request, because the request is built with
		// nothing but the callback class name.
		int startRow = getStartRow( request );
		int endRow = getEndRow( request );

		GetProgramListRequest programRequest = new GetProgramListRequest(
				ProgramListAsyncCallback.class.getName() );

		// The call returns at once, and the callback completes the pending response later. The
		// callback receives this data source so it can report back under requestId.
		adminBusinessService.execute(
				programRequest,
				new ProgramListAsyncCallback( endRow, response, startRow, requestId, DS_TYPE,
						this, new GwtLogger(), programRequest, true, false,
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

	/**
	 * A replacement service is used only by fetches started after this call, because each fetch
	 * reads the field when it runs.
	 */
	public void setDataService( AdminBusinessServiceAsync dataService )
	{

		this.adminBusinessService = dataService;
	}

}
