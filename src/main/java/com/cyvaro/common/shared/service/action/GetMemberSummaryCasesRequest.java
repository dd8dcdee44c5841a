package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteriaDTO;

/**
 * 
 * This {@code GetMemberSummaryCasesRequest} extends {@code AbstractRequest<GetMemberSummaryCasesResponse>} to
 * populate the {@code MemberCaseSearchCriteriaDTO} object to send to service side
 * 
 * 
 */
public final class GetMemberSummaryCasesRequest extends AbstractRequest<GetMemberSummaryCasesResponse> {

    /**
     * Case Search Criteria
     */
    private MemberCaseSearchCriteriaDTO searchCriteria;

    /**
     * Constructor
     * 
     * @param asyncCallbackId
     *            Async Call Back Identification
     */
    public GetMemberSummaryCasesRequest(String asyncCallbackId) {
        // The search criteria start out null here, so setSearchCriteria must be called before the
        // request is sent.
        super(asyncCallbackId);
    }

    /**
     * Default Constructor
     */
    public GetMemberSummaryCasesRequest() {
        super();
    }

    /**
     * Returns the searchCriteria
     * 
     * @return searchCriteria
     */
    public MemberCaseSearchCriteriaDTO getSearchCriteria() {
        return this.searchCriteria;
    }

    /**
     * Sets the searchCriteria
     * 
     * @param searchCriteria
     *            the searchCriteria to set
     */
    public void setSearchCriteria(MemberCaseSearchCriteriaDTO searchCriteria) {
        this.searchCriteria = searchCriteria;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Unlike the sibling requests, this text leaves out the callback id, the test flag and the
        // retry attempt from the base request.
        return "GetMemberSummaryCasesRequest [searchCriteria=" + this.searchCriteria + "]";
    }

}
