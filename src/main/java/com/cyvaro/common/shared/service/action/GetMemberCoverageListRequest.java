/*
 * Asks for a member's coverage list, with GetMemberCoverageListResponse as the reply type; the
 * member id, event date and event sequence are set after construction and left null by both
 * constructors.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.util.Date;

public class GetMemberCoverageListRequest extends AbstractRequest<GetMemberCoverageListResponse> 
{
	@Sensitive
	private String _memberId;
	
	private Date _eventDate;
	
	/**
	 * Boxed Integer, so null means no event sequence was given rather than zero.
	 */
	private Integer _eventSeq;
	
	public GetMemberCoverageListRequest()
	{
	}

	public GetMemberCoverageListRequest(String asyncCallbackId)
	{
		super( asyncCallbackId );
	}

  public String getMemberId() 
  {
    return _memberId;
  }


  public void setMemberId(String memberId) 
  {
    this._memberId = memberId;
  }


  public Date getEventDate() 
  {
    return _eventDate;
  }


  public void setEventDate(Date eventDate) 
  {
    this._eventDate = eventDate;
  }
  

  public Integer getEventSeq()
  {
    return _eventSeq;
  }

  public void setEventSeq(Integer eventSeq)
  {
    this._eventSeq = eventSeq;
  }

  @Override
  public String toString()
  {
    // The member id is masked as XXX while the date and sequence print as they are.
    return "GetMemberCoverageListRequest [_memberId=XXX, _eventDate=" + _eventDate + ", _eventSeq=" + _eventSeq + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
  }
	
}
