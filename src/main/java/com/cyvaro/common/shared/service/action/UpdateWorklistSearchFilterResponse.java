/*
 * Holds the worklist search filter returned after an update, on top of whatever AbstractResponse
 * carries; it is the result type named by UpdateWorklistSearchFilterRequest.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchFilterDTO;

import java.io.Serializable;

@SuppressWarnings("serial")
public class UpdateWorklistSearchFilterResponse extends AbstractResponse implements Serializable {

	/**
	 * Null until setWorklistSearchFilter is called; the setter stores the caller's reference, so
	 * both share the same object.
	 */
	private WorklistSearchFilterDTO _worklistSearchFilter;

	public WorklistSearchFilterDTO getWorklistSearchFilter() {
		return _worklistSearchFilter;
	}

	public void setWorklistSearchFilter(WorklistSearchFilterDTO worklistSearchFilter) {
		_worklistSearchFilter = worklistSearchFilter;
	}

	@Override
	public String toString() {
		return "UpdateWorklistSearchFilterResponse [_worklistSearchFilter=" + _worklistSearchFilter + "]";
	}

}
