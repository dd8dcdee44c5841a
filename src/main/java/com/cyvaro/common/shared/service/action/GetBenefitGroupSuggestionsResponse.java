/*
 * Reply for a benefit-group suggestion search: one page of search-result DTOs plus a total count
 * held apart from the page's own size.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResultDTO;

import java.util.ArrayList;

public final class GetBenefitGroupSuggestionsResponse extends AbstractResponse implements IsSerializable
{
	private ArrayList<BenefitGroupSearchResultDTO> _benefitGroupList;
	/**
	 * Set independently of the list, so it can be larger than the list's size when only one page
	 * was returned.
	 */
	private int totalSuggestions;
	
	public int getTotalSuggestions()
    {
        return this.totalSuggestions;
    }

    public ArrayList<BenefitGroupSearchResultDTO> getBenefitGroupList()
    {
        return this._benefitGroupList;
    }

    public void setBenefitGroupList(ArrayList<BenefitGroupSearchResultDTO> benefitGroupList)
    {
        this._benefitGroupList = benefitGroupList;
    }
   
    public void setTotalSuggestions(int totalSuggestions)
    {
        this.totalSuggestions = totalSuggestions;
    }

    @Override
    public String toString()
    {
    	final int maxLen = 10;
        // Caps the printed list at the first maxLen entries. A list of 25 prints items 0 to 9, a
        // list of 3 prints all 3, and a null list prints null. subList is a view, so the list
        // itself is not changed.
        return "GetBenefitGroupSuggestionsResponse [_benefitGroupList[1-" + maxLen + "]=" + (_benefitGroupList != null ? _benefitGroupList.subList(0, Math.min(_benefitGroupList.size(), maxLen)) : null) + ", totalSuggestions=" + totalSuggestions + "]";
    }

}
