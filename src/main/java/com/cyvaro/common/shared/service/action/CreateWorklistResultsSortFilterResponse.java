/*
 * Carries one worklist results sort/filter DTO as a response, alongside whatever AbstractResponse
 * holds. Callers fill it through the setter and read it through the getter, and toString renders
 * it.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;

import java.io.Serializable;

public class CreateWorklistResultsSortFilterResponse extends AbstractResponse implements Serializable {

	private WorklistResultsSortFilterDTO _worklistResultsSortFilter;
	
	public WorklistResultsSortFilterDTO getWorklistResultsSortFilter() {
		return _worklistResultsSortFilter;
	}

	public void setWorklistResultsSortFilter(
			WorklistResultsSortFilterDTO worklistResultsSortFilter) {
		_worklistResultsSortFilter = worklistResultsSortFilter;
	}
	
	/* (non-Javadoc)
     * Overriden to provide details toString method for CreateWorklistResultsSortFilterResponse
     */
    @Override
    public String toString()
    {
        // A null filter prints as "_worklistResultsSortFilter=null", because string concatenation
        // renders null as that text.
        return "CreateWorklistResultsSortFilterResponse [_worklistResultsSortFilter=" + _worklistResultsSortFilter + "]";
    }
}
