package com.cyvaro.common.shared.service.action;

/************************ 
 * 
 * Get Reminder Request
 * 
 ************************/
@SuppressWarnings("serial")
public final class GetReminderRequest extends AbstractRequest<GetReminderResponse>
{

    /**
     * Null until setUserId is called.
     */
    private Integer _userId;
    /**
     * Null until setReminderSeq is called.
     */
    private Integer _reminderSeq;

    /************************ 
     *  Returns the User ID of the logged in user.
     *
     * @return Integer
     ************************/
    public Integer getUserId()
    {
        return _userId;
    }

    /************************ 
     *  Sets the User ID of the logged in user.
     *
     * @param userId
     ************************/
    public void setUserId(final Integer userId)
    {
        this._userId = userId;
    }

    /************************ 
     *  Sets the Reminder Id of the event to retrieve
     *
     * @param reminderSeq
     ************************/
	public void setReminderSeq(Integer reminderSeq)
	{
		this._reminderSeq = reminderSeq;
	}
	

	/************************ 
	 *  Returns the Reminder ID.
	 *
     * @return Integer
     ************************/
	public Integer getReminderSeq()
	{
		return _reminderSeq;
	}


	/************************ 
     *  Returns string representation.
     *
     * @return The string.
     ************************/
    public String toString()
    {
        // Also includes the inherited callback id, test flag and retry count.
        return "GetReminderRequest [_userId=" + _userId
            + ", _reminderSeq=" + _reminderSeq
            + ", getAsyncCallbackId()=" + getAsyncCallbackId()
            + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
