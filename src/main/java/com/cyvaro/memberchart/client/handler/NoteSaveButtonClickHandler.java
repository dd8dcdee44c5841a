/*
 * Saves the current note when the save button is clicked, then writes a navigation audit entry for
 * the member. A new persister is built from this view and presenter on each click. The audit
 * message uses the presenter's note id as read right after persist returns, and falls back to an
 * unknown-sequence message when that id is null.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.memberchart.client.mvp.NoteTabPresenterImpl;
import com.cyvaro.memberchart.client.mvp.NoteTabView;
import com.cyvaro.memberchart.client.persister.NotePersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class NoteSaveButtonClickHandler implements ClickHandler {

    private final NoteTabView _view;
    private final NoteTabPresenterImpl _presenter;

    /**
     * Instantiates a new note save button click handler.
     *
     * @param view the {@link NoteTabView} whose note is saved
     */
    public NoteSaveButtonClickHandler(NoteTabView view, NoteTabPresenterImpl presenter) {

        _view      = view;
        _presenter = presenter;

    }

    @Override
    public void onClick(ClickEvent event) {

        NotePersister notePersister = new NotePersister(_view, _presenter);
        notePersister.persist();

        Integer noteSeq = _presenter.getNoteId();

        // The null check keeps a null id away from Integer.toString, whose int parameter would
        // unbox it.
        if (noteSeq != null) {
            NavigationAuditHelper.logNavigationAudit(_presenter.getMemberId(), "Saved Note with note_seq " + Integer.toString(_presenter.getNoteId()));
        }
        else {
            NavigationAuditHelper.logNavigationAudit(_presenter.getMemberId(), "Saved Note with unknown note_seq ");
        }
    }

}
