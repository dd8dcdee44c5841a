/*
 * Switches a referral event into edit mode from a freshly fetched copy. The click sends a request
 * keyed by the model's member id and event sequence with createLock set to true. If the reply's
 * event is locked by someone other than the current ccms user, the user is told who holds it.
 * Otherwise a non-null event replaces the presenter's model and is loaded into the view, and the
 * view enters edit mode.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetReferralEventRequest;
import com.cyvaro.common.shared.service.action.GetReferralEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class ReferralEventEditButtonClickHandler implements ClickHandler {

	private final ReferralEventView _view;
	private ReferralEventPresenter _presenter;

	public ReferralEventEditButtonClickHandler(ReferralEventView view, ReferralEventPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		ReferralEventDTO referralEvent = _presenter.getModel();

		// The tag string here is the same one getAsyncClass returns at 335; the two must stay
		// identical.
		final GetReferralEventRequest request = new GetReferralEventRequest(
				"com.cyvaro.common.client.mvp.handlers.ReferralEventEditButtonClickHandler.GetReferralEventForEdit");

		request.setMemberId(referralEvent.getMemberId());
		request.setEventSeq(referralEvent.getEventSeq());
		request.setCreateLock(true);
		BusinessServiceFactory.getEventBusinessService().execute(request,
				new BaseAsyncCallback<GetReferralEventResponse>(new SimpleAsyncCallbackWatcherImpl(), true,
						false, BusinessServiceType.EVENT) {
					@Override
					public String getHumanDescription() {
						return "Get Referral Event For Editing";
					}

					@Override
					public String getAsyncClass() {
						return "com.cyvaro.common.client.mvp.handlers.ReferralEventEditButtonClickHandler.GetReferralEventForEdit";
					}

					@Override
					public void onFailure(Throwable caught) {
						// The base failure handling runs first, and a retry is attempted only
						// while canRetry allows it, resending this request with this callback.
						super.onFailure(caught);
						if (super.canRetry()) {
							super.onRetry(caught, request, this, "Could not get for editing Admission Event: " + caught.getMessage());
						}
					}

					@Override
					public void onSuccess(GetReferralEventResponse result) {
						super.onSuccess(result);
						final ReferralEventDTO referralEvent = result.getReferralEvent();
						// The lock owner is compared with the current user's ccms id, parsed to an
						// int.
						if (referralEvent != null && referralEvent.isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId()))) {
							SC.say("Event Locked", referralEvent.getLockOwner().getFullName()
									+ " currently has this event locked and it cannot be edited at this time.");
						} else {
							// If the reply holds no event, the old model stays loaded, but the
							// view still switches to edit mode.
							if (referralEvent != null) {
								_presenter.setModel(referralEvent);
								_presenter.loadModelToView();
							}
							_view.setViewMode(ViewModeType.EDIT);
						}
					}
				});
	}
}
