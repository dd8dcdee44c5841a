/*
 * Asks for one prenatal event by member id and event sequence, with an option to request a lock.
 * Its typed response is GetPrenatalEventResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public final class GetPrenatalEventRequest extends AbstractRequest<GetPrenatalEventResponse>
{
	@Sensitive
	private String _memberId;

	private Integer _eventSeq;
	/**
	 * An explicit false on a primitive, so every constructor leaves locking off unless
	 * setCreateLock(true) is called.
	 */
	private boolean _createLock = false;

	public String getMemberId()
	{
		return _memberId;
	}

	public void setMemberId(String memberId)
	{
		_memberId = memberId;
	}

	public GetPrenatalEventRequest(String memberId, Integer eventSeq, String asyncCallbackId)
	{
		super(asyncCallbackId);
		_memberId = memberId;
		_eventSeq = eventSeq;
	}

	public GetPrenatalEventRequest(String asyncCallbackId)
	{
		super(asyncCallbackId);
	}

	public GetPrenatalEventRequest()
	{
		super();
	}

	public void setEventSeq(Integer eventSeq)
	{
		_eventSeq = eventSeq;
	}

	public Integer getEventSeq()
	{
		return _eventSeq;
	}

	/**
	 * A plain getter despite its verb-like name; it only returns the flag.
	 */
	public boolean createLock()
	{
		return _createLock;
	}

	public void setCreateLock(boolean createLock)
	{
		_createLock = createLock;
	}

	@Override
	public String toString()
	{
		return "GetPrenatalEventRequest [_memberId=" + _memberId + ", _eventSeq=" + _eventSeq + ", _createLock=" + _createLock + "]";
	}
}
