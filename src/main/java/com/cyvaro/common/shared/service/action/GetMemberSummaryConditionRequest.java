package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * This {@code GetMemberSummaryConditionRequest} extends {@code AbstractRequest<GetMemberSummaryConditionResponse>}.
 * This object holds the fields needed retrieve condition for member summary portal..
 * 
 */
public class GetMemberSummaryConditionRequest extends AbstractRequest<GetMemberSummaryConditionResponse> {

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
     * true if max query results for the portlet should be used. Default (if not set) is to return
     * all records, not max.
     */
    private Boolean _useMaxPortletQueryResults;

    /**
     * Returns the memberId
     * 
     * @return memberId
     */
    public String getMemberId() {
        // This class declares no constructors, so only the default no-argument form exists and the
        // async callback id cannot be passed when it is built.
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
     *            true if max query results for the portlet should be used.. Default (if not set) is to return all records,
     *            not max.
     */
    public void setUseMaxPortletQueryResults(Boolean useMaxPortletQueryResults) {
        // Uses a Boolean wrapper so that null, meaning never set, can be told apart from false;
        // both lead to returning all records.
        this._useMaxPortletQueryResults = useMaxPortletQueryResults;
    }

    /**
     * @return the _useMaxPortletQueryResults
     */
    public Boolean getUseMaxPortletQueryResults() {
        // May return null, so unboxing the result straight into a boolean throws a
        // NullPointerException when the flag was never set.
        return this._useMaxPortletQueryResults;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "GetMemberSummaryConditionRequest [_memberId=" + this._memberId + ", _userId=" + this._userId + ", _useMaxPortletQueryResults=" + this._useMaxPortletQueryResults
                + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

}
