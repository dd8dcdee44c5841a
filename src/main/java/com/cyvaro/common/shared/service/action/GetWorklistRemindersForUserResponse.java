/*
 * Returns one page of worklist reminder search results plus a total count; totalResults is set
 * separately and need not equal the size of the returned list.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.WorklistReminderSearchResultDTO;

import java.util.ArrayList;

public final class GetWorklistRemindersForUserResponse extends AbstractResponse implements IsSerializable {

	private ArrayList<WorklistReminderSearchResultDTO> _searchResults;
	private int                                        totalResults;

	public int getTotalResults() {return totalResults;}

	public void setTotalResults(int cnt) {
		totalResults = cnt;
	}

	public ArrayList<WorklistReminderSearchResultDTO> getSearchResults() {
		return _searchResults;
	}

	public void setSearchResults(ArrayList<WorklistReminderSearchResultDTO> searchResults) {
		this._searchResults = searchResults;
	}



	@Override
	public String toString() {

		// Caps the logged results at ten: a list of 25 prints only elements 0 to 9, a list of 3
		// prints all three, and a null list prints null.
		final int maxLen = 10;
		return "GetWorklistRemindersForUserResponse [_searchResults=" +
					            (_searchResults != null ? _searchResults.subList(0, Math.min(_searchResults.size(), maxLen)) : null)
					            + ", totalResults=" + totalResults
					            + "]";
	}
}
