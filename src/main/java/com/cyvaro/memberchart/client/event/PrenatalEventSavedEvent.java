/*
 * Broadcasts a saved prenatal event to listeners on the event bus, packing the PrenatalEventDTO,
 * its profile, a closed-status flag, the originating tab id and the kind of save action into one
 * object. fire is the shortcut that constructs and sends it. The bus then calls dispatch, which
 * passes the whole event to onPrenatalEventSaved, so handlers read whichever getters they need.
 * All fields except the action type are declared final.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.SaveActionType;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO;

public final class PrenatalEventSavedEvent extends GwtEvent<PrenatalEventSavedHandler> {

	private static final GwtEvent.Type<PrenatalEventSavedHandler> TYPE = new GwtEvent.Type<PrenatalEventSavedHandler>();
	private final PrenatalEventDTO _prenatalEvent;
	private final PrenatalEventProfileDTO _profile;
	/**
	 * Boxed Boolean, so it can hold null as well as true or false, and statusIndicatesClosed
	 * returns it unchanged. Unboxing a null value in a condition throws NullPointerException.
	 */
	private final Boolean _statusIndicatesClosed;
	private final String _tabId;
	/**
	 * Not final, unlike the fields above, but the class assigns it only in the constructor.
	 */
	private SaveActionType _lastActionType;

	public static void fire(EventBus eventBus, PrenatalEventDTO prenatalEvent, PrenatalEventProfileDTO profile, Boolean statusIndicatesClosed, String tabId, SaveActionType lastActionType) {
		eventBus.fireEvent(new PrenatalEventSavedEvent(prenatalEvent, profile, statusIndicatesClosed, tabId, lastActionType));
	}

	public static com.google.gwt.event.shared.GwtEvent.Type<PrenatalEventSavedHandler> getType() {
		return TYPE;
	}

	public PrenatalEventSavedEvent(PrenatalEventDTO prenatalEvent, PrenatalEventProfileDTO profile, Boolean statusIndicatesClosed, String tabId, SaveActionType lastActionType) {
		_prenatalEvent = prenatalEvent;
		_profile = profile;
		_statusIndicatesClosed = statusIndicatesClosed;
		_tabId = tabId;
		_lastActionType = lastActionType;
	}

	@Override
	protected void dispatch(PrenatalEventSavedHandler handler) {
		handler.onPrenatalEventSaved(this);
	}

	@Override
	public com.google.gwt.event.shared.GwtEvent.Type<PrenatalEventSavedHandler> getAssociatedType() {
		return getType();
	}

	public PrenatalEventDTO getPrenatalEventDTO() {
		return _prenatalEvent;
	}

	public Boolean statusIndicatesClosed() {
		return _statusIndicatesClosed;
	}

	public String getTabId() {
		return _tabId;
	}

	public PrenatalEventProfileDTO getProfile() {
		return _profile;
	}

	public SaveActionType getLastActionType() {
		return _lastActionType;
	}

	@Override
	public String toString() {
		return "PrenatalEventSavedEvent [_prenatalEvent=" + _prenatalEvent + ", _profile=" + _profile + ", _statusIndicatesClosed=" + _statusIndicatesClosed + ", _tabId=" + _tabId + ", _lastActionType=" + _lastActionType + "]";
	}

}
