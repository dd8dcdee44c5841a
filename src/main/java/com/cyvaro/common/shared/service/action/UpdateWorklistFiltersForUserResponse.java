/*
 * Response returning the worklist filter set after an update, with status from AbstractResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersDTO;

import java.io.Serializable;

/**
 * Besides being a response, the class also implements Action parameterized with itself, so it can
 * be typed as an action whose reply is its own type.
 */
public class UpdateWorklistFiltersForUserResponse extends AbstractResponse
		implements Serializable,
		Action<UpdateWorklistFiltersForUserResponse> {

	private WorklistManageFiltersDTO	_updatedWorklistFilter;

	/**
	 * @return the _updatedWorklistFilter
	 */
	public WorklistManageFiltersDTO getWorklistFilter() {
		return _updatedWorklistFilter;
	}

	/**
	 * @param filter
	 *            the _updatedWorklistFilter to set
	 */
	public void setWorklistFilter(WorklistManageFiltersDTO filter) {
		this._updatedWorklistFilter = filter;
	}

	@Override
	public String toString() {
		return "UpdateWorklistFiltersForUserResponse [_updatedWorklistFilter=" + _updatedWorklistFilter + "]";
	}

}
