/*
 * Holds one page of provider search results and the total match count that the service reports.
 * Both are plain values: searchResults is null until it is set, totalResults defaults to zero, and
 * the list is stored and returned by reference.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.ProviderSearchResultDTO;

import java.util.ArrayList;

public final class SearchProviderResponse extends AbstractResponse implements IsSerializable
{
    private ArrayList<ProviderSearchResultDTO> searchResults;

    private int totalResults;

    public int getTotalResults()
    {
        return totalResults;
    }

    public ArrayList<ProviderSearchResultDTO> getSearchResults()
    {
        return searchResults;
    }

    public void setSearchResults(ArrayList<ProviderSearchResultDTO> searchResults)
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
        // A list of 3 prints whole, since min(3, 10) is 3; a list of 40 prints only its first ten
        // items.
        int maxLen = 10;
        return "SearchProviderResponse [searchResults="
                + (searchResults != null ? searchResults.subList(0, Math.min(searchResults.size(), maxLen)) : null)
                + ", totalResults=" + totalResults + "]";
    }

}
