/*
 * Requests a review profile for a member id and a numeric id, with the reply typed as
 * GetReviewProfileResponse. The asynchronous callback id goes to AbstractRequest, and both ids are
 * null until their setters are called.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public final class GetReviewProfileRequest extends AbstractRequest<GetReviewProfileResponse> 
{
	@Sensitive
	private String _memberId;
	/**
	 * Boxed, so null means the id was never set.
	 */
	private Integer _ccmsId;
    
    public GetReviewProfileRequest(){}
    
	public GetReviewProfileRequest(String asyncCallbackId)
	{
		super(asyncCallbackId);
	}

	public String getMemberId() {
		return _memberId;
	}

	public void setMemberId(String memberId) {
		_memberId = memberId;
	}

	public Integer getCcmsId() {
		return _ccmsId;
	}

	public void setCcmsId(Integer ccmsId) {
		_ccmsId = ccmsId;
	}

	@Override
	public String toString() {
		return "GetReviewProfileRequest [_memberId=" + _memberId + ", _ccmsId=" + _ccmsId
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
}
