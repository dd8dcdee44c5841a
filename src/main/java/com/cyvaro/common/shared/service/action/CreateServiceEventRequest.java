/*
 * Final request carrying a service event DTO with two Integer ids, ccmsId and databaseId,
 * implementing Action with CreateServiceEventResponse as its result. All three fields start null
 * until their setters run.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;

import java.io.Serializable;

public final class CreateServiceEventRequest implements Serializable, Action<CreateServiceEventResponse> {
	private ServiceEventDTO serviceEvent;
	private Integer ccmsId;
	private Integer databaseId;

	public void setCcmsId(Integer ccmsId) {
		this.ccmsId = ccmsId;
	}

	public Integer getCcmsId() {
		return ccmsId;
	}

	public ServiceEventDTO getServiceEvent() {
		return serviceEvent;
	}

	public void setServiceEvent(ServiceEventDTO serviceEvent) {
		this.serviceEvent = serviceEvent;
	}

	public Integer getDatabaseId() {
		return databaseId;
	}

	public void setDatabaseId(Integer databaseId) {
		this.databaseId = databaseId;
	}

	@Override
	public String toString() {
		// All three fields print, null ones included, for example "ccmsId=12, databaseId=null".
		return "CreateServiceEventRequest [serviceEvent=" + serviceEvent + ", ccmsId=" + ccmsId + ", databaseId=" + databaseId + "]";
	}

}
