/*
 * Opens an appeal tab for the current prenatal event when the appeal button is clicked. It reaches
 * the member tab presenter through the event presenter and passes the event presenter along to
 * createAppealTab.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class PrenatalEventAppealButtonClickHandler implements ClickHandler {

    private final PrenatalEventView _view;
    private PrenatalEventPresenterImpl _presenter;

    /**
     * Instantiates a new appeal button click handler.
     */
    public PrenatalEventAppealButtonClickHandler(PrenatalEventView view, PrenatalEventPresenterImpl presenter) {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onClick(ClickEvent event) {

        _presenter.getMemberTabPresenter().createAppealTab(_presenter);
    }
}
