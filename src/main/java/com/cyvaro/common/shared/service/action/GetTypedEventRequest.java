/*
 * Identifies one typed event by member id, event sequence and event type string, and expects a
 * GetTypedEventResponse. It implements Action directly, so unlike the AbstractRequest subclasses
 * it carries no async callback id.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

/**
 * Fetch a single typed Encounter/Admission event request.
 *
 * @see GetTypedEventResponse
 */
public final class GetTypedEventRequest implements Serializable, Action<GetTypedEventResponse> {

	@Sensitive
	private String  _memberId;
	private Integer _eventSeq;
	/**
	 * Free-form string; nothing here restricts which event types are accepted.
	 */
	private String  _eventType;

	/**
	 * Delegates with all three values null, leaving every field to be filled by the setters.
	 */
	public GetTypedEventRequest() {
		this(null, null, null);
	}

	public GetTypedEventRequest(String memberId, Integer eventSeq, String eventType) {
		this._memberId = memberId;
		this._eventSeq = eventSeq;
		this._eventType = eventType;
	}

	public String getMemberId() {
		return _memberId;
	}

	public void setMemberId(String memberId) {
		this._memberId = memberId;
	}

	public Integer getEventSeq() {
		return _eventSeq;
	}

	public void setEventSeq(Integer eventSeq) {
		this._eventSeq = eventSeq;
	}

	public String getEventType() {
		return _eventType;
	}

	public void setEventType(String eventType) {
		this._eventType = eventType;
	}

	@Override
	public String toString() {
		return "GetTypedEventRequest [_memberId=" + _memberId
				+ ", _eventSeq=" + _eventSeq
				+ ", _eventType=" + _eventType
				+ "]";
	}
}
