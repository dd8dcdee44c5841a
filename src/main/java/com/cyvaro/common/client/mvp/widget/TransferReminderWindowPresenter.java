/*
 * Declares the transfer reminder window presenter: showing the window, exposing its event bus,
 * reacting to recipient changes and returning the recipients.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.RecipientsChangedEvent;

public interface TransferReminderWindowPresenter {

    void show();


    EventBus getEventBus();

    void onRecipientsChanged(RecipientsChangedEvent recipientsChangedEvent);

    RecipientRecord[] getRecipients();


}
