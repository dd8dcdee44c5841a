/*
 * Turns the reply to a member other contacts request into MemberOtherContactRecord rows for a
 * GwtRpcDataSource fetch. The constructor keeps the pending DSResponse, its request id, the data
 * source and the request. On success, each DTO becomes a record that also carries the request's
 * memberIsLocked flag, and the response goes back through processResponse. Failures go through the
 * base class and an optional retry, and a cancelled retry answers the same id with a failure
 * status.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.MemberOtherContactRecord;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberOtherContactRequest;
import com.cyvaro.common.shared.service.action.GetMemberOtherContactResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.RPCResponse;

import java.util.List;

/**
 * A callback for when GetMemberOtherContacts is invoked asynchronously.
 *
 */
public class GetMemberOtherContactAsyncCallback extends BaseAsyncCallback<GetMemberOtherContactResponse>
{
	/**
	 * Filled in place and handed back to the data source on success or on a cancelled retry.
	 */
	private final DSResponse _response; //NOPMD
	private final String _requestId; //NOPMD
	private final String _dsType; //NOPMD
	private final GwtRpcDataSource _dataSource; //NOPMD
	/**
	 * Kept both for the retry and for the locked flag read in onSuccess, so it must be non-null
	 * for a success to be processed.
	 */
	private final GetMemberOtherContactRequest _request; //NOPMD

	public GetMemberOtherContactAsyncCallback(final DSResponse response,
			final String requestId,
			final String dsType,
			final GwtRpcDataSource dataSource,
			final GetMemberOtherContactRequest request,
			final boolean canRetry,
			final boolean blockingRetry,
			final BusinessServiceType businessServiceType)
	{
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_response = response;
		_requestId = requestId;
		_dsType = dsType;
		_dataSource = dataSource;
		_request = request;
	}

	@Override
	public void onFailure(final Throwable caught)
	{
		super.onFailure(caught);
		if (super.canRetry()){
			// The retry reuses this callback, so the next result fills the same response and
			// request id.
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription()+ " : " + caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(final String failureMessage, final Throwable caught)
	{
		super.onCancelRetryDialog(failureMessage, caught);
		// The status is set first so the data source records a failed fetch instead of an empty
		// result.
		_response.setStatus(RPCResponse.STATUS_FAILURE);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(final GetMemberOtherContactResponse result)
	{
		super.onSuccess(result);

		// do not process in server
		if (!GWT.isClient()) {
			return;
		}

		// Must be non-null because size() is read directly.
		List<MemberOtherContactDTO> searchResults = result.getMemberOtherContactList();
		MemberOtherContactRecord[] records;

		if (searchResults.size() > 0) {
			records = new MemberOtherContactRecord[searchResults.size()];
			for (int i = 0; i < searchResults.size(); i++) {
				// Every record gets the same locked flag from the request, regardless of which
				// contact it holds.
				records[i] = new MemberOtherContactRecord(searchResults.get(i),_request.memberIsLocked());
			}
			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + searchResults.size());
		} else {
			// With no contacts, a zero-length array is still delivered, so the data source never
			// receives null data.
			records = new MemberOtherContactRecord[0];
		}

		// setData must come before processResponse, which delivers the response.
		_response.setData(records);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public String getHumanDescription(){
		return "Get Member Other Contacts";
	}
}
