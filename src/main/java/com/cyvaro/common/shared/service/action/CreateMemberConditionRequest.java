package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;

import java.io.Serializable;

/**
 * <ul>
 * <li>CMPD receive request to add a member condition to a member
 * </ul>
 */
public class CreateMemberConditionRequest implements Serializable, Action<CreateMemberConditionResponse>
{
    /**
     * This class implements Action directly instead of extending AbstractRequest, so it has no
     * callback id or description of its own.
     */
    private MemberConditionDTO _memberConditionToAdd;

    /**
     * @return the memberConditionToAdd
     */
    public MemberConditionDTO getMemberConditionToAdd()
    {
        return _memberConditionToAdd;
    }

    /**
     * @param dto the memberConditionToAdd to set
     */
    public void setMemberConditionToAdd(MemberConditionDTO dto)
    {
        this._memberConditionToAdd = dto;
    }
}
