package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;

import java.io.Serializable;

/**
 * Service action request object to do an "update" on an existing prenatal event.
 */
public final class UpdatePrenatalEventRequest implements Serializable, Action<UpdatePrenatalEventResponse>{
	/**
	 * ccmsId is a boxed Integer and may be null. _reopen defaults to false, so a completed event
	 * is not reopened unless it is set.
	 */
	private PrenatalEventDTO prenatalEvent;
	private Integer ccmsId;
	private boolean _reopen;

	public void setCcmsId(Integer inCcmsId){
		this.ccmsId = inCcmsId;
	}

	public Integer getCcmsId(){
		return ccmsId;
	}

	/** Returns the Prenatal Event details, for updating */
	public PrenatalEventDTO getPrenatalEvent() {
		return prenatalEvent;
	}

	/** Sets the Prenatal Event details, for updating
	 * @param prenatalEvent the prenatal event */
	public void setPrenatalEvent(PrenatalEventDTO prenatalEvent) {
		this.prenatalEvent = prenatalEvent;
	}

	/** Whether or not to reopen a completed prenatal */
	public boolean reopen() {
		return _reopen;
	}

	/** Whether or not to reopen a completed prenatal */
	public void setReopen(boolean inReopen) {
		this._reopen = inReopen;
	}

	@Override
	public String
	toString() {
		// The label printed for the reopen flag is "_createLock", so search logs for that text,
		// not "_reopen".
		return "UpdatePrenatalEventRequest [prenatalEvent=" + prenatalEvent + ", ccmsId=" + ccmsId + ", _createLock="
				+ _reopen + "]";
	}
}
