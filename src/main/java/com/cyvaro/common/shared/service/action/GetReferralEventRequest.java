package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/************************ 
 * 
 *Object to hold requests to get an R&A Event 
 *
 ************************/
@SuppressWarnings("serial")
public class GetReferralEventRequest
	extends AbstractRequest<GetReferralEventResponse>
{	
    @Sensitive
	private String _memberId;	
    private Integer _eventSeq;
	/**
	 * A primitive boolean, so it defaults to false: a request asks for a lock only after
	 * setCreateLock(true).
	 */
	private boolean _createLock;
    
	/************************ 
	 *  Returns the ID of the member to whom this referral event pertains.
	 *
     * @return The member ID.
     ************************/
	public String getMemberId()
	{
		return _memberId;
	}

	/************************ 
	 *  Sets the ID of the member to whom this referral event pertains.
	 *
     * @param memberId The member ID.
     ************************/
	public void setMemberId(final String memberId)
	{
		_memberId = memberId;
	}

	
    /************************ 
     *  Constructor.
     *  @param memberId Member ID
     *  @param eventSeq Event Sequence identifying the event to retrieve
     *  @param asyncCallbackId Asynchronous ID
     ************************/
    public GetReferralEventRequest(String memberId, Integer eventSeq, String asyncCallbackId)
    {
        // The callback id goes to the superclass before the member and event keys are stored.
        super(asyncCallbackId);
        _memberId = memberId;
        _eventSeq = eventSeq;
    }

	/**
	 * Sets only the callback id; the member id and event sequence stay null.
	 */
	public GetReferralEventRequest(String asyncCallbackId) {
		super(asyncCallbackId);
	}

	/************************ 
     *  Constructor.
     ************************/
    public GetReferralEventRequest()
    {
        super();
    }
    
    /************************ 
     *  Sets the Event Seq
     *
     * @param eventSeq The event sequence.
     ************************/
	public void setEventSeq(final Integer eventSeq)
	{
		_eventSeq = eventSeq;
	}
	
	/************************ 
	 *  Gets the Event Seq
	 *
     * @return Integer
     ************************/
	public Integer getEventSeq()
	{
		return _eventSeq;
	}
	
	/**
	 * Despite the verb-like name, this only reads the flag and changes nothing.
	 */
	public boolean createLock()
	{
		return _createLock;
	}
	
	public void setCreateLock(boolean _createLock) {
		this._createLock = _createLock;
	}

	/************************ 
     *  Returns string representation.
     *
     * @return The string.
     ************************/
    public String toString()
    {
        // Unlike most sibling requests, this leaves out the inherited callback id, test flag and
        // retry count.
        return "GetReferralEventRequest [_memberId=" + _memberId
            + ", _eventSeq=" + _eventSeq
            + ", _createLock=" + _createLock
            + "]";
    }
}
