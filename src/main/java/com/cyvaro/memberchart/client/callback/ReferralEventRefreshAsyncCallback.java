/*
 * Handles the reply to a get-referral-event call by passing the fetched event to a status-change
 * handler, which decides whether to show the close window. A failure is first given to the base
 * class. When retries are allowed, the stored request is resubmitted with this callback.
 * Cancelling the retry dialog calls the handler with null in place of an event, so the handler is
 * reached on that path as well as on success.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetReferralEventRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventResponse;
import com.cyvaro.memberchart.client.handler.ReferralEventManagementStatusChangeHandler;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEvent;

public class ReferralEventRefreshAsyncCallback extends
		BaseAsyncCallback<GetReferralEventResponse> {

	private final ReferralEventManagementStatusChangeHandler _referralEventManagementStatusChangeHandler;
	/**
	 * Kept so a failed call can be resent unchanged through onRetry.
	 */
	private final GetReferralEventRequest _request;

	public ReferralEventRefreshAsyncCallback(
			ReferralEventManagementStatusChangeHandler referralEventManagementStatusChangeHandler,
			GetReferralEventRequest request, boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);
		this._referralEventManagementStatusChangeHandler = referralEventManagementStatusChangeHandler;
		this._request = request;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if ( super.canRetry() ){
			// The message reads e.g. "Could not complete Get Referral Event : " followed by the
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
		// accept a missing event.
		_referralEventManagementStatusChangeHandler
				.showCloseWindowIfEventIsNotUnderReview(null);
	}

	@Override
	public void onSuccess(GetReferralEventResponse result) {
		super.onSuccess(result);

		// Outside GWT client code, such as on a plain JVM, only the base class sees the result and
		// the handler is not called.
		if (!(GWT.isClient())) {
			return;
		}

		ReferralEvent referralEvent = result.getReferralEvent();
		_referralEventManagementStatusChangeHandler
				.showCloseWindowIfEventIsNotUnderReview(referralEvent);
	}

	@Override
	public String getHumanDescription() {
		return "Get Referral Event";
	}
}
