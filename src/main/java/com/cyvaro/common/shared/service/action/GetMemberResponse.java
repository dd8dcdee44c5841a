package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

/**
 * Holds the member that was asked for; null when the if-exists lookup found none.
 */
public class GetMemberResponse extends AbstractResponse implements Serializable
{
    /**
     * Null is a normal answer when no member matched, so callers check for it before use.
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
        return "GetMemberResponse [member=" + member + "]";
    }
}
