/*
 * Keeps a note's event link exclusive of its case and appeal links: picking a real event clears
 * the case and appeal items, while picking the NO_ID placeholder clears the event item itself.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.memberchart.client.mvp.NoteTabPresenter;
import com.cyvaro.memberchart.client.mvp.NoteTabView;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class NoteEventChangedHandler implements ChangedHandler {

    private final NoteTabView view;
    private final NoteTabPresenter presenter;

    public NoteEventChangedHandler(NoteTabView view,NoteTabPresenter presenter) {

        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(ChangedEvent event) {

        SelectItem noteEventItem = (SelectItem) event.getItem();
        String eventIdValue = noteEventItem.getValueAsString();

        // A null value also takes this branch, because only an exact NO_ID match reaches the else.
        if (!Constants.NO_ID.equals(eventIdValue)){

            view.getNoteCase().clearValue();
            view.getNoteAppealItem().clearValue();

        } else {

            view.getNoteEventItem().clearValue();

        }

    }
}
