/*
 * Handles the count of open review requests on a case, a check that runs ahead of the open event
 * check. With zero open reviews it sends a GetCaseOpenEventCountRequest for the same case and
 * member to the case service. Its GetCaseOpenEventCountAsyncCallback then decides whether the
 * close window opens. A missing or non-zero count stops the chain with an open-reviews error and a
 * reset of the close window. When retries are allowed, failures are resubmitted with the stored
 * request.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetCaseOpenEventCountRequest;
import com.cyvaro.common.shared.service.action.GetCaseOpenReviewCountRequest;
import com.cyvaro.common.shared.service.action.GetCaseOpenReviewCountResponse;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;

import java.util.ArrayList;

public final class GetCaseOpenReviewCountAsyncCallback extends BaseAsyncCallback<GetCaseOpenReviewCountResponse> {
	private final CasePresenter _presenter;
	private final CaseView _view;
	private final GetCaseOpenReviewCountRequest _request;
	
	public GetCaseOpenReviewCountAsyncCallback(CasePresenter presenter, CaseView view, GetCaseOpenReviewCountRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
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
	public void onSuccess(GetCaseOpenReviewCountResponse result) {
		super.onSuccess(result);

		// The null test guards the unboxing in the comparison, so a missing count falls to the
		// error branch like any non-zero one.
		if (result.getResult() != null && result.getResult() == 0) {
			// The request is tagged with the event count callback's class name. Its case sequence
			// and member id are read from the presenter's model at this moment.
			GetCaseOpenEventCountRequest request = new GetCaseOpenEventCountRequest(GetCaseOpenEventCountAsyncCallback.class.getName());
	    	request.setCaseSeq(_presenter.getModel().getCaseSeq());
	    	request.setMemberId(_presenter.getModel().getMemberId());
	    	// The nested call may retry without blocking under the CASE service type, and it
	    	// reuses this presenter and view.
	    	BusinessServiceFactory.getCaseBusinessService().execute(request, 
						new GetCaseOpenEventCountAsyncCallback(_presenter, _view, request, true, false, BusinessServiceType.CASE));
		} else {
			ArrayList<String> errorMessages = new ArrayList<String>();
			errorMessages.add("There are open review requests associated with this case.<br/>This case cannot be closed until these reviews are either deleted or completed.");
			_view.setErrorMessages(errorMessages);
			_view.resetCloseEventWindow();
		}
	}
	
	@Override
	public String getHumanDescription() {
		return "Get the number of Case open Reviews";
	}
}
