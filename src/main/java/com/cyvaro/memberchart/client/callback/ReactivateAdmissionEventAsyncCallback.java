/*
 * Handles the reply to reactivating an admission event. On success it loads the returned event
 * into the presenter and switches the view to edit mode. On failure it logs the error and shows it
 * to the user. Unlike the retrying callbacks, its onFailure never calls onRetry.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateAdmissionEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;

public final class ReactivateAdmissionEventAsyncCallback extends BaseAsyncCallback<UpdateAdmissionEventResponse>	{

	private AdmissionEventView _view;
	private AdmissionEventPresenter _presenter;

	public ReactivateAdmissionEventAsyncCallback(AdmissionEventView view, AdmissionEventPresenter presenter) {
		super();
		this._view = view;
		this._presenter = presenter;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		GwtLogger.debug("updating of Admission Event failed: " + caught.getMessage());
		// The dialog reads e.g. "Could not reactivate Admission event: " plus the exception
		// message, and the view's mode is not changed.
		_view.say("Error", "Could not reactivate Admission event: " + caught.getMessage());
		
	}
	
	@Override
	public void onSuccess(UpdateAdmissionEventResponse result) {
		super.onSuccess(result);
		GwtLogger.debug("updating of Admission Event successful");
		AdmissionEventDTO admissionEvent = result.getAdmissionEvent();
		_view.resetCloseEventWindow();
		// setModel runs before loadModelToView, so the view is filled from the returned event.
		// Edit mode is set unconditionally, with no permission check.
		_presenter.setModel(admissionEvent);
		_presenter.loadModelToView();
		_view.setViewMode(ViewModeType.EDIT);
		_view.say("Admission Reactivate", "The Admission Event has been reactivated.");
	}
	
	@Override
	public String getHumanDescription() {
		return "Reactivate Admission Event";
	}
}
