/*
 * Carries the inputs for a request typed to GetCaseProfileResponse: member id, user id, case
 * sequence, case date, security settings and a sort order. Values are set through setters after
 * construction and read back unchanged, with no checks. The request owns its sort list:
 * setOrderByList copies elements into it, while getOrderByList returns that same list, so edits
 * made through the getter change the request.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.util.ArrayList;
import java.util.Arrays;

public class GetCaseProfileRequest extends AbstractRequest<GetCaseProfileResponse>
{
	@Sensitive
	private String _memberId;
	/**
	 * Boxed, so it is null until setUserId runs.
	 */
	private Integer _userId;
	private Integer _caseSeq;
	private String caseDate;
	private Integer _memberSecurityProperty;
	/**
	 * Package-private and boxed, so classes in this package can read it directly and it can hold
	 * null as well as true or false.
	 */
	Boolean _applySecurity;
	private String[] _securityPermissions;
	/**
	 * Starts empty and is never reassigned, so getOrderByList never returns null.
	 */
	private ArrayList<OrderBySpecifier<UserActivitySearchSemanticType>> _orderByList = new ArrayList<OrderBySpecifier<UserActivitySearchSemanticType>>();

	public GetCaseProfileRequest()
	{
	}

	public GetCaseProfileRequest(String asyncCallbackId)
	{
		super(asyncCallbackId);
	}

	public String getCaseDate()
	{
		return caseDate;
	}

	public void setCaseDate(String caseDate)
	{
		this.caseDate = caseDate;
	}

	public Integer getUserId()
	{
		return _userId;
	}

	public void setUserId(Integer userId)
	{
		_userId = userId;
	}

	public String getMemberId()
	{
		return _memberId;
	}

	public void setMemberId(String memberId)
	{
		this._memberId = memberId;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		_caseSeq = caseSeq;
	}

	public Integer getCaseSeq()
	{
		return _caseSeq;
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

	/**
	 * Stores the array itself, so later writes to the caller's array show through
	 * getSecurityPermissions.
	 */
	public void setSecurityPermissions(String[] securityPermissions)
	{
		_securityPermissions = securityPermissions;
	}

	/**
	 * Clears first, then copies, so later changes to the caller's list do not reach this request;
	 * null or an empty list leaves the order empty. Passing the list returned by getOrderByList
	 * empties it before the copy, so the order ends up empty.
	 */
	public void setOrderByList(ArrayList<OrderBySpecifier<UserActivitySearchSemanticType>> orderByList)
	{
		_orderByList.clear();
		if (orderByList != null && orderByList.size() > 0)
		{
			_orderByList.addAll(orderByList);
		}
	}

	/**
	 * Returns the internal list, not a copy, so callers can change the sort order through it.
	 */
	public ArrayList<OrderBySpecifier<UserActivitySearchSemanticType>> getOrderByList()
	{
		return _orderByList;
	}

	@Override
	public String toString()
	{
		// Arrays.toString prints the permission elements; concatenating the array directly would
		// print only its type and hash code.
		return "GetCaseProfileRequest [_memberId=" + _memberId + ", _userId=" + _userId + ", _caseSeq=" + _caseSeq + ", caseDate=" + caseDate + ", _memberSecurityProperty="
				+ _memberSecurityProperty + ", _applySecurity=" + _applySecurity + ", _securityPermissions=" + Arrays.toString(_securityPermissions) + ", _orderByList=" + _orderByList
				+ "]";
	}

}
