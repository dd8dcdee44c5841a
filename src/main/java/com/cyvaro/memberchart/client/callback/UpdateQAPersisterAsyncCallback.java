package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.ClearRetryingMessageEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.UpdateQAEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.QAEventSavedEvent;
import com.cyvaro.memberchart.client.mvp.QAEventPresenter;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;

/**
 * Callback for the Update QA Event server call; refreshes the QA view and presenter from the saved
 * event and notifies listeners on the presenter's event bus.
 */
public final class UpdateQAPersisterAsyncCallback extends BaseAsyncCallback<UpdateQAEventResponse> {
	private QAEventView			_view;
	private QAEventPresenter		_presenter;

	public UpdateQAPersisterAsyncCallback(QAEventView view, QAEventPresenter presenter) {
		this._view = view;
		this._presenter = presenter;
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
				// Runs in finally, so the member tab can be closed again even if the failure
				// notification itself throws; the null checks keep this block from throwing a
				// second time.
				_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
			}
		}
	}

	@Override
	public void onSuccess(UpdateQAEventResponse result) {
		// Any exception thrown while applying the response is caught below; SaveSuccessEvent is
		// then skipped and the tab is unlocked there instead.
		try {
			super.onSuccess(result);

			GwtLogger.debug(getHumanDescription() + " successful");

			// We're done if unit test
			if (!GWT.isClient())
				return;

			// Need to check to see if we already started closing the model.
			// If not, update the view with the response
			if (!_presenter.getMemberTabPresenter().isClosing()) {
				// Get the QA from the response
				final QAEventDTO qaEventDTO = result.getQAEvent();
	
				// Set the original event manager ccms id into the view
				_view.setOriginalEventManagerId(qaEventDTO.getEventManagerCcmsId());
				// The returned DTO becomes the model before anything below reads the presenter, so
				// later reads see the saved state rather than the edited one.
				_presenter.setModel(qaEventDTO);
	
				// Determine whether the event management status indicates a closed status
				Boolean statusIndicatesClosed = false;
				// Stays false when the DTO has no status or the profile or its status list is
				// missing, so the saved event is still fired.
				if (qaEventDTO.getEventMgmtStatus() != null && _presenter.getProfile() != null
						&& _presenter.getProfile().getEventManagementStatusList() != null) {
					// Determine if our chosen value statuses a closed status
					statusIndicatesClosed = ValueHelper.eventManagementStatusIndicatesClosed(qaEventDTO.getEventMgmtStatus(),
									_presenter.getProfile().getEventManagementStatusList());
				}
	
				// If the closed date exists, switch the view to close mode
				// and fire the saved event as closed
				if (qaEventDTO.getDateClosed() != null) {
					// A closed date in the response puts the view into close mode and fires
					// CLOSED, whatever statusIndicatesClosed says.
					_view.resetCloseEventWindow();
					_view.setViewMode(ViewModeType.CLOSE);
					QAEventSavedEvent.fire(_presenter.getEventBus(), qaEventDTO, _presenter.getProfile(),
							statusIndicatesClosed, _view.getRootCanvas().getID(), SaveActionType.CLOSED);
				} else {
					// Only switch to view mode if the presenter is not closing
					if (!_presenter.isClosing()) {
						// Change view mode
						_view.setViewMode(ViewModeType.VIEW);
						
						// They are now saved, so load it on the view
						_presenter.loadModelToView();
					}
	
					// Pass the QA event we just saved to the interested parties
					QAEventSavedEvent.fire(_presenter.getEventBus(), qaEventDTO, _presenter.getProfile(), 
							statusIndicatesClosed, _view.getRootCanvas().getID(), SaveActionType.UPDATE);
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
		return "Update QA Event";
	}
}
