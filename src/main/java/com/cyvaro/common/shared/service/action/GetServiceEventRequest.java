/*
 * Asks the server for one service event, identified by member id and event sequence, and can also
 * ask it to lock that event. Fields can be filled through the three-argument constructor or
 * through the setters, in any order.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetServiceEventRequest extends AbstractRequest<GetServiceEventResponse> {

	@Sensitive
	private String		_memberId;
	private Integer 	_eventSeq;

	/**
	 * Primitive, so it defaults to false; no constructor sets it, only setCreateLock.
	 */
	private boolean _createLock;

	public String getMemberId() {
		return _memberId;
	}

	public void setMemberId(String memberId) {
		this._memberId = memberId;
	}

	public GetServiceEventRequest(String memberId, Integer eventSeq, String asyncCallbackId) {
		super(asyncCallbackId);
		_memberId  = memberId;
		_eventSeq = eventSeq;
	}

	public GetServiceEventRequest(String asyncCallbackId) {
		super(asyncCallbackId);
	}

	public GetServiceEventRequest() {
	}

	public void setEventSeq (Integer eventSeq) {
		this._eventSeq = eventSeq;
	}

	public Integer getEventSeq() {
		return _eventSeq;
	}

	/**
	 * @return flag indicating whether to create a lock for this event
	 */
	public boolean createLock() {
		return _createLock;
	}

	/**
	 * When set to true, a lock is requested for the event.
	 *
	 * @param _createLock
	 */
	public void setCreateLock(boolean _createLock) {
		this._createLock = _createLock;
	}

	/**
	 * Leaves out the async callback id, test flag and retry count that several sibling requests
	 * print.
	 */
	@Override
	public String toString() {
		return "GetServiceEventRequest [_memberId=" + _memberId
				+ ", _eventSeq=" + _eventSeq
				+ ", _createLock=" + _createLock + "]";
	}

}
