/*
 * Keeps the view's second birth-order item in step with the birth count by copying each new count
 * value into it.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class BirthCountChangedHandler implements ChangedHandler {

    private BirthEventView _view;
    private BirthEventPresenter _presenter;

    public BirthCountChangedHandler(final BirthEventView view, final BirthEventPresenter presenter) {
        this._view = view;
        this._presenter = presenter;
    }

    public void onChanged(ChangedEvent event) {
        // The cast requires the count field to deliver a String value; any other value type throws
        // ClassCastException here.
        _view.setBirthOrder2ItemValue((String) event.getValue());
    }

}
