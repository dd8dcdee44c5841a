/*
 * Response that carries one page of member medications and a total count, each set separately. The
 * list is null and the total is 0 until their setters run.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMemberMedicationsResponse extends AbstractResponse implements Serializable {

    private ArrayList<MemberMedicationDTO> searchResults;
    private int totalResults;

    public GetMemberMedicationsResponse() {
        super();
    }

    public int getTotalResults() {
        return totalResults;
    }

    public ArrayList<MemberMedicationDTO> getSearchResults() {
        return searchResults;
    }

    public void setSearchResults(ArrayList<MemberMedicationDTO> searchResults) {
        this.searchResults = searchResults;
    }

    /**
     * Taken as given and not checked against the size of searchResults.
     */
    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    @Override
    public String toString() {
        return "GetMemberMedicationsResponse [searchResults=" + searchResults + ", totalResults=" + totalResults + "]";
    }

}
