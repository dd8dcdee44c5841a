/*
 * A response that returns a member's providers as a list of MemberProviderModelDTO, stored by
 * reference through setResult.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.providers.MemberProviderModelDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMemberAllProvidersResponse extends AbstractResponse implements Serializable {
    private ArrayList<MemberProviderModelDTO>      result;

    
    public ArrayList<MemberProviderModelDTO> getResult(){
        return result;
    }

    public void setResult(final ArrayList<MemberProviderModelDTO> resultList) {
        result = resultList;
    }

    @Override
    public String toString()
    {
        // Logs only the list size, or null when no list was set, instead of each provider.
        return "GetMemberAllProvidersResponse [result.size=" + (result != null ? result.size() : null) + "]";
    }
}
