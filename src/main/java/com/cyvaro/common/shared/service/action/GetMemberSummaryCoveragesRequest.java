package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * This {@code  GetMemberSummaryCoveragesRequest} extends
 * {@code AbstractRequest<GetMemberSummaryCoveragesResponse>} to
 * populate the request object & add to {@code GetMemberSummaryCoveragesResponse}
 */
public final class GetMemberSummaryCoveragesRequest extends
        AbstractRequest<GetMemberSummaryCoveragesResponse> {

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
     * 
     * Member Coverage Type
     */
    private MemberCoverageType _memberCoverageType;
    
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
        // The memberId accessors come before the constructors in this file, but the order has no
        // effect on behaviour.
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
    public GetMemberSummaryCoveragesRequest(String asyncCallbackId) {
        super(asyncCallbackId);
    }

    /**
     * Default Constructor
     */
    public GetMemberSummaryCoveragesRequest() {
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
        // A null value means not set, which returns all records just as false does; only TRUE
        // limits the results to the portlet maximum.
        this._useMaxPortletQueryResults = useMaxPortletQueryResults;
    }

    /**
     * @return the _useMaxPortletQueryResults
     */
    public Boolean getUseMaxPortletQueryResults() {
        // Check for null before unboxing this value, because the field is null unless it was set.
        return this._useMaxPortletQueryResults;
    }
    
    
    /**
     * Returns the _memberCoverageType
     * 
     * @return _memberCoverageType
     */
    public MemberCoverageType getMemberCoverageType() {
        return this._memberCoverageType;
    }

    /**
     * Sets the memberCoverageType
     * 
     * @param memberCoverageType
     *            the memberCoverageType to set
     */
    public void setMemberCoverageType(MemberCoverageType memberCoverageType) {
        // The coverage type is optional here; a null value is stored without any check.
        this._memberCoverageType = memberCoverageType;
    }



    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints the sensitive member id together with the user id and the base request fields.
        return "GetMemberSummaryCoveragesRequest [_memberId=" + this._memberId
                + ", _userId=" + this._userId + ", _memberCoverageType="
                + this._memberCoverageType + ", _useMaxPortletQueryResults="
                + this._useMaxPortletQueryResults + ", getAsyncCallbackId()="
                + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
