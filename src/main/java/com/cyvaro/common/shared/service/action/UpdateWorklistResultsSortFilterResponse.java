package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;

import java.io.Serializable;

/**
 * Service action response object to return the worklist results sort filter properties after being
 * updated.
 *
 */
public class UpdateWorklistResultsSortFilterResponse extends AbstractResponse implements Serializable {

	/**
	 * Null until the setter is called.
	 */
	private WorklistResultsSortFilterDTO	_worklistResultsSortFilter;

	/**
	 * Returns the Worklist Results Sort Filter after update.
	 * 
	 * @return the worklistResultsSortFilter
	 */
	public WorklistResultsSortFilterDTO getWorklistResultsSortFilter() {
		return _worklistResultsSortFilter;
	}

	/**
	 * Sets the Worklist Results Sort Filter.
	 * 
	 * @param worklistResultsSortFilter the worklistResultsSortFilter to set
	 */
	public void setWorklistResultsSortFilter(WorklistResultsSortFilterDTO worklistResultsSortFilter) {
		this._worklistResultsSortFilter = worklistResultsSortFilter;
	}

	@Override
	public String toString() {
		// A null filter prints as "null".
		return "UpdateWorklistResultsSortFilterResponse [_worklistResultsSortFilter=" + _worklistResultsSortFilter
				+ "]";
	}

}
