/*
 * Toggles one column of the notes summary grid from a checkbox filter. Each instance is bound to a
 * single field name at construction and shows or hides that field as the checkbox value changes.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.widget.NotesSummaryView;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public final class NotesFilterChangedHandler implements ChangedHandler {

    private NotesSummaryView view;
    private String field;

    public NotesFilterChangedHandler(NotesSummaryView view, String field) {
        this.view = view;
        this.field = field;
    }

    @Override
    public void onChanged(ChangedEvent event) {
        handleFilter(event);
    }

    /**
     * Shows the field in the notes summary grid when the checkbox is checked,
     * otherwise hides it and refreshes the summary.
     */
    private void handleFilter(ChangedEvent event) {

        CheckboxItem filterField = (CheckboxItem) event.getItem();
        // getValueAsBoolean decides the branch; the show path calls only showField and issues no
        // refresh.
        if (filterField.getValueAsBoolean()) {
            view.getNotesSummaryGrid().showField(field);
        } else {
            view.getNotesSummaryGrid().hideField(field);
            view.refreshNotesSummary(field);
        }

    }
}
