package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;

import java.io.Serializable;

/**
 * Response object for a DeleteMemberContactAddressRequest
 * 
 */
public class DeleteMemberContactAddressResponse extends AbstractResponse implements Serializable
{

    /**
     * Null until set.
     */
    private MemberAddressDTO _deletedMemberAddressDTO;

    /**
     * Gets the member contact address that was just deleted
     */
    public MemberAddressDTO getDeletedMemberContactAddress()
    {
        return _deletedMemberAddressDTO;
    }

    /**
     * Sets the member contact address that was just deleted
     * @param deletedAddress
     */
    public void setDeletedMemberContactAddress( MemberAddressDTO deletedAddress )
    {
        _deletedMemberAddressDTO = deletedAddress;
    }

    /* (non-Javadoc)
     * Overriden to provide details toString method for DeleteMemberContactAddressResponse
     */
    @Override
    public String toString()
    {
        // A null address prints as "DeleteMemberContactAddressResponse []".
        return "DeleteMemberContactAddressResponse [" + (_deletedMemberAddressDTO != null ? "_deletedMemberAddressDTO=" + _deletedMemberAddressDTO : "") + "]";
    }
    
}
