/*
 * Request carrying the worklist filter set to update; its Action type parameter names
 * UpdateWorklistFiltersForUserResponse as the reply.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistManageFiltersDTO;

import java.io.Serializable;

public class UpdateWorklistFiltersForUserRequest implements Serializable,
		Action<UpdateWorklistFiltersForUserResponse> {

	/**
	 * Null until setWorklistFilterToUpdate runs, and with no toString override, logging this
	 * request prints only the default Object text.
	 */
	private WorklistManageFiltersDTO	_worklistManageFiltersDTO;

	/**
	 * @return the _worklistManageFiltersDTO
	 */
	public WorklistManageFiltersDTO getWorklistFilterToUpdate() {
		return _worklistManageFiltersDTO;
	}

	/**
	 * @param mDTO
	 *            the _worklistManageFiltersDTO to set
	 */
	public void setWorklistFilterToUpdate(WorklistManageFiltersDTO mDTO) {
		this._worklistManageFiltersDTO = mDTO;
	}

}
