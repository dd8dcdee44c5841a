/*
 * Names the event to reopen by a member id and an event sequence number, typed through
 * AbstractRequest to yield a ReopenEventResponse. Both fields start null and are filled only by
 * their setters, and toString prints both.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Request/Response for Reopen event service
 */

public final class ReopenEventRequest extends AbstractRequest<ReopenEventResponse>
	{
	@Sensitive
	private String				_memberId;
	private Integer			_eventSeq;

	public String getMemberId()
		{
		return _memberId;
		}

	public void setMemberId(String _memberId)
		{
		this._memberId = _memberId;
		}

	public Integer getEventSeq()
		{
		return _eventSeq;
		}

	public void setEventSeq(Integer _eventSeq)
		{
		this._eventSeq = _eventSeq;
		}

	@Override
public String toString()
		{
		return "ReopenEventRequest [" + "_memberId=" + _memberId + ", _eventSeq=" + _eventSeq + "]";
		}
	}
