package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.NoteTabPresenter;
import com.cyvaro.memberchart.client.widget.NoteTypeNotificationWindow;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * Closes a note tab and hides its notification window.
 */
public class NoteTabCloseClickHandler implements ClickHandler {

    private final NoteTypeNotificationWindow noteTypeNotificationWindow;
    private final NoteTabPresenter noteTabPresenter;

    /**
     * Instantiates a new note close button click handler.
     *
     * @param noteTypeNotificationWindow the notification window to hide after closing the tab
     */
    public NoteTabCloseClickHandler(NoteTypeNotificationWindow noteTypeNotificationWindow, NoteTabPresenter noteTabPresenter) {
        this.noteTypeNotificationWindow = noteTypeNotificationWindow;
        this.noteTabPresenter = noteTabPresenter;
    }

    @Override
    public void onClick(ClickEvent event) {
        // remove this notes tab object
        noteTabPresenter.getParentView().getPresenter().removeTabContainingView(noteTabPresenter.getView().getRootCanvasID());
        // The window is hidden only after the tab is removed.
        noteTypeNotificationWindow.hide();
    }
}
