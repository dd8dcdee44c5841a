/*
 * Carries one member id to the server, set through setMemberId after construction with the default
 * constructor.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

/**
 * Request for one member, identified by its member id.
 */
public class GetMemberRequest extends AbstractRequest<GetMemberResponse> implements Serializable
{
    @Sensitive
    private String memberId;

    public String getMemberId()
    {
        return memberId;
    }

    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

    @Override
    public String toString()
    {
        // Prints only the inherited AbstractRequest details, so the Sensitive member id stays out
        // of the text.
        return "GetMemberRequest [getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }
}
