package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * CheckCaseManagerOkForMember Response object that returns ok = true or false 
 *
 */
public final class CheckCaseManagerOkForMemberResponse extends AbstractResponse implements IsSerializable 
{
	/**
	 * Id of the case manager to test for sufficient permissions.
	 */
	private Integer _caseManagerId;
	
	/**
	 * The member id of the member we are checking to test whether it is ok to add this case manager (this user) to.
	 */
	private String _memberId;
	
	/**
	 * True if this user and role has the correct permissions to assign a case or review to the member.
	 */
	private Boolean _result;
	
	
	/**
	 * gets the case manager ok result
	 * @return the case manager ok result
	 */
	public Boolean getResult() 
	{		
		// Boxed, so null means no answer was set, which is distinct from false.
		return _result;
	}
	
	/**
	 * sets the case manager ok result
	 * @param result  the case manager result
	 */
	public void setResult(Boolean result) 
	{
		this._result = result;	
	}
	
	/**
	 * Sets the member id
	 * @param memberId the member Id
	 */
	public void setMemberId (String memberId) 
	{
		// The member and case manager ids travel with the result, so a reply names the pair it
		// answers.
		this._memberId = memberId;		
	}
	
	/**
	 * Returns the member id
	 * @return member id
	 */
	public String getMemberId() 
	{		
		return _memberId;
	}
	
	/**
	 * Sets the case manager id
	 * @param caseManagerId the case manager Id
	 */
	public void setCaseManagerId(Integer caseManagerId) 
	{
		this._caseManagerId = caseManagerId;		
	}
	
	/**
	 * Gets the case manager id
	 * @return the case manager Id
	 */
	public Integer getCaseManagerId() 
	{		
		return _caseManagerId;
	}

	
	@Override
	public String toString() 
	{	
		return "CheckCaseManagerOkForMemberResponse [_caseManagerId=" + _caseManagerId + ", _memberId=" + _memberId
				+ ", _result=" + _result + "]";
	}

}
