/*
 * Final request carrying one worklist results sort-filter DTO, implementing Action with
 * CreateWorklistResultsSortFilterResponse as its result. The DTO can come from the one-argument
 * constructor or from the setter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;

import java.io.Serializable;

public final class CreateWorklistResultsSortFilterRequest implements Serializable,
	Action<CreateWorklistResultsSortFilterResponse> {
    private WorklistResultsSortFilterDTO _worklistResultsSortFilter;


    public CreateWorklistResultsSortFilterRequest(WorklistResultsSortFilterDTO worklistResultsSortFilter) {
	this._worklistResultsSortFilter = worklistResultsSortFilter;
    }

    /**
     * Leaves the DTO null until setWorklistResultsSortFilter is called.
     */
    public CreateWorklistResultsSortFilterRequest() {
    }


    public WorklistResultsSortFilterDTO getWorklistResultsSortFilter() {
        return _worklistResultsSortFilter;
    }

    public void setWorklistResultsSortFilter(final WorklistResultsSortFilterDTO worklistResultsSortFilter) {
        this._worklistResultsSortFilter = worklistResultsSortFilter;
    }

    @Override
    public String toString() {
	// The label drops the field's leading underscore, and a null DTO prints as "null".
	return "CreateWorklistResultsSortFilterRequest [worklistResultsSortFilter=" + _worklistResultsSortFilter + "]";
    }

}
