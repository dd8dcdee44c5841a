/*
 * Response that returns the member condition the call added, held in one nullable field on top of
 * AbstractResponse and sent as Serializable.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;

import java.io.Serializable;

public class CreateMemberConditionResponse extends AbstractResponse implements Serializable
{
    private MemberConditionDTO _addedMemberCondition;

    /**
     * @return the addedMemberCondition
     */
    public MemberConditionDTO getAddedMemberCondition()
    {
        return _addedMemberCondition;
    }

    /**
     * @param addedMemberCondition the addedMemberCondition to set
     */
    public void setAddedMemberCondition(MemberConditionDTO addedMemberCondition)
    {
        this._addedMemberCondition = addedMemberCondition;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // The condition and its label print only when present; with null the output is the leading
        // name and empty brackets.
        return "CreateMemberConditionsResponse [" + (_addedMemberCondition != null ? "_addedMemberCondition=" + _addedMemberCondition : "") + "]";
    }

}
