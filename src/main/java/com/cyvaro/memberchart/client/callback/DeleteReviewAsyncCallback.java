/*
 * Handles the reply to a review delete request. When the server returns a message, it is shown to
 * the user in a dialog. Only when no message comes back is the review tab manager told to act on
 * the deleted record. Failures are reported through the view.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.widget.OkDialog;
import com.cyvaro.common.shared.service.action.DeleteReviewResponse;
import com.cyvaro.memberchart.client.mvp.MemberReviewTabManagement;
import com.google.gwt.core.client.GWT;

public final class DeleteReviewAsyncCallback extends BaseAsyncCallback<DeleteReviewResponse> {
  private final MemberReviewTabManagement _handler;
  private final View _view;
  /**
   * Record the delete was requested for; it is passed on to the tab manager on success.
   */
  private final MemberReviewRecord _memberReviewRecord;

    /**
     * constructor
     */
    public DeleteReviewAsyncCallback(final View p_view, final MemberReviewTabManagement p_handler, final MemberReviewRecord p_memberReviewRecord) {
        super();
                
        _view = p_view;
        _handler = p_handler;
        _memberReviewRecord = p_memberReviewRecord;
    }

    @Override
	public void onFailure(Throwable caught) {
	    super.onFailure(caught);
		_view.say("Error", "Could not load review record: " + caught.getMessage());
	}

    @Override
    public void onSuccess(final DeleteReviewResponse result) {
        super.onSuccess(result);

		// Skips all UI work when not running as GWT client code.
		if (!GWT.isClient()) return;

		// A non-null message takes priority: it is shown, and the handler is not notified.
		if (result.getMessage() != null) {
			OkDialog.say("Delete Review", result.getMessage());
		} else {
			_handler.onDeleteReviewRequestAction(_memberReviewRecord);
		}
	}

    @Override
    public String getHumanDescription() {
        return "Delete Review";
    }
}
