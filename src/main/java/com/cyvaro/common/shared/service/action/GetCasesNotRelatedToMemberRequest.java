package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;

import java.util.ArrayList;

/**
 * reqest to get cases not related to a specific member
 * sending the filter
 * 
 */
public class GetCasesNotRelatedToMemberRequest   extends AbstractRequest<GetCasesNotRelatedToMemberResponse> 
{

	/**
	 * Both row bounds start at zero in the no-argument constructor.
	 */
	private int _startRow;
	private int _endRow;
	private String _sortBy;
	private boolean _usePaging;
	private String _memberId;			// member to exclude from returned list
		
	private ArrayList<Filter> _criteria = new ArrayList<Filter>();

	/**
	 * empty constructor
	 */
	public GetCasesNotRelatedToMemberRequest() {
		_startRow		= 0;
		_endRow			= 0;
		// The no-argument constructor replaces the field's initial empty list with null, so
		// callers of getCriteria must handle null here.
		_criteria       = null;
	}
		
	/**
	 * Create a new GetCasesNotRelatedToMemberRequest with the supplied input parameters
	 * 
	 * @param startRow				if using paged results, the row to start at
	 * @param endRow				if using paged results, the row to stop at
	 * @param criteria				list of Filter vo for joining criteria
	 * @param sortBy				name of the field to sort by and direction, ex: descriptor.caseId ASC
	 * @param asyncCallbackId		Id used to uniquely identify callback
	 */
	public GetCasesNotRelatedToMemberRequest(int startRow,
										 		 int endRow,
										 		 ArrayList<Filter> criteria,
										 		 String sortBy,
										 		 String asyncCallbackId) 
	{
		// The argument constructor keeps the empty criteria list only if it is given one; a null
		// argument also leaves criteria null.
		super(asyncCallbackId);
		
		_startRow = startRow;
		_endRow   = endRow;	
		// Paging stays false after this constructor even when row bounds are given, because only
		// the setters turn it on.
		_criteria = criteria;
		_sortBy   = sortBy;
	}

	/**
	 * get criteria to determine what conditions to search on
	 * 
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
	 * @return the usePaging
	 */
	public boolean isUsePaging() {
		return _usePaging;
	}

	/**
	 * @param criteria the criteria to set
	 */
	public void setCriteria(final ArrayList<Filter> criteria) {
		_criteria = criteria;
	}

	/**
	 * @param endRow the endRow to set and automatically sets _usePaging to true
	 */
	public void setEndRow(final int endRow) {
		// Setting either bound turns paging on, and a later setUsePaging(false) is the only way to
		// turn it off again.
		_usePaging = true;
		_endRow = endRow;
	}

	/**
	 * @param sortBy the sortBy to set
	 */
	public void setSortBy(final String sortBy) {
		_sortBy = sortBy;
	}

	/**
	 * @param startRow the startRow to set and automatically sets _usePaging to true
	 */
	public void setStartRow(final int startRow) {
		// Same rule as setEndRow: any start row implies paged results.
		_usePaging = true;
		_startRow = startRow;
	}
	
	/**
	 * @param usePaging the usePaging to set
	 */
	public void setUsePaging(final boolean usePaging) {
		_usePaging = usePaging;
	}

	public void setMemberId(String memberId) {
		_memberId = memberId;
	}

	public String getMemberId() {
		return _memberId;
	}

	/**
	 * Prints at most the first 10 criteria so that long filter lists don't flood the log. For
	 * example, 25 filters print as subList(0, 10).
	 */
	@Override
	public String toString() {
		final int maxLen = 10;
		return "GetCasesNotRelatedToMemberRequest ["
				+ "_startRow=" + _startRow
				+ ", _endRow=" + _endRow
				+ ", _sortBy=" + _sortBy
				+ ", _usePaging=" + _usePaging
				+ ", _memberId=" + _memberId
				+ ", _criteria=" + (_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null)
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId()
				+ ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt()
				+ "]";
	}
}
