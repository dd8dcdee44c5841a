/*
 * A request for a member's alert list that carries a @Sensitive member id, with
 * GetMemberAlertListResponse as its typed result.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetMemberAlertListRequest extends
        AbstractRequest<GetMemberAlertListResponse>
{
    @Sensitive
    private String memberId;

    /**
     * Gives the request a fixed callback id and a human-readable description before any member id
     * is set.
     */
    public GetMemberAlertListRequest()
    {
        setAsyncCallbackId("GetMemberAlerts");
        setHumanDescription("Get Member Alerts");
    }

    /**
     * Stores only the member id: it does not chain to the no-arg constructor, so the callback id
     * and description set there are not applied.
     */
    public GetMemberAlertListRequest(String memberId)
    {
        this.memberId = memberId;
    }

    /**
     * @return Returns the memberId.
     */
    public String getMemberId()
    {
        return memberId;
    }

    /**
     * @param memberId
     *            The memberId to set.
     */
    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "GetMemberAlertListRequest [memberId=" + memberId
                + ", getAsyncCallbackId()=" + getAsyncCallbackId()
                + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }

}
