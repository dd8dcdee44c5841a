package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * Returns only the generated sequence number for the new member provider, not the whole record.
 */
public class CreateMemberProviderResponse extends AbstractResponse implements Serializable
{
    /** memberProviderSeq for member provider that is inserted */
    private Integer memberProviderSeq;

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        return "CreateMemberProviderResponse [memberProviderSeq=" + memberProviderSeq + "]";
    }

    /**
     * @return the memberProviderSeq
     */
    public Integer getMemberProviderSeq()
    {
        // Returns null until the setter is called, so callers that unbox it must check for null
        // first.
        return memberProviderSeq;
    }

    /**
     * @param memberProviderSeq the memberProviderSeq to set
     */
    public void setMemberProviderSeq(Integer memberProviderSeq)
    {
        this.memberProviderSeq = memberProviderSeq;
    }

}
