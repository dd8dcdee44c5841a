package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.NoteSearchSemanticType;

import java.util.ArrayList;

/**
 * GetNotesSummaryRequest is the request for the {@link GetNotesSummaryResponse}
 */
public final class GetNotesSummaryRequest extends AbstractRequest<GetNotesSummaryResponse>
{

	/**
	 * Both rows default to 0 with paging off unless a paging constructor or a row setter is used.
	 */
	private int				              _startRow;
	private int				              _endRow;
	
	private boolean			              _usePaging;
	/**
	 * Starts as an empty list, but setCriteria and the full constructor can replace it with null.
	 */
	private ArrayList<Filter>             _criteria = new ArrayList<Filter>();
	/**
	 * Null until set; no default ordering is given here.
	 */
	private ArrayList<OrderBySpecifier<NoteSearchSemanticType>> _sortBy;

	/**
	 * Default constructor
	 */
	public GetNotesSummaryRequest()
	{

	}

	/**
	 * Constructor with start and end range set; enables paging.
	 *
	 * @param startRow starting row range for filter
	 * @param endRow ending row range for filter
	 * @param asyncCallbackId identifier for asynchronous call back
	 */
	public GetNotesSummaryRequest(int startRow, int endRow, String asyncCallbackId)
	{
		super(asyncCallbackId);
		// Giving a row range always turns paging on.
		this._usePaging = true;
		this._startRow = startRow;
		this._endRow = endRow;
	}
	
	/**
	 * Get notes summary filter request
	 *
	 * @param startRow starting row range for filter
	 * @param endRow ending row range for filter
	 * @param filter filter values for search
	 * @param sortBy sorting for result set
	 * @param asyncCallbackId identifier for asynchronous call back
	 */
	public GetNotesSummaryRequest (int startRow, int endRow, ArrayList<Filter> filter, ArrayList<OrderBySpecifier<NoteSearchSemanticType>>sortBy, String asyncCallbackId)
    {
	    // Runs the paging constructor first, so this form also has paging on.
	    this(startRow, endRow, asyncCallbackId);
	    // Stores the caller's list itself, not a copy, and may store null.
	    this._criteria = filter;
	    this._sortBy = sortBy;
    }

	public ArrayList<Filter> getCriteria()
	{
		return _criteria;
	}

	/**
	 * Return the end row range.
	 *
	 * @return _endRow
	 */
	public int getEndRow()
	{
		return _endRow;
	}


	/**
	 * Get the sort by array.
	 *
	 * @return the sorting array list
	 */
	public ArrayList<OrderBySpecifier<NoteSearchSemanticType>> getSortBy() {
		return _sortBy;
	}

	/**
	 * Get the starting row range.
	 *
	 * @return _startRow
	 */
	public int getStartRow()
	{
		return _startRow;
	}

	/**
	 * Returns true if paging is being used, otherwise false
	 *
	 * @return true if paging is being used, otherwise false
	 */
	public boolean isUsePaging()
	{
		return _usePaging;
	}

	/**
	 * Set notes summary search criteria
	 *
	 * @param criteria The criteria to set.
	 */
	public void setCriteria(ArrayList<Filter> criteria)
	{
		this._criteria = criteria;
	}

	/**
	 * Set end row range and enables paging
	 *
	 * @param endRow endRow The end range to set.
	 */
	public void setEndRow(int endRow)
	{
		// Setting either end of the range turns paging on again even after setUsePaging(false).
		this._usePaging = true;
		this._endRow = endRow;
	}

	/**
	 * Set the sorting information for this request
	 *
	 * @param sortBy sorting criteria
	 */
	public void setSortBy(ArrayList<OrderBySpecifier<NoteSearchSemanticType>> sortBy) {
		this._sortBy = sortBy;
	}

	/**
	 * Set start row range and enables paging
	 *
	 * @param startRow starting row range for filter.
	 */
	public void setStartRow(int startRow)
	{
		// Same as setEndRow: paging comes back on; call setUsePaging(false) after this to turn it
		// off.
		this._usePaging = true;
		this._startRow = startRow;
	}

	/**
	 * Turns paging on or off
	 *
	 * @param usePaging Determines if paging is on or not
	 */
	public void setUsePaging(boolean usePaging)
	{
		// Only changes the flag; the stored rows stay as they were.
		this._usePaging = usePaging;
	}

	/**
	 * True if paging is enabled otherwise false.
	 *
	 * @return indicates if paging is enabled
	 */
	public boolean usePaging()
	{
		// Returns the same value as isUsePaging.
		return _usePaging;
	}

	/**
	 * Lists at most the first five criteria.
	 */
	@Override
	public String toString()
	{
		// Caps the criteria printed, for example 8 filters print as the first 5; fewer print in
		// full.
		int maxLen = 5;
		// subList gives a view, not a copy, and the null check stops a NullPointerException when
		// the criteria were set to null.
		return "GetNotesSummaryRequest [_startRow=" + _startRow + ", _endRow=" + _endRow + ", _usePaging="
		        + _usePaging + ", _criteria=" + (_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen))
		                : null) + ", _sortBy=" + _sortBy + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
		        + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
}
