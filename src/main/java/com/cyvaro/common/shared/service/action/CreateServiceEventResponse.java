/*
 * Response carrying back one service event DTO, extending AbstractResponse, filled through
 * setServiceEvent and null until then.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;

import java.io.Serializable;

public class CreateServiceEventResponse extends AbstractResponse implements Serializable {

	private ServiceEventDTO serviceEvent;

	public ServiceEventDTO getServiceEvent() {
		return serviceEvent;
	}

	public void setServiceEvent(ServiceEventDTO serviceEvent) {
		this.serviceEvent = serviceEvent;
	}

	@Override
	public String toString() {
		return "CreateServiceEventResponse [serviceEvent=" + serviceEvent + "]";
	}

}
