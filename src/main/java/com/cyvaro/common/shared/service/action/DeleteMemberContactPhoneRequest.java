package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;

import java.io.Serializable;

/**
 * The request for Member Contact Phone, used for the deletion of a contact phone for a member
 * 
 */
public class DeleteMemberContactPhoneRequest extends AbstractRequest<DeleteMemberContactPhoneResponse> implements Serializable
{

    /**
     * Stays null until setMemberContactPhoneToDelete is called; no constructor sets it.
     */
    private MemberPhoneDTO _memberPhoneDTO;

    /**
     * Empty Constructor
     */
    public DeleteMemberContactPhoneRequest()
    {
        super();
    }

    /**
     * Gets the member contact phone to delete
     */
    public MemberPhoneDTO getMemberContactPhoneToDelete()
    {
        return _memberPhoneDTO;
    }

    /**
     * Sets the member contact phone to delete
     * 
     * @param memberPhone
     */
    public void setMemberContactPhoneToDelete( MemberPhoneDTO memberPhone )
    {
    	// Keeps the given reference without a check, so null is stored.
    	_memberPhoneDTO = memberPhone;
    }
}
