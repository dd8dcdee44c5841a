package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/************************ 
 * 
 *
 *  This class is used to request a list of Admission Events for a member.
 *
 ************************/
@SuppressWarnings("serial")
public final class GetRelatedAdmissionEventsRequest 
	extends AbstractRequest<GetRelatedAdmissionEventsResponse>
{
	@Sensitive
	private String memberId;
	
	/************************ 
	 *  Constructor.
	 *
	 ************************/
	public GetRelatedAdmissionEventsRequest()
	{
		// The member id stays null until setMemberId is called.
		super();
	}
	
	/************************ 
	 * Constructor. 
	 *
	 *  @param callbackId Id of callback.
	 ************************/
	public GetRelatedAdmissionEventsRequest(final String callbackId)
	{
		// Sets only the callback id; the member id must still be set.
		super(callbackId);
	}


	/************************ 
	 *  Returns the ID of the member for which we will check for admission 
	 * events.
	 *
     * @return String
     ************************/
	public String getMemberId()
	{
		return memberId;
	}

	/************************ 
	 *  Sets the ID of the member for which we will check for admission 
	 * events.
	 *
     * @param memberId String
     ************************/
	public void setMemberId(final String memberId)
	{
		this.memberId = memberId;
	}

	/************************ 
	 *  Returns string representation.
	 *
     * @return The string representation.
     ************************/
	public String toString()
	{
		// Reads the member id through its getter and appends the inherited callback id, test flag
		// and retry count.
		return "GetRelatedAdmissionEventsRequest [memberId=" + getMemberId()
			+ ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
			+ isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

}
