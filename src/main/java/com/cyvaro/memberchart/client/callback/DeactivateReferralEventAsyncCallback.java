/*
 * Handles the server's reply to deactivating a referral event. On failure it logs the error and
 * shows it in a dialog. On success it resets the close-event window, makes the returned referral
 * the presenter's model, loads it into the view and confirms the deactivation. It has no client
 * check and fires no bus events.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateReferralEventResponse;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;

public final class DeactivateReferralEventAsyncCallback extends BaseAsyncCallback<UpdateReferralEventResponse> {
	private ReferralEventPresenter _presenter;
	private ReferralEventView _view;

	public DeactivateReferralEventAsyncCallback(ReferralEventView view, ReferralEventPresenter presenter) {
		_presenter = presenter;
		_view = view;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		GwtLogger.debug("updating of Referral Event failed: " + caught.getMessage());
		_view.say("Error", "Could not deactivate Referral event: " + caught.getMessage());

	}

	@Override
	public void onSuccess(UpdateReferralEventResponse result) {
		super.onSuccess(result);
		GwtLogger.debug("updating of Referral Event successful");
		ReferralEventDTO referralEvent = result.getReferralEvent();
		_view.resetCloseEventWindow();
		// The model has to be replaced before loadModelToView, or the view would be filled from
		// the previous referral.
		_presenter.setModel(referralEvent);
		_presenter.loadModelToView();
		_view.say("Referral Deactivate", "The Referral has been deactivated.");
	}

	@Override
	public String getHumanDescription() {
		return "Deactivate Referral Event";
	}
}
