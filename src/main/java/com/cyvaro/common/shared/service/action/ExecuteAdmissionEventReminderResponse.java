/*
 * Returns the member and the admission event for an admission reminder request. Both fields are
 * public, so code can reach them directly as well as through the accessors.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

public class ExecuteAdmissionEventReminderResponse extends AbstractResponse implements Serializable {
    public MemberDTO member;
    public AdmissionEventDTO admission;
    

    public MemberDTO getMember() {
        return member;
    }

    public void setMember(MemberDTO member) {
        this.member = member;
    }

    /**
     * The accessors use the name AdmissionEvent while the field is admission, and toString prints
     * it under the field name.
     */
    public AdmissionEventDTO getAdmissionEvent() {
        return admission;
    }

    public void setAdmissionEvent(AdmissionEventDTO admission) {
        this.admission = admission;
    }

    @Override
    public String toString() {
        return "ExecuteAdmissionEventReminderResponse [member=" + member + ", admission=" + admission + "]";
    }
}
