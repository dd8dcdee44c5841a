/*
 * Loads the QA event profile and gives it to the QAEventPresenter when one is returned. Unlike the
 * prenatal presenter callback, the profile is not put into CacheManager. Failures are retried with
 * the same request when the base class permits it. There is no onCancelRetryDialog override here.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetQAEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetQAEventProfileResponse;
import com.cyvaro.memberchart.client.mvp.QAEventPresenter;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;

public class QAEventPresenterProfileAsyncCallback extends BaseAsyncCallback<GetQAEventProfileResponse>{

	private final QAEventPresenter _presenter;
	private final QAEventView _view;
	private final GetQAEventProfileRequest _request;
	
	public QAEventPresenterProfileAsyncCallback(final QAEventPresenter presenter, final QAEventView view, final GetQAEventProfileRequest request, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_presenter = presenter;
		_view = view;
		_request = request;
	}
	
	@Override
	public void onSuccess(GetQAEventProfileResponse result) {
		super.onSuccess(result);
		
		final QAEventProfileDTO profile = result.getProfile();
		// A null profile leaves the presenter unchanged, because setProfile is skipped.
		if (profile != null) {
			_presenter.setProfile(profile);
		}
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			// A retry is offered only when canRetry is true, with the original request and this
			// callback.
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	public String getHumanDescription() {
		return "Get QA Event Configuration";
	}
}
