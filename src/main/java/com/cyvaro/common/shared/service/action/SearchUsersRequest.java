/*
 * Carries a user search with a row window, filter criteria, an order-by list keyed by user search
 * field, and a ccms id, typed to reply with SearchUsersResponse. There is no paging flag here: the
 * start and end rows are plain values. The order-by list is created once with the object and only
 * ever refilled, because both the full constructor and setOrderByList copy entries into it.
 * getOrderByList, however, hands out that same live list.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteria;

import java.util.ArrayList;

public final class SearchUsersRequest extends AbstractRequest<SearchUsersResponse>
{

    private int                                            _startRow;

    private int                                            _endRow;

    private ArrayList<Filter>                              _criteria    = new ArrayList<Filter>();
    
    private ArrayList<OrderBySpecifier<UserSearchCriteria.UserSearchField>> _orderByList = new ArrayList<OrderBySpecifier<UserSearchCriteria.UserSearchField>>();
    
    private String                                         _ccmsId;

    public SearchUsersRequest()
    {
        super();
    }

    public SearchUsersRequest(int startRow, int endRow, String asyncCallbackId)
    {
        super(asyncCallbackId);
        // The window is stored as given; the no-argument constructor leaves both bounds at zero.
        _startRow = startRow;
        _endRow = endRow;
    }

    public SearchUsersRequest(int startRow, int endRow, ArrayList<Filter> criteria,
            ArrayList<OrderBySpecifier<UserSearchCriteria.UserSearchField>> orderByList, String asyncCallbackId)
    {
        this(startRow, endRow, asyncCallbackId);
        
        // The criteria list is kept by reference, so later changes to the caller's list show up
        // here.
        _criteria = criteria;
        // Going through the setter copies the entries into this object's own list, and a null
        // argument just leaves it empty.
        setOrderByList(orderByList);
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
    
    public ArrayList<OrderBySpecifier<UserSearchCriteria.UserSearchField>> getOrderByList()
    {
        // Returns the live list, so edits made by the caller change this request's sort order.
        return _orderByList;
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

    /**
     * Set the order by list.
     * 
     * @param orderByList - a list of orders by specifiers if sorting is desired, or null or empty list if no sorting is
     *        to take place
     */
    public void setOrderByList(ArrayList<OrderBySpecifier<UserSearchCriteria.UserSearchField>> orderByList)
    {
        // Clearing first makes this a replace; null or empty input leaves the list empty, which
        // means no sorting.
        _orderByList.clear();

        if (orderByList != null && orderByList.size() > 0)
            _orderByList.addAll(orderByList);
    }

    public String getCcmsId()
    {
        return _ccmsId;
    }

    public void setCcmsId(String ccmsId)
    {
        this._ccmsId = ccmsId;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Shows no more than five criteria and five order-by entries, using subList(0, min(size,
        // 5)).
        final int maxLen = 5;
        return "SearchUsersRequest [_startRow="
                + _startRow
                + ", _endRow="
                + _endRow
                + ", _criteria="
                + (_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null)
                + ", _orderByList="
                + (_orderByList != null ? _orderByList.subList(0, Math.min(_orderByList.size(), maxLen)) : null)
                + ", _ccmsId=" + _ccmsId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
