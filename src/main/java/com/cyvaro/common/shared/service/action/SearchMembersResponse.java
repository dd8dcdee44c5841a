/*
 * Holds one page of member search results along with the total match count, so a caller can show
 * the page and work out how many pages there are. Both fields are plain values set by the service:
 * searchResults stays null until it is set, and totalResults defaults to zero.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.MemberSearchResultDTO;

import java.util.ArrayList;

public final class SearchMembersResponse extends AbstractResponse implements IsSerializable
{
    private ArrayList<MemberSearchResultDTO> searchResults;

    private int totalResults;

    public int getTotalResults()
    {
        return totalResults;
    }

    public ArrayList<MemberSearchResultDTO> getSearchResults()
    {
        return searchResults;
    }

    public void setSearchResults(ArrayList<MemberSearchResultDTO> searchResults)
    {
        this.searchResults = searchResults;
    }

    public void setTotalResults(int totalResults)
    {
        this.totalResults = totalResults;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // With 25 results, subList(0, min(25, 10)) prints only items 0 to 9; a null list prints as
        // null.
        int maxLen = 10;
        return "SearchMembersResponse [searchResults="
                + (searchResults != null ? searchResults.subList(0, Math.min(searchResults.size(), maxLen)) : null)
                + ", totalResults=" + totalResults + "]";
    }

}
