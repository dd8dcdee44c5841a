/*
 * Asks for the lock on a member, with GetMemberLockResponse as the reply; it has only the default
 * constructor, so the member id comes solely from setMemberId.
 */
package com.cyvaro.common.shared.service.action;

//model is lockResponse
public class GetMemberLockRequest extends AbstractRequest<GetMemberLockResponse>
{

	  private String _memberId;

	  public String getMemberId() {
	    return _memberId;
	  }

	  public void setMemberId(String _memberId) {
	    this._memberId = _memberId;
	  }
	  
	  @Override
	  public String toString()
	  {
	    return "GetMemberLockRequest  _memberId=" 
	           + _memberId + "]";
	  }
	  
}
