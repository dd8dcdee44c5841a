/*
 * Action whose result type is WorklistReminderGenerationResponse; it carries only the search
 * generation settings, which must be set through setSearchGeneration because no constructor takes
 * them.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchGeneration;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class WorklistReminderGenerationRequest implements Serializable, Action<WorklistReminderGenerationResponse> {

	/**
	 * Starts null with the implicit no-argument constructor, and toString prints it as null until
	 * it is set.
	 */
	private WorklistSearchGeneration _searchGeneration;

	public WorklistSearchGeneration getSearchGeneration() {
		return _searchGeneration;
	}

	public void setSearchGeneration(WorklistSearchGeneration searchGeneration) {
		_searchGeneration = searchGeneration;
	}

	@Override
	public String toString() {
		return "WorklistReminderGenerationRequest [_searchGeneration=" + _searchGeneration + "]";
	}

}
