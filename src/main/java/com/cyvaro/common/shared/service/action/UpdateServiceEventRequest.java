package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;

import java.io.Serializable;

/**
 * Service action request object to do an "update" on an existing service event.
 */
public final class UpdateServiceEventRequest implements Serializable, Action<UpdateServiceEventResponse>{

	/**
	 * _reopen defaults to false, so completed service events are not reopened by default. ccmsId
	 * is nullable.
	 */
	private ServiceEventDTO serviceEvent;
	private Integer ccmsId;
	private boolean _reopen;

	public void setCcmsId(Integer inCcmsId){
		this.ccmsId = inCcmsId;
	}

	public Integer getCcmsId(){
		return ccmsId;
	}

	/** Returns the Service Event details */
	public ServiceEventDTO getServiceEvent() {
		return serviceEvent;
	}

	/** Sets the Service Event details, for updating
	 * @param serviceEvent the service event */
	public void setServiceEvent(ServiceEventDTO serviceEvent) {
		this.serviceEvent = serviceEvent;
	}

	/** Whether or not to reopen a completed service event */
	public boolean reopen() {
		return _reopen;
	}

	/** Whether or not to reopen a completed service event */
	public void setReopen(boolean inReopen) {
		this._reopen = inReopen;
	}

	@Override
	public String toString() {
		return "UpdateServiceEventRequest [serviceEvent=" + serviceEvent + ", ccmsId=" + ccmsId + ", _reopen="
				+ _reopen + "]";
	}
}
