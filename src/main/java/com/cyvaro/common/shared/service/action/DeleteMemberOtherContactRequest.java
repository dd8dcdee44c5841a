package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;

import java.io.Serializable;

/**
 * The request for Member Other Contacts, used for the deletion of a member 
 * other contact.
 * 
 */
public class DeleteMemberOtherContactRequest extends AbstractRequest<DeleteMemberOtherContactResponse> implements Serializable
{

    /**
     * Stays null until setMemberOtherContactToDelete is called; the only constructor leaves it
     * unset.
     */
    private MemberOtherContactDTO memberOtherContactDTO;

    /**
     * Empty Constructor
     */
    public DeleteMemberOtherContactRequest()
    {
        super();
    }

    /**
     * Gets the member other contact to delete
     */
    public MemberOtherContactDTO getMemberOtherContactToDelete()
    {
        return memberOtherContactDTO;
    }

    /**
     * Sets the member other contact to delete
     * 
     * @param memberOtherContact
     */
    public void setMemberOtherContactToDelete( MemberOtherContactDTO memberOtherContact )
    {
    	// Stores the given reference as it is, null included, without any check.
    	memberOtherContactDTO = memberOtherContact;
    }
}
