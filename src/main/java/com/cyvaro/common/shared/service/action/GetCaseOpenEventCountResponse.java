/*
 * Returns an open event count together with the case sequence and member id it applies to. All
 * three fields stay null until their setters run.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

public final class GetCaseOpenEventCountResponse extends AbstractResponse implements IsSerializable
{
	private Integer _caseSeq;
	private String _memberId;
	private Integer _count;

	/**
	 * Returns the count under the name result; it is boxed, so it is null until setResult runs.
	 */
	public Integer getResult()
	{
		return _count;
	}

	public void setResult(Integer count)
	{
		this._count = count;
	}

	public void setMemberId(String _memberId)
	{
		this._memberId = _memberId;
	}

	public String getMemberId()
	{
		return _memberId;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		_caseSeq = caseSeq;
	}

	public Integer getCaseSeq()
	{
		return _caseSeq;
	}

	@Override
	public String toString()
	{
		// Unlike the request's toString, this prints the member id as stored.
		return "GetCaseOpenEventCountResponse [_caseSeq=" + _caseSeq + ", _memberId=" + _memberId + ", _count=" + _count + "]";
	}

}
