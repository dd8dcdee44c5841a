package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * 
 * This request requests an event for a member, passing in the
 * member id and the event sequence.
 * 
 */

public final class GetEventRequest  extends AbstractRequest<GetEventResponse> {
	@Sensitive
	private String memberId;
	/**
	 * This is boxed and has no constructor to set it, so it stays null until setEventSeq is
	 * called.
	 */
	private Integer eventSeq;

	/**
	 * @return the memberId
	 */
	public String getMemberId() {
		return memberId;
	}

	/**
	 * @param memberId the memberId to set
	 */
	public void setMemberId(final String memberId) {
		this.memberId = memberId;
	}


	/**
	 * @return the eventSeq
	 */
	public Integer getEventSeq() {
		return eventSeq;
	}
	
	/**
	 * @param eventSeq the eventSeq to set
	 */
	public void setEventSeq(Integer eventSeq) {
		this.eventSeq = eventSeq;
	}
	

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String  toString() {
		return "GetEventRequest ["
						+ "memberId=" + memberId
						+ ", eventSeq=" + eventSeq
						+ ", getAsyncCallbackId()=" + getAsyncCallbackId()
						+ ", isTest()="+ isTest()
						+ ", getRetryAttempt()=" + getRetryAttempt()
					+ "]";
	}
}
