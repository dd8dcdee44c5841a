/*
 * Handles the count of open events on a case and gates the close-case window on it. A count of
 * zero shows that window. Any other result, including a missing count, puts an open-events error
 * into the view and resets its close window. When retries are allowed, failures are resubmitted
 * with the stored request.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetCaseOpenEventCountRequest;
import com.cyvaro.common.shared.service.action.GetCaseOpenEventCountResponse;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;

import java.util.ArrayList;

public final class GetCaseOpenEventCountAsyncCallback extends BaseAsyncCallback<GetCaseOpenEventCountResponse> {
	private final CasePresenter _presenter;
	private final CaseView _view;
	private final GetCaseOpenEventCountRequest _request;
	
	public GetCaseOpenEventCountAsyncCallback(CasePresenter presenter, CaseView view, GetCaseOpenEventCountRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		
		_request = request;
		_presenter = presenter;
		_view = view;
	}
	
	@Override
	public void onFailure(Throwable caught) { 
		super.onFailure(caught);

		if (canRetry()) {
			onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}
	
	@Override
	public void onSuccess(GetCaseOpenEventCountResponse result) {
		super.onSuccess(result);

		// The null check comes first because comparing the result to 0 unboxes it, which would
		// throw on null. A count of 2, for example, takes the error branch.
		if (result.getResult() != null && result.getResult() == 0) {
			_view.showCloseCaseWindow();
		} else {
			ArrayList<String> errorMessages = new ArrayList<String>();
			errorMessages.add("There are open events associated with this case.<br/>This case cannot be closed with open events in process.");
			_view.setErrorMessages(errorMessages);
			_view.resetCloseEventWindow();
		}
	}
	
	@Override
	public String getHumanDescription() {
		return "Get number of Case open Events";
	}
}
