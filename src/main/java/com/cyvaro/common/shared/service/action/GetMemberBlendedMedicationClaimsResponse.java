/*
 * Response that holds a list of member summary claims, stored by reference through a plain getter
 * and setter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryClaimDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * GetMemberBlendedMedicationClaimsResponse
 * 
 * 
 */
public class GetMemberBlendedMedicationClaimsResponse extends
        AbstractResponse implements Serializable
{
    /**
     * Null until the setter is called, since no list is created at construction.
     */
    private ArrayList<MemberSummaryClaimDTO> _blendedMedicationAndClaimsList;

    public ArrayList<MemberSummaryClaimDTO> getBlendedMedicationAndClaimsList()
    {
        return _blendedMedicationAndClaimsList;
    }    

    public void setBlendedMedicationAndClaimsList(
            final ArrayList<MemberSummaryClaimDTO> claims)
    {
        // Keeps the caller's list itself, so later changes to that list show through this
        // response.
        this._blendedMedicationAndClaimsList = claims;
    }

    

    @Override
    public String toString()
    {
        // Prints the whole list, or null if it was never set.
        return "GetMemberBlendedMedicationClaimsResponse [blendedMedicationAndClaimsList="
               + _blendedMedicationAndClaimsList + "]";
    }

}
