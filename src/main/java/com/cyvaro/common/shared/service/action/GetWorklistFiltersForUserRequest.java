package com.cyvaro.common.shared.service.action;

/**
 * Retrieve all the worklist filters that can be managed by the user logged in based on the security property the user has.
 *
 */
public class GetWorklistFiltersForUserRequest extends AbstractRequest<GetWorklistFiltersForUserResponse> {

	/**
	 * A primitive, so it defaults to false and shared filters are excluded unless
	 * setSharedFilters(true) is called.
	 */
	private boolean _sharedFilters;

	public GetWorklistFiltersForUserRequest(String asyncCallbackId) {
		super(asyncCallbackId);
	}

	public GetWorklistFiltersForUserRequest() {
	}

	public boolean isSharedFilters() {
		return _sharedFilters;
	}

	public void setSharedFilters(boolean sharedFilters) {
		this._sharedFilters = sharedFilters;
	}

	@Override
	public String toString() {
		return "GetWorklistFiltersForUserRequest [sharedFilters="
				+ _sharedFilters + ", getAsyncCallbackId()="
				+ getAsyncCallbackId() + ", isTest()=" + isTest()
				+ ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

}
