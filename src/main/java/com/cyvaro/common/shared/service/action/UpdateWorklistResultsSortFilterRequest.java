package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;

import java.io.Serializable;

/**
 * Service action request object for updating the worklist results sort filter.
 *
 */
public final class UpdateWorklistResultsSortFilterRequest implements Serializable,
		Action<UpdateWorklistResultsSortFilterResponse> {

	/**
	 * Stays null when the no-argument constructor is used, until the setter is called.
	 */
	private WorklistResultsSortFilterDTO	_worklistResultsSortFilter;

	/**
	 * Constructs an empty worklist results sort filter request. Use the setters to set properties.
	 */
	public UpdateWorklistResultsSortFilterRequest() {
	}

	/**
	 * Constructs a worklist results sort filter request using the specified worklist results sort
	 * filter properties.
	 * 
	 * @param worklistResultsSortFilter the worklist results sort filter properties
	 */
	public UpdateWorklistResultsSortFilterRequest(WorklistResultsSortFilterDTO worklistResultsSortFilter) {
		this._worklistResultsSortFilter = worklistResultsSortFilter;
	}

	/**
	 * Returns the worklist results sort filter properties.
	 * 
	 * @return the worklist results sort filter
	 */
	public WorklistResultsSortFilterDTO getWorklistResultsSortFilter() {
		return _worklistResultsSortFilter;
	}

	/**
	 * Sets the worklist results sort filter to be used.
	 * 
	 * @param worklistResultsSortFilter the worklist results sort filter properties
	 */
	public void setWorklistResultsSortFilter(WorklistResultsSortFilterDTO worklistResultsSortFilter) {
		this._worklistResultsSortFilter = worklistResultsSortFilter;
	}

	@Override
	public String toString() {
		return "UpdateWorklistResultsSortFilterRequest [worklistResultsSortFilter=" + _worklistResultsSortFilter + "]";
	}

}
