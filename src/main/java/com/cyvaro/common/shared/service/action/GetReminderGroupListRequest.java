package com.cyvaro.common.shared.service.action;

/************************ 
 * 
 *  This is the request object for a getReminderGroupList call.
 *
 ************************/
@SuppressWarnings("serial")
public class GetReminderGroupListRequest extends AbstractRequest<GetReminderGroupListResponse>
{
		
	/************************ 
	 *  Constructor.
	 *
	 ************************/
	public GetReminderGroupListRequest()
	{
		super();
	}
	
	/**
	 * Passes the callback id to the superclass; this request carries no other fields.
	 */
	public GetReminderGroupListRequest(final String callbackId)
	{
		super(callbackId);
	}
		

	/************************ 
	 *  Returns string representation.
	 *
     * @return The string representation.
     ************************/
	public String toString()
	{
		// Only inherited state is printed, because this request has no fields of its own.
		return "GetReminderGroupListRequest [getAsyncCallbackId()=" + getAsyncCallbackId()
			+ ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
}
