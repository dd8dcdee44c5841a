/*
 * Request for a member's clinical variables. It carries a Sensitive member id and an integer limit
 * tied to caching, and both constructors end up with the same callback id and description.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * GetMemberClinicalVariablesRequest
 *
 * Encapsulates method request into a class
 *
 *
 */
public final class GetMemberClinicalVariablesRequest extends
        AbstractRequest<GetMemberClinicalVariablesResponse>
{

    @Sensitive
    private String memberId;
    private int limitToCacheableClinicalVariables;

    /**
     * Default constructor is needed for RPC serialization
     */
    public GetMemberClinicalVariablesRequest()
    {
        // The labels are set in the no-argument constructor, and the two-argument constructor
        // calls this() first, so both forms get them.
        setAsyncCallbackId("GetMemberClinicalVariables");
        setHumanDescription("Get Member Clinical Variables");
    }


    public GetMemberClinicalVariablesRequest(final String memberId, int limit)
    {
        this();
        this.memberId = memberId;
        // The limit has a getter but no setter, so it is fixed at construction; the no-argument
        // form leaves it at 0.
        this.limitToCacheableClinicalVariables = limit;
    }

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
        // Leaves the member id out of the string and prints only the limit and the inherited test
        // and retry values.
        return "GetMemberClinicalVariablesRequest [limitToCacheableClinicalVariables=" + limitToCacheableClinicalVariables
                + ", isTest()=" + isTest()
                + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }



    public int getLimitToCacheableClinicalVariables()
    {
        return limitToCacheableClinicalVariables;
    }



}
