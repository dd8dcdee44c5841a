/*
 * Carries one member medication DTO as the response to a delete, alongside what AbstractResponse
 * holds. The setter stores the reference unchanged, and the getter and toString read it.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;

import java.io.Serializable;

public class DeleteMemberMedicationResponse extends AbstractResponse implements Serializable
{
    private MemberMedicationDTO _deletedMemberMedication;
    
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("DeleteMemberMedicationResponse [");
        // A null medication is left out, so an unset response prints
        // "DeleteMemberMedicationResponse []".
        if (_deletedMemberMedication != null)
            builder.append("_deletedMemberMedication=").append(_deletedMemberMedication);
        builder.append("]");
        return builder.toString();
    }
    
    public MemberMedicationDTO getDeletedMemberMedication()
    {
        return _deletedMemberMedication;
    }

    public void setDeletedMemberMedication(MemberMedicationDTO deletedMemberMedication)
    {
        this._deletedMemberMedication = deletedMemberMedication;
    }
}
