/*
 * Returns the member and the prenatal event for a prenatal reminder request. The fields are
 * public, so they can be read directly as well as through the accessors.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

public class ExecutePrenatalEventReminderResponse extends AbstractResponse implements Serializable {
    public MemberDTO member;
    public PrenatalEventDTO prenatal;

    public MemberDTO getMember() {
        return member;
    }

    public void setMember(MemberDTO member) {
        this.member = member;
    }

    /**
     * The accessor name PrenatalEvent differs from the field name prenatal, which toString uses.
     */
    public PrenatalEventDTO getPrenatalEvent() {
        return prenatal;
    }

    public void setPrenatalEvent(PrenatalEventDTO prenatal) {
        this.prenatal = prenatal;
    }

    @Override
    public String toString() {
        return "ExecutePrenatalEventReminderResponse [member=" + member + ", prenatal=" + prenatal + "]";
    }
}
