/*
 * Finishes one fetch of the program list data source, keeping the pending DSResponse, request ID
 * and requested row range until the server replies. A non-empty list becomes ProgramRecord rows
 * with a capped end row. An empty or null list becomes a zero-row answer. Either way the response
 * goes back through processResponse under the same request ID.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.ProgramRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetProgramListRequest;
import com.cyvaro.common.shared.service.action.GetProgramListResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

/**
 * Completes a ProgramListDS fetch. On success it fills the pending DSResponse from the program
 * list; on failure it either retries or reports an error status back to the data source.
 */
public class ProgramListAsyncCallback extends BaseAsyncCallback<GetProgramListResponse> {

	/**
	 * End of the requested row range; it is used only to cap the end row reported on success.
	 */
	private final int endRow;
	private final DSResponse response;
	private final int startRow;
	private final String requestId;
	private final String dsType;
	private final GwtRpcDataSourceInterface dataSource;
	private final GwtLogger logger;
	private final GetProgramListRequest request;

	public ProgramListAsyncCallback(int endRow, DSResponse response, int startRow,
			String requestId, String dsType,
			GwtRpcDataSourceInterface dataSource, GwtLogger logger,
			GetProgramListRequest request, boolean canRetry,
			boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);

		this.endRow = endRow;
		this.response = response;
		this.startRow = startRow;
		this.requestId = requestId;
		this.dsType = dsType;
		this.dataSource = dataSource;
		this.logger = logger;
		this.request = request;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		// This message names the program list directly rather than using getHumanDescription.
		if (super.canRetry()) {
			super.onRetry(caught, request, this,
					"Getting the Worklist Batch Program List failed: "
							+ caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		// Cancel answers the data source with a failure status, so the pending fetch gets a reply.
		super.onCancelRetryDialog(failureMessage, caught);
		response.setStatus(DSResponse.STATUS_FAILURE);
		dataSource.processResponse(requestId, response);
	}

	@Override
	public void onSuccess(GetProgramListResponse result) {
		super.onSuccess(result);
		// Outside compiled client code no records are built and the data source is not answered.
		if (!GWT.isClient()) {
			return;
		}

		ArrayList<ProgramLookupDTO> programList = result.getProgramList();

		if (programList != null && programList.size() > 0) {
			response.setTotalRows(programList.size());
			response.setStartRow(startRow);
			// The end row is the smaller of the requested end and the list size. Asking for rows 0
			// to 75 with 30 programs reports end row 30; asking for 0 to 20 reports 20.
			if (endRow > programList.size()) {
				response.setEndRow(programList.size());
			} else {
				response.setEndRow(endRow);
			}

			// Like the risk list, the whole program list is sent, not only the requested rows.
			ProgramRecord[] records = new ProgramRecord[programList.size()];
			// Every program becomes a record, whatever range was requested.
			for (int i = 0; i < programList.size(); i++) {
				records[i] = new ProgramRecord(programList.get(i));
			}
			response.setData(records);
		} else {
			// A null or empty list answers with zero rows starting at row 0 and an empty record
			// array.
			response.setTotalRows(0);
			response.setStartRow(0);
			response.setEndRow(0);
			response.setData(new ProgramRecord[0]);
		}

		// Both branches reach this call, so a successful reply always answers the data source.
		dataSource.processResponse(requestId, response);
	}

	/**
	 * Gets the human description for services error messages.
	 * 
	 * @return {@link String} The human description for services error messages.
	 */
	@Override
	public String getHumanDescription() {
		return "Get list of Programs for Worklist Batch inclusion criteria.";
	}
}
