/*
 * Describes one page of active-user suggestions to fetch: a start and end row, a list of Filter
 * criteria and an ordering list, with the async callback id handed to AbstractRequest. The full
 * constructor chains to the row constructor, then stores the criteria by reference and copies the
 * ordering. toString reports the inherited callback id, test flag and retry attempt along with the
 * first few entries of each list.
 */
package com.cyvaro.common.shared.service.action;

import com.cyvaro.common.shared.model.Filter;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchCriteria.UserSearchField;

import java.util.ArrayList;

public final class GetActiveUsersSuggestionRequest extends AbstractRequest<GetActiveUsersSuggestionResponse> implements IsSerializable {

	private int _startRow;
	private int _endRow;
	private ArrayList<Filter> _criteria = new ArrayList<Filter>();
	/**
	 * This list is only ever refilled by setOrderByList, never reassigned, so it is never null.
	 */
	private ArrayList<OrderBySpecifier<UserSearchField>> _orderByList = new ArrayList<OrderBySpecifier<UserSearchField>>();
	
	public GetActiveUsersSuggestionRequest(){
		// required by GWT 
	}
	
	public GetActiveUsersSuggestionRequest(int startRow, int endRow, String pAsyncCallbackId) {
		super(pAsyncCallbackId);
		_startRow = startRow;
		_endRow = endRow;
	}
	
	public GetActiveUsersSuggestionRequest(int startRow, int endRow, ArrayList<Filter> criteria, ArrayList<OrderBySpecifier<UserSearchField>> orderByList, String pAsyncCallbackId) {
		this(startRow, endRow, pAsyncCallbackId);
		_criteria = criteria;
		setOrderByList(orderByList);
	}
	
	public ArrayList<Filter> getCriteria() {
		return _criteria;
	}
	
	public int getEndRow() {
		return _endRow;
	}

	public ArrayList<OrderBySpecifier<UserSearchField>> getOrderByList() {
		return _orderByList;
	}
	
	public int getStartRow() {
		return _startRow;
	}

	public void setCriteria(ArrayList<Filter> criteria) {
		this._criteria = criteria;
	}

	public void setEndRow(int endRow) {
		this._endRow = endRow;
	}

	/**
	 * Clears and copies instead of keeping the reference, so later edits to the caller's list do
	 * not reach this request; a null or empty argument leaves the list empty.
	 */
	public void setOrderByList(ArrayList<OrderBySpecifier<UserSearchField>> orderByList) {
		_orderByList.clear();
		if (orderByList != null && orderByList.size() > 0){
			_orderByList.addAll(orderByList);
		}
	}

	public void setStartRow(int startRow) {
		this._startRow = startRow;
	}

	@Override
	public String toString() {
		// Both lists print at most 5 entries; criteria may be null, since setCriteria stores any
		// reference it is given.
		final int maxLen = 5;
		return "GetActiveUsersSuggestionRequest [startRow=" + _startRow
				+ ", endRow=" + _endRow + ", criteria="
				+ (_criteria != null ? _criteria.subList(0, Math.min(_criteria.size(), maxLen)) : null)
				+ ", orderByList="
				+ (_orderByList != null ? _orderByList.subList(0, Math.min(_orderByList.size(), maxLen)) : null) 
				+ ", getAsyncCallbackId()="
				+ getAsyncCallbackId() + ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
}
