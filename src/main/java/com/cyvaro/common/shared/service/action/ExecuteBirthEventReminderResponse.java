/*
 * Returns the member and the birth event for a birth reminder request, through public fields that
 * the accessors also expose.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

public class ExecuteBirthEventReminderResponse extends AbstractResponse implements Serializable {
    public MemberDTO member;
    public BirthEventDTO birth;
    

    public MemberDTO getMember() {
        return member;
    }

    public void setMember(MemberDTO member) {
        this.member = member;
    }

    /**
     * Here the accessor name matches the field name birth, unlike the Event-suffixed accessors of
     * the other reminder responses.
     */
    public BirthEventDTO getBirth() {
        return birth;
    }

    public void setBirth(BirthEventDTO birth) {
        this.birth = birth;
    }

    @Override
    public String toString() {
        return "ExecuteBirthEventReminderResponse [member=" + member + ", birth=" + birth + "]";
    }

    
}
