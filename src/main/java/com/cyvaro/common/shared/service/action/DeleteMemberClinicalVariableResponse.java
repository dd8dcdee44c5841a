package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class represents the response from the back end after successful
 * deletion by a DeleteMemberClinicalVariableRequest.
 * 
 */

public class DeleteMemberClinicalVariableResponse extends AbstractResponse implements Serializable
{

    /**
     * Starts as an empty list and is never replaced, so the getter never returns null.
     */
    private ArrayList<MemberClinicalVariableDTO> memberClinicalVariables = new ArrayList<MemberClinicalVariableDTO>();
    private MemberClinicalVariableDTO deletedMemberClinicalVariable;

    public DeleteMemberClinicalVariableResponse()
    {
        super();
    }

    /**
     * Gets the fetched member clinical variables.
     * @return ArrayList<MemberClinicalVariableDTO>.
     */
    public ArrayList<MemberClinicalVariableDTO> getMemberClinicalVariables()
    {
        // Returns the live list, so callers that change it change this response.
        return this.memberClinicalVariables;
    }

    /*
     *  Sets the fetched values.
     * 
     * @param values
     */
    public void setMemberClinicalVariables(ArrayList<MemberClinicalVariableDTO> values)
    {
        // copy the list contents instead of keeping the given list
        this.memberClinicalVariables.clear();
        // A null argument leaves the list empty instead of storing null.
        if (values != null)
            this.memberClinicalVariables.addAll(values);
    }

    /**
     * Gets the member clinical variable that was just deleted
     */
    public MemberClinicalVariableDTO getDeletedMemberClinicalVariable()
    {
        return deletedMemberClinicalVariable;
    }

    // sets the member clinical variable that was just deleted
    public void setDeletedMemberClinicalVariable(MemberClinicalVariableDTO deletedMemberClinicalVariable)
    {
        this.deletedMemberClinicalVariable = deletedMemberClinicalVariable;
    }

    @Override
    public String toString()
    {
        // Caps how many variables are printed; for example, 25 entries print only the first 10.
        final int maxLen = 10;
        StringBuilder builder = new StringBuilder();
        builder.append("DeleteMemberClinicalVariableResponse [");
        if (deletedMemberClinicalVariable != null)
            builder.append("deletedMemberClinicalVariable=").append(deletedMemberClinicalVariable).append(", ");
        // Always true, since the list is created at construction and never reassigned.
        if (memberClinicalVariables != null)
            builder.append("memberClinicalVariables=").append(memberClinicalVariables.subList(0, Math.min(memberClinicalVariables.size(), maxLen)));
        builder.append("]");
        return builder.toString();
    }
}
