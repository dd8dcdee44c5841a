/*
 * A request for medication description suggestions that carries a row window, Filter criteria, a
 * sort key, a SmartGWT TextMatchStyle, a domain and a description search string, with
 * GetMedicationSuggestionsResponse as its typed result. Paging is tracked by a flag that the paged
 * constructor and both row setters switch on, and setUsePaging is the only method that can switch
 * it off.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.smartgwt.client.types.TextMatchStyle;

import java.util.ArrayList;

public final class GetMedicationSuggestionsRequest extends
        AbstractRequest<GetMedicationSuggestionsResponse>
{
    /**
     * _startRow and _endRow only matter while _usePaging is true; a request built with the no-arg
     * constructor keeps both at 0 with paging off.
     */
    private int _startRow;
    private int _endRow;
    private boolean _usePaging;
    /**
     * Begins empty so getCriteria returns a non-null list on a new request; setCriteria can still
     * replace it with null.
     */
    private ArrayList<Filter> _criteria = new ArrayList<>();
    private String _sortBy;
    private TextMatchStyle _matchStyle;
    private String _domain;
    private String _descriptionSearch;
    
    /**
     * @return the _descriptionSearch
     */
    public String getDescriptionSearch()
    {
        return _descriptionSearch;
    }

    /**
     * @param descriptionSearch the descriptionSearch to set
     */
    public void setDescriptionSearch(String descriptionSearch)
    {
        this._descriptionSearch = descriptionSearch;
    }

    public GetMedicationSuggestionsRequest()
    {
        // for serialization
    }

    /**
     * The paged constructor: for example, new GetMedicationSuggestionsRequest(0, 75, id) sets the
     * callback id in the base class, turns paging on and records rows 0 and 75.
     */
    public GetMedicationSuggestionsRequest(int startRow, int endRow,
            String asyncCallbackId)
    {
        super(asyncCallbackId);
        this._usePaging = true;
        this._startRow = startRow;
        this._endRow = endRow;
    }

    public TextMatchStyle getMatchStyle()
    {
        return this._matchStyle;
    }

    /**
     * @return the _criteria
     */
    public ArrayList<Filter> getCriteria()
    {
        return _criteria;
    }

    /**
     * @return the _endRow
     */
    public int getEndRow()
    {
        return _endRow;
    }

    /**
     * @return the _sortBy
     */
    public String getSortBy()
    {
        return _sortBy;
    }

    /**
     * @return the _startRow
     */
    public int getStartRow()
    {
        return _startRow;
    }

    /**
     * @return the _usePaging
     */
    public boolean isUsePaging()
    {
        return _usePaging;
    }

    /**
     * @param _criteria
     *            the _criteria to set
     */
    public void setCriteria(ArrayList<Filter> _criteria)
    {
        this._criteria = _criteria;
    }

    /**
     * @param _endRow
     *            the _endRow to set
     */
    public void setEndRow(int _endRow)
    {
        // Setting either row bound implies paging, so the flag is raised here; calling
        // setUsePaging(false) afterwards turns it off again and leaves the stored rows as they
        // are.
        this._usePaging = true;
        this._endRow = _endRow;
    }

    /**
     * @param _sortBy
     *            the _sortBy to set
     */
    public void setSortBy(String _sortBy)
    {
        this._sortBy = _sortBy;
    }

    /**
     * @param _startRow
     *            the _startRow to set
     */
    public void setStartRow(int _startRow)
    {
        this._usePaging = true;
        this._startRow = _startRow;
    }

    /**
     * @param _usePaging
     *            the _usePaging to set
     */
    public void setUsePaging(boolean _usePaging)
    {
        this._usePaging = _usePaging;
    }

    /**
     * Returns the same flag as isUsePaging.
     */
    public boolean usePaging()
    {
        return _usePaging;
    }

    public String getDomain()
    {
        return this._domain;
    }

    public void setDomain(String domain)
    {
        this._domain = domain;
    }

    public void setMatchStyle(TextMatchStyle matchStyle)
    {
        this._matchStyle = matchStyle;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Caps the logged criteria at five entries through subList, which keeps the string short
        // for long filter lists.
        int maxLen = 5;
        return "GetMedicationSuggestionsRequest [_startRow=" + _startRow
                + ", _endRow=" + _endRow + ", _usePaging=" + _usePaging
                + ", _criteria="
                + (_criteria != null ? _criteria.subList(0,
                        Math.min(_criteria.size(), maxLen)) : null)
                + ", _sortBy=" + _sortBy + ", _matchStyle=" + _matchStyle
                + ", _domain=" + _domain + ", _descriptionSearch="
                + _descriptionSearch + ", getAsyncCallbackId()="
                + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
