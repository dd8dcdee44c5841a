package com.cyvaro.common.shared.service.action;

public final class GetWorklistResultsSavedSortFilterRequest extends AbstractRequest<GetWorklistResultsSavedSortFilterResponse> {

	/**
	 * A boxed Integer, so a null filter id can be sent when the no-argument constructor is used.
	 */
	private Integer _filterId;

	/**
	 * @param filterId
	 * 		ID of the saved filter to fetch
	 * @param asyncCallbackId
	 * 		ID used to track asynchronous requests
	 */
	public GetWorklistResultsSavedSortFilterRequest(Integer filterId, String asyncCallbackId) {
		super(asyncCallbackId);
		this._filterId = filterId;
	}

	public GetWorklistResultsSavedSortFilterRequest() {

    }

	/**
     * @return the filterId
     */
    public Integer getFilterId() {
    	return _filterId;
    }

    /**
     * @param filterId the filterId to set
     */
    public void setFilterId(Integer filterId) {
    	this._filterId = filterId;
    }

    @Override
	public String toString() {

		return "GetWorklistResultsSavedSortFilterRequest [_filterId=" + _filterId + ", getAsyncCallbackId()="
		        + getAsyncCallbackId() + ", isTest()=" + isTest()
		        + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

}
