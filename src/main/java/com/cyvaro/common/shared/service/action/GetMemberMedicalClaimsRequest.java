/*
 * Request for a member's medical claims that match a search criteria object. Every instance gets
 * the callback id GetMemberMedicalClaims and a readable description from the no-argument
 * constructor, which the criteria constructor runs first.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.MemberClaimsSearchCriteriaDTO;

public final class GetMemberMedicalClaimsRequest extends AbstractRequest<GetMemberMedicalClaimsResponse> {

    private MemberClaimsSearchCriteriaDTO searchCriteria;

    public GetMemberMedicalClaimsRequest(MemberClaimsSearchCriteriaDTO searchCriteria) {
        // Chains to the no-argument constructor first, so the fixed callback id and description
        // are set before the criteria is stored.
        this();
        this.searchCriteria = searchCriteria;
    }

    public GetMemberMedicalClaimsRequest() {
        super();
        this.setAsyncCallbackId("GetMemberMedicalClaims");
        this.setHumanDescription("Get Member Medical Claims");
    }

    public MemberClaimsSearchCriteriaDTO getSearchCriteria() {
        return searchCriteria;
    }

    public void setSearchCriteria(MemberClaimsSearchCriteriaDTO searchCriteria) {
        this.searchCriteria = searchCriteria;
    }

    @Override
    public String toString() {
        return "GetMemberMedicalClaimsRequest [searchCriteria=" + searchCriteria + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
