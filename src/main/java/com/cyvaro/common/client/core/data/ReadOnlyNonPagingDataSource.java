/*
 * Gives subclasses a read-only data source that answers each fetch with one complete, unpaged set
 * of records from fetchRecords. Add, remove and update requests are ignored.
 */
package com.cyvaro.common.client.core.data;

import com.cyvaro.common.client.event.EventBus;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public abstract class ReadOnlyNonPagingDataSource extends GwtRpcDataSource {

	public ReadOnlyNonPagingDataSource() {
		super();
	}

	protected abstract ListGridRecord[] fetchRecords(DSRequest request);

	@Override
	protected final void executeFetch(String requestId, DSRequest request, DSResponse response) 
			throws DataException {
		// fetchRecords must not return null, since the array's length is read next. The request's
		// row range is not applied, so the whole array becomes one page.
		ListGridRecord[] data = this.fetchRecords(request);
		response.setStartRow(0);
		response.setEndRow(data.length);
		response.setTotalRows(data.length);
		response.setData(data);
		this.processResponse(requestId, response);
	}

	/**
	 * Writes are final no-ops, which keeps every subclass read only.
	 */
	@Override
	protected final void executeAdd(String requestId, DSRequest request, DSResponse response)
			throws DataException {
		// do nothing
	}

	@Override
	protected final void executeRemove(String requestId, DSRequest request, DSResponse response)
			throws DataException {
		// do nothing		
	}

	@Override
    protected final void executeUpdate(String requestId, DSRequest request, DSResponse response)
			throws DataException {
		// do nothing
	}

	@Override
	protected EventBus getEventBus() {
		return null;
	}

}
