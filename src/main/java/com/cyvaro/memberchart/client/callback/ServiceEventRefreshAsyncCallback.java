/*
 * Reloads a service event and passes the result to the status change handler's
 * showCloseWindowIfEventIsNotUnderReview. Outside the browser the reply stops after the base
 * success handling. On failure it retries with the stored request when allowed. If the user
 * cancels the retry dialog, the handler is called with null instead of an event, so that handler
 * has to accept a missing event.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetServiceEventRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventResponse;
import com.cyvaro.memberchart.client.handler.ServiceEventManagementStatusChangeHandler;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEvent;

/**
 * 
 * The ServiceEventManagementStatusChangeHandler should "showCloseWindowIfEventIsNotUnderReview".
 * 
 *
 */
public class ServiceEventRefreshAsyncCallback extends BaseAsyncCallback<GetServiceEventResponse> {
	
	private ServiceEventManagementStatusChangeHandler _serviceEventManagementStatusChangeHandler;
	private GetServiceEventRequest _request;
	
	public ServiceEventRefreshAsyncCallback(ServiceEventManagementStatusChangeHandler serviceEventManagementStatusChangeHandler, GetServiceEventRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
        // Builds its own simple watcher instead of taking one from the caller, as the profile
        // callback does.
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        _serviceEventManagementStatusChangeHandler = serviceEventManagementStatusChangeHandler;
        _request = request;
	}

	@Override
	public void onFailure(Throwable t) {
		super.onFailure(t);
		if(super.canRetry()) {
			super.onRetry(t, _request, this, "Could not complete " + getHumanDescription() + " : " + t.getMessage());
		}
	}
	
	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable t) {
		super.onCancelRetryDialog(failureMessage, t);
		// Null is the only signal the handler gets that the reload was abandoned after a failure.
		_serviceEventManagementStatusChangeHandler.showCloseWindowIfEventIsNotUnderReview(null);
	}


	@Override
	public void onSuccess(GetServiceEventResponse response) {
		super.onSuccess(response);
    	
		// GWT.isClient() is false when running outside the browser, for example in JVM-side code
		// or tests, so the handler is only reached in the client.
		if (!GWT.isClient()) {
			return;
		}
	    
		ServiceEvent serviceEvent = response.getServiceEvent();
		_serviceEventManagementStatusChangeHandler.showCloseWindowIfEventIsNotUnderReview(serviceEvent);
	}
	
	@Override
	public String getHumanDescription() {
		return "Get Service Event";
	}

}
