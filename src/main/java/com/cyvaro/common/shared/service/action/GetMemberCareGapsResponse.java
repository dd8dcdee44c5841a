/*
 * Response that holds a member's care gaps in a list created at construction; the shown code never
 * replaces the list and only fills it by copying.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.members.MemberCareGapDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * GetMemberCareGapsResponse
 * 
 * 
 */
public class GetMemberCareGapsResponse extends AbstractResponse implements
        Serializable, Model
{
    
    private ArrayList<MemberCareGapDTO> careGaps = new ArrayList<MemberCareGapDTO>();
    
    /**
     * @return the careGaps
     */
    public ArrayList<MemberCareGapDTO> getCareGaps()
    {
        return careGaps;
    }
    
    /**
     * @param careGapsList
     *            the careGaps to set
     */
    public void setCareGaps(ArrayList<MemberCareGapDTO> careGapsList)
    {
        // Clearing first means a second call replaces the entries rather than appending to them; a
        // null argument leaves the list empty, and the caller's list is copied, not kept.
        this.careGaps.clear();
        if(careGapsList != null)
        {
            this.careGaps.addAll(careGapsList);
        }
    }
    
    
    @Override
    public String toString()
    {
        // Prints every entry in the list, with no length cap.
        return "GetMemberCareGapsResponse [careGaps="
                + careGaps + "]";
    }
    
}
