/*
 * Handles the server's reply to deactivating a prenatal event. On failure it logs the error and
 * shows it in a dialog. On success it resets the close-event window, makes the returned prenatal
 * event the presenter's model, loads it into the view and confirms the deactivation. It has no
 * client check and fires nothing on the event bus.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdatePrenatalEventResponse;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenter;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;

public final class DeactivatePrenatalEventAsyncCallback extends BaseAsyncCallback<UpdatePrenatalEventResponse> {
    private PrenatalEventView _view;
    private PrenatalEventPresenter _presenter;

    public DeactivatePrenatalEventAsyncCallback(PrenatalEventView view, PrenatalEventPresenter presenter) {
        this._view = view;
        this._presenter = presenter;        
    }

    @Override
    public void onFailure(Throwable caught) {
        super.onFailure(caught);
        GwtLogger.debug("updating of Prenatal Event failed: " + caught.getMessage());
        _view.say("Error", "Could not deactivate prenatal event: " + caught.getMessage());
    }

    @Override
    public void onSuccess(UpdatePrenatalEventResponse result) {
        super.onSuccess(result);
        GwtLogger.debug("updating of Prenatal Event successful");
        PrenatalEventDTO prenatalEvent = result.getPrenatalEvent();
        _view.resetCloseEventWindow();
        
        // The model is set before loadModelToView, so the view is filled from the event the server
        // returned.
        _presenter.setModel(prenatalEvent);
        _presenter.loadModelToView();
        _view.say("Prenatal Deactivate", "The prenatal has been deactivated.");
    }

    @Override
    public String getHumanDescription() {
        return "Deactivate Prenatal Event";
    }
}
