/*
 * Response that returns the member medication the call added, held in one nullable field on top of
 * AbstractResponse and Serializable.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;

import java.io.Serializable;

public class CreateMemberMedicationResponse extends AbstractResponse implements Serializable
{
    private MemberMedicationDTO _addedMemberMedication;

    /**
     * @return the addedMemberMedication
     */
    public MemberMedicationDTO getAddedMemberMedication()
    {
        return _addedMemberMedication;
    }

    /**
     * @param addedMemberMedication the addedMemberMedication to set
     */
    public void setAddedMemberMedication(MemberMedicationDTO addedMemberMedication)
    {
        this._addedMemberMedication = addedMemberMedication;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // The medication and its label are appended only when present; null gives the leading name
        // and empty brackets.
        return "CreateMemberMedicationsResponse [" + (_addedMemberMedication != null ? "_addedMemberMedication=" + _addedMemberMedication : "") + "]";
    }

}
