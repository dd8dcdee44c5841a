/*
 * Response that returns the member's other contact the call created, kept in one nullable field on
 * top of AbstractResponse and Serializable.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberOtherContactDTO;

import java.io.Serializable;

public class CreateMemberOtherContactResponse extends AbstractResponse implements Serializable
{

    private MemberOtherContactDTO memberOtherContact;

    /**
     * @return the addedMemberOtherContact
     */
    public MemberOtherContactDTO getAddedMemberOtherContact()
    {
        return memberOtherContact;
    }

    /**
     * @param memberOtherContact the addedMemberOtherContact to set
     */
    public void setAddedMemberOtherContact(MemberOtherContactDTO memberOtherContact)
    {
        this.memberOtherContact = memberOtherContact;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // The contact and its label appear only when non-null; with null the output is the class
        // name and empty brackets.
        return "CreateMemberOtherContactResponse [" + (memberOtherContact != null ? "addedMemberOtherContact=" + memberOtherContact : "") + "]";
    }
}
