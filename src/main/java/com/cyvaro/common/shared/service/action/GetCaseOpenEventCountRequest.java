/*
 * Names a case, by member id and case sequence, for a request typed to
 * GetCaseOpenEventCountResponse. Both keys are set after construction, and toString keeps the
 * member id out of its text.
 */
package com.cyvaro.common.shared.service.action;

public class GetCaseOpenEventCountRequest extends AbstractRequest<GetCaseOpenEventCountResponse>
{
	private String _memberId;
	private Integer _caseSeq;

	public GetCaseOpenEventCountRequest()
	{
	}

	public GetCaseOpenEventCountRequest(String asyncCallbackId)
	{
		super(asyncCallbackId);
	}

	public void setCaseSeq(Integer _caseSeq)
	{
		this._caseSeq = _caseSeq;
	}

	public Integer getCaseSeq()
	{
		return _caseSeq;
	}

	public void setMemberId(String _memberId)
	{
		this._memberId = _memberId;
	}

	public String getMemberId()
	{
		return _memberId;
	}

	@Override
	public String toString()
	{
		// Prints the literal XXX in place of the member id, so the id itself never reaches this
		// string; the other values appear as stored.
		return "GetCaseOpenEventCountRequest [_memberId=XXX, _caseSeq=" + _caseSeq + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

}
