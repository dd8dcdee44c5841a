/*
 * Turns the server's list of member summary reminders into SmartGWT records and hands a filled
 * DSResponse back to the data source under the request id captured at construction. The paging
 * window, response object, data source and request are fixed when the callback is built and are
 * shared by the success, failure and retry paths. Both onSuccess and onCancelRetryDialog end by
 * calling processResponse with the same request id and response. On failure, the base class
 * decides whether a retry of the same request is offered.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberSummaryRemindersRequest;
import com.cyvaro.common.shared.service.action.GetMemberSummaryRemindersResponse;
import com.cyvaro.memberchart.client.datasource.MemberSummaryReminderRecord;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminder;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryReminderDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public class MemberSummaryReminderSearchAsyncCallback extends
		BaseAsyncCallback<GetMemberSummaryRemindersResponse> {

	private final int _endRow;
	private final DSResponse _response;
	private final int _startRow;
	private final String _requestId;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	private final GetMemberSummaryRemindersRequest _request;

	public MemberSummaryReminderSearchAsyncCallback(final int endRow,
			final DSResponse response, final int startRow,
			final String requestId, final String dsType,
			final GwtRpcDataSourceInterface dataSource,
			final GetMemberSummaryRemindersRequest request,
			final boolean canRetry, final boolean blockingRetry,
			final BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);
		_endRow = endRow;
		_response = response;
		_startRow = startRow;
		_requestId = requestId;
		_dsType = dsType;
		_dataSource = dataSource;
		_request = request;
	}

	@Override
	public void onFailure(final Throwable caught) {
		super.onFailure(caught);
		// A retry is attempted only when the base class allows it; the original request and this
		// callback go along with a message built from getHumanDescription and the error text.
		if (super.canRetry()) {
			super.onRetry(
					caught,
					_request,
					this,
					"Could not complete " + getHumanDescription() + " : "
							+ caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage,
			final Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// When the user gives up on retrying, the response is marked as a failure and still sent
		// through processResponse, so the data source gets a reply for this request id.
		_response.setStatus(DSResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(final GetMemberSummaryRemindersResponse result) {
		super.onSuccess(result);
		// Stops here when not running as GWT client code, so no records are built and
		// processResponse is not called.
		if (!GWT.isClient()) {
			return;
		}
		GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess");
		final ArrayList<MemberSummaryReminderDTO> searchResults = result
				.getReminders();
		if (searchResults != null && searchResults.size() > 0) {
			// Total rows is the length of the returned list, not a separate server count. The end
			// row is capped at that length: for example, startRow 0 and endRow 75 with 12
			// reminders gives an end row of 12, while endRow 10 stays 10.
			_response.setTotalRows(result.getReminders().size());
			_response.setStartRow(_startRow);
			if (_endRow > result.getReminders().size()) {
				_response.setEndRow(result.getReminders().size());
			} else {
				_response.setEndRow(_endRow);
			}
			final MemberSummaryReminderRecord[] records = new MemberSummaryReminderRecord[searchResults
					.size()];
			// Builds one record per DTO in list order, casting each element to
			// MemberSummaryReminder.
			for (int i = 0; i < searchResults.size(); i++) {
				records[i] = new MemberSummaryReminderRecord((MemberSummaryReminder) searchResults
						.get(i));
			}
			GwtLogger.debug(_dsType
					+ "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
					+ _response.getStartRow() + ", " + _response.getEndRow()
					+ ", " + result.getReminders().size() + ", "
					+ searchResults.size());
			_response.setData(records);
		} else {
			// A null list and an empty list both give rows 0 to 0 of 0 and an empty record array,
			// so the data is never left null.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			final MemberSummaryReminderRecord[] records = new MemberSummaryReminderRecord[0];
			_response.setData(records);
		}
		// Runs for both branches, so the data source is answered whether or not reminders came
		// back.
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public String getHumanDescription() {
		return "Get Member Summary Reminders";
	}
}
