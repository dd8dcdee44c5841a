package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * The action used to determine whether this user is ok to assign a case to the member.
 *
 */
public class CheckCaseManagerOkForMemberRequest extends  AbstractRequest<CheckCaseManagerOkForMemberResponse> implements IsSerializable
{
	/**
	 * This is the member id of the member we are checking
	 */
	@Sensitive
	private String _memberId;
	
	/**
	 * This is the id of the case manager to test for sufficient permissions.
	 */
	private Integer _caseManagerId;
	
	/**
	 * Leaves the member and case manager ids null and the test flag false.
	 */
	public CheckCaseManagerOkForMemberRequest()
	{
		super();
	}
	
	/**
	 * On the client the callback id may also turn on the test flag through the page URL.
	 */
	public CheckCaseManagerOkForMemberRequest(String asyncCallbackId) 
	{
		super(asyncCallbackId);
	}
	
	/**
	 * sets the member case manager id
	 * @param caseManagerId
	 */
	public void setCaseManagerId(Integer caseManagerId) 
	{
		// Boxed id, so null means no case manager was given.
		this._caseManagerId = caseManagerId;		
	}
	
	/**
	 * returns the member case manager id
	 * @return member case manager id
	 */
	public Integer getCaseManagerId() 
	{		
		return _caseManagerId;
	}
	
	/**
	 * set the member id
	 * @param memberId member id
	 */
	public void setMemberId (String memberId) 
	{
		this._memberId = memberId;		
	}
	
	/**
	 * returns the member id
	 * @return member id
	 */
	public String getMemberId() 
	{		
		return _memberId;
	}
	
	@Override
	public String toString()
	{
		return "CheckCaseManagerOkForMemberRequest [_memberId=" + _memberId + ", _caseManagerId=" + _caseManagerId
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()"
				+ "=" + getRetryAttempt() + "]";
	}
}
