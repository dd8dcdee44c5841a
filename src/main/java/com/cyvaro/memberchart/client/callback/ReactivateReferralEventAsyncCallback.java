/*
 * Handles the reply to reactivating a referral event. On success it installs the returned event in
 * the presenter, reloads the view and switches it to edit mode. On failure it logs the error and
 * shows it in a dialog. onFailure makes no retry attempt.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateReferralEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;

public final class ReactivateReferralEventAsyncCallback extends BaseAsyncCallback<UpdateReferralEventResponse> {

	private ReferralEventPresenter _presenter;
	private ReferralEventView _view;

	public ReactivateReferralEventAsyncCallback(ReferralEventView view, ReferralEventPresenter presenter) {
		super();
		this._presenter = presenter;
		this._view = view;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		GwtLogger.debug("updating of Referral Event failed: " + caught.getMessage());
		// The dialog reads e.g. "Could not reactivate Referral event: " plus the exception
		// message, and no mode change follows a failure.
		_view.say("Error", "Could not reactivate Referral event: " + caught.getMessage());

	}

	@Override
	public void onSuccess(UpdateReferralEventResponse result) {
		super.onSuccess(result);
		GwtLogger.debug("updating of Referral Event successful");
		ReferralEventDTO referralEvent = result.getReferralEvent();
		_view.resetCloseEventWindow();
		// setModel must come before loadModelToView so the view is filled from the returned event.
		// Edit mode is then set without a permission check.
		_presenter.setModel(referralEvent);
		_presenter.loadModelToView();
		_view.setViewMode(ViewModeType.EDIT);
		_view.say("Referral Reactivate", "The Referral has been reactivated.");
	}
	
	@Override
	public String getHumanDescription() {
		return "Reactivate Referral Event"; 		
	}
}
