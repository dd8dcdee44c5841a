/*
 * Handles the reply to reactivating a prenatal event. On success it puts the returned event into
 * the presenter, reloads the view and switches it to edit mode. On failure it logs the error and
 * shows it in a dialog. No retry is attempted from onFailure.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdatePrenatalEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenter;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;

public final class ReactivatePrenatalEventAsyncCallback extends BaseAsyncCallback<UpdatePrenatalEventResponse> {
	
	private PrenatalEventView _view;
	private PrenatalEventPresenter _presenter;

	public ReactivatePrenatalEventAsyncCallback(PrenatalEventView view, PrenatalEventPresenter presenter) {
		super();
		this._view = view;
		this._presenter = presenter;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		GwtLogger.debug("updating of Prenatal Event failed: " + caught.getMessage());
		// The dialog reads e.g. "Could not reactivate prenatal event: " plus the exception
		// message, and the view's mode is left as it was.
		_view.say("Error", "Could not reactivate prenatal event: " + caught.getMessage());
		
	}

	@Override
	public void onSuccess(UpdatePrenatalEventResponse result) {
		super.onSuccess(result);
		GwtLogger.debug("updating of Prenatal Event successful");
		PrenatalEventDTO prenatalEvent = result.getPrenatalEvent();
		_view.resetCloseEventWindow();
		// The model is replaced before loadModelToView runs, so the view shows the reactivated
		// event. Edit mode follows without any permission check.
		_presenter.setModel(prenatalEvent);
		_presenter.loadModelToView();
		_view.setViewMode(ViewModeType.EDIT);
		_view.say("Prenatal Reactivate", "The prenatal has been reactivated.");
	}
	
	@Override
	public String getHumanDescription() {
		return "Reactivate Prenatal Event";		
	}
}
