/*
 * Holds one page of reminder search results and a total count, and is marked IsSerializable for
 * GWT RPC. totalResults is set separately from the list, so the two need not agree.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO;

import java.util.ArrayList;

public final class GetRemindersForUserResponse extends AbstractResponse implements IsSerializable
{
	private ArrayList<ReminderSearchResultDTO> _searchResults;
	/**
	 * Stored independently of _searchResults.size(), so it can describe more matches than the page
	 * holds.
	 */
	private int totalResults;

	/**
	 * @return the totalResults
	 */
	public int getTotalResults() {
		return totalResults;
	}

	/**
	 * @param totalResults the totalResults to set
	 */
	public void setTotalResults(int totalResults) {
		this.totalResults = totalResults;
	}

	public ArrayList<ReminderSearchResultDTO> getSearchResults()
	{
		return _searchResults;
	}

	public void setSearchResults(ArrayList<ReminderSearchResultDTO> searchResults)
	{
		_searchResults = searchResults;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Prints only the first ten results; for example, 25 results show entries 0 to 9, and a
		// null list prints null.
		final int maxLen = 10;
		return "GetRemindersForUserResponse [_searchResults=" + (_searchResults != null ? _searchResults.subList(0, Math.min(_searchResults.size(), maxLen)) : null) + ", totalResults="
				+ totalResults + "]";
	}
}
