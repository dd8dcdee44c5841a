/*
 * Returns the details of one saved worklist search filter as a single object, which a handler sets
 * and a caller reads.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchFilterDTO;

import java.io.Serializable;

/**
 * Worklist Search Filter details get response
 * 
 * 
 */
public class GetWorklistSearchSavedFilterResponse extends AbstractResponse implements Serializable {
	/**
	 * Null until setWorklistSearchFilter is called; toString then prints null.
	 */
	private WorklistSearchFilterDTO _worklistSearchFilter;

	public WorklistSearchFilterDTO getWorklistSearchFilter() {
		return _worklistSearchFilter;
	}

	public void setWorklistSearchFilter(
			WorklistSearchFilterDTO worklistSearchFilter) {
		this._worklistSearchFilter = worklistSearchFilter;
	}

    public String toString(){
        return "GetWorklistSearchSavedFilterResponse [worklistSearchFilter=" + _worklistSearchFilter + "]";
    }

}
