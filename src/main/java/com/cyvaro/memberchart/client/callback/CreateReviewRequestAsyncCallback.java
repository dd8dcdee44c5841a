/*
 * Handles the server's reply to creating a review request from the review request tab. On failure
 * in a browser it lets the member tab be closed again, fires a save-failure event and shows the
 * error. On success, unless the member tab is closing, it checks the returned review. A null
 * review means another user is editing it. A positive review sequence refreshes the member's notes
 * and reviews, closes the tab and announces the request. Anything else is reported as a failed
 * save. In every browser success, tab closing is then re-enabled and the reminder-saved and
 * save-success events are fired, even when the save was rejected.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.ReminderSavedEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.widget.OkDialog;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.CreateReviewRequestResponse;
import com.cyvaro.memberchart.client.event.ReviewRequestedEvent;
import com.cyvaro.memberchart.client.mvp.ReviewRequestTabPresenter;
import com.cyvaro.memberchart.client.mvp.ReviewRequestTabView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequest;

public final class CreateReviewRequestAsyncCallback extends BaseAsyncCallback<CreateReviewRequestResponse> {
	private ReviewRequestTabPresenter _presenter;
	private ReviewRequestTabView _view;

	public CreateReviewRequestAsyncCallback(ReviewRequestTabView view, ReviewRequestTabPresenter presenter) {
		_presenter = presenter;
		_view = view;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		// Outside the browser nothing more is done, not even firing the failure event.
		if (!GWT.isClient()) {
			return;
		}

		_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
		SaveFailureEvent.fire(_presenter.getEventBus(), _view);
		GwtLogger.debug(getHumanDescription() + " failed: " + caught.getMessage());
		_view.say("Error", getHumanDescription() + " failed: " + caught.getMessage());
	}

	@Override
	public void onSuccess(CreateReviewRequestResponse result) {
		super.onSuccess(result);
		GwtLogger.debug(getHumanDescription() + " successful");
		// Outside the browser none of the dialogs, tab changes or events below happen.
		if (!GWT.isClient()) {
			return;
		}
		if (!_presenter.getMemberTabPresenter().isClosing()) {
			ReviewRequest reviewRequestDTO = result.getReviewRequest();
			// A null review request means another user is editing the review.
			// Only a positive review sequence counts as saved; zero or less reports a save
			// failure.
			if (reviewRequestDTO == null) {
				OkDialog.say("Create Review Request", " Can't forward the review as is being edited by another user");
			} else if (reviewRequestDTO.getReviewSeq().intValue() > 0) {
				// refresh the notes and reviews so they show the new review and its current status
				_presenter.getMemberTabPresenter().refreshMemberNotesListGrid();
				_presenter.getMemberTabPresenter().getView().refreshMemberReviewListGrid();
				_view.say("Review Request - Save Confirmation", "The Review Request has been successfully added.");
				// close the tab
				if (_presenter.getMemberTabPresenter() != null) {
					_presenter.getMemberTabPresenter().removeTabContainingView(_view.getRootCanvasID());
				}
				// The review is tied to its case sequence when one is set, otherwise to its event
				// sequence. For example, case 12 and event 40 give 12, and no case with event 40
				// gives 40.
				Integer reviewTypeItemSeq = null;
				if (reviewRequestDTO.getReviewCaseSeq() != null) {
					reviewTypeItemSeq = reviewRequestDTO.getReviewCaseSeq();
				} else if (reviewRequestDTO.getReviewEventSeq() != null) {
					reviewTypeItemSeq = reviewRequestDTO.getReviewEventSeq();
				}
				// With neither sequence set, no review-requested event is fired, although the tab
				// has already been closed.
				if (reviewTypeItemSeq != null) {
					ReviewRequestedEvent.fire(_presenter.getEventBus(), reviewRequestDTO.getMemberID(), reviewRequestDTO.getReviewSeq(),
					        (String) reviewRequestDTO.getReviewType().getId(), reviewTypeItemSeq);
				}
			} else {
				_view.say("Review Request - Save Failed", "The Review Request could not be saved.");
			}
		}
		// allow the member tab to be closed again
		_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
		// This fires with null on every browser success, including rejected saves and the closing
		// case.
		ReminderSavedEvent.fire(_presenter.getEventBus(), null);
		SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
	}

	@Override
	public String getHumanDescription() {
		return "Create Review Request";
	}
}
