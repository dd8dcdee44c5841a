/*
 * Response that carries two lists for a member: summary cases and related case search results.
 * Each list is created empty at construction and filled by copying in its setter, so the getters
 * hand out the live internal lists.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.search.RelatedCaseSearchResultDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * GetMemberCasesResponse
 *
 *
 */
public class GetMemberCasesResponse extends AbstractResponse implements
        Serializable, Model
{

    private ArrayList<MemberSummaryCaseDTO> cases = new ArrayList<MemberSummaryCaseDTO>();
    private ArrayList<RelatedCaseSearchResultDTO> relatedCases = new ArrayList<RelatedCaseSearchResultDTO>();



    /**
     * @return the cases
     */
    public ArrayList<MemberSummaryCaseDTO> getCases()
    {
        return cases;
    }



    /**
     * @param cases the cases to set
     */
    public void setCases(ArrayList<MemberSummaryCaseDTO> cases)
    {
        // Clear followed by addAll copies the caller's entries, so later changes to the argument
        // do not reach this response; a null argument leaves the list empty.
        this.cases.clear();
        if(cases != null)
        {
            this.cases.addAll(cases);
        }
    }



    /**
     * @return the relatedCases
     */
    public ArrayList<RelatedCaseSearchResultDTO> getRelatedCases()
    {
        return relatedCases;
    }



    /**
     * @param relatedCases the relatedCases to set
     */
    public void setRelatedCases(ArrayList<RelatedCaseSearchResultDTO> relatedCases)
    {
        // Works the same way as setCases: it copies the entries, and null yields an empty list.
        this.relatedCases.clear();
        if(relatedCases != null)
        {
            this.relatedCases.addAll(relatedCases);
        }
    }



    @Override
    public String toString()
    {
        final int maxLen = 10;
        // Each list shows at most ten entries: with 12 cases and 4 related cases, it prints cases
        // 0 to 9 and all four related cases. If a list is null, its section is left out rather
        // than printed as null.
        return "GetMemberCasesResponse ["
                + (cases != null ? "cases=" + cases.subList(0, Math.min(cases.size(), maxLen)) + ", " : "")
                + (relatedCases != null ? "relatedCases="
                        + relatedCases.subList(0, Math.min(relatedCases.size(), maxLen)) : "") + "]";
    }

}
