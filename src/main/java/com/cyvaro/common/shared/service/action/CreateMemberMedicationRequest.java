package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;

import java.io.Serializable;

/**
 * <ul>
 * <li>CMPD receive request to add a medication to a member
 * </ul>
 */
public class CreateMemberMedicationRequest implements Serializable, Action<CreateMemberMedicationResponse>
{
    /**
     * Implements Action directly, so this request carries only the medication to add and no
     * callback metadata.
     */
    private MemberMedicationDTO _memberMedicationToAdd;

    /**
     * @return the memberMedicationToAdd
     */
    public MemberMedicationDTO getMemberMedicationToAdd()
    {
        return _memberMedicationToAdd;
    }

    /**
     * @param dto the memberMedicationToAdd to set
     */
    public void setMemberMedicationToAdd(MemberMedicationDTO dto)
    {
        this._memberMedicationToAdd = dto;
    }
}
