package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDTO;

import java.util.ArrayList;

/**
 * Member savings search results
 *
 *
 */
public final class MemberSavingsResponse extends AbstractResponse implements IsSerializable {
    /**
     * One page of results when paging is used; null until set.
     */
    private ArrayList<MemberSavingsDTO> searchResults;
    /**
     * Count of all matches; it can be larger than searchResults.size() when the results are paged.
     */
    private int totalResults;

    /**
     * Returns the totalResults.
     *
     * @return the totalResults
     */
    public int getTotalResults() {
        return totalResults;
    }

    /**
     * Sets the totalResults.
     *
     * @param totalResults
     *            the totalResults to set
     */
    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    /**
     * Returns the searchResults.
     *
     * @return the searchResults
     */
    public ArrayList<MemberSavingsDTO> getSearchResults() {
        return searchResults;
    }

    /**
     * Sets the searchResults.
     *
     * @param searchResults
     *            the searchResults to set
     */
    public void setSearchResults(ArrayList<MemberSavingsDTO> searchResults) {
        // Stores the list as given, with no copy.
        this.searchResults = searchResults;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "MemberSavingsResponse [searchResults=" + searchResults
                + ", totalResults=" + totalResults + "]";
    }
}
