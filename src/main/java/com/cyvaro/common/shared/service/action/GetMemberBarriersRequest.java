/*
 * A request for a member's barriers driven by a MemberBarrierSearchCriteriaDTO, with
 * GetMemberBarriersResponse as its typed result; the criteria can only be given at construction,
 * because no setter exists.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchCriteriaDTO;

public class GetMemberBarriersRequest extends AbstractRequest<GetMemberBarriersResponse> {

	private MemberBarrierSearchCriteriaDTO searchCriteria;
	
	public GetMemberBarriersRequest() {
		//for serialization
	}
	
	public GetMemberBarriersRequest(MemberBarrierSearchCriteriaDTO searchCriteria) {
		// Supplies a fixed callback id to the base class instead of taking one from the caller.
		super("GetMemberBarriers");
		this.searchCriteria = searchCriteria;
	}

	/**
	 * @return the searchCriteria
	 */
	public MemberBarrierSearchCriteriaDTO getSearchCriteria() {
		return searchCriteria;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "GetMemberBarriersRequest [searchCriteria=" + searchCriteria
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId()
				+ ", isTest()=" + isTest() + ", getRetryAttempt()="
				+ getRetryAttempt() + "]";
	}

	
	
}
