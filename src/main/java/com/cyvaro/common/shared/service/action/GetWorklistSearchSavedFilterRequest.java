/*
 * Asks for one saved worklist search filter by its id; the generic parameter ties it to the
 * response type that comes back.
 */
package com.cyvaro.common.shared.service.action;

/**
 * A request to get the worklist search filter details by filter id
 *
 */
public final class GetWorklistSearchSavedFilterRequest extends AbstractRequest<GetWorklistSearchSavedFilterResponse> {
	private Integer _filterId;
	/**
	 * The base class is built through its implicit no-argument constructor, so the inherited
	 * callback id and other request state keep their defaults.
	 */
	public GetWorklistSearchSavedFilterRequest(Integer filterId) {
		this._filterId = filterId;
	}

	/**
	 * Leaves the filter id null until setFilterId is called.
	 */
	public GetWorklistSearchSavedFilterRequest() {
		super();
	}

	public Integer getFilterId() {
		return _filterId;
	}

	public void setFilterId(Integer filterId) {
		this._filterId = filterId;
	}

    public String toString(){
        return "GetWorklistSearchSavedFilterRequest [_filterId=" + _filterId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
                + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
