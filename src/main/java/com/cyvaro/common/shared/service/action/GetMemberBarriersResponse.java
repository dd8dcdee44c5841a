/*
 * Response object that carries a list of member barrier search results. The list is read through a
 * getter and filled through a copying setter. The class is marked for GWT RPC serialization and as
 * a Model.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchResultDTO;

import java.util.ArrayList;

/**
 * GetMemberBarriersResponse
 *
 */
public class GetMemberBarriersResponse extends AbstractResponse implements IsSerializable, Model
{
    
    private ArrayList<MemberBarrierSearchResultDTO> barriers = new ArrayList<MemberBarrierSearchResultDTO>();
    
    /**
     * @return the barriers
     */
    public ArrayList<MemberBarrierSearchResultDTO> getBarriers()
    {
        return barriers;
    }
    
    /**
     * @param values
     *            the barriers to set
     */
    public void setBarriers(ArrayList<MemberBarrierSearchResultDTO> values)
    {
        // Clears first and then copies the given entries into the existing list, so the caller's
        // list is not kept and a null argument leaves the list empty.
        this.barriers.clear();
        if(values != null)
        {
            this.barriers.addAll(values);
        }
    }
    
}
