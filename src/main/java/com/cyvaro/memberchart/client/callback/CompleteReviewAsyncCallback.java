/*
 * Handles the reply to completing a review. On failure the view shows an error and a save-failure
 * event is fired. On success the presenter's model is replaced by the returned review and the view
 * is marked complete. Completion, save-success and reminder-delete events then go out on the
 * presenter's event bus.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.DeleteReminderEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.CompleteReviewResponse;
import com.cyvaro.memberchart.client.event.ReviewCompletedEvent;
import com.cyvaro.memberchart.client.widget.ReviewCompletionPresenter;
import com.cyvaro.memberchart.client.widget.ReviewCompletionWindow;

public final class CompleteReviewAsyncCallback extends BaseAsyncCallback<CompleteReviewResponse> {

	private ReviewCompletionPresenter _presenter;
	private ReviewCompletionWindow _view;
	
	public CompleteReviewAsyncCallback(ReviewCompletionWindow view, ReviewCompletionPresenter presenter) {
		super();
		this._presenter = presenter;
		this._view = view;
	}

	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		_view.say("Error", "Could not save changes to the review record. "
				+ caught.getMessage());
		SaveFailureEvent.fire(_presenter.getEventBus(), _view);
	}

	public void onSuccess(CompleteReviewResponse result) {
		super.onSuccess(result);
		_view.say("Review Complete - Save Confirmation", "This Review has been successfully completed");
		// The model must be updated first, because the events below read the member ID and review
		// sequence from it.
		_presenter.updateModel(result.getReview());
		_view.completeReview();
		
		// ReviewCompletedEvent needs both keys, so it is skipped when either one is null.
		if ((_presenter.getModel().getMemberID() != null)
				&& (_presenter.getModel().getReviewSeq() != null)){
			ReviewCompletedEvent.fire(_presenter.getEventBus(), _presenter
					.getModel().getMemberID(), _presenter.getModel()
					.getReviewSeq());
		}
		SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getModel().getMemberID());
		DeleteReminderEvent.fire(_presenter.getEventBus(), null);
	}

	public String getHumanDescription() {
		return "Complete Review";
	}
	
}
