package com.cyvaro.common.shared.service.action;

/**
 * request for list of event history based on event type (case/admission/etc), eventSeq, and memberId
 * 
 * 
 */
public class GetEventHistoryRequest extends
        AbstractRequest<GetEventHistoryResponse> {
	/**
	 * The type string selects the event kind, such as case or admission. No setters exist, so
	 * these values are fixed once constructed.
	 */
	private String type;
	private Integer _eventSeq;
	private String memberId;
	

	/**
	 * @param asyncCallbackId
	 *            the identifier used to identify this call from the client side
	 */
	public GetEventHistoryRequest(String type,
			                      Integer eventSeq,
			                      String memberId,
			                      String asyncCallbackId)
    {
		super(asyncCallbackId);
		this.type = type;
		this._eventSeq = eventSeq;
		this.memberId = memberId;
	}

	/**
	 * Leaves all three fields null.
	 */
	public GetEventHistoryRequest() {
		super();
	}


	/**
	 * @return the event type
	 */
	public String getEventType()
	{
		return type;
	}

	/**
	 * @return the _eventSeq
	 */
	public Integer getEventSeq()
	{
		return _eventSeq;
	}

	/**
	 * @return the memberId
	 */
	public String getMemberId()
	{
		return memberId;
	}

	@Override
	public String  toString() {
		return "GetEventHistoryRequest ["
               		+ "eventType=" + type
               		+ ", eventSeq=" + _eventSeq
               		+ ", memberId=" + memberId
               		+ ", getAsyncCallbackId()=" + getAsyncCallbackId()
               		+ ", isTest()=" + isTest()
               		+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
	
}
