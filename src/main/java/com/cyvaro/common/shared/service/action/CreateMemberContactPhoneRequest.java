package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;

import java.io.Serializable;

/**
 * <ul>
 * <li>CMPD receive request to add phone to existing member contact
 * <li>CMPD send request to add phone to existing member contact
 * </ul>
 */
public class CreateMemberContactPhoneRequest implements Serializable, Action<CreateMemberContactPhoneResponse>
{
    /**
     * Phone to add
     */
    private MemberPhoneDTO _memberPhoneDTO;

    /**
     * getMemberPhoneToAdd
     * 
     * @return {@link MemberPhoneDTO}
     */
    public MemberPhoneDTO getMemberPhoneToAdd()
    {
        // Implements Action directly, so no callback id is attached. The phone may be null if the
        // setter is never called.
        return _memberPhoneDTO;
    }

    /**
     * setMemberPhoneToAdd
     * 
     * @param dto {@link MemberPhoneDTO}
     */
    public void setMemberPhoneToAdd(MemberPhoneDTO dto)
    {
        this._memberPhoneDTO = dto;
    }

}
