package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.NoteTabPresenter;
import com.cyvaro.memberchart.client.mvp.NoteTabView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * Switches an existing note into edit mode.
 */
public class NoteEditButtonClickHandler implements ClickHandler {

    private final NoteTabView _view;
    private NoteTabPresenter _presenter;

    /**
     * Instantiates a new note edit button click handler.
     *
     * @param view the {@link NoteTabView} of the clicked button
     */
    public NoteEditButtonClickHandler(NoteTabView view, NoteTabPresenter presenter) {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onClick(ClickEvent event) {

        // Forms are enabled before the note is prepared for edit, so the preparation acts on
        // editable fields.
        _view.setDisableForms(false);
        _view.prepareNoteForEdit();

    }
}
