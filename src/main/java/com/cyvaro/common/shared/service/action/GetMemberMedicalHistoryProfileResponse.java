/*
 * Response that carries a single member medical history profile object, which is null until
 * setProfile is called.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalHistoryProfileDTO;

import java.io.Serializable;

public class GetMemberMedicalHistoryProfileResponse extends AbstractResponse implements Serializable {

    private MemberMedicalHistoryProfileDTO memberMedicalHistoryProfile;

    public GetMemberMedicalHistoryProfileResponse() {
        super();
    }

    /**
     * Returns the stored object itself rather than a copy, so changes made through it alter this
     * response's profile.
     */
    public MemberMedicalHistoryProfileDTO getProfile() {
        return memberMedicalHistoryProfile;
    }

    public void setProfile(MemberMedicalHistoryProfileDTO memberMedicalHistoryProfile) {
        this.memberMedicalHistoryProfile = memberMedicalHistoryProfile;
    }

    @Override
    public String toString() {
        return "GetMemberMedicalHistoryProfileResponse [memberMedicalHistoryProfile=" + memberMedicalHistoryProfile + "]";
    }

}
