/*
 * When the close reason save button is clicked, builds a QA persister from the view and presenter
 * and asks it to close the event; this handler does nothing beyond that call.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.QAEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.cyvaro.memberchart.client.persister.QAPersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class QAEventCloseReasonSaveHandler implements ClickHandler  {

    private QAEventView _view;

    private QAEventPresenterImpl _presenter;

    public QAEventCloseReasonSaveHandler(final QAEventView argView, final QAEventPresenterImpl argPresenter) {
        this._view = argView;
        this._presenter = argPresenter;

    }

    @Override
    public void onClick(ClickEvent event) {
        QAPersister persister = new QAPersister(this._view, this._presenter);
        persister.closeTheEvent();
    }
}
