package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.smartgwt.client.types.TextMatchStyle;

import java.util.ArrayList;

/**
 * request for the list of code descriptions
 * needed to populate the dropdown suggestions
 * 
 *
 */
@SuppressWarnings("javadoc")
public final class GetCodeDescSuggestionsRequest  extends AbstractRequest<GetCodeDescSuggestionsResponse> 
{

	private int _startRow;
	private int _endRow;
	/**
	 * The empty default survives only the no-argument and three-argument constructors; the full
	 * constructor overwrites it with whatever is passed, which can be null.
	 */
	private ArrayList<Filter> _criteria = new ArrayList<Filter>();
	private String _sortBy;
	private TextMatchStyle _matchStyle;
	private String _domain;

	

	/**
	 * empty constructor
	 */
	public GetCodeDescSuggestionsRequest() 
	{
	}
	

	/**
	 * Create a new GetCodeDescSuggestionsRequest with the supplied input parameters
	 * 
	 * @param startRow				if using paged results, the row to start at
	 * @param endRow				if using paged results, the row to stop at
	 * @param asyncCallbackId		Id used to uniquely identify callback
	 */
	public GetCodeDescSuggestionsRequest(final int startRow,
									final int endRow,
									final String asyncCallbackId) 
	{
		// Criteria, sort, match style and domain stay at their defaults here. Only the
		// seven-argument constructor sets them.
		super(asyncCallbackId);	
		_startRow = startRow;
		_endRow   = endRow;	
	}

	public GetCodeDescSuggestionsRequest(final int startRow,
			 					final int endRow,
			 					final ArrayList<Filter> criteria,
			 					final String sortBy,
			 					final TextMatchStyle matchStyle, 
			 					final String domain,
			 					final String asyncCallbackId) 
	{
		// Chains to the three-argument constructor so the callback id and row bounds are set in
		// one place before the search fields are added.
		this(startRow, endRow, asyncCallbackId);
		_criteria = criteria;
		_sortBy   = sortBy;
		_matchStyle = matchStyle;
		_domain		= domain;
	}
	/**
	 * @return the matchStyle
	 */
	public TextMatchStyle getMatchStyle() {
		return _matchStyle;
	}



	/**
	 * @return the criteria
	 */
	public ArrayList<Filter> getCriteria() {
		return _criteria;
	}



	/**
	 * @return the endRow
	 */
	public int getEndRow() {
		return _endRow;
	}



	/**
	 * @return the sortBy
	 */
	public String getSortBy() {
		return _sortBy;
	}



	/**
	 * @return the startRow
	 */
	public int getStartRow() {
		return _startRow;
	}



	/**
	 * @param criteria the criteria to set
	 */
	public void setCriteria(ArrayList<Filter> criteria) {
		this._criteria = criteria;
	}



	/**
	 * @param endRow the endRow to set
	 */
	public void setEndRow(int endRow) {
		// Unlike the cases request, changing the row bounds here has no side effect on any paging
		// flag; this class has no such flag.
		_endRow = endRow;
	}



	/**
	 * @param sortBy the sortBy to set
	 */
	public void setSortBy(String sortBy) {
		this._sortBy = sortBy;
	}



	/**
	 * @param startRow the startRow to set
	 */
	public void setStartRow(int startRow) {
		_startRow = startRow;
	}



	/**
	 * @return the domain
	 */
	public String getDomain() {
		return _domain;
	}



	/**
	 * @param domain the domain to set
	 */
	public void setDomain(String domain) {
		_domain = domain;
	}



	/**
	 * @param matchStyle the matchStyle to set
	 */
	public void setMatchStyle(TextMatchStyle matchStyle) {
		this._matchStyle = matchStyle;
	}



	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Unlike the other requests, the printed form has no callback id, test flag or retry
		// count, and the criteria list is printed in full.
		return "GetCodeDescSuggestionsRequest ["
					+ "_startRow=" + _startRow
					+ ", _endRow=" + _endRow
					+ ", _criteria=" + _criteria
					+ ", _sortBy=" + _sortBy
					+ ", _matchStyle=" + _matchStyle
					+ ", _domain=" + _domain
					+ "]";
	}
	
}
