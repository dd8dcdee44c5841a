/*
 * Broadcasts a saved QA event on the event bus, bundling the QAEventDTO, its profile, a
 * closed-status flag, the originating tab id and the save action type. fire constructs and sends
 * the event in one call. The bus then calls dispatch, which hands this event to onQAEventSaved,
 * where handlers pick the values they need through the getters.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.SaveActionType;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;

public final class QAEventSavedEvent extends GwtEvent<QAEventSavedHandler> {

	private static final GwtEvent.Type<QAEventSavedHandler> TYPE = new GwtEvent.Type<QAEventSavedHandler>();
	private QAEventDTO _qaEvent;
	private QAEventProfileDTO _profile;
	/**
	 * Boxed Boolean that may be null; the statusIndicatesClosed getter returns it as is, so
	 * unboxing it in a condition throws NullPointerException when it is null.
	 */
	private Boolean _statusIndicatesClosed;
	private String _tabId;
	private SaveActionType _lastActionType;

	public static void fire(EventBus eventBus, QAEventDTO qaEvent, QAEventProfileDTO profile, Boolean statusIndicatesClosed, String tabId, SaveActionType lastActionType) {
		eventBus.fireEvent(new QAEventSavedEvent(qaEvent, profile, statusIndicatesClosed, tabId, lastActionType));
	}

	public static com.google.gwt.event.shared.GwtEvent.Type<QAEventSavedHandler> getType() {
		return TYPE;
	}

	public QAEventSavedEvent(QAEventDTO qaEvent, QAEventProfileDTO profile, Boolean statusIndicatesClosed, String tabId, SaveActionType lastActionType) {
		_qaEvent = qaEvent;
		_profile = profile;
		_statusIndicatesClosed = statusIndicatesClosed;
		_tabId = tabId;
		_lastActionType = lastActionType;
	}

	@Override
	protected void dispatch(QAEventSavedHandler handler) {
		handler.onQAEventSaved(this);
	}

	@Override
	public com.google.gwt.event.shared.GwtEvent.Type<QAEventSavedHandler> getAssociatedType() {
		// Delegates to getType so the event and its handlers share the single TYPE key the bus
		// matches on.
		return getType();
	}

	public QAEventDTO getQAEventDTO() {
		return _qaEvent;
	}

	public Boolean statusIndicatesClosed() {
		return _statusIndicatesClosed;
	}

	public String getTabId() {
		return _tabId;
	}

	public QAEventProfileDTO getProfile() {
		return _profile;
	}

	public SaveActionType getLastActionType() {
		return _lastActionType;
	}

	@Override
	public String toString() {
		return "QAEventSavedEvent [_qaEvent=" + _qaEvent + ", _profile=" + _profile + ", _statusIndicatesClosed=" + _statusIndicatesClosed + ", _tabId=" + _tabId + ", _lastActionType=" + _lastActionType + "]";
	}

}
