package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;

import java.io.Serializable;

/**
 * The request for Member Contact Address, used for the deletion of a member
 * contact address.
 * 
 * 
 */
public class DeleteMemberContactAddressRequest extends AbstractRequest<DeleteMemberContactAddressResponse> implements Serializable
{

    /**
     * Stays null until setMemberContactAddressToDelete is called.
     */
    private MemberAddressDTO _memberAddressDTO;

    /**
     * Empty Constructor
     */
    public DeleteMemberContactAddressRequest()
    {
        super();
    }

    /**
     * Gets the member contact address to delete
     */
    public MemberAddressDTO getMemberContactAddressToDelete()
    {
        return _memberAddressDTO;
    }

    /**
     * Sets the member contact address to delete
     * 
     * @param memberAddress
     */
    public void setMemberContactAddressToDelete( MemberAddressDTO memberAddress )
    {
    	// Stores the reference given, null included.
    	_memberAddressDTO = memberAddress;
    }
}
