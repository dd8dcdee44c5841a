/*
 * Holds a list of facility search results and a total count, each set on its own. setSearchResults
 * keeps the caller's list itself rather than a copy, so later changes to that list show through
 * the getter.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.FacilitySearchResultDTO;

import java.util.ArrayList;

/**
 *
 * Search Facility Request/Response
 *
 */
public final class SearchFacilityResponse extends AbstractResponse implements IsSerializable
	{
	/**
	 * The search results.
	 */
	private ArrayList<FacilitySearchResultDTO> searchResults;

	/**
	 * The total results.
	 */
	private int totalResults;

	/**
	 * Constructor.
	 */
	public SearchFacilityResponse()
		{
			//EMPTY
		}

	/**
	 * The total is set separately from the list, so it need not match the list size.
	 */
	public int getTotalResults()
		{
		return this.totalResults;
		}

	/**
	 * @return the searchResults
	 */
	public ArrayList<FacilitySearchResultDTO> getSearchResults()
		{
		return this.searchResults;
		}

	/**
	 * @param searchResults
	 *           the searchResults to set
	 */
	public void setSearchResults(final ArrayList<FacilitySearchResultDTO> searchResults)
		{
		this.searchResults = searchResults;
		}

	public void setTotalResults(int totalResults)
		{
		this.totalResults = totalResults;
		}

	@Override
	public String toString()
		{
		// Capping at ten entries bounds the printed text: a 12-result list prints entries 0 to 9,
		// and a null list prints null.
		final int maxLen = 10;
		return "SearchFacilityResponse [searchResults="
				+ (searchResults != null ? searchResults.subList(0, Math.min(searchResults.size(), maxLen)) : null) + ", totalResults="
				+ totalResults + "]";
		}
	}
