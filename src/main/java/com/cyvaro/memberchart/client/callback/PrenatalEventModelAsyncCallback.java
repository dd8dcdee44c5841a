/*
 * Fetches a prenatal event and passes it to the presenter so it can reload its model for a closed
 * prenatal event. When the server call fails, the base class may offer a retry of the same
 * request. If the user cancels the retry, a SmartGWT message dialog reports the error instead of
 * updating the presenter. The presenter and request are fixed at construction.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetPrenatalEventRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventResponse;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenter;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.smartgwt.client.util.SC;

public class PrenatalEventModelAsyncCallback extends BaseAsyncCallback<GetPrenatalEventResponse>{
	
	private final PrenatalEventPresenter _prentalEventPresenter;
	private final GetPrenatalEventRequest _request;
	
	public PrenatalEventModelAsyncCallback(PrenatalEventPresenter prentalEventPresenter, GetPrenatalEventRequest request, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType businessServiceType){
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_request= request;
		_prentalEventPresenter = prentalEventPresenter;
	}
	
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			// A retry is offered only when the base class permits it, with this callback and the
			// original request.
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
		
	}	

	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// On this path the presenter is not called, so its model keeps whatever state it had
		// before the request.
		SC.say("Checking for prenatal event under review failed: " + caught.getMessage());
	}
	
	@Override
	public void onSuccess(GetPrenatalEventResponse result) {
		super.onSuccess(result);
		if (!GWT.isClient()) {
			// Stops when not running as GWT client code, so the presenter is not updated.
			return;
		}
		
		// The event is passed to the presenter without a null check; a null event from the
		// response goes through unchanged.
		PrenatalEventDTO prenatalEvent = result.getPrenatalEvent();

		_prentalEventPresenter.reloadModelForClosedPrenatalEvent(prenatalEvent);
	}

	@Override
	public String getHumanDescription() {
		return "Get Prenatal Event ";
	}
	
}
