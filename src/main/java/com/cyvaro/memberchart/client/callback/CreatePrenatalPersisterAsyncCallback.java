/*
 * Handles the reply to a create prenatal event request. On failure, the member tab may be closed
 * again, a save-failure event fires and the error is shown. On success, unless the member tab is
 * closing, the returned event becomes the model and its close date decides the branch. A closed
 * event moves the view to close mode and is announced with a CLOSED action. An open event is
 * announced as CREATE, loaded into the view and shown in view mode. A save-success event fires
 * after every success.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.CreatePrenatalEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.PrenatalEventSavedEvent;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenter;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;

public final class CreatePrenatalPersisterAsyncCallback extends BaseAsyncCallback<CreatePrenatalEventResponse> {

	private PrenatalEventView _view;
	private PrenatalEventPresenter _presenter;

	public CreatePrenatalPersisterAsyncCallback(PrenatalEventView view, PrenatalEventPresenter presenter) {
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
	public void onSuccess(CreatePrenatalEventResponse result) {

		super.onSuccess(result);

		GwtLogger.debug(this.getHumanDescription() + " successful");

		// Outside a GWT client, success handling ends after the base class and the log line.
		if(!GWT.isClient()) { return; }

		if(!_presenter.getMemberTabPresenter().isClosing()) {
			final PrenatalEventDTO prenatalEvent = result.getPrenatalEvent();

			_presenter.setModel(prenatalEvent);

			// A returned close date selects the closed branch even when the management status is
			// missing. For example, with a close date but no status, statusIndicatesClosed stays
			// false and CLOSED is still the action.
			if(prenatalEvent.getDateClosed() != null) {
				Boolean statusIndicatesClosed = false;
				// Each link is checked, so a missing status, profile or status list leaves the
				// flag false instead of attempting a lookup.
				if(prenatalEvent.getEventMgmtStatus() != null && _presenter.getProfile() != null && _presenter.getProfile().getEventManagementStatusList() != null) {
					statusIndicatesClosed = ValueHelper.eventManagementStatusIndicatesClosed(prenatalEvent.getEventMgmtStatus(), _presenter.getProfile().getEventManagementStatusList());
				}
				_view.resetCloseEventWindow();

				_view.setViewMode(ViewModeType.CLOSE);

				PrenatalEventSavedEvent.fire(_presenter.getEventBus(), prenatalEvent,
						_presenter.getProfile(), statusIndicatesClosed, _view.getRootCanvas().getID(),
						SaveActionType.CLOSED);
			}
			else {
				// Only the open branch records CREATE on the presenter; the closed branch passes
				// CLOSED straight to the event.
				_presenter.setSaveActionType(SaveActionType.CREATE);

				// Open events are always reported with a false closed flag and no status lookup;
				// the event fires before the model is loaded into the view.
				PrenatalEventSavedEvent.fire(_presenter.getEventBus(), prenatalEvent,
						_presenter.getProfile(), false, _view.getRootCanvas().getID(),
						SaveActionType.CREATE);

				_presenter.loadModelToView();

				_view.setViewMode(ViewModeType.VIEW);
			}
		}

		SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
	}

	@Override
	public String getHumanDescription() {
		return "Create Prenatal Event";
	}

}
