/*
 * Response that carries a member's medical claims in a list created once, which is only ever
 * cleared and refilled, never replaced.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalClaimDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMemberMedicalClaimsResponse extends AbstractResponse implements Serializable, Model {

    private ArrayList<MemberMedicalClaimDTO> medicalClaims = new ArrayList<MemberMedicalClaimDTO>();

    public GetMemberMedicalClaimsResponse() {
        super();
    }

    public ArrayList<MemberMedicalClaimDTO> getMedicalClaims() {
        return medicalClaims;
    }

    /**
     * Copies the entries into the existing list. A list handed out earlier by getMedicalClaims
     * therefore shows the new claims, and a null argument leaves it empty.
     */
    public void setMedicalClaims(ArrayList<MemberMedicalClaimDTO> claims) {
        medicalClaims.clear();
        if (claims != null) {
            medicalClaims.addAll(claims);
        }
    }

    @Override
    public String toString() {
        return "GetMemberMedicalClaimsResponse [_claimList=" + medicalClaims + "]";
    }
}
