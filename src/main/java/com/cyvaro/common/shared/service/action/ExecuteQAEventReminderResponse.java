/*
 * Returns the member and the QA event for a QA reminder request through public fields that the
 * accessors also expose.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

public class ExecuteQAEventReminderResponse extends AbstractResponse implements Serializable {
    public MemberDTO member;
    public QAEventDTO qa;
    

    public MemberDTO getMember() {
        return member;
    }

    public void setMember(MemberDTO member) {
        this.member = member;
    }

    /**
     * Exposes the qa field under the name QAEvent; toString prints it as qa.
     */
    public QAEventDTO getQAEvent() {
        return qa;
    }

    public void setQAEvent(QAEventDTO qa) {
        this.qa = qa;
    }



    @Override
    public String toString() {
        return "ExecuteQAEventReminderResponse [member=" + member + ", qa=" + qa + "]";
    }

}
