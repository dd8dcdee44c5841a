/*
 * Carries the temporary member id produced for a GetTemporaryMemberIdRequest back to the caller;
 * it is null until setTemporaryMemberId is called.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

public class GetTemporaryMemberIdResponse extends AbstractResponse implements Serializable {

	/**
	 * Plain string; no format or length is checked here.
	 */
	private String _temporaryMemberId;

	public GetTemporaryMemberIdResponse() {
	}

    /**
     * @return the _temporaryMemberId
     */
    public String getTemporaryMemberId() {
        return _temporaryMemberId;
    }

	/**
     * @param _temporaryMemberId the _temporaryMemberId to set
     */
    public void setTemporaryMemberId(String _temporaryMemberId) {
        this._temporaryMemberId = _temporaryMemberId;
    }

    @Override
	public String toString() {
        return "GetTemporaryMemberIdResponse [_temporaryMemberId=" + _temporaryMemberId + "]";
	}
}
