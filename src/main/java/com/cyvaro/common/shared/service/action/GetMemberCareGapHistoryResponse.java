/*
 * Response that carries a member's care gap history list and is serializable both by Java and by
 * GWT RPC.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapHistoryDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMemberCareGapHistoryResponse extends AbstractResponse
        implements Serializable, IsSerializable
{
    
    /**
     * Starts as an empty list, but the setter replaces the reference, so the field can become
     * null.
     */
    private ArrayList<MemberCareGapHistoryDTO> careGapHistoryList = new ArrayList<MemberCareGapHistoryDTO>();
    
    public GetMemberCareGapHistoryResponse()
    {
        
    }
    
    public ArrayList<MemberCareGapHistoryDTO> getMemberCareGapHistoryList()
    {
        return careGapHistoryList;
    }
    
    public void setMemberCareGapHistoryList(
            ArrayList<MemberCareGapHistoryDTO> careGapHistoryList)
    {
        this.careGapHistoryList = careGapHistoryList;
    }
    
    @Override
    public String toString()
    {
        final int maxLen = 10;
        // Shows at most the first ten entries: a list of 25 prints entries 0 to 9, a list of 3
        // prints all three, and a null list prints null.
        return "GetMemberCareGapHistoryResponse [_careGapHistoryList="
                + (careGapHistoryList != null ? careGapHistoryList.subList(0, Math.min(careGapHistoryList.size(), maxLen)) : null) + "]";
    }

}
