/*
 * Returns the member and the case for a case reminder request through public fields that the
 * accessors also expose.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

public class ExecuteCaseReminderResponse extends AbstractResponse implements Serializable {
    public MemberDTO member;
    /**
     * Named caseDto, and exposed as getCase and setCase, because case is a reserved word in Java
     * and cannot name a field.
     */
    public CaseDTO caseDto;

    public MemberDTO getMember() {
        return member;
    }

    public void setMember(MemberDTO member) {
        this.member = member;
    }

    public CaseDTO getCase() {
        return caseDto;
    }

    public void setCase(CaseDTO caseDto) {
        this.caseDto = caseDto;
    }

    @Override
    public String toString() {
        return "ExecuteCaseReminderResponse [member=" + member + ", case=" + caseDto + "]";
    }
}
