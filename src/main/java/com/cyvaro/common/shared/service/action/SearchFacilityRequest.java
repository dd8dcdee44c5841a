package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.FacilitySearchSearcherSemanticType;

import java.util.ArrayList;

/**
 *
 * Search Facility Request/Response
 *
 */
public final class SearchFacilityRequest extends AbstractRequest<SearchFacilityResponse>
	{

	private int startRow;

	private int endRow;

	private boolean usePaging;

	private ArrayList<Filter> criteria = new ArrayList<>();
	private ArrayList<OrderBySpecifier<FacilitySearchSearcherSemanticType>> orderByList = new ArrayList<OrderBySpecifier<FacilitySearchSearcherSemanticType>>();
	private String ccmsId;

	/**
	 * Instantiates a new Search Facility Request.
	 */
	public SearchFacilityRequest()
		{
		}

	public SearchFacilityRequest(final int startRow, final int endRow, String asyncCallbackId)
		{
		super(asyncCallbackId);
		// Supplying row bounds turns paging on; the no-argument constructor leaves it false.
		usePaging = true;
		this.startRow = startRow;
		this.endRow = endRow;
		}

	/**
	* @return the criteria
	*/
	public ArrayList<Filter> getCriteria()
		{
		return criteria;
		}

	/**
	 * @return the endRow
	 */
	public int getEndRow()
		{
		return this.endRow;
		}

	/**
	 * @return the orderByList
	 */
	public ArrayList<OrderBySpecifier<FacilitySearchSearcherSemanticType>> getOrderByList()
		{
		// Unlike the authorization request, this returns the live list, not a copy.
		return orderByList;
		}

	/**
	 * @return the startRow
	 */
	public int getStartRow()
		{
		return this.startRow;
		}

	/**
	 * @return the usePaging
	 */
	public boolean isUsePaging()
		{
		return this.usePaging;
		}

	/**
	* @param criteria
	 *           the criteria to set
	*/
	public void setCriteria(final ArrayList<Filter> criteria)
		{
		// Keeps the caller's list itself and accepts null; toString then prints null.
		this.criteria = criteria;
		}

	/**
	 * @param endRow
	 *           the endRow to set
	 */
	public void setEndRow(final int endRow)
		{
		// Setting either bound turns paging on again, even after setUsePaging(false).
		this.usePaging = true;
		this.endRow = endRow;
		}

	/**
	 * @param orderByList
	 *           the orderByList to set
	 */
	public void setOrderByList(final ArrayList<OrderBySpecifier<FacilitySearchSearcherSemanticType>> orderByList)
		{
		// Clears then copies, so null or empty leaves an empty list that is never null.
		this.orderByList.clear();
		if (orderByList != null && orderByList.size() > 0)
			{
			this.orderByList.addAll(orderByList);
			}
		}

	/**
	 * @param startRow
	 *           the startRow to set
	 */
	public void setStartRow(final int startRow)
		{
		this.usePaging = true;
		this.startRow = startRow;
		}

	/**
	 * @param usePaging
	 *           the usePaging to set
	 */
	public void setUsePaging(final boolean usePaging)
		{
		this.usePaging = usePaging;
		}

	/**
	 * If we have end row and start row and user has not explicitly set use paging, use paging is true...
	 *
	 * @return the usePaging
	 */
	public boolean usePaging()
		{
		// Returns the stored flag only; nothing is worked out from the row values.
		return this.usePaging;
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
		// Only the first 5 criteria and ordering items are logged, fewer than the 10 used in the
		// other classes.
		final int maxLen = 5;
		return "SearchFacilityRequest [startRow=" + startRow + ", endRow=" + endRow + ", usePaging=" + usePaging + ", criteria="
				+ (criteria != null ? criteria.subList(0, Math.min(criteria.size(), maxLen)) : null) + ", orderByList="
				+ (orderByList != null ? orderByList.subList(0, Math.min(orderByList.size(), maxLen)) : null) + ", ccmsId=" + ccmsId
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt()
				+ "]";
		}

	}
