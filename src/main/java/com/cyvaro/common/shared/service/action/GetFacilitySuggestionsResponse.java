/*
 * Reply carrying one batch of facility search results together with a separately set total count.
 * The two values are not tied together, so the total need not equal the list size.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultDTO;

import java.util.ArrayList;

/**
 *
 * This class represents the response object transferring a list of Facilities
 *
 */
public final class GetFacilitySuggestionsResponse extends AbstractResponse implements IsSerializable
{

    private ArrayList<FacilitySearchResultDTO> _facilitySuggestions;

    /**
     * Defaults to 0 until setTotalSuggestions is called; it is never derived from the list.
     */
    private int _totalSuggestions;


    public GetFacilitySuggestionsResponse()
    {
        // default constructor
    }

    public int getTotalSuggestions()
    {
        return _totalSuggestions;
    }

    public ArrayList<FacilitySearchResultDTO> getFacilitySuggestions()
    {
       
        return _facilitySuggestions;
    }

    public void setFacilitySuggestions(ArrayList<FacilitySearchResultDTO> facilitySuggestions)
    {
        _facilitySuggestions = facilitySuggestions;
    }

    public void setTotalSuggestions(int totalSuggestions)
    {
        _totalSuggestions = totalSuggestions;
    }

    @Override
    public String toString()
    {
        final int maxLen = 5;
        StringBuilder builder = new StringBuilder();
        builder.append("GetFacilitySuggestionsResponse [facilitySuggestions=");
        // Prints at most five results: a list of 20 shows its first five, while the total prints
        // in full, and a null list prints null.
        builder.append(_facilitySuggestions != null ? _facilitySuggestions.subList(0, Math.min(_facilitySuggestions.size(), maxLen)) : null);
        builder.append(", totalSuggestions=").append(_totalSuggestions).append("]");
        return builder.toString();
    }

}
