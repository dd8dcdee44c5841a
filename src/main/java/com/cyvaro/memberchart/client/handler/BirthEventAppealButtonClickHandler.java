/*
 * Opens an appeal tab for the birth event on click, by asking the presenter's member tab presenter
 * to create it.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.BirthEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class BirthEventAppealButtonClickHandler implements ClickHandler {

    private final BirthEventView _view;
    private BirthEventPresenterImpl _presenter;

    public BirthEventAppealButtonClickHandler (final BirthEventView view, final BirthEventPresenterImpl presenter) {
        this._view = view;
        this._presenter = presenter;
    }

    @Override
    public void onClick(ClickEvent event) {
        // The birth event presenter itself is handed over, so the new appeal tab receives this
        // event's presenter.
        _presenter.getMemberTabPresenter().createAppealTab(_presenter);
    }
}
