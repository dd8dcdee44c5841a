package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;

import java.io.Serializable;

/**
 * <ul>
 * <li>CMPD receives request to add a member contact address
 * </ul>
 */
public class CreateMemberContactAddressRequest implements Serializable, Action<CreateMemberContactAddressResponse>
{
    /**
     * address to add
     */
    private MemberAddressDTO _memberAddressDTO;

    /**
     * @return the _memberAddressDTO
     */
    public MemberAddressDTO getMemberAddressToAdd()
    {
        // The field is reached through getMemberAddressToAdd and setMemberAddressToAdd, not
        // through accessors named after the field. This class has no toString override.
        return _memberAddressDTO;
    }

    /**
     * @param dto the _memberAddressDTO to set
     */
    public void setMemberAddressToAdd(MemberAddressDTO dto)
    {
        this._memberAddressDTO = dto;
    }

}
