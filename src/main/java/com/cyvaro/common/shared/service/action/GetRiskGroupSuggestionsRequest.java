/*
 * Carries a paged risk group suggestion query: a row window, a list of filters, a sort field name
 * and a SmartGWT TextMatchStyle that sets how text is matched. Supplying rows turns paging on,
 * whether through either paging constructor or through setStartRow and setEndRow. Only
 * setUsePaging(false) turns it off, so that call must follow any row setter. The sort is a single
 * string stored as given, not a list of specifiers.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.smartgwt.client.types.TextMatchStyle;

import java.util.ArrayList;

public final class GetRiskGroupSuggestionsRequest extends AbstractRequest<GetRiskGroupSuggestionsResponse>
{
	private int _startRow;
	private int _endRow;
	private boolean _usePaging;

	/**
	 * Starts empty, but setCriteria or the six-argument constructor can replace it, including with
	 * null.
	 */
	private ArrayList<Filter> _criteria = new ArrayList<Filter>();	
	private String _sortBy;
	private TextMatchStyle _matchStyle;

	/**
	 * Leaves paging off, both rows at zero, and the sort and match style null.
	 */
	public GetRiskGroupSuggestionsRequest()
	{
	}

	public GetRiskGroupSuggestionsRequest(int startRow, int endRow, String asyncCallbackId)
	{
		super(asyncCallbackId);
		_usePaging = true;
		_startRow = startRow;
		_endRow = endRow;
	}

	public GetRiskGroupSuggestionsRequest(int startRow, int endRow, ArrayList<Filter> criteria, String sortBy, TextMatchStyle matchStyle, String asyncCallbackId)
	{
		// The chained constructor stores the rows and turns paging on before the criteria, sort
		// and match style are stored by reference.
		this(startRow, endRow, asyncCallbackId);
		_criteria = criteria;
		_sortBy = sortBy;
		_matchStyle = matchStyle;
	}

	/**
	 * @return the matchStyle
	 */
	public TextMatchStyle getMatchStyle() {
		return _matchStyle;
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

	/**
	 * Switches paging on as a side effect, in the same way as setStartRow.
	 */
	public void setEndRow(int endRow)
	{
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

	/**
	 * The only way to turn paging off; a later row setter turns it back on.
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

	/**
	 * @param matchStyle the matchStyle to set
	 */
	public void setMatchStyle(TextMatchStyle matchStyle) {
		_matchStyle = matchStyle;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Shows at most the first five filters; for example, 12 filters print entries 0 to 4, and
		// a null list prints null.
		final int maxLen = 5;
		return "GetRiskGroupSuggestionsRequest [_startRow=" + _startRow + ", _endRow=" + _endRow + ", _usePaging=" + _usePaging + ", _criteria="
				+ (_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null) + ", _sortBy=" + _sortBy + ", _matchStyle=" + _matchStyle
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}	
}
