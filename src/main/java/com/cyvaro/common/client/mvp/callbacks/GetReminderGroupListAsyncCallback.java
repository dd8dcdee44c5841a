/*
 * Handles the reply to a reminder-group list request made by a reminder recipient datasource. On
 * success it turns each group DTO into a RecipientRecord and stores the array on the datasource
 * with setGroups. It then asks the datasource to answer the pending fetch through useCachedGroups.
 * On failure it offers to retry the same request when retries are enabled. If the retry dialog is
 * cancelled, the held DSResponse is marked with status -1 and returned through processResponse, so
 * the pending fetch is still answered.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.data.ReminderRecipientDS;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetReminderGroupListRequest;
import com.cyvaro.common.shared.service.action.GetReminderGroupListResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderGroupLookupDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;

public final class GetReminderGroupListAsyncCallback extends BaseAsyncCallback<GetReminderGroupListResponse> {

	/**
	 * The datasource's id for the pending fetch. Both the success path and the cancel path pass it
	 * back unchanged, so the answer reaches the right request.
	 */
	private final String _requestId;
	private final DSResponse _response;
	private final GetReminderGroupListRequest _request;
    private final ReminderRecipientDS _dsInstance;

	public GetReminderGroupListAsyncCallback(final String requestId,
	                                         final DSResponse response,
	                                         final ReminderRecipientDS dsInstance,
	                                         final GetReminderGroupListRequest request,
	                                         final boolean canRetry,
	                                         final boolean blockingRetry,
	                                         final BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(),canRetry, blockingRetry,businessServiceType);
		_requestId = requestId;
		_response = response;
		_request = request;
        _dsInstance = dsInstance;
	}

	public String getHumanDescription() {
		return "Get Reminder Groups";

	}
	
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);

		// A retry is offered only when enabled. The message joins the description and the
		// exception text, for example "Could not complete Get Reminder Groups : " followed by the
		// exception message.
		if (super.canRetry()) {
			super.onRetry(caught, _request, this,
				"Could not complete " + getHumanDescription() + " : " + caught.getMessage()
			);
		}			
	}
	
	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);

		// Status -1 marks the fetch as failed, so the datasource receives an answer even though no
		// data arrived.
		_response.setStatus(-1);
		_dsInstance.processResponse(_requestId, _response);
	}

	@Override
	public void onSuccess(GetReminderGroupListResponse successfulResponse) {
        /* generic success processing logic */
		super.onSuccess(successfulResponse);

		/* transform the DTO objects into an array of records for this datasource */
		if(GWT.isClient()){
            GwtLogger.debug("DS.getGroups.FETCH.onSuccess");
			ArrayList<ReminderGroupLookupDTO> reminderGroupList = successfulResponse.getReminderGroups();
			// The array is sized to the list, so an empty list gives a zero-length array and the
			// loop does not run.
			RecipientRecord[] result = new RecipientRecord[reminderGroupList.size()];

			for(int i = 0; i < reminderGroupList.size(); i++) {
				ReminderGroupLookupDTO reminderGroupLookupDTO = reminderGroupList.get(i);
				result[i] = new RecipientRecord(reminderGroupLookupDTO);
			}
            // The groups are stored before useCachedGroups is called, so that call runs with this
            // reply's groups already in place on the datasource.
            _dsInstance.setGroups(result);
            GwtLogger.debug("DS.getGroups.onSuccess(total) = " + result.length);
            _dsInstance.useCachedGroups(_requestId, _response);

		}
	}
}
