/*
 * Response that carries a single member medication profile object, which is null until setProfile
 * is called.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationProfileDTO;

import java.io.Serializable;

public class GetMemberMedicationProfileResponse extends AbstractResponse implements Serializable {

    private MemberMedicationProfileDTO memberMedicationProfile;

    public GetMemberMedicationProfileResponse() {
        super();
    }

    /**
     * Returns the stored object itself rather than a copy, so edits through it change this
     * response.
     */
    public MemberMedicationProfileDTO getProfile() {
        return memberMedicationProfile;
    }

    public void setProfile(MemberMedicationProfileDTO memberMedicationProfile) {
        this.memberMedicationProfile = memberMedicationProfile;
    }

    @Override
    public String toString() {
        return "GetMemberMedicationProfileResponse [memberMedicationProfile=" + memberMedicationProfile + "]";
    }

}
