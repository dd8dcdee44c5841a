/*
 * Copies details of the related event picked in a select field onto the QA event view: its
 * sequence, type, admission and discharge dates, and length of stay. Each value is taken as a
 * string from the selected record's event queue attributes.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.QAEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * This handler populates the event data from the selected eventQueue record.
 */
public class QAEventRelatedEventChangedHandler implements ChangedHandler {

    private QAEventView _view;
    
    private QAEventPresenterImpl _presenter;

    public QAEventRelatedEventChangedHandler(final QAEventView argView, final QAEventPresenterImpl argPresenter) {
        this._view = argView;
        this._presenter = argPresenter;
    }

    @Override
    public void onChanged(ChangedEvent event) {
        // Get the selected event
        SelectItem relatedEventItem = (SelectItem) event.getItem();
        ListGridRecord selectedEvent = relatedEventItem.getSelectedRecord();
        // With no selected record nothing is copied, so the view keeps the values from any earlier
        // choice.
        if (selectedEvent != null) {
            _view.setRelatedEventSeq(selectedEvent.getAttributeAsString("eventQueueEventSeq"));
            _view.setRelatedEventType(selectedEvent.getAttributeAsString("eventQueueEventType"));
            // The dates are passed on in the record's string form, so their format is whatever the
            // record holds.
            _view.setAdmissionDateAsString(selectedEvent.getAttributeAsString("eventQueueAdmissionDate"));
            _view.setDischargeDateAsString(selectedEvent.getAttributeAsString("eventQueueDischargeDate"));
            _view.setAdmissionLengthOfStay(selectedEvent.getAttributeAsString("eventQueueActualLOS"));
        }

    }
}
