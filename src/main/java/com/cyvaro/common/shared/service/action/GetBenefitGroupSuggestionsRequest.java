/*
 * Paged search request for benefit-group suggestions. A start row and an end row bound the page, a
 * list of Filter criteria narrows it, and a sort field and a SmartGWT TextMatchStyle set how
 * results are ordered and how text is matched. The reply is GetBenefitGroupSuggestionsResponse,
 * which returns one page plus a total count. The six-argument constructor delegates to the
 * three-argument one, so the callback id and row range are set before the criteria, sort field and
 * match style.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.smartgwt.client.types.TextMatchStyle;

import java.util.ArrayList;

public final class GetBenefitGroupSuggestionsRequest extends AbstractRequest<GetBenefitGroupSuggestionsResponse>
{

    /**
     * Primitive ints, so both rows are 0 when only the no-argument constructor is used.
     */
    private int _startRow;
    private int _endRow;
    /**
     * Starts as an empty list, so a request with no filters still has a usable criteria list.
     */
    private ArrayList<Filter> _criteria = new ArrayList<Filter>();
    private String _sortBy;
    private TextMatchStyle _matchStyle;

    // AbstractRequest ****************************************************************************
    public GetBenefitGroupSuggestionsRequest()
    {
    }

    public GetBenefitGroupSuggestionsRequest(int startRow, int endRow, String asyncCallbackId)
    {
        super(asyncCallbackId);
        _startRow = startRow;
        _endRow = endRow;
    }

    public GetBenefitGroupSuggestionsRequest(int startRow, int endRow, ArrayList<Filter> criteria, String sortBy, TextMatchStyle matchStyle, String asyncCallbackId)
    {
        this(startRow, endRow, asyncCallbackId);
        // Replaces the empty default; passing null here, or to setCriteria, makes getCriteria
        // return null.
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
     * @return the criteria
     */
    public ArrayList<Filter> getCriteria()
    {
        return _criteria;
    }

    /**
     * @return the endRow
     */
    public int getEndRow()
    {
        return _endRow;
    }

    /**
     * @return the sortBy
     */
    public String getSortBy()
    {
        return _sortBy;
    }

    /**
     * @return the startRow
     */
    public int getStartRow()
    {
        return _startRow;
    }

    /**
     * @param criteria the criteria to set
     */
    public void setCriteria(ArrayList<Filter> criteria)
    {
        this._criteria = criteria;
    }

    /**
     * @param endRow the endRow to set
     */
    public void setEndRow(int endRow)
    {
        this._endRow = endRow;
    }

    /**
     * @param sortBy the sortBy to set
     */
    public void setSortBy(String sortBy)
    {
        this._sortBy = sortBy;
    }

    /**
     * @param startRow the startRow to set
     */
    public void setStartRow(int startRow)
    {
        this._startRow = startRow;
    }

    /**
     * @param matchStyle the matchStyle to set
     */
    public void setMatchStyle(TextMatchStyle matchStyle)
    {
        this._matchStyle = matchStyle;
    }

    // Object *************************************************************************************
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Omits the inherited callback id, test flag and retry count that the sibling requests
        // print.
        return "GetBenefitGroupSuggestionsRequest [_startRow=" + _startRow + ", _endRow=" + _endRow + ", _criteria=" + _criteria + ", _sortBy=" + _sortBy + ", _matchStyle=" + _matchStyle + "]";
    }

}
