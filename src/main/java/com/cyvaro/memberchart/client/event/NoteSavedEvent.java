/*
 * Announces over the event bus that a note was saved, carrying the NoteDTO and the id of the tab
 * it came from. fire builds the event and sends it, and dispatch hands the whole event to each
 * NoteSavedHandler.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;

public final class NoteSavedEvent extends GwtEvent<NoteSavedHandler> {

	private static final GwtEvent.Type<NoteSavedHandler> TYPE = new GwtEvent.Type<NoteSavedHandler>();
	private NoteDTO _note;
	private String _tabId;

	public static void fire(EventBus eventBus, NoteDTO note, String tabId) {
		eventBus.fireEvent(new NoteSavedEvent(note, tabId));
	}

	public static com.google.gwt.event.shared.GwtEvent.Type<NoteSavedHandler> getType() {
		return TYPE;
	}

	public NoteSavedEvent(NoteDTO note, String tabId) {
		_note = note;
		_tabId = tabId;
	}

	@Override
	protected void dispatch(NoteSavedHandler handler) {
		handler.onNoteSaved(this);

	}

	@Override
	public com.google.gwt.event.shared.GwtEvent.Type<NoteSavedHandler> getAssociatedType() {
		// Returns the same shared TYPE as getType, which lets the bus match this event to handlers
		// registered under that key.
		return getType();
	}

	public NoteDTO getNoteDTO() {
		return _note;
	}

	public String getTabId() {
		return _tabId;
	}

	@Override
	public String toString() {
		return "NoteSavedEvent [_note=" + _note + "]";
	}

}
