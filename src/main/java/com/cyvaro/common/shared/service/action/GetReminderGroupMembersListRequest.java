/*
 * Holds a reminder group id as a request whose response type is
 * GetReminderGroupMemberListResponse; the two-argument constructor hands the callback id to the
 * parent, then stores the group id through the setter.
 */
package com.cyvaro.common.shared.service.action;

/************************ 
 * 
 *  This is the request object for a GetReminderGroupMembersListRequest call.
 *
 ************************/
@SuppressWarnings("serial")
public class GetReminderGroupMembersListRequest extends AbstractRequest<GetReminderGroupMemberListResponse>
{
	/**
	 * Stays null after the no-argument constructor until setGroupId is called, and toString then
	 * prints it as null.
	 */
	private String groupId;
	
	/************************ 
	 *  Constructor.
	 *
	 ************************/
	public GetReminderGroupMembersListRequest()
	{
		super();
	}
	
	public GetReminderGroupMembersListRequest(final String reminderGroupId,
			final String callbackId)
	{
		super(callbackId);
		this.setGroupId(reminderGroupId);
	}
		

	public String getGroupId()
	{
		return groupId;
	}


	public void setGroupId(String groupId)
	{
		this.groupId = groupId;
	}


	/************************ 
	 *  Returns string representation.
	 *
     * @return The string representation.
     ************************/
	public String toString()
	{
		// The callback id, test flag and retry count come from inherited getters.
		return "GetReminderGroupMembersListRequest [groupId=" + groupId + ", getAsyncCallbackId()=" + getAsyncCallbackId()
			+ ", isTest()=" + isTest() + ", getRetryAttempt()=" +
        getRetryAttempt() + "]";
	}
}
