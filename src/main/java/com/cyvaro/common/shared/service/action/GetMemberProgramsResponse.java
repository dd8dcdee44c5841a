/*
 * Response that carries a member's program list object, stored in _memberPrograms and read and
 * written through getPrograms and setPrograms. It is null until set.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberProgramListDTO;

import java.io.Serializable;

public class GetMemberProgramsResponse extends AbstractResponse implements Serializable {

    private MemberProgramListDTO _memberPrograms;

    public GetMemberProgramsResponse() {
        super();
    }

    public MemberProgramListDTO getPrograms() {
        return _memberPrograms;
    }

    public void setPrograms(MemberProgramListDTO memberPrograms) {
        _memberPrograms = memberPrograms;
    }

    @Override
    public String toString() {
        return "GetMemberProgramsResponse [programs=" + _memberPrograms + "]";
    }
}
