package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;

import java.io.Serializable;

/**
 * Service action request object to do an "update" on an existing referral event.
 */
public final class UpdateReferralEventRequest implements Serializable, Action<UpdateReferralEventResponse>{

	/**
	 * _reopen defaults to false. ccmsId is boxed and may be null until it is set.
	 */
	private ReferralEventDTO referralEvent; //action inputs
	private Integer ccmsId;
	private boolean _reopen;

	public void setCcmsId(Integer inCcmsId){
		this.ccmsId = inCcmsId;
	}

	public Integer getCcmsId(){
		return ccmsId;
	}

	/** Retrieves the referral event which was used to create the action (action inputs) */
	public ReferralEventDTO getReferralEvent() {
		return referralEvent;
	}

	/** Sets the referral event which was used to create the action (action inputs) */
	public void setReferralEvent(ReferralEventDTO referralEvent) {
		this.referralEvent = referralEvent;
	}

	/** Whether or not to reopen a completed referral */
	public boolean reopen() {
		return _reopen;
	}

	/** Whether or not to reopen a completed referral */
	public void setReopen(boolean inReopen) {
		this._reopen = inReopen;
	}

	@Override
	public String toString() {
		return "UpdateReferralEventRequest [referralEvent=" + referralEvent + ", ccmsId=" + ccmsId + ", _reopen="
				+ _reopen + "]";
	}
}
