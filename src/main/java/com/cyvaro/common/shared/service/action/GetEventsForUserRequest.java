/*
 * Carries the paging window, filter criteria and sort order for a search over a user's events, and
 * names GetEventsForUserResponse as its reply type through AbstractRequest's type parameter. The
 * order-by list is owned by this object: the constructor and setter copy entries into it and the
 * getter hands out a copy. Criteria, by contrast, are kept by reference.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberEventSearchField;

import java.util.ArrayList;

/**
 * 
 * This class represents a request for a list of events for provide users
 *
 */
public class GetEventsForUserRequest extends AbstractRequest<GetEventsForUserResponse>
{

	/**
	 * Row bounds are stored as given, with no check that start is at most end; the no-argument
	 * constructor leaves both at 0.
	 */
	private int _startRow;
	private int _endRow;
	private ArrayList<OrderBySpecifier<MemberEventSearchField>> _orderByList = new ArrayList<OrderBySpecifier<MemberEventSearchField>>();
	private ArrayList<Filter> _criteria = new ArrayList<Filter>();

	public GetEventsForUserRequest()
	{
		_startRow = 0;
		_endRow = 0;
	}

	
	public GetEventsForUserRequest(int startRow, int endRow, ArrayList<Filter> criteria, ArrayList<OrderBySpecifier<MemberEventSearchField>> orderByList,String asyncCallbackId)
	{
		super(asyncCallbackId);
		_startRow = startRow;
		_endRow = endRow;
		_criteria = criteria;
		// Going through the setter copies the caller's entries into this object's own list rather
		// than adopting the caller's list.
		setOrderByList(orderByList);
	}
	
	public ArrayList<OrderBySpecifier<MemberEventSearchField>> getOrderByList()
	{	
		return new ArrayList<OrderBySpecifier<MemberEventSearchField>>(_orderByList);
	}

	public void setOrderByList(ArrayList<OrderBySpecifier<MemberEventSearchField>> orderByList)
	{
		_orderByList.clear();
		// A null or empty argument leaves the list empty after the clear, so the field itself is
		// never null.
		if (orderByList != null && orderByList.size() > 0)
		{
		  _orderByList.addAll(orderByList);
		}
	}
	
	public ArrayList<Filter> getCriteria()
	{
		return _criteria;
	}

	public int getEndRow()
	{
		return _endRow;
	}

	public int getStartRow()
	{
		return _startRow;
	}

	public void setCriteria(ArrayList<Filter> criteria)
	{
		_criteria = criteria;
	}

	public void setEndRow(int endRow)
	{
		_endRow = endRow;
	}

	public void setStartRow(int startRow)
	{
		_startRow = startRow;
	}

    @Override
    public String toString()
    {
        // Each list is cut to its first five entries: eight sort specifiers print five, and three
        // print all three.
        final int maxLen = 5;
        return "GetEventsForUserRequest [startRow=" + _startRow + ", endRow=" + _endRow + ", orderByList="
                + (_orderByList != null ? _orderByList.subList(0, Math.min(_orderByList.size(), maxLen)) : null)
                + ", criteria=" + (_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null)
                + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }



}
