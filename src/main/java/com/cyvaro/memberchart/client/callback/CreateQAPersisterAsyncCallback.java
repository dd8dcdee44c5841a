/*
 * Handles the reply to a create QA event request. On failure, the member tab may be closed again,
 * a save-failure event fires and the error is shown. On success, unless the member tab is closing,
 * the returned event becomes the model and its close date chooses between close mode with a CLOSED
 * event and an open CREATE event. A save-success event fires after every success.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.CreateQAEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.QAEventSavedEvent;
import com.cyvaro.memberchart.client.mvp.QAEventPresenter;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;

public final class CreateQAPersisterAsyncCallback extends BaseAsyncCallback<CreateQAEventResponse> {

	private QAEventView _view;
	private QAEventPresenter _presenter;

	public CreateQAPersisterAsyncCallback(QAEventView view, QAEventPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onFailure(Throwable caught) {

		super.onFailure(caught);

		_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));

		SaveFailureEvent.fire(_presenter.getEventBus(), _view);

		GwtLogger.debug(this.getHumanDescription() + " failed: " + caught.getMessage());
		_view.say("Error", getHumanDescription() + " failed: " +
				caught.getMessage());

	}

	@Override
	public void onSuccess(CreateQAEventResponse result) {

		super.onSuccess(result);

		GwtLogger.debug(this.getHumanDescription() + " successful");

		// Outside a GWT client, only the base handling and the log line run on success.
		if(!GWT.isClient()) { return; }

		if(!_presenter.getMemberTabPresenter().isClosing()) {
			final QAEventDTO qaEvent = result.getQAEvent();

			_presenter.setModel(qaEvent);

			Boolean statusIndicatesClosed;

			// The closed-status lookup runs for each returned event and falls back to false if the
			// status, profile or list is missing. Its result is only passed on in the closed
			// branch.
			if(qaEvent.getEventMgmtStatus() != null && _presenter.getProfile() != null && _presenter.getProfile().getEventManagementStatusList() != null) {
				statusIndicatesClosed = ValueHelper.eventManagementStatusIndicatesClosed(qaEvent.getEventMgmtStatus(), _presenter.getProfile().getEventManagementStatusList());
			} else {
				statusIndicatesClosed = false;
			}

			// Example: an event returned with a close date and a status the list marks closed
			// fires with CLOSED and true. Without a close date, it fires with CREATE and false,
			// whatever its status.
			if(qaEvent.getDateClosed() != null) {
				_view.resetCloseEventWindow();

				_view.setViewMode(ViewModeType.CLOSE);

				QAEventSavedEvent.fire(_presenter.getEventBus(), qaEvent, _presenter.getProfile(),
						statusIndicatesClosed, _view.getRootCanvas().getID(), SaveActionType.CLOSED);

			}
			else {
				// This is the QA presenter's own closing state, separate from the member tab check
				// above. While it is set, the view keeps its contents, but the saved event still
				// fires.
				if(!_presenter.isClosing()) {
					_presenter.loadModelToView();
					_view.setViewMode(ViewModeType.VIEW);
				}
				QAEventSavedEvent.fire(_presenter.getEventBus(), qaEvent, _presenter.getProfile(),
						false, _view.getRootCanvas().getID(), SaveActionType.CREATE);
			}

		}

		SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
	}

	@Override
	public String getHumanDescription() {
		return "Create QA Event";
	}

}
