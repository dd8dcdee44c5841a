/*
 * Requests the list of saved worklist search filters; it adds no fields, and both constructors
 * only pass through to AbstractRequest, with the one-argument form supplying the async callback
 * id.
 */
package com.cyvaro.common.shared.service.action;

public final class GetWorklistSearchSavedFilterListRequest extends AbstractRequest<GetWorklistSearchSavedFilterListResponse> {

	public GetWorklistSearchSavedFilterListRequest() {
		super();
	}

	public GetWorklistSearchSavedFilterListRequest(String asyncCallbackId) {
		super(asyncCallbackId);
	}

	//---------------------------------------------------------------------------
	// Object overrides
	//---------------------------------------------------------------------------

	@Override
	public String toString() {

		return "GetWorklistSearchSavedFilterListRequest [getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
		        + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

}
