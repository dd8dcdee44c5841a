/*
 * Response that holds a member's consent history list and is serializable both by Java and by GWT
 * RPC. The list starts empty, and the setter replaces it by reference.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentHistoryDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMemberConsentHistoryResponse extends AbstractResponse
        implements Serializable, IsSerializable
{
    
    /**
     * The setter replaces this list, so it becomes null after setMemberConsentHistoryList(null),
     * and later edits to the argument show through.
     */
    private ArrayList<MemberConsentHistoryDTO> _memberConsentHistoryList = new ArrayList<MemberConsentHistoryDTO>();
    
    public GetMemberConsentHistoryResponse()
    {
        
    }
    
    /**
     * @return the _memberConsentHistoryList
     */
    public ArrayList<MemberConsentHistoryDTO> getMemberConsentHistoryList()
    {
        return _memberConsentHistoryList;
    }
    
    /**
     * @param memberConsentHistoryList
     *            the _memberConsentHistoryList to set
     */
    public void setMemberConsentHistoryList(
            ArrayList<MemberConsentHistoryDTO> memberConsentHistoryList)
    {
        this._memberConsentHistoryList = memberConsentHistoryList;
    }
    
    @Override
    public String toString()
    {
        final int maxLen = 10;
        // Prints no more than ten entries: 4 entries print all four, 30 print the first ten, and a
        // null list prints null. subList returns a view, so no entries are copied to build the
        // text.
        return "GetMemberConsentHistoryResponse [_memberConsentHistoryList="
                + (_memberConsentHistoryList != null ? _memberConsentHistoryList.subList(0, Math.min(_memberConsentHistoryList.size(), maxLen)) : null) + "]";
    } 
    
}
