/*
 * Response that carries a list of member conditions under search-result accessor names.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * GetMemberConditionResponse
 * 
 * 
 */
public class GetMemberConditionResponse extends AbstractResponse
        implements Serializable
{
    /**
     * Null until setSearchResultList is called; the setter stores the caller's list itself, so
     * changes to that list show through.
     */
    private ArrayList<MemberConditionDTO> _memberConditionList;




    public ArrayList<MemberConditionDTO> getSearchResultList()
    {
        return _memberConditionList;
    }    

    public void setSearchResultList(
            final ArrayList<MemberConditionDTO> memberConditionList)
    {
        this._memberConditionList = memberConditionList;
    }

    @Override
    public String toString()
    {
        // Prints the full list, or null if it was never set.
        return "GetMemberConditionResponse [_memberConditionList=" + _memberConditionList + "]";
    }

}
