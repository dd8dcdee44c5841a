/*
 * Request extending AbstractRequest with WorklistSearchBuilderCountResponse as its result type,
 * carrying a user id and search builder criteria. Both fields start null and are filled through
 * setters after either constructor runs.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteria;

@SuppressWarnings("serial")
public final class WorklistSearchBuilderCountRequest extends AbstractRequest<WorklistSearchBuilderCountResponse> {

	/** The user id */
	private Integer _userId;

	/** The WorklistSearchBuilderCriteria */
	private WorklistSearchBuilderCriteria _worklistSearchBuilderCriteria;

	/**
	 * Sets neither field nor a callback id here.
	 */
	public WorklistSearchBuilderCountRequest() {}

	/**
	 * Passes the callback id up to AbstractRequest; the user id and criteria still need their
	 * setters.
	 */
	public WorklistSearchBuilderCountRequest(String asyncCallbackId) {
		super(asyncCallbackId);
	}

	/**
	 * @return the userId
	 */
	public Integer getUserId() {
		return _userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(Integer userId) {
		_userId = userId;
	}

	/**
	 * @return the worklistSearchBuilderCriteria
	 */
	public WorklistSearchBuilderCriteria getWorklistSearchBuilderCriteria() {
		return _worklistSearchBuilderCriteria;
	}

	/**
	 * @param worklistSearchBuilderCriteria
	 *            the worklistSearchBuilderCriteria to set
	 */
	public void setWorklistSearchBuilderCriteria(WorklistSearchBuilderCriteria worklistSearchBuilderCriteria) {
		_worklistSearchBuilderCriteria = worklistSearchBuilderCriteria;
	}

	@Override
	public String toString() {
		// Includes the inherited callback id, test flag and retry attempt, read through
		// AbstractRequest getters, so the output depends on that class's state as well as on the
		// two fields here.
		return "WorklistSearchBuilderCountRequest [userId=" + _userId + ", worklistSearchBuilderCriteria="
				+ _worklistSearchBuilderCriteria + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
				+ isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

}
