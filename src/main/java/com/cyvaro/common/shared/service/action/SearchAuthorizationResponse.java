/*
 * Carries a list of authorization search results and a separate total count. The list starts null
 * and is stored by reference when set. The total starts at zero and is set on its own, so nothing
 * ties it to the list size.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.AuthorizationSearchResultDTO;

import java.util.ArrayList;

/**
 *
 * Search Authorizations Request/Response
 *
 */
public final class SearchAuthorizationResponse extends AbstractResponse implements IsSerializable
	{
	/** The search results. */
	private ArrayList<AuthorizationSearchResultDTO> searchResults;
	

	/** The total results. */
	private int totalResults;

	/** Constructor. */
	public SearchAuthorizationResponse()
		{
		//EMPTY
		}

	public int getTotalResults()
		{
		return totalResults;
		}

	public ArrayList<AuthorizationSearchResultDTO> getSearchResults()
		{
		return searchResults;
		}

	public void setSearchResults( ArrayList<AuthorizationSearchResultDTO> searchResults)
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
		// toString prints at most ten results: with 40 results it shows the first ten, and with a
		// null list it prints null instead of failing.
		final int maxLen = 10;
		return "SearchAuthorizationResponse [searchResults="
				+ (searchResults != null ? searchResults.subList(0, Math.min(searchResults.size(), maxLen)) : null) + ", totalResults=" + totalResults + "]";
		}
	}
