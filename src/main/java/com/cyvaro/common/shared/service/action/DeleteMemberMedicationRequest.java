/*
 * Holds one member medication to delete, as an Action whose type parameter is
 * DeleteMemberMedicationResponse. It declares no toString of its own.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;

import java.io.Serializable;

public class DeleteMemberMedicationRequest implements Serializable, Action<DeleteMemberMedicationResponse>
{
    /**
     * Null until setMemberMedicationToDelete runs, since only the default constructor exists.
     */
    private MemberMedicationDTO _memberMedicationToDelete;
    
    public MemberMedicationDTO getMemberMedicationToDelete()
    {
        return _memberMedicationToDelete;
    }

    public void setMemberMedicationToDelete(MemberMedicationDTO memberMedication)
    {
        this._memberMedicationToDelete = memberMedication;
    }

}
