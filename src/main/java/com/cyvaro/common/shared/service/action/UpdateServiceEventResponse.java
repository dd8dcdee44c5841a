package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;

import java.io.Serializable;

/**
 * Response object to do an "update" on an existing service event.
 */
public class UpdateServiceEventResponse extends AbstractResponse implements Serializable {
	private ServiceEventDTO serviceEvent;

	/** Returns the Service Event details, after update */
	public ServiceEventDTO getServiceEvent() {
		return serviceEvent;
	}

	/** Sets the Service Event details, after update
	 * @param serviceEvent the service event */
	public void setServiceEvent(ServiceEventDTO serviceEvent) {
		this.serviceEvent = serviceEvent;
	}

	@Override
	public String toString() {
		// When serviceEvent is null, the output is "UpdateServiceEventResponse []".
		return "UpdateServiceEventResponse [" + (serviceEvent != null ? "serviceEvent=" + serviceEvent : "") + "]";
	}


}
