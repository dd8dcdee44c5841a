/*
 * Handles the reply to a worklist search builder profile request. On success it stores the profile
 * in the shared cache under "worklistSearchBuilderProfile" and hands it to the presenter, which
 * fills the view's drop-downs. On failure it defers to the base callback and, when retries are
 * allowed, resubmits the same request through onRetry.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.WorklistSearchBuilderProfileRequest;
import com.cyvaro.common.shared.service.action.WorklistSearchBuilderProfileResponse;

public final class WorklistSearchBuilderProfileAsyncCallback extends BaseAsyncCallback<WorklistSearchBuilderProfileResponse> {

	private final WorklistSearchBuilderTabPresenter _presenter;
	private final WorklistSearchBuilderTabView _view;
	/**
	 * The request is kept so that a retry can resubmit it unchanged.
	 */
	private final WorklistSearchBuilderProfileRequest _request;

	public WorklistSearchBuilderProfileAsyncCallback(WorklistSearchBuilderTabPresenter presenter, WorklistSearchBuilderTabView view, WorklistSearchBuilderProfileRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_presenter = presenter;
		_view = view;
		_request = request;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	public void onSuccess(WorklistSearchBuilderProfileResponse result) {
		super.onSuccess(result);

		// Caching comes before the presenter call so that presenters built later read the profile
		// from the cache instead of issuing another request.
		CacheManager.getInstance().put("worklistSearchBuilderProfile", result.getProfile());
		_presenter.setProfile(result.getProfile());
	}

	@Override
	public String getHumanDescription() {
		return "Get Worklist Search Configuration";
	}
}
