/*
 * A response pairing an AppealDTO with a MemberDTO. Both are filled through setters after the
 * no-arg constructor and stay null until then.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

public class GetMemberAndAppealOperationResponse extends AbstractResponse
        implements Serializable
{

    /**
     * Read and written through getAppeal and setAppeal, not through accessors named after the
     * field.
     */
    private AppealDTO _appealDTO;
    private MemberDTO _member;

    public GetMemberAndAppealOperationResponse()
    {
        super();
    }

    /**
     * @return the _appealDTO
     */
    public AppealDTO getAppeal()
    {
        return _appealDTO;
    }

    /**
     * @param appealDTO the appeal to set
     */
    public void setAppeal(AppealDTO appealDTO)
    {
        this._appealDTO = appealDTO;
    }

    /**
     * @return the member
     */
    public MemberDTO getMember()
    {
        return _member;
    }

    /**
     * @param member
     *            the member to set
     */
    public void setMember(MemberDTO member)
    {
        this._member = member;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Builds its text from the toString output of both DTOs; either one prints as null when
        // unset.
        return "GetMemberAndTypedEventOperationResponse [_eventDTO=" + _appealDTO +
                ", _member=" + _member + "]";
    }
}
