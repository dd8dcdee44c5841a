/*
 * Carries the id of the member whose summary profile is wanted, set with setMemberId; the class
 * has only the default constructor.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

/**
 * Asks for the summary profile of one member.
 */
public class GetMemberSummaryProfileRequest extends AbstractRequest<GetMemberSummaryProfileResponse> implements Serializable {

	@Sensitive
	private String memberId;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	@Override
	public String toString() {
		// Reports only the inherited callback, test and retry values, never the Sensitive member
		// id.
		return "GetMemberSummaryProfileRequest [getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
}
