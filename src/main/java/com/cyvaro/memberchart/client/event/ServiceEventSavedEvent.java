/*
 * Notifies bus listeners that a service event was saved, bundling the ServiceEventDTO, its
 * profile, a closed-status flag, the originating tab id, the save action type and the
 * ServiceEventPresenter passed in by the sender. fire constructs and sends the event in one call,
 * and the bus then reaches dispatch, which passes this event to onServiceEventSaved. The presenter
 * is the only field with a setter, so it can change after the event is built; the other fields are
 * assigned only in the constructor.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;

public final class ServiceEventSavedEvent extends GwtEvent<ServiceEventSavedHandler> {

	private static final GwtEvent.Type<ServiceEventSavedHandler> TYPE = new GwtEvent.Type<ServiceEventSavedHandler>();
	private ServiceEventDTO _serviceEvent;
	private ServiceEventProfileDTO _profile;
	/**
	 * Boxed Boolean returned as is by statusIndicatesClosed. A null here would throw
	 * NullPointerException if a handler unboxes it in a condition.
	 */
	private Boolean _statusIndicatesClosed;
	private String _tabId;
	private SaveActionType _lastActionType;
	private ServiceEventPresenter _serviceEventPresenter;

	public static void fire(EventBus eventBus, ServiceEventPresenter serviceEventPresenter, ServiceEventDTO serviceEvent, ServiceEventProfileDTO profile, 
			Boolean statusIndicatesClosed, String tabId, SaveActionType lastActionType) {
		eventBus.fireEvent(new ServiceEventSavedEvent(serviceEventPresenter, serviceEvent, profile, statusIndicatesClosed, tabId, lastActionType));
	}

	public static com.google.gwt.event.shared.GwtEvent.Type<ServiceEventSavedHandler> getType() {
		return TYPE;
	}

	public ServiceEventSavedEvent(ServiceEventPresenter serviceEventPresenter, ServiceEventDTO serviceEvent, 
			ServiceEventProfileDTO profile, Boolean statusIndicatesClosed, String tabId, SaveActionType lastActionType) {
		_serviceEventPresenter = serviceEventPresenter;
		_serviceEvent = serviceEvent;
		_profile = profile;
		_statusIndicatesClosed = statusIndicatesClosed;
		_tabId = tabId;
		_lastActionType = lastActionType;
	}

	@Override
	protected void dispatch(ServiceEventSavedHandler handler) {
		handler.onServiceEventSaved(this);
	}

	@Override
	public com.google.gwt.event.shared.GwtEvent.Type<ServiceEventSavedHandler> getAssociatedType() {
		return getType();
	}

	public ServiceEventDTO getServiceEventDTO() {
		return _serviceEvent;
	}

	public Boolean statusIndicatesClosed() {
		return _statusIndicatesClosed;
	}

	public String getTabId() {
		return _tabId;
	}

	public ServiceEventProfileDTO getProfile() {
		return _profile;
	}

	public SaveActionType getLastActionType() {
		return _lastActionType;
	}

	public ServiceEventPresenter getServiceEventPresenter() {
		return _serviceEventPresenter;
	}

	/**
	 * Replaces the presenter on an existing event. getServiceEventPresenter reads the field on
	 * each call, so later readers see the new value.
	 */
	public void setServiceEventPresenter(ServiceEventPresenter serviceEventPresenter) {
		this._serviceEventPresenter = serviceEventPresenter;
	}

	@Override
	public String toString() {
		return "ServiceEventSavedEvent [_serviceEvent=" + _serviceEvent + ", _profile=" + _profile + ", _statusIndicatesClosed=" + _statusIndicatesClosed + ", _tabId=" + _tabId + ", _lastActionType=" + _lastActionType + ", _serviceEventPresenter=" + _serviceEventPresenter
				+ "]";
	}

}
