/*
 * Re-fetches a prenatal event so the status change handler can decide whether to show its close
 * window based on the event's review state. Both a successful fetch and a cancelled retry end in
 * the same handler method, showCloseWindowIfEventIsNotUnderReview. The success path passes the
 * fetched event, and the cancel path passes null. Failures are retried with the same request when
 * the base class allows it.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetPrenatalEventRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventResponse;
import com.cyvaro.memberchart.client.handler.PrenatalEventManagementStatusChangeHandler;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEvent;

public class PrenatalEventRefreshAsyncCallback extends BaseAsyncCallback<GetPrenatalEventResponse>{

	private final PrenatalEventManagementStatusChangeHandler _prenatalEventManagementStatusChangeHandler;
	private final GetPrenatalEventRequest _request;
	
	public PrenatalEventRefreshAsyncCallback(final PrenatalEventManagementStatusChangeHandler prenatalEventManagementStatusChangeHandler, 
		      final GetPrenatalEventRequest request, final boolean canRetry, final boolean blockingRetry, 
		      final BusinessServiceType businessServiceType)
	{
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_prenatalEventManagementStatusChangeHandler = prenatalEventManagementStatusChangeHandler;
		_request = request;
	}
	
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			// A retry is offered only when canRetry is true, reusing the original request and this
			// callback.
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(String failureMessage, final Throwable caught) {
	    super.onCancelRetryDialog(failureMessage, caught);
	    // Passes null when the user gives up, so the handler must accept a missing event on this
	    // path.
	    _prenatalEventManagementStatusChangeHandler.showCloseWindowIfEventIsNotUnderReview(null);
	}
	

	@Override
	public void onSuccess(GetPrenatalEventResponse result) {
		super.onSuccess(result);
		// Stops when not running as GWT client code, in which case the handler is not called.
		if (!GWT.isClient())
		{
			return;
		}

		// The event goes to the handler as returned, without a null check.
		final PrenatalEvent prenatalEvent = result.getPrenatalEvent();
		_prenatalEventManagementStatusChangeHandler.showCloseWindowIfEventIsNotUnderReview(prenatalEvent);
	}

	@Override
	public String getHumanDescription() {
		return "Get Prenatal Event";
	}

}
