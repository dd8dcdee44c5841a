/*
 * Wires a transfer reminder view to an event bus and a reminder search result. The constructor
 * lays out the view, links the view back to this presenter, listens for recipient changes and
 * attaches cancel and forward click handlers; the forward handler receives the model and this
 * presenter. On a recipient change, the forward button is enabled and the view's recipient records
 * are cached for getRecipients.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.RecipientsChangedEvent;
import com.cyvaro.common.client.event.RecipientsChangedHandler;
import com.cyvaro.common.client.mvp.handlers.TransferReminderCancelClickHandler;
import com.cyvaro.common.client.mvp.handlers.TransferReminderForwardClickHandler;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResult;

public class TransferReminderWindowPresenterImpl implements RecipientsChangedHandler,
        TransferReminderWindowPresenter {
    private TransferReminderWindowView view;
    private EventBus eventBus;
    private ReminderSearchResult model;
    private RecipientRecord[] recipients;

    public TransferReminderWindowPresenterImpl(EventBus eventBus, TransferReminderWindowView view,
            ReminderSearchResult model) {
        this.view = view;
        this.eventBus = eventBus;
        this.model = model;

        view.layout();
        view.setPresenter(this);
        view.getRecipientsFormPresenter().addRecipientsChangedListener(this);
        view.addCancelClickHandler(new TransferReminderCancelClickHandler(view));
        view.addForwardClickHandler(new TransferReminderForwardClickHandler(view, model, this));
    }

    @Override
    public void show() {
        view.show();
    }

    @Override
    public EventBus getEventBus() {

        return eventBus;
    }

    @Override
    public void onRecipientsChanged(RecipientsChangedEvent event) {

        // Recipients stay null until the first change event whose recipients value does not equal
        // the empty string; each later event of that kind replaces the cached array.
        if (!"".equals(event.getRecipients())) {
            view.forwardButtonDisable(false);
            recipients = view.getRecipientRecords();
        }
    }

    @Override
    public RecipientRecord[] getRecipients() {
        return recipients;
    }

}
