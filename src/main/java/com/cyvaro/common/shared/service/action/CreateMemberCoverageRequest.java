package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;

import java.io.Serializable;

/**
 * <ul>
 * <li>CMPD receive request to create member coverage.
 * </ul>
 * 
 */
public final class CreateMemberCoverageRequest implements Serializable, Action<CreateMemberCoverageResponse>
{
    /**
     * ccms Id
     */
    private Integer _ccmsId;

    /* MemberCoverageLookupDTO to be added **/
    private MemberCoverageLookupDTO _memberCoverage;

    /**
     * @return the ccmsId
     */
    public Integer getCcmsId()
    {
        // The ccms id is a boxed Integer, so it can be null if it was never set. Callers that
        // unbox it must check for null first.
        return _ccmsId;
    }

    /**
     * @param ccmsId the ccmsId to set
     */
    public void setCcmsId(Integer ccmsId)
    {
        this._ccmsId = ccmsId;
    }

    /**
     * @return the memberCoverage
     */
    public MemberCoverageLookupDTO getMemberCoverage()
    {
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
        // Both fields are always printed, including the value null. The coverage label names the
        // type rather than the field.
        return "CreateMemberCoverageRequest [_ccmsId=" + _ccmsId + ", MemberCoverageLookupDTO=" + _memberCoverage + "]";
    }

}
