/*
 * Wraps a single worklist search filter as an action whose declared result type is
 * UpdateWorklistSearchFilterResponse, pairing this request with the response that carries a filter
 * back.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchFilterDTO;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class UpdateWorklistSearchFilterRequest implements Serializable, Action<UpdateWorklistSearchFilterResponse> {

	private WorklistSearchFilterDTO _worklistSearchFilter;

	public UpdateWorklistSearchFilterRequest(WorklistSearchFilterDTO worklistSearchFilter) {
		_worklistSearchFilter = worklistSearchFilter;
	}

	/**
	 * Leaves the filter null until setWorklistSearchFilter is called.
	 */
	public UpdateWorklistSearchFilterRequest() {}

	public WorklistSearchFilterDTO getWorklistSearchFilter() {
		return _worklistSearchFilter;
	}

	public void setWorklistSearchFilter(WorklistSearchFilterDTO worklistSearchFilter) {
		_worklistSearchFilter = worklistSearchFilter;
	}

	@Override
	public String toString() {
		// The filter is rendered through its own toString and prints as null when unset.
		return "UpdateWorklistSearchFilterRequest [worklistSearchFilter=" + _worklistSearchFilter + "]";
	}

}
