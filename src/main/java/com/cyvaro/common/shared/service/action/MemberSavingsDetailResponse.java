package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDetailDTO;

import java.util.ArrayList;

/**
 * Member Savings Detail search results
 */
public final class MemberSavingsDetailResponse extends AbstractResponse implements IsSerializable {
    /**
     * One page of rows when paging is on; null until set.
     */
    private ArrayList<MemberSavingsDetailDTO> searchResults;
    /**
     * Count of all matches, not the size of the list; the two differ when paging is used.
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
     * @param totalResults the totalResults to set
     */
    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    /**
     * Returns the searchResults.
     *
     * @return the searchResults
     */
    public ArrayList<MemberSavingsDetailDTO> getSearchResults() {
        return searchResults;
    }

    /**
     * Sets the searchResults.
     *
     * @param searchResults the searchResults to set
     */
    public void setSearchResults(ArrayList<MemberSavingsDetailDTO> searchResults) {
        // Stores the list as given, with no copy.
        this.searchResults = searchResults;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "MemberSavingsDetailResponse [searchResults=" + searchResults + ", totalResults=" + totalResults + "]";
    }
}
