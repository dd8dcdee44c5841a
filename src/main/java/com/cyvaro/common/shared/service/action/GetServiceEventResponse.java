/*
 * Returns one service event to the caller; the setter stores and the getter hands back the same
 * ServiceEventDTO reference, which stays null until set.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;

import java.io.Serializable;

public class GetServiceEventResponse extends AbstractResponse implements Serializable {

	private ServiceEventDTO _serviceEvent;

	public ServiceEventDTO getServiceEvent() {
		return _serviceEvent;
	}

	public void setServiceEvent(ServiceEventDTO serviceEvent) {
		this._serviceEvent = serviceEvent;
	}

	@Override
	public String toString() {
		return "GetServiceEventResponse [_serviceEvent=" + _serviceEvent + "]";
	}
}
