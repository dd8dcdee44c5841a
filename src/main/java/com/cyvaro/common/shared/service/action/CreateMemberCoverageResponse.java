package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;

import java.io.Serializable;

/**
 * Response for CreateMemberCoverage action
 */
public class CreateMemberCoverageResponse extends AbstractResponse implements Serializable
{
    /**
     * MemberCoverageLookupDTO after insertion.
     */
    private MemberCoverageLookupDTO _memberCoverage;

    /**
     * @return the memberCoverage
     */
    public MemberCoverageLookupDTO getMemberCoverage()
    {
        // Holds the coverage as it stands after insertion, as the field comment states. It is null
        // until the setter is called.
        return _memberCoverage;
    }

    /**
     * @param memberCoverage the memberCoverage to set
     */
    public void setMemberCoverage(MemberCoverageLookupDTO memberCoverage)
    {
        this._memberCoverage = memberCoverage;
    }

    /* 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Prints memberCoverage=null when the field is unset. The field part is not left out the
        // way the other responses do.
        return "CreateMemberCoverageResponse [memberCoverage=" + _memberCoverage + "]";
    }

}
