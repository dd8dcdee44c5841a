/*
 * Handles the reply to loading a review record. On success the loaded review goes to the member
 * tab presenter to carry on completing it. On failure the view shows the error message.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.GetReviewResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;

public final class CompleteReviewRequestAsyncCallback extends BaseAsyncCallback<GetReviewResponse> {

	private MemberTabView _view;
	private MemberTabPresenter _presenter;

	public CompleteReviewRequestAsyncCallback(MemberTabView view,
			MemberTabPresenter presenter) {
		super();
		this._view = view;
		this._presenter = presenter;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		_view.say("Error", "Could not load review record: " + caught.getMessage());
	}

	public void onSuccess(GetReviewResponse result) {
		super.onSuccess(result);
		// The presenter receives the review exactly as returned; nothing is checked here.
		_presenter.completeReviewRequest(result.getReview());
	}

	public String getHumanDescription() {
		return "Compelte Review Request";
	}
}
