package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * This {@code GetMemberSummaryDiagnosesRequest} extends {@code AbstractRequest<GetMemberSummaryDiagnosesResponse>}.
 * This object holds the fields needed retrieve diagnoses for member summary portal..
 * 
 */
public final class GetMemberSummaryDiagnosesRequest extends
        AbstractRequest<GetMemberSummaryDiagnosesResponse> {

    /**
     * Member Id
     */
    @Sensitive
    private String _memberId;
    
    /**
     * User Identifier
     */
    private String _userId;
    
    /**
     * true if max query results for the portlet should be used. Default (if not set)
     * is to return all records, not max.
     */
    private Boolean _useMaxPortletQueryResults;

    /**
     * Returns the memberId
     * 
     * @return _memberId
     */
    public String getMemberId() {
        return this._memberId;
    }

    /**
     * Sets the memberId
     * 
     * @param memberId
     *            the memberId to set
     */
    public void setMemberId(String memberId) {
        this._memberId = memberId;
    }

    /**
     * Constructor
     * @param asyncCallbackId
     *              Async Call Back Identification
     */
    public GetMemberSummaryDiagnosesRequest(String asyncCallbackId) {
        super(asyncCallbackId);
    }

    /**
     * Default Constructor
     */
    public GetMemberSummaryDiagnosesRequest() {
        super();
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
     * Sets useMaxPortletQueryResults
     * 
     * @param useMaxPortletQueryResults
     *            true if max query results for the portlet should be used. 
     *            Default (if not set) is to return all records, not max.
     */
    public void setUseMaxPortletQueryResults(Boolean useMaxPortletQueryResults) {
        // Works the same way as the sibling requests: null and false both mean all records, and
        // only TRUE applies the portlet maximum.
        this._useMaxPortletQueryResults = useMaxPortletQueryResults;
    }

    /**
     * @return the _useMaxPortletQueryResults
     */
    public Boolean getUseMaxPortletQueryResults() {
        // This may be null, so unboxing it directly fails when the flag was never set.
        return this._useMaxPortletQueryResults;
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The label reads member_Id rather than _memberId, so a search of the logs for _memberId
        // misses this request.
        return "GetMemberSummaryDiagnosesRequest [member_Id=" + this._memberId
                + ", _userId=" + this._userId + ", _useMaxPortletQueryResults="
                + this._useMaxPortletQueryResults + ", getAsyncCallbackId()="
                + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
