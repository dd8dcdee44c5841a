/*
 * Handles the reply to a combined case and case profile fetch by opening the existing case tab
 * with both objects from the response and the stored user filter. When retries are allowed,
 * failures are resubmitted with the same request. Once the user cancels the retry dialog, the view
 * shows either the member-level security notice or a generic case load error.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetCaseAndProfileRequest;
import com.cyvaro.common.shared.service.action.GetCaseAndProfileResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;

public final class GetCaseAndProfileAsyncCallback extends BaseAsyncCallback<GetCaseAndProfileResponse> {
	private final MemberTabPresenter _presenter;
	private final MemberTabView _view;
	private final SimpleFilterItem _userFilter;
	private final GetCaseAndProfileRequest _request;

	public GetCaseAndProfileAsyncCallback(SimpleFilterItem userFilter, MemberTabPresenter presenter, MemberTabView view, GetCaseAndProfileRequest request, 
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
		
		// A null message becomes an empty string so contains can run. The security sentence must
		// appear verbatim somewhere in the message to trigger the security notice.
		String errorMessage = caught.getMessage() == null ? "" : caught.getMessage();
		if (errorMessage.contains("You do not have the security to view this member.")) {
			_view.say(Constants.MEMBER_LEVEL_SECURITY_NOTIFICATION_TITLE, Constants.MEMBER_LEVEL_SECURITY_NOTIFICATION_MESSAGE);
		} else {
			_view.say("Error", "Could not load existing Case. " + caught.getMessage());
		}	
	}
	
	@Override
	public void onSuccess(GetCaseAndProfileResponse result) {
		super.onSuccess(result);

		// The profile arrives in the same response, so it is passed straight through and no second
		// request is needed.
		_presenter.openExistingCaseTab(_userFilter, result.getCase(), result.getCaseProfile());
	}
	
	@Override
	public String getHumanDescription() {
		return "Get Case";
	}
}
