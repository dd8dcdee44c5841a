/*
 * Handles the reply to a get-QA-event call by passing the fetched event to a status-change
 * handler, which decides whether to show the close window. A failure is first given to the base
 * class. When retries are allowed, the stored request is resubmitted with this same callback. If
 * the retry dialog is cancelled, the handler is called with null instead of an event.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetQAEventRequest;
import com.cyvaro.common.shared.service.action.GetQAEventResponse;
import com.cyvaro.memberchart.client.handler.QAEventManagementStatusChangedHandler;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;

public class QAEventRefreshAsyncCallback extends
		BaseAsyncCallback<GetQAEventResponse> {
	private final QAEventManagementStatusChangedHandler _qaEventManagementStatusChangeHandler;
	/**
	 * Kept so a failed call can be sent again unchanged through onRetry.
	 */
	private final GetQAEventRequest _request;

	public QAEventRefreshAsyncCallback(
			QAEventManagementStatusChangedHandler qaEventManagementStatusChangeHandler,
			GetQAEventRequest request, boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);
		this._qaEventManagementStatusChangeHandler = qaEventManagementStatusChangeHandler;
		this._request = request;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			// The message reads e.g. "Could not complete Get QA Event : " followed by the
			// exception's message.
			super.onRetry(caught, _request, this,
					"Could not complete " + getHumanDescription() + " : "
							+ caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// The handler gets null on this path, so showCloseWindowIfEventIsNotUnderReview has to
		// cope with a missing event.
		_qaEventManagementStatusChangeHandler.showCloseWindowIfEventIsNotUnderReview(null);
	}

	@Override
	public void onSuccess(GetQAEventResponse result) {
		super.onSuccess(result);

		// Outside GWT client code, such as on a plain JVM, only the base class sees the result and
		// the handler is left alone.
		if (!(GWT.isClient())) {
			return;
		}
		QAEventDTO qaEvent = result.getQAEvent();
		_qaEventManagementStatusChangeHandler.showCloseWindowIfEventIsNotUnderReview(qaEvent);
	}

	@Override
	public String getHumanDescription() {
		return "Get QA Event";
	}
}
