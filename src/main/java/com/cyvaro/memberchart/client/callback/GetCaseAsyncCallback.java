/*
 * Handles the reply to a case fetch that returns no profile, opening the existing case tab with
 * the stored user filter, the case and a null profile. When retries are allowed, failed calls are
 * resubmitted with the same request. Cancelling the retry dialog shows a message chosen from the
 * error text.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetCaseRequest;
import com.cyvaro.common.shared.service.action.GetCaseResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;

public final class GetCaseAsyncCallback extends BaseAsyncCallback<GetCaseResponse> {
	private final MemberTabPresenter _presenter;
	private final MemberTabView _view;
	private final SimpleFilterItem _userFilter;
	private final GetCaseRequest _request;

	public GetCaseAsyncCallback(SimpleFilterItem userFilter, MemberTabPresenter presenter, MemberTabView view, GetCaseRequest request, 
								boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		
		_presenter = presenter;
		_view = view;
		_userFilter = userFilter;
		_request = request;
	}
	
	@Override
	public void onFailure(Throwable caught) { 
		super.onFailure(caught);

		if (canRetry()) {
			onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(String msg, Throwable caught) {
		super.onCancelRetryDialog(msg, caught);
		
		// A null message is replaced by an empty string so the substring check cannot throw. Only
		// messages that contain the exact member security sentence get the security notice; all
		// others get the generic error.
		String errorMessage = caught.getMessage() == null ? "" : caught.getMessage();
		if (errorMessage.contains("You do not have the security to view this member.")) {
			_view.say(Constants.MEMBER_LEVEL_SECURITY_NOTIFICATION_TITLE, Constants.MEMBER_LEVEL_SECURITY_NOTIFICATION_MESSAGE);
		} else {
			_view.say("Error", "Could not load existing Case. " + caught.getMessage());
		}	
	}
	
	@Override
	public void onSuccess(GetCaseResponse result) {
		super.onSuccess(result);

		// The profile argument is null here, whereas GetCaseAndProfileAsyncCallback supplies one
		// from its response.
		_presenter.openExistingCaseTab(_userFilter, result.getCase(), null);
	}
	
	@Override
	public String getHumanDescription() {
		return "Get Case";
	}
}
