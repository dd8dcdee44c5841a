/*
 * Request carrying only a user id, with WorklistSearchBuilderProfileResponse as its result type;
 * the id is a boxed Integer and stays null until setUserId is called.
 */
package com.cyvaro.common.shared.service.action;

@SuppressWarnings("serial")
public final class WorklistSearchBuilderProfileRequest extends AbstractRequest<WorklistSearchBuilderProfileResponse> {

	/** The user id */
	private Integer userId;

	public WorklistSearchBuilderProfileRequest() {}

	/**
	 * Hands the callback id to AbstractRequest without setting the user id.
	 */
	public WorklistSearchBuilderProfileRequest(String asyncCallbackId) {
		super(asyncCallbackId);
	}

	/**
	 * @return the userId
	 */
	public Integer getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Adds the inherited callback id, test flag and retry attempt to the user id.
		return "WorklistSearchBuilderProfileRequest [userId=" + userId + ", getAsyncCallbackId()="
				+ getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

}
