/*
 * Names one case by sequence number and member id, plus a lock flag, for a request typed to
 * GetCaseResponse. All three are set through setters after construction; the flag defaults to
 * false.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetCaseRequest extends AbstractRequest<GetCaseResponse>
{
	private Integer _caseSeq;
	@Sensitive
	private String _memberId;
	/**
	 * Primitive, so it defaults to false when setCreateLock is never called.
	 */
	private boolean _createLock;

	public GetCaseRequest()
	{
	}

	public GetCaseRequest(String asyncCallbackId)
	{
		super(asyncCallbackId);
	}

	public Integer getCaseSeq()
	{
		return _caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		_caseSeq = caseSeq;
	}

	public String getMemberId()
	{
		return _memberId;
	}

	public void setMemberId(String memberId)
	{
		_memberId = memberId;
	}

	/**
	 * Named without a get or is prefix, so callers read the flag through createLock().
	 */
	public boolean createLock()
	{
		return _createLock;
	}

	public void setCreateLock(boolean _createLock)
	{
		this._createLock = _createLock;
	}

	@Override
	public String toString()
	{
		return "GetCaseRequest [_caseSeq=" + _caseSeq + ", _memberId=" + _memberId + ", _createLock=" + _createLock + "]";
	}
}
