package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.CreateBirthEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.BirthEventSavedEvent;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;

/**
 * Applies a newly created birth event. Unlike admission, there is no closed-event path.
 */
public final class CreateBirthPersisterAsyncCallback extends BaseAsyncCallback<CreateBirthEventResponse> {

	private BirthEventView _view;
	private BirthEventPresenter _presenter;
	
	public CreateBirthPersisterAsyncCallback(BirthEventView view,
			BirthEventPresenter presenter) {
		super();
		this._view = view;
		this._presenter = presenter;
	}
	
	/**
	 * What to do if the call fails
	 * 
	 * Usually this results in a popup window with the Failure information
	 */
	public void onFailure(Throwable caught) {	
		super.onFailure(caught);	

		SaveFailureEvent.fire(_presenter.getEventBus(), _view);		
		GwtLogger.debug(getHumanDescription()+" failed: " + caught.getMessage());		
		_view.say("Error", getHumanDescription()+" failed: "
				+ caught.getMessage());
		// Here the tab unlock happens after the error is shown, and only on the client. Admission
		// unlocks it unconditionally before.
		if (!GWT.isClient()) {
			return;
		}
		
		// this tab can now be closed without check on save!!!
		_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));		
		
	}	
	
	/**
	 * Executed when the CreateBirthEvent returns. Does nothing further
	 * when not running on the client.
	 * 
	 * Else this method takes the result of creating an event and applies all 
	 * this information to the model.
	 */
	public void onSuccess(CreateBirthEventResponse result) {
		super.onSuccess(result);
		GwtLogger.debug(getHumanDescription()+ " successful");
		
		if (!GWT.isClient()) {
			return;
		}
	
		// If the tab is closing, the model and view are left alone, but SaveSuccessEvent still
		// fires.
		if (!_presenter.getMemberTabPresenter().isClosing()) {
			BirthEventDTO birthEvent = result.getBirthEvent();
			_presenter.setModel(birthEvent);
			_presenter.setSaveActionType(SaveActionType.CREATE);
			// Fired after setModel, so listeners receive the model just saved, before the view is
			// reloaded from it.
			BirthEventSavedEvent.fire(_presenter.getEventBus(), _presenter.getModel(), 
					_presenter.getProfile(), false, _view.getRootCanvasID(), SaveActionType.CREATE);
			_presenter.loadModelToView();
			_view.setViewMode(ViewModeType.VIEW);
		}
		
		SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter
				.getMemberId());
	}
	
	/**
	 * Nothing more than a description of this Async call.
	 */
	public String getHumanDescription() {
		return "Create Birth Event";
	}
}
