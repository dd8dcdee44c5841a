/*
 * Returns one set of active-user suggestions together with a separately set total count, which
 * need not equal the list's size.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.UserSearchResultDTO;

import java.util.ArrayList;

public final class GetActiveUsersSuggestionResponse extends AbstractResponse implements IsSerializable {
	/**
	 * No default value, so it is null until setActiveUserSuggestions runs, and toString then
	 * prints null.
	 */
	private ArrayList<UserSearchResultDTO> _userSuggestions;
	private int _totalSuggestions;
	
	public int getTotalSuggestions() {
		return _totalSuggestions;
	}

	public ArrayList<UserSearchResultDTO> getActiveUserSuggestions() {
		return _userSuggestions;
	}

	public void setActiveUserSuggestions(ArrayList<UserSearchResultDTO> userSuggestions) {
		_userSuggestions = userSuggestions;
	}

	public void setTotalSuggestions(int totalSuggestions) {
		this._totalSuggestions = totalSuggestions;
	}

	@Override
	public String toString() {
		// At most the first 5 suggestions are printed.
		final int maxLen = 5;
		return "GetFacilitySuggestionsResponse [facilitySuggestions="
				+ (_userSuggestions != null ? _userSuggestions.subList(0, Math.min(_userSuggestions.size(), maxLen)) : null)
				+ ", totalSuggestions=" + _totalSuggestions + "]";
	}
}
