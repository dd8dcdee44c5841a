/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.PlanHistoryResultListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.providers.PlanHistoryDTO;

import java.util.ArrayList;

/**
 * One page of a provider's or facility's plan history, with the total count; see
 * {@link BaseSearchResultListDTO}.
 */
public class PlanHistoryResultListDTO extends BaseSearchResultListDTO<PlanHistoryDTO>
{
	/**
	 * The plan history rows, that is the search result list.
	 */
	public ArrayList<PlanHistoryDTO> getPlanHistoryList()
	{
		return getSearchResultList();
	}
}
