/*
 * Response carrying back one referral event DTO, extending AbstractResponse; the field is null
 * until setReferralEvent runs.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;

import java.io.Serializable;

public class CreateReferralEventResponse extends AbstractResponse implements Serializable {
	private ReferralEventDTO referralEvent;

	public ReferralEventDTO getReferralEvent() {
		return referralEvent;
	}

	public void setReferralEvent(ReferralEventDTO referralEvent) {
		this.referralEvent = referralEvent;
	}

	@Override
	public String toString() {
		return "CreateReferralEventResponse [referralEvent=" + referralEvent + "]";
	}
}
