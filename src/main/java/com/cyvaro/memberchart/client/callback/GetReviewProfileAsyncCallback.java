/*
 * Applies a review request profile to the review completion window once the server returns it. The
 * presenter is driven in a fixed order: first the profile, then terminology and custom labels on
 * the window, then required fields, and finally model-to-view. The model values are therefore
 * written last, onto a view already set up from the profile. On failure it offers to resend the
 * same profile request when the base class allows a retry.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetReviewProfileRequest;
import com.cyvaro.common.shared.service.action.GetReviewProfileResponse;
import com.cyvaro.memberchart.client.widget.ReviewCompletionPresenter;
import com.cyvaro.memberchart.client.widget.ReviewCompletionWindow;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;

public final class GetReviewProfileAsyncCallback extends BaseAsyncCallback<GetReviewProfileResponse> {
	private final ReviewCompletionWindow _view;
	private final ReviewCompletionPresenter _presenter;
	/**
	 * Kept so that a retry resends the same profile request.
	 */
	private final GetReviewProfileRequest _request;

	public GetReviewProfileAsyncCallback(final ReviewCompletionWindow view,
			final ReviewCompletionPresenter presenter, GetReviewProfileRequest request,
			boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._view = view;
		this._presenter = presenter;
		this._request = request;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			// A retry resends the stored request when the base class allows it.
			super.onRetry(caught, this._request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	public void onSuccess(GetReviewProfileResponse result) {
		super.onSuccess(result);

		ReviewRequestProfileDTO profile = result.getReviewRequestProfile();
		// The profile is handed to the presenter before the terminology, label and required-field
		// steps that follow.
		_presenter.setProfileToView(profile);
		_presenter.changeTerminology(this._view);
		_presenter.setCustomLabels(this._view);
		_presenter.setRequiredFields();
		// The profile is logged by string concatenation, so a null profile prints as "null" rather
		// than throwing.
		GwtLogger.debug("profile " + profile);
		_presenter.setModelToView();
	}

	@Override
	public String getHumanDescription() {
		return "Get Review Configuration";
	}
}
