package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.AuthorizationSearchSemanticType;

import java.util.ArrayList;

/**
 * 
 * Search Authorizations Request/Response
 * 
 */
public final class SearchAuthorizationRequest extends AbstractRequest<SearchAuthorizationResponse>
	{

	/** The start row. */
	private int										startRow;

	/** The end row. */
	private int										endRow;

	/** The use paging. */
	private boolean								usePaging;

	/** The criteria. */
	private ArrayList<Filter>					criteria	= new ArrayList<Filter>();
	
	/** The CCMS Id. */
	private String								ccmsId;

	/** The order by list. */
	private ArrayList<OrderBySpecifier<AuthorizationSearchSemanticType>> orderByList	= new ArrayList<OrderBySpecifier<AuthorizationSearchSemanticType>>();

	/**
	 * Instantiates a new search authorization request.
	 */
	public SearchAuthorizationRequest()
		{
		}

	/**
	 * Instantiates a new search authorization request.
	 * 
	 * @param startRow
	 *           the start row
	 * @param endRow
	 *           the end row
	 * @param asyncCallbackId
	 *           the async callback id
	 */
	public SearchAuthorizationRequest(final int startRow, final int endRow, String asyncCallbackId)
		{
		super(asyncCallbackId);
		// Supplying row bounds turns paging on; the no-argument constructor leaves it false.
		usePaging = true;
		this.startRow = startRow;
		this.endRow = endRow;
		}

	/**
	 * Gets the criteria.
	 * 
	 * @return the criteria
	 */
	public ArrayList<Filter> getCriteria()
		{
		// Returns the live list, so a caller's changes alter this request.
		return criteria;
		}

	/**
	 * Gets the end row.
	 * 
	 * @return the end row
	 */
	public int getEndRow()
		{
		return endRow;
		}

	/**
	 * Gets the order by list.
	 * 
	 * @return the orderByList
	 */
	public ArrayList<OrderBySpecifier<AuthorizationSearchSemanticType>> getOrderByList()
		{
		// Returns a copy, so changing the result does not change the request; use setOrderByList
		// instead.
		return new ArrayList<OrderBySpecifier<AuthorizationSearchSemanticType>>(orderByList);
		}

	/**
	 * Gets the start row.
	 * 
	 * @return the start row
	 */
	public int getStartRow()
		{
		return startRow;
		}

	/**
	 * Checks if is use paging.
	 * 
	 * @return true, if is use paging
	 */
	public boolean isUsePaging()
		{
		return usePaging;
		}

	/**
	 * Sets the criteria.
	 * 
	 * @param criteria
	 *           the criteria to set
	 */
	public void setCriteria(ArrayList<Filter> criteria)
		{
		// Keeps the caller's list itself and accepts null; toString then prints null.
		this.criteria = criteria;
		}

	/**
	 * Sets the end row.
	 * 
	 * @param endRow
	 *           the endRow to set
	 */
	public void setEndRow(int endRow)
		{
		// Setting either bound turns paging on again, even after setUsePaging(false). Call
		// setUsePaging last to turn it off.
		usePaging = true;
		this.endRow = endRow;
		}

	/**
	 * Sets the order by list.
	 * 
	 * @param orderByList
	 *           the orderByList to set
	 */
	public void setOrderByList(final ArrayList<OrderBySpecifier<AuthorizationSearchSemanticType>> orderByList)
		{
		// Clears and copies the given items, so null or empty leaves an empty list, and later
		// changes to the caller's list have no effect.
		this.orderByList.clear();
		if (orderByList != null && orderByList.size() > 0)
			{
			this.orderByList.addAll(orderByList);
			}
		}

	/**
	 * Sets the start row.
	 * 
	 * @param startRow
	 *           the startRow to set
	 */
	public void setStartRow(int startRow)
		{
		usePaging = true;
		this.startRow = startRow;
		}

	/**
	 * Sets the use paging.
	 * 
	 * @param usePaging
	 *           the usePaging to set
	 */
	public void setUsePaging(boolean usePaging)
		{
		this.usePaging = usePaging;
		}

	/**
	 * If we have end row and start row and user has not explicitly set use
	 * paging, use paging is true...
	 * 
	 * @return true, if successful
	 */
	public boolean usePaging()
		{

		// Returns the stored flag only. Despite the comment above, nothing is worked out from the
		// row values.
		return usePaging;
		}

	public String getCcmsId()
		{
		return ccmsId;
		}

	public void setCcmsId(String ccmsId)
		{
		this.ccmsId = ccmsId;
		}

	@Override
	public String toString()
		{
		// Criteria and ordering are cut to the first 10 items each in the log text.
		final int maxLen = 10;
		return "SearchAuthorizationRequest ["
				+ "startRow=" + startRow + ", endRow=" + endRow + ", usePaging=" + usePaging 
				+ ", criteria=" + (criteria != null ? criteria.subList(0, Math.min(criteria.size(), maxLen)) : null) 
				+ ", ccmsId=" + ccmsId 
				+ ", orderByList=" + (orderByList != null ? orderByList.subList(0, Math.min(orderByList.size(), maxLen)) : null) 
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
		}

	}
