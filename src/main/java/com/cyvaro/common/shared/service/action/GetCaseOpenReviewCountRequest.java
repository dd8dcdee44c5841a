/*
 * Names a case, by member id and case sequence, for a request typed to
 * GetCaseOpenReviewCountResponse. Both keys are set through setters after construction, and
 * toString leaves the member id out of its text.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetCaseOpenReviewCountRequest extends AbstractRequest<GetCaseOpenReviewCountResponse>
{
	/**
	 * Annotated Sensitive; the class's toString writes a placeholder instead of this value.
	 */
	@Sensitive
	private String _memberId;
	private Integer _caseSeq;
	
	public GetCaseOpenReviewCountRequest()
	{		
	}
	
	public GetCaseOpenReviewCountRequest(String asyncCallbackId)
	{
		super(asyncCallbackId);		
	}
	    
    public void setCaseSeq(Integer _caseSeq) {
		this._caseSeq = _caseSeq;
	}

	public Integer getCaseSeq() {
		return _caseSeq;
	}

	public void setMemberId(String _memberId) {
		this._memberId = _memberId;
	}

	public String getMemberId() {
		return _memberId;
	}

	@Override
	public String toString()
	{
		// Prints the literal XXX in place of the member id, along with the inherited callback id,
		// test flag and retry attempt.
		return "GetCaseOpenReviewCountRequest [_memberId=XXX, _caseSeq=" + _caseSeq + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

    
}
