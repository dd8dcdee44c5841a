package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;

import java.io.Serializable;

/**
 * Response object for a DeleteMemberOtherContactRequest
 * 
 */
public class DeleteMemberOtherContactResponse extends AbstractResponse implements Serializable
{
    /**
     * Null until setDeletedMemberOtherContact runs.
     */
    private MemberOtherContactDTO deletedMemberOtherContactDTO;

    /**
     * Gets the member other contact that was just deleted
     */
    public MemberOtherContactDTO getDeletedMemberOtherContact()
    {
        return deletedMemberOtherContactDTO;
    }

    /**
     * Sets the member other contact that was just deleted
     * @param deletedOtherContact
     */
    public void setDeletedMemberOtherContact( MemberOtherContactDTO deletedOtherContact )
    {
        deletedMemberOtherContactDTO = deletedOtherContact;
    }

    /* (non-Javadoc)
     * Overriden to provide details toString method for DeleteMemberOtherContactResponse
     */
    @Override
    public String toString()
    {
        // A null contact is left out, so an unset response prints as
        // "DeleteMemberOtherContactResponse []".
        return "DeleteMemberOtherContactResponse [" + (deletedMemberOtherContactDTO != null ? " deletedMemberOtherContactDTO=" + 
        		deletedMemberOtherContactDTO : "") + "]";
    }
}
