package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

/**
 * Holds the member as it stands after its primary care provider was updated.
 */
public class UpdateMemberPCPResponse extends AbstractResponse implements Serializable
{
    /**
     * Left null unless set; toString then prints member=null.
     */
    private MemberDTO member;

    public MemberDTO getMember()
    {
        return member;
    }

    public void setMember(MemberDTO member)
    {
        this.member = member;
    }

    @Override
    public String toString()
    {
        return "UpdateMemberPCPResponse [member=" + member + "]";
    }
}
