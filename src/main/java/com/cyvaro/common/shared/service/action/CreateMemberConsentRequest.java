package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;

import java.io.Serializable;

/**
 * Implements Action directly rather than extending AbstractRequest, so it carries only the consent
 * to add.
 */
public class CreateMemberConsentRequest implements Serializable, Action<CreateMemberConsentResponse>
{
    /**
     * member consent to add
     */
    private MemberConsentDTO _memberConsentToAdd;

    /**
     * @return the _memberConsentToAdd
     */
    public MemberConsentDTO getMemberConsentToAdd()
    {
        return _memberConsentToAdd;
    }

    /**
     * @param dto the member consent to add
     */
    public void setMemberConsentToAdd(MemberConsentDTO dto)
    {
        this._memberConsentToAdd = dto;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // Unlike the response, this prints the field even when it is null, giving
        // _memberConsentToAdd=null.
        return "CreateMemberConsentRequest [_memberConsentToAdd=" + _memberConsentToAdd + "]";
    }
}
