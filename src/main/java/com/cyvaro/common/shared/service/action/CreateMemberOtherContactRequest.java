/*
 * Request that carries one member other-contact DTO to be created. It extends AbstractRequest
 * typed to CreateMemberOtherContactResponse, which fixes the reply type, and implements
 * Serializable.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;

import java.io.Serializable;

public class CreateMemberOtherContactRequest extends AbstractRequest<CreateMemberOtherContactResponse> implements Serializable
{
    /**
     * Null until setMemberOtherContactToAdd is called; no constructor fills it.
     */
    private MemberOtherContactDTO memberOtherContactDTO;

    /**
     * @return the memberOtherContactToAdd
     */
    public MemberOtherContactDTO getMemberOtherContactToAdd()
    {
        return memberOtherContactDTO;
    }

    /**
     * @param dto the memberOtherContactToAdd to set
     */
    public void setMemberOtherContactToAdd(MemberOtherContactDTO dto)
    {
        this.memberOtherContactDTO = dto;
    }
}
