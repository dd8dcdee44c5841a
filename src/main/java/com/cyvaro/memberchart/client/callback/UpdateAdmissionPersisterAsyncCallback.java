/*
 * Handles the server reply to saving an admission event. On a client-side success, unless the
 * member tab is closing, it puts the returned event into the presenter and checks whether its
 * management status counts as closed in the profile's status list. A set closed date switches the
 * view to close mode. Otherwise, if the presenter itself is not closing, it reloads the view in
 * view mode. Each branch fires AdmissionEventSavedEvent with its own save action, then
 * SaveSuccessEvent and ServerCallCompletedEvent follow. Every failure, and any exception on
 * success, ends by letting the member tab close again.
 */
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
import com.cyvaro.common.shared.service.action.UpdateAdmissionEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.AdmissionEventSavedEvent;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;

/**
 * <p>
 * AsyncCallback type for event UpdateAdmissionPersisterCallback
 * </p>
 *
 */
public final class UpdateAdmissionPersisterAsyncCallback 
	extends BaseAsyncCallback<UpdateAdmissionEventResponse> {

	private AdmissionEventView _view;
	private AdmissionEventPresenter _presenter;
	
	/**
	 * Uses the base no-argument constructor, so no request is kept and no retry is offered from
	 * here.
	 */
	public UpdateAdmissionPersisterAsyncCallback(AdmissionEventView view, AdmissionEventPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}
	
	public void onFailure(Throwable caught) {
		try {
			super.onFailure(caught);
			SaveFailureEvent.fire(_presenter.getEventBus(), _view);
			GwtLogger.debug(getHumanDescription() + " failed: " + caught.getMessage());
			_view.say("Error", getHumanDescription() + " failed: " + caught.getMessage());
		} finally {
			// In finally so the member tab is unlocked even if firing the failure event or showing
			// the error message throws.
			if (_presenter != null && _presenter.getMemberTabPresenter() != null) {
				_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
			}
		}
	}
	
	public void onSuccess(UpdateAdmissionEventResponse result) {
		try {
			super.onSuccess(result);
			GwtLogger.debug(getHumanDescription() + " successful");
			
			// server side stops here.
			if (!GWT.isClient()) {
				return;
			}

			// While the member tab is closing, the model and view are left alone, but
			// SaveSuccessEvent and ServerCallCompletedEvent below still fire.
			if (!_presenter.getMemberTabPresenter().isClosing()) {
				
				AdmissionEventDTO admissionEvent = result.getAdmissionEvent();
				_presenter.setModel(admissionEvent);
				
				// Stays false unless the status, the profile and its status list are all present.
				// For example, a null status skips the lookup entirely.
				Boolean eventIsClosed = false;
				
				if (admissionEvent.getEventMgmtStatus() != null
						&& _presenter.getProfile() != null
						&& _presenter.getProfile().getEventManagementStatusList() != null) { 
					eventIsClosed = ValueHelper.eventManagementStatusIndicatesClosed(admissionEvent.getEventMgmtStatus(), _presenter.getProfile().getEventManagementStatusList());
				}
				
				// The closed date, not the status flag, chooses the branch; eventIsClosed is only
				// carried in the event. For example, a closed status with no closed date takes the
				// update branch with eventIsClosed true.
				if (admissionEvent.getDateClosed() != null) {
					
					_view.resetCloseEventWindow();
					_view.setViewMode(ViewModeType.CLOSE);
					AdmissionEventSavedEvent.fire(_presenter.getEventBus(),
												 _presenter,
												 admissionEvent, 
												 _presenter.getProfile(), 
												 eventIsClosed, 
												 _view.getRootCanvas().getID(), 
												 SaveActionType.CLOSED);
				} else {
					// If the admission presenter is itself closing, the view is not reloaded and
					// no AdmissionEventSavedEvent fires, though the general save events still do.
					if (!_presenter.isClosing()) {
						_presenter.setSaveActionType(SaveActionType.UPDATE);
						_presenter.loadModelToView();
						_view.setViewMode(ViewModeType.VIEW);

						AdmissionEventSavedEvent.fire(_presenter.getEventBus(),
													  _presenter,
													  admissionEvent, 
													  _presenter.getProfile(), 
													  eventIsClosed, 
													  _view.getRootCanvas().getID(), 
													  SaveActionType.UPDATE);
					}
				}
			}
			
			/**
			 * Successfully saved.
			 * Fire SaveSuccessEvent 
			 * This is not the same thing as if the event was successfully closed.  But it must be in addition to that.
			 */
			SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
			// Fired on the application-wide event bus rather than on the presenter's bus.
			ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
		} catch (Exception e) {
			// Clears any retrying message, unlocks the member tab, and passes the exception to
			// GWT's uncaught handler when one is set. With no handler set, the exception goes no
			// further.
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
		return "Update Admission Event";
	}
}
