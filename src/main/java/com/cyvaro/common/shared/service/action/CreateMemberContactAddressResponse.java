/*
 * Response that returns the member contact address the call added. The address is held in one
 * nullable field on top of AbstractResponse, and the class implements Serializable.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;

import java.io.Serializable;

public class CreateMemberContactAddressResponse extends AbstractResponse implements Serializable
{

    private MemberAddressDTO _addedMemberContactAddress;

    /**
     * @return the _addedMemberContactAddress
     */
    public MemberAddressDTO getAddedMemberContactAddress()
    {
        return _addedMemberContactAddress;
    }

    /**
     * @param addedMemberContactAddress the _addedMemberContactAddress to set
     */
    public void setAddedMemberContactAddress(MemberAddressDTO addedMemberContactAddress)
    {
        this._addedMemberContactAddress = addedMemberContactAddress;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // The address and its label are appended only when non-null; otherwise the output is the
        // class name with empty brackets.
        return "CreateMemberContactAddressResponse [" + (_addedMemberContactAddress != null ? "_addedMemberContactAddress=" + _addedMemberContactAddress : "") + "]";
    }

}
