/*
 * Sends the mother's member id to the server to obtain a temporary member id, answered by
 * GetTemporaryMemberIdResponse. The async callback id goes to AbstractRequest through the
 * one-argument constructor, while the mother id is set separately by its setter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public final class GetTemporaryMemberIdRequest extends AbstractRequest<GetTemporaryMemberIdResponse> {

	@Sensitive
	private String		_motherMemberId;

	public GetTemporaryMemberIdRequest() {
	}

	/**
	 * @param asyncCallbackId
	 * 		ID used to track asynchronous requests
	 */
	public GetTemporaryMemberIdRequest(final String asyncCallbackId) {
		super(asyncCallbackId);
	}

	/**
     * @return the _motherMemberId
     */
    public String getMotherMemberId() {
        return _motherMemberId;
    }

	/**
     * @param motherMemberId the motherMemberId to set
     */
    public void setMotherMemberId(String motherMemberId) {
        this._motherMemberId = motherMemberId;
    }

    /**
     * Includes the callback id, test flag and retry count read from the superclass getters.
     */
    @Override
	public String toString() {
		return "GetTemporaryMemberIdRequest [_motherMemberId=" + _motherMemberId
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId()
				+ ", isTest()=" + isTest() + ", getRetryAttempt()="
				+ getRetryAttempt() + "]";
	}

}
