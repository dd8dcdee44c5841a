/*
 * Request carrying a referral event DTO together with two Integer ids, ccmsId and databaseId,
 * implementing Action with CreateReferralEventResponse as its result. All three fields start null
 * and are filled by setters.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;

import java.io.Serializable;

public final class CreateReferralEventRequest implements Serializable, Action<CreateReferralEventResponse> {
	private ReferralEventDTO referralEvent;
	private Integer ccmsId;
	/**
	 * Kept separate from ccmsId; nothing in this class ties it to the event DTO.
	 */
	private Integer databaseId;

	public void setCcmsId(Integer ccmsId) {
		this.ccmsId = ccmsId;
	}

	public Integer getCcmsId() {
		return ccmsId;
	}

	public ReferralEventDTO getReferralEvent() {
		return referralEvent;
	}

	public void setReferralEvent(ReferralEventDTO referralEvent) {
		this.referralEvent = referralEvent;
	}

	public Integer getDatabaseId() {
		return databaseId;
	}

	public void setDatabaseId(Integer databaseId) {
		this.databaseId = databaseId;
	}

	@Override
	public String toString() {
		// All three fields print, including null ones.
		return "CreateReferralEventRequest [referralEvent=" + referralEvent + ", ccmsId=" + ccmsId + ", databaseId=" + databaseId + "]";
	}

}
