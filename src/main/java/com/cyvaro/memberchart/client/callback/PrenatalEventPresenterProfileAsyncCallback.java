/*
 * Loads the prenatal event profile and stores it in the shared CacheManager under
 * "prenatalEventProfile". When the profile is not null, it is also handed to the
 * PrenatalEventPresenter. Failures are retried through the base class when allowed. There is no
 * onCancelRetryDialog override and no GWT.isClient guard, so onSuccess always runs its steps.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetPrenatalEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetPrenatalEventProfileResponse;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenter;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;

public class PrenatalEventPresenterProfileAsyncCallback extends BaseAsyncCallback<GetPrenatalEventProfileResponse>{

	private final PrenatalEventPresenter _presenter;
	private final PrenatalEventView _view;
	private final GetPrenatalEventProfileRequest _request;
	
	public PrenatalEventPresenterProfileAsyncCallback(final PrenatalEventPresenter presenter, final PrenatalEventView view, final GetPrenatalEventProfileRequest request, final boolean canRetry, final boolean blockingRetry, final BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_presenter = presenter;
		_view = view;
		_request = request;
	}
	
	@Override
	public void onSuccess(GetPrenatalEventProfileResponse result) {
		super.onSuccess(result);
		
		final PrenatalEventProfileDTO profile = result.getProfile();
		// The cache write happens before the null check, so a null profile is also passed to put
		// under this key.
		CacheManager.getInstance().put("prenatalEventProfile", profile);
		// The presenter is updated only when a profile actually came back.
		if (profile != null) {
			_presenter.setProfile(profile);
		}
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		// A retry is offered only when canRetry is true, reusing the stored request and this
		// callback.
		if (super.canRetry()) {
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	public String getHumanDescription() {
		return "Get Prenatal Configuration";
	}
}
