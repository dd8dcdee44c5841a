/*
 * Handles the server reply to updating a case. On failure it fires SaveFailureEvent, shows the
 * error and unlocks the member tab. On a client-side success, while the member tab is open and a
 * case came back, it loads the case into the presenter and view with an UPDATE save action. That
 * action becomes CLOSED when the case status counts as closed in the profile's lookup list. The
 * view then switches to view mode and CaseSavedEvent fires, and SaveSuccessEvent follows whether
 * or not a case was returned.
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
import com.cyvaro.common.shared.service.action.UpdateCaseResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.CaseSavedEvent;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;

/**
 * <p>
 * AsyncCallback type for event UpdateCasePersisterCallback
 * </p>
 *
 */
public final class UpdateCasePersisterAsyncCallback 
	extends BaseAsyncCallback<UpdateCaseResponse> {

	private CaseView _view;
	private CasePresenter _presenter;
	
	public UpdateCasePersisterAsyncCallback(CaseView view, CasePresenter presenter) {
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
			if (_presenter != null && _presenter.getMemberTabPresenter() != null) {
				_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
			}
		}
	}
	
	public void onSuccess(UpdateCaseResponse result) {
		try {
			super.onSuccess(result);
			GwtLogger.debug(getHumanDescription() + " successful");

			// server side stops here.
			if (!GWT.isClient()) {
				return;
			}
		
			if (!_presenter.getMemberTabPresenter().isClosing()) {
				CaseDTO caseModel = result.getCase();
				// A null case skips the model, view and CaseSavedEvent, but SaveSuccessEvent below
				// still fires.
				if (caseModel != null){
					_presenter.setModel(caseModel);
					_presenter.loadCaseToView();
					_presenter.setSaveActionType(SaveActionType.UPDATE);
					//If the case status indicates closed, mark the save action as a close.
					Boolean isClosed = ValueHelper.caseStatusIndicatesClosed(_presenter.getModel().getCaseStatusId(), _presenter.getProfile().getCaseStatusLookupList());
					// The status id is checked against the profile's case status lookup list
					// without null checks, so a missing profile throws into the catch block. For
					// example, a closed status id turns the presenter's save action from UPDATE to
					// CLOSED.
					if (isClosed) {
						_presenter.setSaveActionType(SaveActionType.CLOSED);
					}
					_view.setViewMode(ViewModeType.VIEW);
					// The event passes SaveActionType.UPDATE even when the presenter was just set
					// to CLOSED, so listeners learn of a close only through isClosed.
					CaseSavedEvent.fire(_presenter.getEventBus(),_presenter.getModel(), _presenter.getProfile(), isClosed, _view.getRootCanvasID(), SaveActionType.UPDATE);
				}
				
			}
			
			/**
			 * Successfully saved.
			 * Fire SaveSuccessEvent 
			 *  
			 * This is not the same thing as if the event was successfully closed.  But it must be in addition to that.
			 */

			SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());

		} catch (Exception e) {
			// Clears any retrying message, unlocks the tab, and forwards the exception to GWT's
			// uncaught handler when one exists.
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
		return "Update Case";
	}
}
