package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This {@code GetMemberSummaryCasesResponse} extends {@code AbstractResponse} and implements {@code Serializable}. This
 * objects holds a member's cases and, for a paged search, the total number of cases found.
 * 
 */
public class GetMemberSummaryCasesResponse extends AbstractResponse implements Serializable {

    private ArrayList<MemberSummaryCaseDTO> searchResults;
    /**
     * Counts every match of a paged search, so it can exceed searchResults.size(); it is 0 until
     * set.
     */
    private int totalResults;

    public ArrayList<MemberSummaryCaseDTO> getSearchResults() {
        return this.searchResults;
    }

    public void setSearchResults(ArrayList<MemberSummaryCaseDTO> searchResults) {
        this.searchResults = searchResults;
    }

    public int getTotalResults() {
        return this.totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    @Override
    public String toString() {
        // Prints every case, so the log line grows with the size of the page.
        return "GetMemberSummaryCasesResponse [searchResults=" + this.searchResults + ", totalResults=" + this.totalResults + "]";
    }

}
