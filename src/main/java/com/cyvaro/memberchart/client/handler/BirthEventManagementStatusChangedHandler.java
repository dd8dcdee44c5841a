/*
 * Checks a change of the birth event's management status before it can close the event. Only a
 * non-null value that differs from the model's stored status is handled, and only when the status
 * item's value is one that the profile's status list marks as closed. A saved event, one with an
 * event sequence, first goes through an async under-review check; a new event goes straight to the
 * close-event window.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetBirthEventRequest;
import com.cyvaro.memberchart.client.callback.IsBirthEventUnderReviewAsyncCallback;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.cyvaro.memberchart.client.mvp.helper.BirthEventHelper;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class BirthEventManagementStatusChangedHandler implements ChangedHandler {

    private BirthEventPresenter _presenter;
    private BirthEventView _view;

    public BirthEventManagementStatusChangedHandler(final BirthEventPresenter presenter) {
        this._presenter = presenter;
        // The view is taken from the presenter once, at construction.
        this._view = presenter.getView();
    }

    public void onChanged(final ChangedEvent event) {

        // The change test compares the event value with the model's status, while the closed test
        // reads the status item's value from the view.
        if ((event.getValue() != null) && (!event.getValue().equals(_presenter.getModel().getEventManagerStatus()))) {

            if (ValueHelper.eventManagementStatusIndicatesClosed(_view.getEventManagerStatusItemValue(), _presenter.getProfile().getEventManagementStatusList())) {
                // If this is a new event, then skip the under-review check
                if (_presenter.getModel().getEventSeq() != null) {
                    final GetBirthEventRequest birthEventRequest = new GetBirthEventRequest(IsBirthEventUnderReviewAsyncCallback.class.getName());
                    birthEventRequest.setEventSeq(_presenter.getModel().getEventSeq());
                    birthEventRequest.setMemberId(_presenter.getModel().getMemberId());

                    // What follows the under-review check is left to the callback, which receives
                    // the presenter, the view and this same request.
                    BusinessServiceFactory.getEventBusinessService().execute(birthEventRequest, new IsBirthEventUnderReviewAsyncCallback(_presenter, _view, birthEventRequest, true, false, BusinessServiceType.EVENT));
                } else {
                    BirthEventHelper.openCloseEventWindow(_view);
                }
            }
        }
    }
}
