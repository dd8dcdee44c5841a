/*
 * Handles the server reply to updating a birth event. On a client-side success, while the member
 * tab is open, it records the saved event manager id in the view and makes the returned event the
 * presenter's model with an UPDATE save action. It then checks whether the management status
 * counts as closed. Only a non-closed event goes back to view mode, and BirthEventSavedEvent fires
 * either way, followed by SaveSuccessEvent. Failures show an error, and both failures and
 * exceptions unlock the member tab.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.ClearRetryingMessageEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.UpdateBirthEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.BirthEventSavedEvent;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;

/**
 * <p>
 * AsyncCallback type for event UpdateBirthPersisterCallback.
 * </p>
 *
 */
public final class UpdateBirthPersisterAsyncCallback 
	extends BaseAsyncCallback<UpdateBirthEventResponse> {

	private BirthEventView _view;
	private BirthEventPresenter _presenter;
	
	public UpdateBirthPersisterAsyncCallback(BirthEventView view, BirthEventPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}
	
	public void onFailure(Throwable caught) {
		try {
			super.onFailure(caught);
			SaveFailureEvent.fire(_presenter.getEventBus(), _view);
			GwtLogger.debug(getHumanDescription() + " failed: " + caught.getMessage());
			_view.say("Error", getHumanDescription() + " failed: " + caught.getMessage());
			
			// The return still passes through finally, so the tab is unlocked in and out of the
			// client alike.
			if (GWT.isClient()) {
				return;
			}
		} finally {
			if (_presenter != null && _presenter.getMemberTabPresenter() != null) {
				_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
			}
		}
	}
	
	public void onSuccess(UpdateBirthEventResponse result) {
		try {
			super.onSuccess(result);
			GwtLogger.debug(getHumanDescription() + " successful");
			
			// server side stops here.
			if (!GWT.isClient()) {
				return;
			}
		
			if (!_presenter.getMemberTabPresenter().isClosing()) {
				BirthEventDTO birthEvent = result.getBirthEvent();
				
				/*
				 * reset the original event manager id to the one just saved so a later
				 * change of event manager is detected against it.
				 */
				_view.setOriginalEventManagerId(birthEvent.getEventManagerCcmsId());
				
				// The model is set before the save action and before the event below, which reads
				// it back through getModel().
				_presenter.setModel(birthEvent);
				_presenter.setSaveActionType(SaveActionType.UPDATE);

				String eventManagementStatusString = birthEvent.getEventMgmtStatus();
				// Stays false unless the status, the profile and its status list are all present.
				// For example, a null status leaves it false.
				Boolean statusIndicatesClosed = false;
				
				if (eventManagementStatusString != null
						&& _presenter.getProfile() != null
						&& _presenter.getProfile().getEventManagementStatusList() != null) { 

					statusIndicatesClosed = ValueHelper.eventManagementStatusIndicatesClosed(eventManagementStatusString, _presenter.getProfile().getEventManagementStatusList());

				}	
				
				// A closed status leaves the view mode unchanged. The saved event still fires,
				// carrying true.
				if (!statusIndicatesClosed) {
					_view.setViewMode(ViewModeType.VIEW);
				}

				// The event always reports SaveActionType.UPDATE here; whether the event is closed
				// travels only in statusIndicatesClosed.
				BirthEventSavedEvent.fire(_presenter.getEventBus(),
										  _presenter.getModel(),
										  _presenter.getProfile(),
										  statusIndicatesClosed,
										  _view.getRootCanvasID(), 
										  SaveActionType.UPDATE);					
			}

			/**
			 * Successfully saved.
			 * Fire SaveSuccessEvent 
			 *  
			 */
			SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());

		} catch (Exception e) {
			// Clears any retrying message, unlocks the tab, and hands the exception to GWT's
			// uncaught handler if one is set.
			ClearRetryingMessageEvent.fire(Application.getInstance().getEventBus());
			if (_presenter != null && _presenter.getMemberTabPresenter() != null) {
				_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
			}
			if (GWT.getUncaughtExceptionHandler() != null) {
				GWT.getUncaughtExceptionHandler().onUncaughtException(e);
			}
		}
	}

	public String getHumanDescription() {
		return "Update Birth Event";
	}
}
