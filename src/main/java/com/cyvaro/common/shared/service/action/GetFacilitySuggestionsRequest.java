/*
 * Request for facility suggestions, carrying a row window, filter criteria, a sort key, a SmartGWT
 * text match style and a list of sort specifiers. Paging is switched on by the constructors that
 * take row bounds and by either row setter. It is switched off only through setUsePaging or by
 * using the no-argument constructor. The order-by list is owned by this object and refilled by
 * copying, while criteria are kept by reference.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.FacilitySearchSemanticType;
import com.smartgwt.client.types.TextMatchStyle;

import java.util.ArrayList;

/**
 *
 * This class represents a request for a list of Facilities
 *
 */
public final class GetFacilitySuggestionsRequest extends AbstractRequest<GetFacilitySuggestionsResponse>
{


    private int _startRow;

    private int _endRow;

    private boolean _usePaging;

    private ArrayList<Filter> _criteria = new ArrayList<Filter>();

    private String _sortBy;

    private TextMatchStyle _matchStyle;

    private ArrayList<OrderBySpecifier<FacilitySearchSemanticType>> _orderByList = new ArrayList<OrderBySpecifier<FacilitySearchSemanticType>>();


    /**
     * Leaves paging off, both rows at 0, and the sort key and match style null.
     */
    public GetFacilitySuggestionsRequest()
    {

    }

    public GetFacilitySuggestionsRequest(int startRow, int endRow, final String asyncCallbackId)
    {
        super(asyncCallbackId);
        _usePaging = true;
        _startRow = startRow;
        _endRow = endRow;
    }

    public GetFacilitySuggestionsRequest(int startRow, int endRow, ArrayList<Filter> criteria, String sortBy,
            final TextMatchStyle matchStyle, final String asyncCallbackId)
    {
        // Chains to the paging constructor first, so this form also turns paging on before it
        // stores the criteria, sort key and match style.
        this(startRow, endRow, asyncCallbackId);
        _criteria = criteria;
        _sortBy = sortBy;
        _matchStyle = matchStyle;
    }

    /**
     * @return the matchStyle
     */
    public TextMatchStyle getMatchStyle()
    {
        return _matchStyle;
    }

    /**
     * @param matchStyle the matchStyle to set
     */
    public void setMatchStyle(TextMatchStyle matchStyle)
    {
        _matchStyle = matchStyle;
    }

    public ArrayList<Filter> getCriteria()
    {
        return _criteria;
    }

    public int getEndRow()
    {
        return _endRow;
    }

    public String getSortBy()
    {
        return _sortBy;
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
        // Either row setter turns paging on, so to keep explicit bounds without paging,
        // setUsePaging(false) must be called after the row setters; calling it earlier has no
        // lasting effect.
        _usePaging = true;
        _endRow = endRow;
    }

    public void setSortBy(String sortBy)
    {
        _sortBy = sortBy;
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


    /**
     * Returns the same flag as isUsePaging.
     */
    public boolean usePaging()
    {
        return _usePaging;
    }
    
    public ArrayList<OrderBySpecifier<FacilitySearchSemanticType>> getOrderByList()
    {
        // Returns the internal list itself, so any changes the caller makes to it alter this
        // request.
        return _orderByList;
    }

    public void setOrderByList(ArrayList<OrderBySpecifier<FacilitySearchSemanticType>> orderByList)
    {
        // Clearing and then copying keeps the same list object; null or empty input leaves it
        // empty.
        _orderByList.clear();
        if (orderByList != null && orderByList.size() > 0)
        {
            _orderByList.addAll(orderByList);
        }
    }

    @Override
    public String toString()
    {
        // Caps each list at ten entries, so twelve filters print only the first ten.
        int maxLen = 10;
        StringBuilder builder = new StringBuilder();
        builder.append("GetFacilitySuggestionsRequest [_startRow=").append(_startRow).append(", _endRow=").append(_endRow).append(", _usePaging=")
            .append(_usePaging).append(", _criteria=")
            .append(_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null).append(", _sortBy=").append(_sortBy)
            .append(", _matchStyle=").append(_matchStyle).append(", _orderByList=")
            .append(_orderByList != null ? _orderByList.subList(0, Math.min(_orderByList.size(), maxLen)) : null).append("]");
        return builder.toString();
    }

}
