/*
 * Describes a paged, filtered and sorted worklist reminder search, answered by
 * GetWorklistRemindersForUserResponse. Paging is off after the no-argument constructor and turns
 * on from the row constructors or from setStartRow and setEndRow; setUsePaging can then turn it
 * off again, so whichever call comes last wins. Criteria are stored by reference, while the sort
 * list is copied into a list this request owns.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.WorklistReminderSearchSemanticType;

import java.util.ArrayList;

public final class GetWorklistRemindersForUserRequest extends AbstractRequest<GetWorklistRemindersForUserResponse> {

	private int                                                            _startRow;
	private int                                                            _endRow;
	private boolean                                                        _usePaging;
	private Boolean                                                        _applySecurity;
	/**
	 * Package-private and never initialized, so it is null until setSecurityPropertyList runs.
	 */
	ArrayList<Integer>                           						   _securityPropertyList;
	/**
	 * Starts as an empty list, but setCriteria or the five-argument constructor can replace it
	 * with null.
	 */
	private ArrayList<Filter>                                              _criteria        = new ArrayList<>();
	/**
	 * setOrderByList only clears and refills this instance and never reassigns it, so
	 * getOrderByList never returns null.
	 */
	private ArrayList<OrderBySpecifier<WorklistReminderSearchSemanticType>> _orderByList     = new ArrayList<>();
	private String                                                         _ccmsId;

	public GetWorklistRemindersForUserRequest() {
	}

	public GetWorklistRemindersForUserRequest(int startRow, int endRow, String asyncCallbackId) {
		super(asyncCallbackId);
		_usePaging = true;
		_startRow = startRow;
		_endRow = endRow;
	}

	public GetWorklistRemindersForUserRequest(int startRow, int endRow, ArrayList<Filter> criteria,
							                  ArrayList<OrderBySpecifier<WorklistReminderSearchSemanticType>> sortBy,
							                  String asyncCallbackId) {
		// Chained first so paging is already on and both row bounds are set before criteria and
		// sort order are applied.
		this(startRow, endRow, asyncCallbackId);
		_criteria = criteria;
		setOrderByList(sortBy);
	}

	public ArrayList<Filter> getCriteria() {
		return _criteria;
	}

	public ArrayList<OrderBySpecifier<WorklistReminderSearchSemanticType>> getOrderByList() {
		return _orderByList;
	}

	public void setCriteria(ArrayList<Filter> mergedFilters) {
		this._criteria = mergedFilters;
	}

	public void setOrderByList(ArrayList<OrderBySpecifier<WorklistReminderSearchSemanticType>> orderByList) {
		// Clearing first makes this a replace, not an append, and a null or empty argument leaves
		// the list empty; for example, calling it with two specifiers and then with null ends with
		// zero entries. Copying means later changes to the caller's list do not reach this
		// request.
		this._orderByList.clear();
		if(orderByList != null && orderByList.size() > 0) {
			this._orderByList.addAll(orderByList);
		}
	}

	public String getCcmsId() {
		return _ccmsId;
	}

	public void setCcmsId(String ccmsId) {
		this._ccmsId = ccmsId;
	}

	public Boolean getApplySecurity() {
		return _applySecurity;
	}

	public void setApplySecurity(Boolean applySecurity) {
		this._applySecurity = applySecurity;
	}

	/**
	 * @return the securityPropertyList
	 */
	public ArrayList<Integer> getSecurityPropertyList() {
		return _securityPropertyList;
	}

	/**
	 * @param securityPropertyList the securityPropertyList to set
	 */
	public void setSecurityPropertyList(ArrayList<Integer> securityPropertyList) {
		this._securityPropertyList = securityPropertyList;
	}

	/**
	 * Setting either row bound turns paging on, so calling setUsePaging(false) before setStartRow
	 * has no lasting effect.
	 */
	public void setStartRow(int startRow) {
		_usePaging = true;
		this._startRow = startRow;
	}

	public void setUsePaging(boolean usePaging) {
		this._usePaging = usePaging;
	}

	public boolean usePaging() {
		return _usePaging;
	}

	public int getStartRow() {
		return _startRow;
	}

	public boolean isUsePaging() {
		return _usePaging;
	}

	public int getEndRow() {
		return _endRow;
	}

	public void setEndRow(int endRow) {
		this._usePaging = true;
		this._endRow = endRow;
	}


	//---------------------------------------------------------------------------
	// Object overrides
	//---------------------------------------------------------------------------

	@Override
	public String toString() {
		return "GetWorklistRemindersForUserRequest [startRow=" + _startRow
				+ ", endRow=" + _endRow
				+ ", usePaging=" + _usePaging
				+ ", applySecurity=" + _applySecurity
	            + ", securityPropertyList=" + _securityPropertyList
				+ ", criteria="  + _criteria
				+ ", orderByList=" + _orderByList
				+ ", ccmsId=" + _ccmsId
				+ "]";
	}

}
