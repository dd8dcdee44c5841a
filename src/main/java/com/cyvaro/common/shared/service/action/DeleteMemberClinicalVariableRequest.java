package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableDTO;

/**
 * Request to delete an existing MemberClinicalVariableDTO.
 * 
 */
public class DeleteMemberClinicalVariableRequest extends AbstractRequest<DeleteMemberClinicalVariableResponse>
{
    /**
     * Not Serializable at this level, unlike the sibling requests; memberId names the member that
     * owns the variable.
     */
    private String memberId;
    private MemberClinicalVariableDTO memberClinicalVariableToDelete;

    /**
     * Constructs an object with default <code>asyncCallbackId</code> and <code>humanDescription</code>.
     */
    public DeleteMemberClinicalVariableRequest()
    {
        super();
        // Every instance gets this callback id and description, including those built through the
        // two-argument constructor, which calls this one first.
        setAsyncCallbackId("DeleteMemberClinicalVariable");
        setHumanDescription("Delete Member Clinical Variable");
    }

    /**
     * Constructs an object with a given MemberClinicalVariableDTO to be deleted.
     * 
     * @param memberId the member owning the clinical variable
     * @param memberClinicalVariable the clinical variable to delete
     */
    public DeleteMemberClinicalVariableRequest(String memberId, MemberClinicalVariableDTO memberClinicalVariable)
    {
        // Must run first so the default callback id and description are set before the fields.
        this();
        this.memberId = memberId;
        this.memberClinicalVariableToDelete = memberClinicalVariable;
    }

    /**
     * @return the member clinical variable to be deleted
     */
    public MemberClinicalVariableDTO getMemberClinicalVariableToDelete()
    {
        return memberClinicalVariableToDelete;
    }

    /**
     * Sets the MemberClinicalVariableDTO to be deleted
     * 
     * @param row the clinical variable to delete
     */
    public void setMemberClinicalVariableToDelete(MemberClinicalVariableDTO row)
    {
        this.memberClinicalVariableToDelete = row;
    }

    public String getMemberId()
    {
        return memberId;
    }

    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }
}
