/*
 * Carries a paged provider search, typed to reply with SearchProviderResponse, with a row window,
 * filter criteria, an order-by list and a ccms id. As in the member request, the window
 * constructors and the row setters turn paging on, while the no-argument constructor leaves it
 * off. Unlike that request, the full constructor and getOrderByList share the order-by list by
 * reference rather than copying it. setOrderByList then clears and refills whatever list the field
 * holds at that moment.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSearcherSemanticType;

import java.util.ArrayList;

public final class SearchProviderRequest extends AbstractRequest<SearchProviderResponse>
{

    private int                                                 _startRow;

    private int                                                 _endRow;

    private boolean                                             _usePaging;

    private ArrayList<Filter>                                   _criteria     = new ArrayList<Filter>();

    private ArrayList<OrderBySpecifier<ProviderSearchSearcherSemanticType>> _orderByList  = new ArrayList<OrderBySpecifier<ProviderSearchSearcherSemanticType>>();

    private String                                              _ccmsId;

    public SearchProviderRequest()
    {
        super();
    }

    public SearchProviderRequest(int startRow, int endRow, String asyncCallbackId)
    {
        super(asyncCallbackId);
        // Giving a row window implies paging; a request built with the no-argument constructor
        // stays unpaged until a row is set.
        _usePaging = true;
        _startRow = startRow;
        _endRow = endRow;
    }

    public SearchProviderRequest(int startRow, int endRow, ArrayList<Filter> criteria,
            ArrayList<OrderBySpecifier<ProviderSearchSearcherSemanticType>> sortBy, String asyncCallbackId)
    {
        this(startRow, endRow, asyncCallbackId);
        // Both lists are stored as given: no copy is made, and a null argument is stored as null.
        _criteria = criteria;
        _orderByList = sortBy;
    }

    public ArrayList<Filter> getCriteria()
    {
        return _criteria;
    }

    public int getEndRow()
    {
        return _endRow;
    }

    public ArrayList<OrderBySpecifier<ProviderSearchSearcherSemanticType>> getOrderByList()
    {
        // Returns the live list, so changes the caller makes to it alter this request.
        return _orderByList;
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
        // Setting either row bound forces paging on, so setUsePaging(false) must come after the
        // row setters to take effect.
        _usePaging = true;
        _endRow = endRow;
    }
    
    /**
     * Set the order by list.
     * 
     * @param orderByList - a list of orders by specifiers if sorting is desired, or null or empty list if no sorting is
     *        to take place
     */
    public void setOrderByList(ArrayList<OrderBySpecifier<ProviderSearchSearcherSemanticType>> orderByList)
    {
        // Empties the current list in place and then copies the new entries in; when the field
        // holds a list passed to the constructor, that same list is the one emptied.
        _orderByList.clear();

        if (orderByList != null && orderByList.size() > 0)
            _orderByList.addAll(orderByList);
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
        this._ccmsId = ccmsId;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Caps each list at five entries; for example, twelve order-by specifiers print items 0 to
        // 4 through subList(0, min(12, 5)).
        final int maxLen = 5;
        return "SearchProviderRequest [_startRow=" + _startRow + ", _endRow=" + _endRow + ", _usePaging="
                + _usePaging + ", _criteria="
                + (_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null)
                + ", _orderByList="
                + (_orderByList != null ? _orderByList.subList(0, Math.min(_orderByList.size(), maxLen)) : null)
                + ", _ccmsId=" + _ccmsId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
