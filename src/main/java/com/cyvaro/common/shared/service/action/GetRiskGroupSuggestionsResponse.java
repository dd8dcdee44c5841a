/*
 * Holds one page of risk group suggestions and a total count that is set separately, and is marked
 * IsSerializable for GWT RPC.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO;

import java.util.ArrayList;

public final class GetRiskGroupSuggestionsResponse extends AbstractResponse implements IsSerializable
{
	private ArrayList<RiskGroupSearchResultDTO> _riskGroupList;
	/**
	 * Kept apart from the list size, so it can count more suggestions than the page carries.
	 */
	private int totalSuggestions;

	/**
	 * @return the totalSuggestions
	 */
	public int getTotalSuggestions() {
		return totalSuggestions;
	}
	public ArrayList<RiskGroupSearchResultDTO> getRiskGroupList()
    {
	    return _riskGroupList;
    }

	public void setRiskGroupList(ArrayList<RiskGroupSearchResultDTO> riskGroupList)
    {
	    _riskGroupList = riskGroupList;
    }
	/**
	 * @param totalSuggestions the totalSuggestions to set
	 */
	public void setTotalSuggestions(int totalSuggestions) {
		this.totalSuggestions = totalSuggestions;
	}

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
	    // Prints up to ten entries under the label [1-10]; for example, 3 entries print all 3, and
	    // 40 entries print entries 0 to 9.
	    final int maxLen = 10;
	    return "GetRiskGroupSuggestionsResponse [_riskGroupList[1-10]=" + (_riskGroupList != null ? _riskGroupList.subList(0, Math.min(_riskGroupList.size(), maxLen)) : null) + ", totalSuggestions="
	            + totalSuggestions + "]";
    }
}
