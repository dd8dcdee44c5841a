package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.MemberSummaryEventSearchCriteriaDTO;

/**
 * This {@code GetMemberSummaryEventsRequest} extends {@code AbstractRequest<GetMemberSummaryEventsResponse>} and
 * populates the event request parameters needed by the back end to retrieve event data
 * 
 * 
 */
public final class GetMemberSummaryEventsRequest extends AbstractRequest<GetMemberSummaryEventsResponse> {


    /**
     * Event Search Criteria
     */
    private MemberSummaryEventSearchCriteriaDTO _criteria;

    /**
     * The User Identifier
     */
    private String _userId;
    
    /**
     * The case sequence id
     */
    private Integer _caseSeq;

    /**
     * Default Constructor
     */
    public GetMemberSummaryEventsRequest() {
        super();
    }

    /**
     * Constructor
     * 
     * @param asyncCallbackId
     */
    public GetMemberSummaryEventsRequest(String asyncCallbackId) {
        super(asyncCallbackId);
    }

    /**
     * Sets the memberEventSearchCriteria
     * 
     * @param memberEventSearchCriteria
     *            the memberEventSearchCriteria to set
     */
    public void setMemberEventSearchCriteria(MemberSummaryEventSearchCriteriaDTO memberEventSearchCriteria) {
        // The setter name differs from the field name _criteria; any framework that binds fields
        // by property name sees memberEventSearchCriteria.
        this._criteria = memberEventSearchCriteria;
    }

    /**
     * Returns the memberEventSearchCriteria
     * 
     * @return memberEventSearchCriteria
     */
    public MemberSummaryEventSearchCriteriaDTO getMemberEventSearchCriteria() {
        return this._criteria;
    }

    /**
     * Sets the userId
     * 
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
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
     * Sets the _caseSeq
     * 
     * @param caseSeq
     *            the caseSeq to set
     */
    public void setCaseSeq(Integer caseSeq) {
        // The case sequence is optional; it stays null unless a caller sets it here.
        this._caseSeq = caseSeq;
    }
    
    /**
     * Returns the _caseSeq
     * 
     * @return _caseSeq
     */
    public Integer getCaseSeq() {
        return this._caseSeq;
    }

    

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Includes the case sequence and the criteria DTO text together with the base request
        // state.
        return "GetMemberSummaryEventsRequest [_criteria=" + this._criteria + ", _userId=" + this._userId + ", _caseSeq=" + this._caseSeq + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()="
                + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
