package com.cyvaro.common.client.event;

import com.google.gwt.event.shared.SimpleEventBus;

/**
 * The application's event bus, one per page: presenters add handlers for an event's type and
 * callbacks fire events on it (see Application.getEventBus).
 */
public class EventBus extends SimpleEventBus {
}
