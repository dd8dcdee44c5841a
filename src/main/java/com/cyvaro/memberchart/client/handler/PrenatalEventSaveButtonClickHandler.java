/*
 * Saves the prenatal event tab when its Save button is clicked by handing the view and presenter
 * it was built with to a new persister, which does all the work.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.cyvaro.memberchart.client.persister.PrenatalPersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * Handle when the 'Save' button is clicked on the Prenatal Event Tab.
 */
public class PrenatalEventSaveButtonClickHandler implements ClickHandler {

    private final PrenatalEventView _view;
    
    private PrenatalEventPresenterImpl _presenter;

    public PrenatalEventSaveButtonClickHandler(final PrenatalEventView argView, final PrenatalEventPresenterImpl argPresenter) {
        this._view = argView;
        this._presenter = argPresenter;
    }

    @Override
    public void onClick(ClickEvent event) {
        // A fresh persister is built on every click, so no persister state carries over from one
        // save to the next.
        PrenatalPersister prenatalPersister = new PrenatalPersister(this._view, _presenter);
        prenatalPersister.persist();
    }
}
