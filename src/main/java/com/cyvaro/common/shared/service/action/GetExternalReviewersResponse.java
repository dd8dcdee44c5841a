/*
 * Reply holding the external reviewer lookup list, which starts out as an empty list.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.lookups.ExternalReviewerLookupDTO;

import java.util.ArrayList;

public class GetExternalReviewersResponse extends AbstractResponse implements IsSerializable
{


    private ArrayList<ExternalReviewerLookupDTO> _externalReviewerList = new ArrayList<ExternalReviewerLookupDTO>();

    public ArrayList<ExternalReviewerLookupDTO> getExternalReviewerList()
    {
        // If the setter stored null, a fresh empty list is returned so callers can iterate without
        // a check; that fresh list is not kept, so adding to it changes nothing here.
        return (_externalReviewerList == null)? new ArrayList<ExternalReviewerLookupDTO>():_externalReviewerList;
    }

    public void setExternalReviewerList(ArrayList<ExternalReviewerLookupDTO> result)
    {
        this._externalReviewerList = result;
    }


    @Override
    public String toString()
    {
        final int maxLen = 10;
        StringBuilder builder = new StringBuilder();
        builder.append("GetExternalReviewersResponse [");
        // Prints at most ten entries and omits the field entirely when it is null.
        if (_externalReviewerList != null) builder.append("_externalReviewerList=").append(_externalReviewerList.subList(0, Math.min(_externalReviewerList.size(), maxLen)));
        builder.append("]");
        return builder.toString();
    }

}
