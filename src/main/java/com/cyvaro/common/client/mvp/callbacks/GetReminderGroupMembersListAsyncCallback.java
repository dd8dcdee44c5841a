/*
 * Handles the reply to a request for the members of one reminder group. On success each
 * case-manager DTO becomes a RecipientRecord tagged with this group's id and name. The records are
 * packed into the held DSResponse as a single page starting at row 0, and the response is handed
 * to the datasource with processResponse. On failure it offers to retry the request when retries
 * are enabled. Cancelling the retry dialog answers the same response with status -1, so the
 * datasource's pending fetch is completed either way.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetReminderGroupMemberListResponse;
import com.cyvaro.common.shared.service.action.GetReminderGroupMembersListRequest;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseManagerLookupDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class GetReminderGroupMembersListAsyncCallback extends BaseAsyncCallback<GetReminderGroupMemberListResponse> {

	private final String _requestId;
	private final DSResponse _response;
	private final GetReminderGroupMembersListRequest _request;
    /**
     * The group id and name are copied onto every member record, so each record carries the group
     * it was fetched for.
     */
    private final String _groupId;
    /**
     * A label that prefixes the debug log messages, so the log shows which datasource the callback
     * served.
     */
    private final String _dsType;
    private final String _groupName;
    private final GwtRpcDataSourceInterface _dataSource;

	public GetReminderGroupMembersListAsyncCallback(final String requestId,
	                                                final DSResponse response,
	                                                final String dsType,
                                                  final GwtRpcDataSourceInterface dataSource,
	                                                final String groupId,
	                                                final String groupName,
	                                                final GetReminderGroupMembersListRequest request,
	                                                final boolean canRetry,
	                                                final boolean blockingRetry,
	                                                final BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(),canRetry, blockingRetry,businessServiceType);
		_requestId = requestId;
		_response = response;
        _dataSource = dataSource;
        _dsType = dsType;
        _groupId = groupId;
        _groupName = groupName;
		_request = request;
	}

	public String getHumanDescription() {
		return "Get Reminder Group";

	}
	
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);

		if (super.canRetry()) {
			super.onRetry(caught, _request, this,
				"Could not complete " + getHumanDescription() + " : " + caught.getMessage()
			);
		}			
	}
	
	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);

		// Status -1 tells the datasource that the fetch failed, and processResponse delivers that
		// answer under the original request id.
		_response.setStatus(-1);
		_dataSource.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(GetReminderGroupMemberListResponse successfulResponse) {
        /* generic success processing logic */
		super.onSuccess(successfulResponse);

		/* transform the DTO objects into an array of records for this datasource */
		if(GWT.isClient()){
            GwtLogger.debug(_dsType +"DS.getGroupMembers.FETCH.onSuccess");
			ArrayList<CaseManagerLookupDTO> groupList = successfulResponse.getCaseManagers();
			RecipientRecord[] result = new RecipientRecord[groupList.size()];

			for(int i = 0; i < groupList.size(); i++) {
				CaseManagerLookupDTO recipient = groupList.get(i);
				// Each record is built from the case-manager DTO together with this callback's
				// group id and group name.
				RecipientRecord record = new RecipientRecord(recipient, _groupId, _groupName);
                record.getGroupName();
				result[i] = record;
			}
            GwtLogger.debug(_dsType + "DS.getGroupMembers.onSuccess(total) = " + result.length);
            // The whole member list is returned as one page. For 3 members the start row is 0, the
            // end row is 2 and the total is 3. An empty list gives an end row of -1 and a total of
            // 0.
            _response.setStartRow(0);
            _response.setEndRow(groupList.size()-1);
            _response.setTotalRows(groupList.size());
			_response.setData(result);
			// The response is handed back only after its row range and data have been filled in.
			_dataSource.processResponse(_requestId, _response);

		}
	}
}
