/*
 * Saves the admission event form when the save button is clicked by handing the view and presenter
 * to a new AdmissionPersister.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.AdmissionEventViewImpl;
import com.cyvaro.memberchart.client.persister.AdmissionPersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class AdmissionEventSaveButtonClickHandler implements ClickHandler {
    private final AdmissionEventViewImpl _view;
    private final AdmissionEventPresenterImpl _presenter;

    public AdmissionEventSaveButtonClickHandler(AdmissionEventViewImpl view,
                                                AdmissionEventPresenterImpl presenter) {
        super();
        _view = view;
        _presenter = presenter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(ClickEvent event) {

        // A new persister is built on each click, so no persister instance is reused between
        // saves; all the save work happens in persist.
        AdmissionPersister persister = new AdmissionPersister(_view, _presenter);
        persister.persist();
    }
}
