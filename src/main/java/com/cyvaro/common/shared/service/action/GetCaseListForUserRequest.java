/*
 * Carries a paged search for a user's cases: a start row and end row, a list of filters and a sort
 * order, for a request typed to GetCaseListForUserResponse. The full constructor stores the
 * filters by reference but copies the sort order through setOrderByList, and getOrderByList also
 * returns a copy, so the request's sort list can change only through that setter.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.CaseSearchField;

import java.util.ArrayList;

public class GetCaseListForUserRequest extends
        AbstractRequest<GetCaseListForUserResponse>
{

	private int _startRow;
	private int _endRow;
    /**
     * Never reassigned, so it stays non-null whichever constructor runs.
     */
    private ArrayList<OrderBySpecifier<CaseSearchField>> _orderByList = new ArrayList<OrderBySpecifier<CaseSearchField>>();
    /**
     * The initial empty list is replaced by null in the no-arg constructor, so after that
     * constructor getCriteria returns null until setCriteria runs.
     */
    private ArrayList<Filter> criteria = new ArrayList<Filter>();

    /**
     * Sets both rows to 0 and the filters to null; the sort order stays empty.
     */
    public GetCaseListForUserRequest()
    {
    		_startRow = 0;
    		_endRow = 0;
    		criteria = null;
    }
        
    /**
     * Row bounds are stored as given with no check that start is at most end.
     */
    public GetCaseListForUserRequest(int startRow, int endRow, ArrayList<Filter> criteria,
            ArrayList<OrderBySpecifier<CaseSearchField>> orderByList, String asyncCallbackId)
    {
        super(asyncCallbackId);
        this._startRow = startRow;
        this._endRow = endRow;
        this.criteria = criteria;
        setOrderByList(orderByList);
    }
    

	public ArrayList<Filter> getCriteria()
	{
		return criteria;
	}

	public int getEndRow()
	{
		return _endRow;
	}

	public int getStartRow()
	{
		return _startRow;
	}

	public ArrayList<OrderBySpecifier<CaseSearchField>> getOrderByList()
	{
		// Returns a new list each call, so adding to or removing from it leaves the request's sort
		// order unchanged; the elements themselves are shared.
		return new ArrayList<OrderBySpecifier<CaseSearchField>>(_orderByList);
	}

	public void setCriteria(ArrayList<Filter> criteria)
	{
		this.criteria = criteria;
	}

	public void setEndRow(int endRow)
	{
		this._endRow = endRow;
	}

	public void setStartRow(int startRow)
	{
		this._startRow = startRow;
	}

    /**
     * Replaces the current sort order with a copy of the given list; null or empty clears it.
     */
    public void setOrderByList(ArrayList<OrderBySpecifier<CaseSearchField>> orderByList)
    {
    	_orderByList.clear();
    	if (orderByList != null && orderByList.size() > 0)
    		_orderByList.addAll(orderByList);
    }


	@Override
	public String toString()
	{
		// Prints at most 10 sort entries and 10 filters: with 3 sort entries and 15 filters it
		// shows all 3 and the first 10 filters; null filters print as null.
		int maxLen = 10;
		return "GetCaseListForUserRequest [startRow=" + _startRow + ", endRow=" + _endRow + ", orderByList="
				+ (_orderByList != null ? _orderByList.subList(0, Math.min(_orderByList.size(), maxLen)) : null) + ", criteria="
				+ (criteria != null ? criteria.subList(0, Math.min(criteria.size(), maxLen)) : null) + ", getAsyncCallbackId()="
				+ getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

    
}
