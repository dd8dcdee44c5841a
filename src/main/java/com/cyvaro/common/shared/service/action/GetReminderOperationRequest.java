package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/************************ 
 * 
 * Request to get a reminder.
 * 
 ************************/
@SuppressWarnings("serial")
public final class GetReminderOperationRequest implements Serializable,
        Action<GetReminderOperationResponse>
{

	
    /**
     * Implements Action directly instead of extending AbstractRequest, so it has no callback id,
     * test flag or retry count.
     */
    private Integer userId;
    /**
     * Null until setReminderSeq is called.
     */
    private Integer reminderSeq;
	
    /************************ 
     *  Returns the User ID of the logged in user.
     *
     * @return Integer
     ************************/
    public Integer getUserId()
    {
        return userId;
    }

    /************************ 
     *  Sets the User ID of the logged in user.
     *
     * @param userId
     ************************/
    public void setUserId(final Integer userId)
    {
        this.userId = userId;
    }
	
	
    /************************ 
     *  Sets the Reminder Id of the event to retrieve
     *
     * @param reminderSeq
     ************************/
	public void setReminderSeq(Integer reminderSeq)
	{
		this.reminderSeq = reminderSeq;
	}
	

	/************************ 
	 *  Returns the Reminder ID.
	 *
     * @return Integer
     ************************/
	public Integer getReminderSeq()
	{
		return reminderSeq;
	}



	/************************ 
     *  Returns string representation.
     *
     * @return The string.
     ************************/
    public String toString()
	{
		// Prints only this class's two fields, because it has no inherited request state.
		return "GetReminderOperationRequest [userId=" + userId
            + ", reminderSeq=" + reminderSeq
			+ "]";
	}
}
