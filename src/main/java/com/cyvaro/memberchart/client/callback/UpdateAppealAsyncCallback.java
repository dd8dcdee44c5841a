/*
 * Handles the server reply to updating an appeal. On failure it fires SaveFailureEvent, shows the
 * error and always unlocks the member tab. On a client-side success, while the member tab is open,
 * a returned appeal with a positive sequence is checked against the profile's event management
 * statuses. A closed status removes the appeal's tab, and any other status shows a confirmation
 * and redisplays the appeal read-only. AppealSavedEvent and SaveSuccessEvent follow, and any
 * exception is routed to GWT's uncaught handler after the tab is unlocked.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.ClearRetryingMessageEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.AppealUpdateResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.AppealSavedEvent;
import com.cyvaro.memberchart.client.mvp.AppealPresenter;
import com.cyvaro.memberchart.client.mvp.AppealView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;

public class UpdateAppealAsyncCallback extends BaseAsyncCallback<AppealUpdateResponse> {

	private AppealView _view;
	private AppealPresenter _presenter;
	
	public UpdateAppealAsyncCallback(AppealView view, AppealPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}
	
	@Override
	public void onFailure(Throwable caught) {
		try {
			super.onFailure(caught);
			SaveFailureEvent.fire(_presenter.getEventBus(), _view);
			GwtLogger.debug(getHumanDescription() + " failed: " + caught.getMessage());
			_view.say("Error", getHumanDescription() + " failed: " + caught.getMessage());
		} finally {
			// Runs in finally so the tab is unlocked whatever happened while reporting the
			// failure.
			if (_presenter != null && _presenter.getMemberTabPresenter() != null) {
				_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
			}
		}
		
	}

	@Override
	public void onSuccess(AppealUpdateResponse result) {
		try {
			super.onSuccess(result);
			GwtLogger.debug(getHumanDescription() + " successful");
			
			// server side stops here.
			if (!GWT.isClient()) {
				return;
			}
		
			if (!_presenter.getMemberTabPresenter().isClosing()) {
			
				AppealDTO dto = result.getDto();
				
				// A null dto or a sequence of zero or less skips both messages, but
				// AppealSavedEvent below still fires with that dto, which may be null. A null
				// sequence throws here and lands in the catch block.
				if (dto != null && dto.getAppealSeq().intValue() > 0) {
					
					// if the appeal status indicates closed, close it.
					Boolean eventManagementStatusIndicatesClosed = ValueHelper.eventManagementStatusIndicatesClosed(dto.getEventMgmtStatus(),	
						_presenter.getProfile().getEventManagementStatusList());
					
					// Unlike the admission callback, the profile and its list are not null-checked
					// before the lookup above, so a missing profile throws into the catch block.
					if (eventManagementStatusIndicatesClosed) {
						_view.say("Appeal Closed", "The Appeal has been closed");

						/*
						 * Close the tab
						 */
						_presenter.getMemberTabPresenter().removeTabContainingView(_view.getRootCanvasID());
					} else { 
						/*
						 * Display message that the Appeal is successfully saved
						 */
						_view.say("Appeal Request - Save Confirmation", "Appeal " + dto.getAppealSeq() + " has been successfully Updated for this event.");
						
						/*
						 * Repopulate the view from the saved model in view mode.
						 */
						_view.populateFromModel(dto);
						// The view is filled from the saved dto before being made read-only, so it
						// shows what the server returned.
						_view.setEditMode(ViewModeType.VIEW);
					}
				}
				
				/*
				 * Notify listeners that the appeal was saved.
				 */
				AppealSavedEvent.fire(_presenter.getEventBus(), dto);
			}
			/**
			 * Successfully saved.
			 * Fire SaveSuccessEvent 
			 *  
			 * This is not the same thing as if the event was successfully closed.  But it must be in addition to that.
			 */
			SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());

		} catch (Exception e) {
			// Same recovery as on failure: clear the retrying message, unlock the member tab, then
			// report the exception if GWT has an uncaught handler.
			ClearRetryingMessageEvent.fire(Application.getInstance().getEventBus());
			if (_presenter != null && _presenter.getMemberTabPresenter() != null) {
				_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
			}
			if (GWT.getUncaughtExceptionHandler() != null) {
				GWT.getUncaughtExceptionHandler().onUncaughtException(e);
			}
		}
	}

	@Override
	public String getHumanDescription() {
		return "Update Appeal";
	}

}
