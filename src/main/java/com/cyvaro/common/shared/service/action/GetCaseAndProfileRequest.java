/*
 * Carries the inputs for a request typed to GetCaseAndProfileResponse: case sequence, member id,
 * lock flag, case date, security settings and a sort order. Each value is set through its setter
 * after construction and read back through its getter, with no checks on any of them. The request
 * owns its sort list: setOrderByList copies elements into it, while getOrderByList hands out that
 * same list, so edits made through the getter change the request.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.util.ArrayList;
import java.util.Arrays;

public class GetCaseAndProfileRequest extends AbstractRequest<GetCaseAndProfileResponse>
{
	private Integer _caseSeq;
	@Sensitive
	private String _memberId;
	private boolean _createLock;
	private String caseDate;
	private Integer _memberSecurityProperty;
	/**
	 * Package-private and boxed, so classes in this package can read it directly and it can hold
	 * null as well as true or false.
	 */
	Boolean _applySecurity;
	private String[] _securityPermissions;
	/**
	 * Starts empty rather than null and is never reassigned, so getOrderByList never returns null.
	 */
	private ArrayList<OrderBySpecifier<UserActivitySearchSemanticType>> _orderByList = new ArrayList<OrderBySpecifier<UserActivitySearchSemanticType>>();

	public GetCaseAndProfileRequest()
	{

	}

	public GetCaseAndProfileRequest(String asyncCallbackId)
	{
		super(asyncCallbackId);
	}

	public Integer getCaseSeq()
	{
		return _caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		_caseSeq = caseSeq;
	}

	public String getMemberId()
	{
		return _memberId;
	}

	public void setMemberId(String memberId)
	{
		_memberId = memberId;
	}

	/**
	 * Named without a get or is prefix, so callers read the flag through createLock().
	 */
	public boolean createLock()
	{
		return _createLock;
	}

	public void setCreateLock(boolean _createLock)
	{
		this._createLock = _createLock;
	}
	
	public Integer getMemberSecurityProperty()
	{
		return _memberSecurityProperty;
	}
	
	public void setMemberSecurityProperty(Integer memberSecurityProperty)
	{
		this._memberSecurityProperty = memberSecurityProperty;
	}

	public Boolean getApplySecurity()
	{
		return _applySecurity;
	}

	public void setApplySecurity(Boolean applySecurity)
	{
		this._applySecurity = applySecurity;
	}

	public String[] getSecurityPermissions()
	{
		return _securityPermissions;
	}

	public void setSecurityPermissions(String[] securityPermissions)
	{
		_securityPermissions = securityPermissions;
	}

	public String getCaseDate()
	{
		return caseDate;
	}

	public void setCaseDate(String caseDate)
	{
		this.caseDate = caseDate;
	}
	
    /**
     * Clears first, then copies, so later changes to the caller's list do not reach this request;
     * null or an empty list leaves the order empty. Passing the list returned by getOrderByList
     * empties it before the copy, so the order ends up empty.
     */
    public void setOrderByList(
            ArrayList<OrderBySpecifier<UserActivitySearchSemanticType>> orderByList) {
        _orderByList.clear();
        if (orderByList != null && orderByList.size() > 0) {
            _orderByList.addAll(orderByList);
        }
    }
    
    
    /**
     * Returns the internal list itself, not a copy, unlike
     * GetCaseListForUserRequest.getOrderByList.
     */
    public ArrayList<OrderBySpecifier<UserActivitySearchSemanticType>> getOrderByList() {
        return _orderByList;
    }

	@Override
	public String toString()
	{
		// Arrays.toString prints the permission elements; concatenating the array directly would
		// print only its type and hash code.
		return "GetCaseAndProfileRequest [_caseSeq=" + _caseSeq + ", _memberId=" + _memberId + ", _createLock=" + _createLock + ", caseDate=" + caseDate
				+ ", _memberSecurityProperty=" + _memberSecurityProperty + ", _applySecurity=" + _applySecurity + ", _securityPermissions=" + Arrays.toString(_securityPermissions)
				+ ", _orderByList=" + _orderByList + "]";
	}

}
