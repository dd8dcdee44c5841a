/*
 * Carries one batch of plan history search results plus a separate total count, using GWT's
 * IsSerializable marker.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.providers.PlanHistoryDTO;

import java.util.ArrayList;

public class GetPlanListResponse extends AbstractResponse implements IsSerializable
{
	private ArrayList<PlanHistoryDTO> _searchResults;
	/**
	 * A primitive int that defaults to 0 and is set apart from the list, so nothing ties it to the
	 * list's size.
	 */
	private int totalResults;
	public ArrayList<PlanHistoryDTO> getSearchResults()
	{
		return _searchResults;
	}

	public void setSearchResults(ArrayList<PlanHistoryDTO> searchResults)
	{
		this._searchResults = searchResults;
	}
	public int getTotalResults() {
		return totalResults;
	}

	public void setTotalResults(int totalResults) {
		this.totalResults = totalResults;
	}
	
}
