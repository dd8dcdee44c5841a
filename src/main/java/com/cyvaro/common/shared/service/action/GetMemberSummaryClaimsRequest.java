package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.MemberClaimsSearchCriteriaDTO;

/**
 * This GetMemberSummaryClaimsRequest extends {@code AbstractRequest<GetMemberSummaryClaimsResponse>} to populate
 * the request object & add to GetMemberSummaryClaimsResponse
 * 
 */
public final class GetMemberSummaryClaimsRequest extends AbstractRequest<GetMemberSummaryClaimsResponse> {

    /**
     * User Identifier member variable
     */
    private String _userId;

    /**
     * Claims search criteria
     */
    private MemberClaimsSearchCriteriaDTO _searchCriteria;

    /**
     * Default Constructor
     */
    public GetMemberSummaryClaimsRequest() {
        super();
    }

    /**
     * Constructor
     * 
     * @param asyncCallbackId
     *            Async Call Back Identification
     */
    public GetMemberSummaryClaimsRequest(String asyncCallbackId) {
        super(asyncCallbackId);
    }

    /**
     * Sets the userId
     * 
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
        // The user id travels beside the search criteria as a separate field; nothing here checks
        // that the two agree.
        this._userId = userId;
    }

    /**
     * Returns the userId
     * 
     * @return userId
     */
    public String getUserId() {
        return this._userId;
    }

    /**
     * Returns the searchCriteria
     * 
     * @return searchCriteria
     */
    public MemberClaimsSearchCriteriaDTO getSearchCriteria() {
        return this._searchCriteria;
    }

    /**
     * Sets the searchCriteria
     * 
     * @param searchCriteria
     *            the searchCriteria to set
     */
    public void setSearchCriteria(MemberClaimsSearchCriteriaDTO searchCriteria) {
        this._searchCriteria = searchCriteria;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Calls toString on the criteria DTO, so how much of the search reaches the log depends on
        // that DTO.
        return "GetMemberSummaryClaimsRequest [_userId=" + this._userId + ", _searchCriteria=" + this._searchCriteria + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
                + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
