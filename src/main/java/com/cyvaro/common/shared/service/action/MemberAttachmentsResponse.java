package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentDTO;

import java.util.ArrayList;

/**
 * Member attachment search results
 *
 *
 */
public final class MemberAttachmentsResponse extends AbstractResponse implements IsSerializable {
    /**
     * One page of results when paging is used; null until set.
     */
    private ArrayList<MemberAttachmentDTO> searchResults;
    /**
     * Count of all matching rows, which can be larger than the size of searchResults when paging
     * is used. For example, 120 matches with rows 0 to 19 would give a total of 120 and a list of
     * 20.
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
    public ArrayList<MemberAttachmentDTO> getSearchResults() {
        return searchResults;
    }

    /**
     * Sets the searchResults.
     *
     * @param searchResults
     *            the searchResults to set
     */
    public void setSearchResults(ArrayList<MemberAttachmentDTO> searchResults) {
        // Stores the list as given, with no copy.
        this.searchResults = searchResults;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "MemberAttachmentsResponse [searchResults=" + searchResults
                + ", totalResults=" + totalResults + "]";
    }
}
