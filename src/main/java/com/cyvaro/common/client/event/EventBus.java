package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.SimpleEventBus;

/**
 * The application's event bus, one per page: presenters add handlers for an event's type and
 * callbacks fire events on it (see Application.getEventBus).
 */
public class EventBus extends SimpleEventBus {

	/**
	 * Adds a handler as {@link #addHandler(GwtEvent.Type, EventHandler)} does; the name only tells
	 * the reader which event the caller listens to.
	 */
	public <H extends EventHandler> HandlerRegistration addHandler(GwtEvent.Type<H> type, H handler, String eventName) {
		// The name is never used, so registering with a name behaves exactly like the two-argument
		// addHandler.
		return addHandler(type, handler);
	}
}
