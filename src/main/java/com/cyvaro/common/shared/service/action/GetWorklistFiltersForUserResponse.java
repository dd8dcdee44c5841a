package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersListDTO;

import java.io.Serializable;

/**
 * Return a WorklistManageFiltersListDto that has the filter criteria and the users associated to filter for the matched filters.
 *
 */
public class GetWorklistFiltersForUserResponse extends
		AbstractResponse implements Serializable {

	//Full List of filters available to the user that can be managed
	private WorklistManageFiltersListDTO _filters;

	/**
	 * @return the filters
	 */
	public WorklistManageFiltersListDTO getWorklistFilters() {
		// Returns null until setWorklistFilters runs.
		return _filters;
	}

	/**
	 * @param _filters the filters to set
	 */
	public void setWorklistFilters(WorklistManageFiltersListDTO _filters) {
		this._filters = _filters;
	}

	@Override
	public String toString() {
		return "GetWorklistFiltersForUserResponse [_filters=" + _filters + "]";
	}

}
