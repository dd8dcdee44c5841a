package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/************************ 
 * 
 * Request to get a reminder profile.
 * 
 ************************/
@SuppressWarnings("serial")
public class GetReminderProfileRequest 
	extends AbstractRequest<GetReminderProfileResponse> 
{
    @Sensitive
	private String memberId;
    private Integer userId;
	private Integer batchId;
	private Integer reminderSeq;
	private Integer eventSeq;
	private Integer appealSeq;
	private Integer caseSeq;
	
	/************************ 
	 *  Constructor.
	 *
	 ************************/
	public GetReminderProfileRequest()
	{
		super();
		// Every instance built this way starts with this same fixed callback id until the setter
		// replaces it.
		setAsyncCallbackId("GetReminderProfileRequest");
		// Sets the inherited human-readable description that goes with the request.
		setHumanDescription("Get Reminder Profile");
	}
	
	/************************ 
	 *  Returns the member ID
	 *
     * @return The member ID
     ************************/
	public String getMemberId()
	{
		return memberId;
	}
	/************************ 
	 *  Sets the memberId
	 *
     * @param memberId
     ************************/
	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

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
     * @param id
     ************************/
    public void setUserId(final Integer id)
    {
        userId = id;
    }
	
	
	/************************ 
	 *  Returns the event ID.
	 *
     * @return Integer
     ************************/
	public Integer getEventSeq()
	{
		return eventSeq;
	}


	/************************ 
	 *  Sets the event ID.
	 *
     * @param eventid
     ************************/
	public void setEventSeq(Integer eventid)
	{
		this.eventSeq = eventid;
	}	
	
	/************************ 
	 *  Returns the appeal ID.
	 *
     * @return Integer
     ************************/
	public Integer getAppealSeq()
	{
		return appealSeq;
	}	

	/************************ 
	 *  Sets the appeal ID.
	 *
     * @param appealId
     ************************/
	public void setAppealSeq(Integer appealId)
	{
		this.appealSeq = appealId;
	}
	
    /************************ 
     *  Returns the case ID.
     *
     * @return Integer
     ************************/
    public Integer getCaseSeq()
    {
        return caseSeq;
    }   

    /************************ 
     *  Sets the case ID.
     *
     * @param caseSeq
     ************************/
    public void setCaseSeq(Integer caseSeq)
    {
        this.caseSeq = caseSeq;
    }	
    
    /************************ 
	 *  Returns the Batch ID
	 *
     * @return Integer
     ************************/
    public Integer getBatchId()
	{
		return batchId;
	}

    /************************ 
	 *  Sets the Batch ID.
	 *
     * @param batchId
     ************************/
	public void setBatchId(Integer batchId)
	{
		this.batchId = batchId;
	}

	/************************
	 * Returns the reminder id.
	 * @return Integer
	 */
	public Integer getReminderSeq() {
		return reminderSeq;
	}

    /************************ 
	 *  Sets the Reminder ID.
	 *
     * @param reminderSeq
     ************************/
	public void setReminderSeq(Integer reminderSeq) {
		this.reminderSeq = reminderSeq;
	}

	/************************ 
	 *  Returns a description
	 *
     * @return The description.
     ************************/
	public String toString()
	{
		// Leaves out null fields. For example, with only userId=5 and eventSeq=9 set, this gives
		// "GetReminderProfileRequest [userId=5, eventSeq=9, ]".
		return  "GetReminderProfileRequest ["
			+ (memberId != null ? "memberId=" + memberId + ", " : "")
			+ (userId != null ? "userId=" + userId + ", " : "")
			+ (batchId != null ? "batchId=" + batchId + ", " : "")
			+ (reminderSeq != null ? "reminderSeq=" + reminderSeq + ", " : "")
			+ (eventSeq != null ? "eventSeq=" + eventSeq + ", " : "")
			+ (appealSeq != null ? "appealSeq=" + appealSeq + ", " : "")
			+ (caseSeq != null ? "caseSeq=" + caseSeq : "") + "]";
	}

}
