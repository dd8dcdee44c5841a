/*
 * Carries the parameters of a paged reminder search for one user: a row window, filter criteria,
 * an ordered list of sort specifiers, a list type, an id and security settings. Its superclass
 * type binds it to GetRemindersForUserResponse as the reply. Setting a start or end row turns
 * paging on, whether through the paging constructors or the row setters, so setUsePaging(false)
 * must come after those calls to keep paging off. toString shows at most five entries of each
 * list.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.ReminderSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;

import java.util.ArrayList;

public final class GetRemindersForUserRequest extends AbstractRequest<GetRemindersForUserResponse>
{
	private int _startRow;
	private int _endRow;
	private boolean _usePaging;	
	/**
	 * Boxed, so null means the flag was never set, which is distinct from false.
	 */
	private Boolean _applySecurity;

	/**
	 * Package-private and left null until setSecurityPropertyList is called, unlike the two lists
	 * below, which start empty.
	 */
	ArrayList<Integer> _securityPropertyList;
	/**
	 * Starts empty, but setCriteria and the five-argument constructor replace the list outright,
	 * so it can become null.
	 */
	private ArrayList<Filter> _criteria = new ArrayList<Filter>();
	private ArrayList<OrderBySpecifier<ReminderSearchSemanticType>> _orderByList = new ArrayList<OrderBySpecifier<ReminderSearchSemanticType>>();	

	private String _ccmsId;

	private ReminderListType _reminderListType;

	/**
	 * Leaves paging off, both rows at zero and the other fields at their defaults.
	 */
	public GetRemindersForUserRequest()
	{
	}

	/**
	 * A row window was supplied, so paging is switched on; for example (0, 50, id) stores start
	 * row 0 and end row 50 with paging on.
	 */
	public GetRemindersForUserRequest(int startRow, int endRow, String asyncCallbackId)
	{
		super(asyncCallbackId);
		_usePaging = true;
		_startRow = startRow;
		_endRow = endRow;
	}

	public GetRemindersForUserRequest(int startRow, int endRow, ArrayList<Filter> criteria, 
			ArrayList<OrderBySpecifier<ReminderSearchSemanticType>> sortBy, String asyncCallbackId)
	{
		this(startRow, endRow, asyncCallbackId);
		// The caller's list is stored by reference, so later changes the caller makes to it show
		// through here.
		_criteria = criteria;
		// Sort specifiers are copied into the existing list rather than stored, unlike the
		// criteria on the line above.
		setOrderByList(sortBy);
	}

	public ArrayList<Filter> getCriteria()
	{
		return _criteria;
	}

	public ArrayList<OrderBySpecifier<ReminderSearchSemanticType>> getOrderByList()
	{
		return _orderByList;
	}

	public void setCriteria(ArrayList<Filter> criteria)
	{
		_criteria = criteria;
	}

	public void setOrderByList(ArrayList<OrderBySpecifier<ReminderSearchSemanticType>> orderByList)
	{
		// Clears and then copies, so the field keeps its own list and never becomes null; null or
		// an empty list leaves the sort order empty.
		_orderByList.clear();
		if ((orderByList != null) && (orderByList.size() > 0))
		{
			_orderByList.addAll(orderByList);
		}
	}

	public String getCcmsId() {
		return _ccmsId;
	}

	public void setCcmsId(String ccmsId) {
		_ccmsId = ccmsId;
	}

	public Boolean getApplySecurity()
	{
		return _applySecurity;
	}

	public void setApplySecurity(Boolean applySecurity)
	{
		_applySecurity = applySecurity;
	}

	public ArrayList<Integer> getSecurityPropertyList()
	{
		return _securityPropertyList;
	}

	public void setSecurityPropertyList(ArrayList<Integer> securityPropertyList)
	{
		_securityPropertyList = securityPropertyList;
	}

	/**
	 * @return the reminderListType
	 */
	public ReminderListType getReminderListType()
	{
		return _reminderListType;
	}

	/**
	 * @param reminderListType the reminderListType to set
	 */
	public void setReminderListType(ReminderListType reminderListType)
	{
		_reminderListType = reminderListType;
	}

	/**
	 * Sets the start row and turns paging on.
	 * @param startRow
	 */
	public void setStartRow(int startRow)
	{
		_usePaging = true;
		_startRow = startRow;
	}

	/**
	 * This is the only call that turns paging off, and any later setStartRow or setEndRow turns it
	 * back on.
	 */
	public void setUsePaging(boolean usePaging)
	{
		_usePaging = usePaging;
	}

	/**
	 * Returns the same flag as isUsePaging.
	 */
	public boolean usePaging()
	{
		return _usePaging;
	}

	public int getStartRow()
	{
		return _startRow;
	}

	public boolean isUsePaging()
	{
		return _usePaging;
	}

	public int getEndRow()
	{
		return _endRow;
	}

	public void setEndRow(int endRow)
	{
		_usePaging = true;
		_endRow = endRow;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Each list is cut to its first five entries with subList, so a list of 8 filters prints
		// entries 0 to 4, and a null list prints null.
		final int maxLen = 5;
		return "GetRemindersForUserRequest [_startRow=" + _startRow + ", _endRow=" + _endRow + ", _usePaging=" + _usePaging + ", _applySecurity="
				+ _applySecurity + ", _securityPropertyList="
				+ (_securityPropertyList != null ? _securityPropertyList.subList(0, Math.min(_securityPropertyList.size(), maxLen)) : null)
				+ ", _criteria=" + (_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null) + ", _orderByList="
				+ (_orderByList != null ? _orderByList.subList(0, Math.min(_orderByList.size(), maxLen)) : null) + ", _ccmsId=" + _ccmsId
				+ ", _reminderListType=" + _reminderListType + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
}
