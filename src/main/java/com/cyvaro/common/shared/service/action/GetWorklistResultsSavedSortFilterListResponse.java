/*
 * Carries the list of saved sort filter lookups back for a
 * GetWorklistResultsSavedSortFilterListRequest. The list is stored and returned by reference and
 * is null until the setter runs; toString prints every entry with no size cap, unlike the reminder
 * response.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.lookups.WorklistResultsSortFilterLookupDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetWorklistResultsSavedSortFilterListResponse extends
        AbstractResponse implements Serializable {

    // Full List of filters available to the user that can be managed
    private ArrayList<WorklistResultsSortFilterLookupDTO> _worklistResultsSortFilterLookupList;

	/**
	 * @return the _worklistResultsSortFilterLookupList
	 */
	public ArrayList<WorklistResultsSortFilterLookupDTO> getWorklistResultsSortFilterLookupList() {
		// Returns null, not an empty list, when nothing was set.
		return _worklistResultsSortFilterLookupList;
	}

	/**
	 * @param worklistResultsSortFilterLookupList the worklistResultsSortFilterLookupList to set
	 */
	public void setWorklistResultsSortFilterLookupList(ArrayList<WorklistResultsSortFilterLookupDTO> worklistResultsSortFilterLookupList) {
		this._worklistResultsSortFilterLookupList = worklistResultsSortFilterLookupList;
	}

	@Override
	public String toString() {
		return "GetWorklistResultsSortFilterListResponse [_worklistResultsSortFilterLookupList=" + _worklistResultsSortFilterLookupList
		        + "]";
	}
}
