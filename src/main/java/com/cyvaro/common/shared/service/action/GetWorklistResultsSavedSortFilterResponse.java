/*
 * Returns one saved worklist results sort filter, the answer to a fetch by filter id; the DTO is
 * stored as given and stays null until setWorklistResultsSortFilter runs.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;

import java.io.Serializable;

public class GetWorklistResultsSavedSortFilterResponse extends AbstractResponse implements Serializable {

	// The selected Filter Value
	private WorklistResultsSortFilterDTO _worklistResultsSortFilter;

	/**
	 * @return the worklistResultsSortFilter
	 */
	public WorklistResultsSortFilterDTO getWorklistResultsSortFilter() {
		// Null means no filter was set on this response.
		return _worklistResultsSortFilter;
	}

	/**
	 * @param worklistResultsSortFilter
	 *            the worklistResultsSortFilter to set
	 */
	public void setWorklistResultsSortFilter(WorklistResultsSortFilterDTO worklistResultsSortFilter) {
		this._worklistResultsSortFilter = worklistResultsSortFilter;
	}

	@Override
	public String toString() {

		return "GetWorklistResultsSortSavedFilterResponse [worklistResultsSortFilter=" + _worklistResultsSortFilter + "]";
	}
}
