package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/************************ 
 * 
 *
 *  This class is used to request a list of Prenatal Events for a member.
 *
 ************************/
@SuppressWarnings("serial")
public final class GetRelatedPrenatalEventsRequest 
	extends AbstractRequest<GetRelatedPrenatalEventsResponse>
{
	@Sensitive
	private String memberId;
	
	/************************ 
	 *  Constructor.
	 *
	 ************************/
	public GetRelatedPrenatalEventsRequest()
	{
		// The member id stays null until setMemberId is called.
		super();
	}
	
	/************************ 
	 * Constructor. 
	 *
	 *  @param callbackId Id of callback.
	 ************************/
	public GetRelatedPrenatalEventsRequest(final String callbackId)
	{
		// Sets only the callback id; the member id must still be set.
		super(callbackId);
	}


	/************************ 
	 *  Returns the ID of the member for which we will check for prenatal 
	 * events.
	 *
     * @return String
     ************************/
	public String getMemberId()
	{
		return memberId;
	}

	/************************ 
	 *  Sets the ID of the member for which we will check for prenatal 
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
		return "GetRelatedPrenatalEventsRequest [memberId=" + getMemberId()
			+ ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
			+ isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

}
