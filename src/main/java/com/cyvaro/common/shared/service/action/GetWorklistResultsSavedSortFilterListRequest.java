/*
 * Requests the list of saved worklist results sort filters; it adds no fields, so its only state
 * is what AbstractRequest holds, such as the async callback id passed through the one-argument
 * constructor.
 */
package com.cyvaro.common.shared.service.action;

public final class GetWorklistResultsSavedSortFilterListRequest extends AbstractRequest<GetWorklistResultsSavedSortFilterListResponse> {

	public GetWorklistResultsSavedSortFilterListRequest(String asyncCallbackId) {

		super(asyncCallbackId);
	}

	public GetWorklistResultsSavedSortFilterListRequest() {

    }

    //---------------------------------------------------------------------------
    // Object overrides
    //---------------------------------------------------------------------------

	@Override
	public String toString() {

		return "GetWorklistResultsSavedSortFilterListRequest [getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
		        + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

}
