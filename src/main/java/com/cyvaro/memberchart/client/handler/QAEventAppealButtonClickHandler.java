/*
 * Opens an appeal tab for a QA event when the Appeal button is clicked, by asking the owning
 * member tab presenter to create the tab with this QA event presenter as its argument.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.QAEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class QAEventAppealButtonClickHandler implements ClickHandler  {

    private final QAEventView _view;

    private QAEventPresenterImpl _presenter;

    public QAEventAppealButtonClickHandler(final QAEventView argView, final QAEventPresenterImpl argPresenter) {
        this._view = argView;
        this._presenter = argPresenter;

    }

    @Override
    public void onClick(ClickEvent event) {
    	_presenter.getMemberTabPresenter().createAppealTab(_presenter);
    }
}
