/*
 * Carries an edited reminder, and optionally its profile and a tab id, through the EventBus to
 * ReminderEditedHandler instances. The static fire helpers build and publish the event in one
 * call. dispatch hands the event to a handler's onReminderEdited.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderProfileDTO;

/**
 * An event fired when a reminder has been edited.
 */
public final class ReminderEditedEvent extends
    GwtEvent<ReminderEditedHandler> {

  /**
   * One shared Type keys both registration and dispatch for every instance.
   */
  private static final Type<ReminderEditedHandler> TYPE = new Type<ReminderEditedHandler>();

  private ReminderDTO _reminder;
  private ReminderProfileDTO _profile;
  private String _tabId;

	/**
	 * Builds the full event, profile and tab id included, and fires it on the given bus.
	 */
	public static void fire(EventBus eventBus, ReminderDTO reminder, ReminderProfileDTO profile, String tabId) {
		eventBus.fireEvent(new ReminderEditedEvent(reminder, profile, tabId));
	}
	
	public ReminderEditedEvent( ReminderDTO reminder, ReminderProfileDTO profile, String tabId) {
		_reminder = reminder;
		_profile = profile;
		_tabId = tabId;
	}
	public static void fire(EventBus eventBus, ReminderDTO reminder) {
		eventBus.fireEvent(new ReminderEditedEvent(reminder));
	}

	public static Type<ReminderEditedHandler> getType() {
		return TYPE;
	}
	
	/**
	 * This form leaves the profile and tab id null, so handlers must allow for null from
	 * getProfile and getTabId.
	 */
	public ReminderEditedEvent(ReminderDTO reminder) {
		_reminder = reminder;
	}

	@Override
	protected void dispatch(ReminderEditedHandler handler) {
		handler.onReminderEdited(this);
	}

	@Override
	public GwtEvent.Type<ReminderEditedHandler> getAssociatedType() {
		return TYPE;
	}

	public ReminderDTO getReminderDTO() {
		return _reminder;
	}

	public String getTabId() {
		return _tabId;
	}

	public ReminderProfileDTO getProfile() {
		return _profile;
	}

	@Override
	public String toString() {
		return "ReminderEditedEvent [_reminder=" + _reminder
				+ ", _profile=" + _profile + ", _tabId=" + _tabId + "]";
	}

}
