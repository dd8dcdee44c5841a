/*
 * Carries one worklist search filter DTO as a response, alongside what AbstractResponse holds. The
 * setter stores the given reference as is and the getter returns that same object, so later
 * changes to it show through.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchFilterDTO;

import java.io.Serializable;

/**
 * @see CreateWorklistSearchFilterRequest
 */
public class CreateWorklistSearchFilterResponse extends AbstractResponse implements Serializable{

	private WorklistSearchFilterDTO _worklistSearchFilter;
		
	public WorklistSearchFilterDTO getWorklistSearchFilter() {
		return _worklistSearchFilter;
	}

	public void setWorklistSearchFilter(WorklistSearchFilterDTO worklistSearchFilter) {
		_worklistSearchFilter = worklistSearchFilter;
	}
	
	/* (non-Javadoc)
     * Overriden to provide details toString method for CreateWorklistSearchFilterResponse
     */
    @Override
    public String toString()
    {
        // A null filter prints as "_worklistSearchFilter=null", because concatenation renders null
        // as that text.
        return "CreateWorklistSearchFilterResponse [_worklistSearchFilter=" + _worklistSearchFilter + "]";
    }

}
