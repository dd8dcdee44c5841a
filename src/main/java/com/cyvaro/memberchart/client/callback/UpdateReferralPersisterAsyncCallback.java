package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.ClearRetryingMessageEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.event.ServerCallCompletedEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.UpdateReferralEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.ReferralEventSavedEvent;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.cyvaro.memberchart.client.persister.ReferralPersister;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.RecordList;

/**
 * Callback for the Update Referral Event server call; applies the saved referral to the presenter
 * and view, marks line items as saved and notifies listeners.
 */
public final class UpdateReferralPersisterAsyncCallback extends BaseAsyncCallback<UpdateReferralEventResponse> {
	private ReferralEventView			_view;
	private ReferralEventPresenter		_presenter;
	private ReferralPersister			_persister;
	
	public UpdateReferralPersisterAsyncCallback(ReferralEventView view, ReferralEventPresenter presenter, ReferralPersister persister){
		this._view = view;
		this._presenter = presenter;
		this._persister = persister;
	}
	
	@Override
	public void onFailure(Throwable caught) {
		try {
			super.onFailure(caught);

			// Show notification 
			SaveFailureEvent.fire(_presenter.getEventBus(), _view);

			// caught is used without a null check, so this callback expects a non-null Throwable.
			GwtLogger.debug(getHumanDescription() + " failed: " + caught.getMessage());
			_view.say("Error", getHumanDescription() + " failed: " + caught.getMessage());

			// We're done if unit test
			if (!GWT.isClient())
				return;

		} finally {
			// Allow the user to close member tabs again
			if(_presenter != null && _presenter.getMemberTabPresenter()!= null){
				// Runs in finally, so the member tab is unlocked whether or not the notification
				// above throws; the early unit-test return still passes through here.
				_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
			}
		}
	}

	@Override
	public void onSuccess(UpdateReferralEventResponse result) {
		// Any exception thrown while applying the response lands in the catch below, which clears
		// the retry message instead of firing SaveSuccessEvent.
		try {
			super.onSuccess(result);

			GwtLogger.debug(getHumanDescription() + " successful");

			// We're done if unit test
			if (!GWT.isClient())
				return;
			
			// Need to check to see if we already started closing the model.
			// If not, update the view with the response
			if (!_presenter.getMemberTabPresenter().isClosing()) {
				// Get the Referral from the response
				final ReferralEventDTO referralResultDTO = result.getReferralEvent();
				
				// Set the model with the response
				_presenter.setModel(referralResultDTO);

				// Update the records that are sitting on the view to reflect they've been successfully saved
				final RecordList lineItems = _view.getAllLineItems();
				// Clears the newline flag on every row, including rows that were already saved; an
				// empty list leaves nothing to do.
				for(int i = 0; i < lineItems.getLength(); i ++) {
					final Record rec = lineItems.get(i);
					rec.setAttribute("newline", false);
				}

				// Determine whether the event management status indicates a closed status
				Boolean statusIndicatesClosed = false;
				// Stays false when the DTO has no status or the profile or its status list is
				// missing, so the saved event is still fired.
				if (referralResultDTO.getEventMgmtStatus() != null && _presenter.getProfile() != null
						&& _presenter.getProfile().getEventManagementStatusList() != null) {
					// Determine if our chosen value statuses a closed status
					statusIndicatesClosed = ValueHelper.eventManagementStatusIndicatesClosed(referralResultDTO.getEventMgmtStatus(),
									_presenter.getProfile().getEventManagementStatusList());
				}

				// Fired only when the member tab is not closing; if the tab is already closing,
				// only SaveSuccessEvent is fired below.
				ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());

				// If the closed date exists, switch the view to close mode
				// and fire the saved event as closed
				if (referralResultDTO.getDateClosed() != null) {
					// A closed date puts the view into close mode and fires CLOSED with the
					// response DTO; the line items are not refreshed in this branch.
					_view.resetCloseEventWindow();
					_view.setViewMode(ViewModeType.CLOSE);
					// In the UPDATE branch below, the event takes _presenter.getModel() rather
					// than the response DTO, so it includes any changes loadModelToView made.
					ReferralEventSavedEvent.fire(_presenter.getEventBus(), _presenter, referralResultDTO, _presenter.getProfile(),
							statusIndicatesClosed, _view.getRootCanvasID(), SaveActionType.CLOSED);
				} else {
					// Only switch to view mode if the presenter is not closing
					if (!_presenter.isClosing()) {
						// They are now saved, so load it on the view
						_presenter.loadModelToView();
						
						// Subsequent saves are updates
						_presenter.setSaveActionType(SaveActionType.UPDATE);

						// Change view mode
						_view.setViewMode(ViewModeType.VIEW);
						
						// Refresh our line items
						_view.refreshLineItems();
					}

					// Pass the referral event that we just saved to the interested parties
					ReferralEventSavedEvent.fire(_presenter.getEventBus(), _presenter, _presenter.getModel(), _presenter.getProfile(), 
							statusIndicatesClosed, _view.getRootCanvasID(), SaveActionType.UPDATE);
				}
			}

			// Fire event notifying to clear the message displayed to user
			SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
		} catch (Exception e) {
			// Fire event notifying to clear the message displayed to user
			ClearRetryingMessageEvent.fire(Application.getInstance().getEventBus());

			// Same unlock as onFailure, because an exception here would otherwise leave the member
			// tab unable to close.
			if(_presenter != null && _presenter.getMemberTabPresenter()!= null){
				_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
			}
			
			// Send this straight to the UncaughtExceptionHandler
			if (GWT.getUncaughtExceptionHandler() != null)
				GWT.getUncaughtExceptionHandler().onUncaughtException(e);
		}
	}

	@Override
	public String getHumanDescription() {
		return "Update Referral Event";
	}
}
