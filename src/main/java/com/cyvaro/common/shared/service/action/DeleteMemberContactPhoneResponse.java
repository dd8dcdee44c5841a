package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;

import java.io.Serializable;

/**
 * Response object for a DeleteMemberContactPhoneRequest
 * 
 */
public class DeleteMemberContactPhoneResponse extends AbstractResponse implements Serializable
{
    /**
     * Null until setDeletedMemberContactPhone runs.
     */
    private MemberPhoneDTO _deletedMemberPhoneDTO;

    /**
     * Gets the member contact phone that was just deleted
     */
    public MemberPhoneDTO getDeletedMemberContactPhone()
    {
        return _deletedMemberPhoneDTO;
    }

    /**
     * Sets the member contact phone that was just deleted
     * 
     * @param deletedPhone
     */
    public void setDeletedMemberContactPhone(MemberPhoneDTO deletedPhone)
    {
        _deletedMemberPhoneDTO = deletedPhone;
    }

    /*
     * (non-Javadoc) Overriden to provide details toString method for DeleteMemberContactPhoneResponse 
     */
    @Override
    public String toString()
    {
        // A null phone is left out, so an unset response prints as
        // "DeleteMemberContactPhoneResponse []".
        return "DeleteMemberContactPhoneResponse [" + (_deletedMemberPhoneDTO != null ? "_deletedMemberPhoneDTO=" + _deletedMemberPhoneDTO : "") + "]";
    }
}
