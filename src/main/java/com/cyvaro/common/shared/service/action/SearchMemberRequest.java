/*
 * Carries a paged member search to the service, and names SearchMembersResponse as its reply type
 * through the AbstractRequest type parameter. Callers give a row window, filter criteria, an
 * order-by list and a ccms id. The window constructors and both row setters turn paging on, while
 * the no-argument constructor leaves it off until a row is set or setUsePaging is called. The
 * order-by list belongs to this object: it is filled by copying and handed out as a copy, so edits
 * made outside never reach it.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSearchSemanticType;

import java.util.ArrayList;
import java.util.List;

public final class SearchMemberRequest extends AbstractRequest<SearchMembersResponse>
{

    private int _startRow;

    private int _endRow;

    private boolean _usePaging;

    private ArrayList<Filter> _criteria = new ArrayList<Filter>();

    private String _ccmsId;

    private ArrayList<OrderBySpecifier<MemberSearchSemanticType>> _orderByList = 
            new ArrayList<OrderBySpecifier<MemberSearchSemanticType>>();

    public SearchMemberRequest()
    {
        super();
    }

    public SearchMemberRequest(int startRow, int endRow, String asyncCallbackId)
    {
        super(asyncCallbackId);
        // Giving a row window implies paging; the no-argument constructor keeps the default of
        // false.
        _usePaging = true;
        _startRow = startRow;
        _endRow = endRow;
    }

    public SearchMemberRequest(int startRow, int endRow, ArrayList<Filter> criteria,
            List<OrderBySpecifier<MemberSearchSemanticType>> orderBy, String asyncCallbackId)
    {
        // Delegating first sets the window and the paging flag; the criteria list is then kept by
        // reference, not copied.
        this(startRow, endRow, asyncCallbackId);
        _criteria = criteria;
        // A null or empty orderBy leaves the field's initial empty list in place, so the order-by
        // list is never null in this class.
        if (orderBy != null && orderBy.size() > 0)
            _orderByList.addAll(orderBy);
    }

    public ArrayList<Filter> getCriteria()
    {
        return _criteria;
    }

    public int getEndRow()
    {
        return _endRow;
    }

    public ArrayList<OrderBySpecifier<MemberSearchSemanticType>> getOrderByList()
    {
        // Returns a fresh copy, so a caller that wants to change the sort must go through
        // setOrderByList.
        return new ArrayList<OrderBySpecifier<MemberSearchSemanticType>>(_orderByList);
    }

    public int getStartRow()
    {
        return _startRow;
    }

    public boolean isUsePaging()
    {
        return _usePaging;
    }

    public void setCriteria(ArrayList<Filter> criteria)
    {
        _criteria = criteria;
    }

    public void setEndRow(int endRow)
    {
        // Setting either bound turns paging back on even after setUsePaging(false), so call
        // setUsePaging after the row setters to turn it off.
        _usePaging = true;
        _endRow = endRow;
    }

    public void setStartRow(int startRow)
    {
        _usePaging = true;
        _startRow = startRow;
    }

    public void setUsePaging(boolean usePaging)
    {
        _usePaging = usePaging;
    }

    public boolean usePaging()
    {
        return _usePaging;
    }

    public String getCcmsId()
    {
        return _ccmsId;
    }

    public void setCcmsId(String ccmsId)
    {
        _ccmsId = ccmsId;
    }

    /**
     * Set the order by list.
     * 
     * @param orderByList - a list of orders by specifiers if sorting is desired, or null or empty list if no sorting is
     *        to take place
     */
    public void setOrderByList(ArrayList<OrderBySpecifier<MemberSearchSemanticType>> orderByList)
    {
        // Clearing first makes this a replace rather than an append, and the field object itself
        // is never swapped out.
        _orderByList.clear();

        if (orderByList != null && orderByList.size() > 0)
            _orderByList.addAll(orderByList);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Prints at most five entries per list; for example, eight criteria go through subList(0,
        // min(8, 5)) and print items 0 to 4.
        final int maxLen = 5;
        return "SearchMemberRequest [startRow="
                + _startRow
                + ", endRow="
                + _endRow
                + ", usePaging="
                + _usePaging
                + ", criteria="
                + (_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null)
                + ", ccmsId="
                + _ccmsId
                + ", orderByList="
                + (_orderByList != null ? _orderByList.subList(0, Math.min(_orderByList.size(), maxLen)) : null)
                + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
