/*
 * Response that returns the phone the call added to a member contact. The phone sits in one
 * nullable field on top of AbstractResponse, and the class implements Serializable.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;

import java.io.Serializable;

public class CreateMemberContactPhoneResponse extends AbstractResponse implements Serializable
{
    private MemberPhoneDTO _addedMemberContactPhone;

    /**
     * getAddedMemberContactPhone
     * 
     * @return {@link MemberPhoneDTO}
     */
    public MemberPhoneDTO getAddedMemberContactPhone()
    {
        return _addedMemberContactPhone;
    }

    /**
     * setAddedMemberContactPhone
     * 
     * @param addedMemberContactPhone {@link MemberPhoneDTO}
     */
    public void setAddedMemberContactPhone(MemberPhoneDTO addedMemberContactPhone)
    {
        this._addedMemberContactPhone = addedMemberContactPhone;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // The phone and its label print only when a phone is set; a null phone leaves the class
        // name and empty brackets.
        return "CreateMemberContactPhoneResponse [" + (_addedMemberContactPhone != null ? "_addedMemberContactPhone=" + _addedMemberContactPhone : "") + "]";
    }

}
