/*
 * Names one case, by sequence number and member id, whose history a GetCaseHistoryResponse will
 * return. The member id can only be given through the three-argument constructor, since no setter
 * exists for it.
 */
package com.cyvaro.common.shared.service.action;

public class GetCaseHistoryRequest extends AbstractRequest<GetCaseHistoryResponse> {
	private Integer caseSeq;
	private String  memberId;
	
	/**
	 * Passes the callback id to AbstractRequest and stores both keys as given, with no null check.
	 */
	public GetCaseHistoryRequest(Integer caseSeq, String memberId, String asyncCallbackId)
	{
		super(asyncCallbackId);
		this.caseSeq = caseSeq;
		this.memberId = memberId;
	}

	/**
	 * Leaves both keys null; only the case sequence can be set afterwards.
	 */
	public GetCaseHistoryRequest()
	{
	}

	public String getMemberId()
	{
		return memberId;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}
	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}
	@Override
	public String toString()
	{
		return "GetCaseHistoryRequest [caseSeq=" + caseSeq + ", memberId=" + memberId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
	
	
}
