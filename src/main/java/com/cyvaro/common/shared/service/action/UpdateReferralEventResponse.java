package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;

import java.io.Serializable;

/**
 * Response object to do an "update" on an existing referral event.
 */
public class UpdateReferralEventResponse extends AbstractResponse implements Serializable{

	private ReferralEventDTO referralEvent;

	/** Returns the referral event which was updated */
	public ReferralEventDTO getReferralEvent() {
		return referralEvent;
	}

	/** Sets the updated referral event */
	public void setReferralEvent(ReferralEventDTO referralEvent) {
		this.referralEvent = referralEvent;
	}


	@Override
	public String toString(){
		// When referralEvent is null, the field is omitted and only "[]" follows the class name.
		return "UpdateReferralEventResponse [" + (referralEvent != null ? "referralEvent=" + referralEvent : "") + "]";
	}

}
