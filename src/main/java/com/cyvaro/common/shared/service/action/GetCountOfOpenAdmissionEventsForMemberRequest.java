package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * 
 * This request requests the count of open admission events for a member, passing in
 * one parameter of member id.
 * 
 */

public final class GetCountOfOpenAdmissionEventsForMemberRequest extends AbstractRequest<GetCountOfOpenAdmissionEventsForMemberResponse>    {

	@Sensitive
	private String memberId;
	
	
	
	
	/**
	 * 
	 * @param memberId
	 * @param asyncCallbackId
	 */
	public GetCountOfOpenAdmissionEventsForMemberRequest (String memberId, String asyncCallbackId)
	{
	// The callback id must be set through super before the member id; the no-argument constructor
	// leaves both unset.
	super(asyncCallbackId);
	
	this.memberId = memberId;
	
	}

	
	/**
	 * @return the memberId
	 */
	public String getMemberId() {
		return memberId;
	}


	/**
	 * for empty request
	 */
	public GetCountOfOpenAdmissionEventsForMemberRequest() {
		super();
	}
	

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String  toString() {
		return "GetCountOfOpenAdmissionEventsForMemberRequest [memberId=" + memberId
						+ ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
						+ isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

	/**
	 * @param memberId the memberId to set
	 */
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

}
