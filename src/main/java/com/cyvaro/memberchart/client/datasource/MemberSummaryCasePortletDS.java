/*
 * Runs case searches for one member's summary-case portlet through the member business service.
 * Callers shape later fetches by setting state on the instance: the case status filters, the
 * current-user filter and the open-date sort order. executeFetch reads that state and builds a
 * MemberCaseSearchCriteriaDTO wrapped in a GetMemberSummaryCasesRequest. It passes that request,
 * with the row window, to a MemberSummaryCaseSearchAsyncCallback. setDataCache turns returned case
 * DTOs into MemberSummaryCaseRecord rows and loads them as the datasource's cache data.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.MemberBusinessServiceAsync;
import com.cyvaro.common.shared.model.Filter;
import com.cyvaro.common.shared.service.action.GetMemberSummaryCasesRequest;
import com.cyvaro.memberchart.client.callback.MemberSummaryCaseSearchAsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchField;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Iterator;

public final class MemberSummaryCasePortletDS extends BaseMemberCasesDS {

	public static final String DS_TYPE = "MemberSummaryCaseSearch"; // $NON-NLS$

	private MemberBusinessServiceAsync _memberBusinessService = null;
	private EventBus _eventBus = null;
	private String _memberId;
	private Boolean _filterByCurrentUser = false;
	private Boolean _filterByOpenCases = false;
	private Boolean _filterByClosedCases = false;
	private Boolean _useMaxPortletQueryResults = false;
	private Boolean _addSelect = false;
	/**
	 * Sort specifiers sent with every fetch; entries are added only by
	 * orderByCaseOpenDateDescending and never removed.
	 */
	private ArrayList<OrderBySpecifier<MemberCaseSearchField>> sortByList = new ArrayList<OrderBySpecifier<MemberCaseSearchField>>();

	public MemberSummaryCasePortletDS(MemberBusinessServiceAsync dataService,
			EventBus eventBus, String memberId, boolean addSelect) {

		super();

		this._memberBusinessService = dataService;
		this._eventBus = eventBus;
		this._memberId = memberId;
		this._addSelect = addSelect;

		// Lets the grid sort by more than one field at once.
		setCanMultiSort(true);
	}

	@Override
	protected void executeFetch(final String requestId,
			final DSRequest request, final DSResponse response)
			throws DataException {

		int startRow = getStartRow(request);
		int endRow = getEndRow(request);
		MemberCaseSearchCriteriaDTO searchCriteria = getSearchCriteriaDTO(this
				.getCriterionArray(request.getCriteria()));

		searchCriteria.setOrderByList(sortByList);
		// Set after the criteria are parsed, so the member id given to the constructor replaces
		// any memberId filter taken from the request.
		searchCriteria.setMemberId(_memberId);
		// When this flag is set, the search is limited to at most 4 results.
		if (_useMaxPortletQueryResults) {
			searchCriteria
					.setMaxResults(4);
		}
		// Open takes precedence if both flags are true, though the setters below keep them
		// exclusive. With neither flag set, the NONE status filter is sent.
		if (_filterByOpenCases) {
			searchCriteria
					.setCaseStatusFilter(MemberCaseSearchCriteria.CaseStatusFilter.OPEN_ONLY);
		} else if (_filterByClosedCases) {
			searchCriteria
					.setCaseStatusFilter(MemberCaseSearchCriteria.CaseStatusFilter.CLOSED_ONLY);
		} else {
			searchCriteria
					.setCaseStatusFilter(MemberCaseSearchCriteria.CaseStatusFilter.NONE);
		}
		if (_filterByCurrentUser) {
			// Precondition: the CacheManager holds a UserProfile under "userProfile". Another type
			// fails the cast, and a missing entry gives a NullPointerException at getUserId.
			Integer userId = ((UserProfile) CacheManager.getInstance().get(
					"userProfile")).getUserId();
			searchCriteria.setUserId(userId);
		}
		final GetMemberSummaryCasesRequest casesRequest = new GetMemberSummaryCasesRequest(
				MemberSummaryCaseSearchAsyncCallback.class.getName());
		casesRequest.setSearchCriteria(searchCriteria);

		// Asynchronous: the callback completes the response later and receives _addSelect along
		// with the row window and request.
		_memberBusinessService.execute(
				casesRequest,
				new MemberSummaryCaseSearchAsyncCallback(endRow, response,
						startRow, requestId, DS_TYPE, this, casesRequest,
						true, false, BusinessServiceType.MEMBER, _addSelect));
	}

	/**
	 * Copies only filters whose field is "memberId" into a new criteria object and ignores all
	 * others. With several memberId filters, the last one wins.
	 */
	private MemberCaseSearchCriteriaDTO getSearchCriteriaDTO(
			ArrayList<Filter> criteriaList) {
		MemberCaseSearchCriteriaDTO rc = new MemberCaseSearchCriteriaDTO();

		// iterate thru the criteria array (fields)
		Iterator<Filter> iter = criteriaList.iterator();
		while (iter.hasNext()) {
			Filter filter = iter.next();

			if ("memberId".equals(filter.getField())) {
				rc.setMemberId(filter.getValue());
			}

		}

		return rc;
	}

	public MemberBusinessServiceAsync getDataService() {
		return _memberBusinessService;
	}

	@Override
	protected EventBus getEventBus() {
		return _eventBus;
	}

	public void setDataService(MemberBusinessServiceAsync dataService) {
		this._memberBusinessService = dataService;
	}

	/**
	 * Resets the three filter flags, so the next fetch has no user restriction and uses the NONE
	 * status filter.
	 */
	public void clearFilters() {
		this._filterByClosedCases = false;
		this._filterByCurrentUser = false;
		this._filterByOpenCases = false;

	}

	/**
	 * Clears the open flag so only the closed filter is active.
	 */
	public void setFilterByClosedCases() {
		this._filterByOpenCases = false;
		this._filterByClosedCases = true;
	}

	/**
	 * Clears the closed flag so only the open filter is active.
	 */
	public void setFilterByOpenCases() {
		this._filterByClosedCases = false;
		this._filterByOpenCases = true;
	}

	/**
	 * Also switches to open cases, even when currentUserOnly is false.
	 */
	public void setFilterByCurrentUser(Boolean currentUserOnly) {
		this._filterByCurrentUser = currentUserOnly;
		setFilterByOpenCases();
	}

	/**
	 * Appends another descending open-date specifier on each call, so calling it twice sends the
	 * same sort twice.
	 */
	public void orderByCaseOpenDateDescending() {
		OrderBySpecifier<MemberCaseSearchField> orderByType = new OrderBySpecifier<MemberCaseSearchField>();
		orderByType.setField(MemberCaseSearchField.CASE_OPEN_DATE);
		orderByType.setDirection(OrderByDirectionType.DESCENDING);
		sortByList.add(orderByType);
	}

	/**
	 * With no cases, the cache is left as it was and an empty array is returned. Otherwise each
	 * DTO becomes one record in list order and the array becomes the cache data. cases must not be
	 * null.
	 */
	public ListGridRecord[] setDataCache(ArrayList<MemberSummaryCaseDTO> cases) {
		MemberSummaryCaseRecord[] rc = null;

		if (cases.size() > 0) {
			// one slot per case
			rc = new MemberSummaryCaseRecord[cases.size()];
			for (int i = 0; i < cases.size(); i++) {
				rc[i] = new MemberSummaryCaseRecord((cases.get(i)));
			}

			this.setCacheData(rc);
		} else {
			rc = new MemberSummaryCaseRecord[0];
		}

		return rc;
	}

}
