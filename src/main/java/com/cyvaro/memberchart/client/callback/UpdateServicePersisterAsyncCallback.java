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
import com.cyvaro.common.shared.service.action.UpdateServiceEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.ServiceEventSavedEvent;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.cyvaro.memberchart.client.persister.ServicePersister;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.RecordList;

/**
 * Callback for the Update Service Event server call; applies the saved service event to the
 * presenter and view, marks line items as saved and notifies listeners.
 */
public final class UpdateServicePersisterAsyncCallback extends BaseAsyncCallback<UpdateServiceEventResponse> {
	private ServiceEventView			_view;
	private ServiceEventPresenter		_presenter;
	private ServicePersister			_persister;
	
	public UpdateServicePersisterAsyncCallback(ServiceEventView view, ServiceEventPresenter presenter, ServicePersister persister){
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
		} finally {
			// Allow the user to close member tabs again
			if(_presenter != null && _presenter.getMemberTabPresenter()!= null){
				// Runs in finally, so the member tab can be closed again even when the failure
				// notification throws.
				_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
			}
		}
	}

	@Override
	public void onSuccess(final UpdateServiceEventResponse result) {
		// Any exception thrown while applying the response lands in the catch below;
		// ServerCallCompletedEvent and SaveSuccessEvent are then both skipped.
		try {
			super.onSuccess(result);

			GwtLogger.debug(getHumanDescription() + " successful");

			// We're done if unit test
			if (!GWT.isClient())
				return;
			
			// Need to check to see if we already started closing the model.
			// If not, update the view with the response
			if (!_presenter.getMemberTabPresenter().isClosing()) {
				// Get the Service Event from the response
				final ServiceEventDTO serviceEventDTO = result.getServiceEvent();

				// Set the model with the response
				_presenter.setModel(serviceEventDTO);
				
				// Update the records that are sitting on the view to reflect they've been successfully saved
				final RecordList lineItems = _view.getAllLineItems();
				// Clears the newline flag on every row so later saves no longer treat these rows
				// as new; an empty list leaves nothing to do.
				for(int i = 0; i < lineItems.getLength(); i++) {
					final Record rec = lineItems.get(i);
					rec.setAttribute("newline", false);
				}

				// Determine whether the event management status indicates a closed status
				Boolean statusIndicatesClosed = false;
				// Stays false when the DTO has no status or the profile or its status list is
				// missing, so the saved event is still fired.
				if (serviceEventDTO.getEventMgmtStatus() != null && _presenter.getProfile() != null
						&& _presenter.getProfile().getEventManagementStatusList() != null) {
					// Determine if our chosen value statuses a closed status
					statusIndicatesClosed = ValueHelper.eventManagementStatusIndicatesClosed(serviceEventDTO.getEventMgmtStatus(),
									_presenter.getProfile().getEventManagementStatusList());
				}

				// If the closed date exists, switch the view to close mode
				// and fire the saved event as closed
				if (serviceEventDTO.getDateClosed() != null) {
					// A closed date puts the view into close mode and fires CLOSED with the
					// response DTO; the view is not reloaded and the line items are not refreshed.
					_view.resetCloseEventWindow();
					_view.setViewMode(ViewModeType.CLOSE);
					ServiceEventSavedEvent.fire(_presenter.getEventBus(), _presenter, serviceEventDTO, _presenter.getProfile(),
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

					// Pass the service event we just saved to the interested parties
					ServiceEventSavedEvent.fire(_presenter.getEventBus(), _presenter, _presenter.getModel(), _presenter.getProfile(), 
							statusIndicatesClosed, _view.getRootCanvasID(), SaveActionType.UPDATE);
				}
			}	
			// Unlike the referral callback, this fires even when the member tab is already
			// closing, but only after the view updates above have finished.
			ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());

			// Fire event notifying to clear the message displayed to user
			SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
		} catch (Exception e) {
			// Fire event notifying to clear the message displayed to user
			ClearRetryingMessageEvent.fire(Application.getInstance().getEventBus());

			if(_presenter != null && _presenter.getMemberTabPresenter()!= null){
				// Same unlock as onFailure, because an exception here would otherwise leave the
				// member tab unable to close.
				_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
			}
			
			// Send this straight to the UncaughtExceptionHandler
			if (GWT.getUncaughtExceptionHandler() != null)
				GWT.getUncaughtExceptionHandler().onUncaughtException(e);
		}
	}

	@Override
	public String getHumanDescription() {
		return "Update Service Event";
	}
}
