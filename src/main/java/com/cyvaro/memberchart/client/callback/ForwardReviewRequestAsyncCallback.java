/*
 * Handles the result of forwarding a review request from the forward window. A returned review
 * sequence of 0 is reported as an error and ends handling. Otherwise the member's notes and review
 * grids are refreshed when a member tab presenter is available, and a confirmation dialog is
 * shown. Only after the user closes that dialog is the window cleared and hidden and a
 * review-requested event fired on the presenter's event bus.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.CreateReviewRequestResponse;
import com.cyvaro.memberchart.client.event.ReviewRequestedEvent;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.ReviewRequestForwardWindowPresenter;
import com.cyvaro.memberchart.client.mvp.ReviewRequestForwardWindowView;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewRequest;
import com.smartgwt.client.util.BooleanCallback;

public final class ForwardReviewRequestAsyncCallback extends BaseAsyncCallback<CreateReviewRequestResponse> {

	private ReviewRequestForwardWindowPresenter _presenter;
	private ReviewRequestForwardWindowView _view;

    public ForwardReviewRequestAsyncCallback(final ReviewRequestForwardWindowView view, final ReviewRequestForwardWindowPresenter presenter) {
        super();

        _presenter = presenter;
        _view = view;
    }

    @Override
    public void onFailure(Throwable caught) {
        super.onFailure(caught);

    	GwtLogger.debug("saving of Forward Review Request failed: " + caught.getMessage());
        _view.say("Error", "Could not save Forward Review Request: " + caught.getMessage());
    }

    @Override
    public void onSuccess(final CreateReviewRequestResponse result) {
        super.onSuccess(result);

    	GwtLogger.debug("saving of Forward Review Request successful");

    	final ReviewRequest reviewRequest = result.getReviewRequest();

    	// Sequence 0 is handled as a failed save, so no refresh, dialog or event follows.
    	if (reviewRequest.getReviewSeq().intValue() == 0) {
            _view.say("Error", "Could not save the Forward Review Request: ReviewSeq=0");
            return;
    	}

    	MemberTabPresenter memberTabPresenter = _presenter.getMemberTabPresenter();
    	// With no member tab presenter the grid refresh is skipped, but the confirmation still
    	// shows.
    	if (memberTabPresenter != null) {
			//refresh the notes grid
    	    memberTabPresenter.refreshMemberNotesListGrid();
			
			//refresh the review grid
    	    memberTabPresenter.getView().refreshMemberReviewListGrid();
		}
		
        // The follow-up runs inside the dialog callback, so it waits for the user to dismiss the
        // confirmation; reviewRequest is final so the callback can read it.
        _view.say("Review Request - Forward Confirmation", "Review Request has been successfully forwarded", new BooleanCallback() {
			@Override
			public void execute(Boolean value) {
				_view.clearAndHide();
				
    			// The case sequence wins over the event sequence when both are set; with neither
    			// set, no event is fired.
    			Integer reviewTypeItemSeq = null;
    			if (reviewRequest.getReviewCaseSeq() != null) {
    				reviewTypeItemSeq = reviewRequest.getReviewCaseSeq();
    			} else if (reviewRequest.getReviewEventSeq() != null) {
    				reviewTypeItemSeq = reviewRequest.getReviewEventSeq();
    			}
    			
    			if (reviewTypeItemSeq != null) {
	    			//Fire the review requested event
	    			ReviewRequestedEvent.fire(_presenter.getEventBus(), reviewRequest.getMemberID(), reviewRequest.getReviewSeq(), (String) reviewRequest.getReviewType().getId(), reviewTypeItemSeq);
    			}
			}
        	
        });
    }

    @Override
    public String getHumanDescription() {
        return "Forward Review Request";
    }

}
