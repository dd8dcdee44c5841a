/*
 * Caches the review request profile and builds the member's review tab from it. On success the
 * profile is stored under "reviewRequestProfile". The tab pane is created only when the view
 * allows viewing member review requests. The view is then marked as having loaded its review tab
 * whether or not the pane was built. On failure it offers to resend the request when the base
 * class allows a retry.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetReviewProfileRequest;
import com.cyvaro.common.shared.service.action.GetReviewProfileResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabViewImpl;
import com.smartgwt.client.widgets.tab.Tab;

public final class GetReviewRequestProfileAsyncCallback extends BaseAsyncCallback<GetReviewProfileResponse> {
	private final GetReviewProfileRequest _request;
	private final MemberTabViewImpl _memberTabView;
	/**
	 * This tab receives the built review pane only when the view-access check passes.
	 */
	private final Tab _mainTabReview;

	public GetReviewRequestProfileAsyncCallback(final MemberTabViewImpl memberTabView, final Tab mainTabReview,
			GetReviewProfileRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
		
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._request = request;
		this._memberTabView = memberTabView;
		this._mainTabReview = mainTabReview;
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
		// The cache is filled before the permission check, so the profile is stored even when no
		// pane is built.
		CacheManager.getInstance().put("reviewRequestProfile", result.getReviewRequestProfile());

		// Only build the review pane when the user may view member review requests.
		if (_memberTabView.getAllowViewAccessForMemberReviewRequest()) {
			this._mainTabReview.setPane(_memberTabView.createMemberReviewsTabReviewTab(result.getReviewRequestProfile()));
		}

		// The loaded flag is set on both branches of the access check. A failed request never
		// reaches this line.
		this._memberTabView.setReviewTabLoaded(true);
	}

	@Override
	public String getHumanDescription() {
		return "Get Review Configuration";
	}
}
