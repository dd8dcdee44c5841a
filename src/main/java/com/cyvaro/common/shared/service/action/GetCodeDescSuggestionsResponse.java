/*
 * Carries a list of code description suggestions and a total count back to the client; the two are
 * set separately and nothing keeps the total equal to the list's size.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchResultDTO;

import java.util.ArrayList;

public final class GetCodeDescSuggestionsResponse  extends AbstractResponse implements IsSerializable {

	private ArrayList<CodeDescSearchResultDTO> codeDescSuggestions;
	private int totalSuggestions;


	/**
	 * empty constructor
	 */
	public GetCodeDescSuggestionsResponse()
	{
	
	}
	/**
	 * @return the totalSuggestions
	 */
	public int getTotalSuggestions() {
		// Stays 0 until setTotalSuggestions is called, since an int field defaults to zero.
		return totalSuggestions;
	}


	/**
	 * @return the codeSuggestions
	 */
	public ArrayList<CodeDescSearchResultDTO> getCodeDescSuggestions() {
		// Null until setCodeDescSuggestions is called, because the empty constructor creates no
		// list.
		return codeDescSuggestions;
	}


	/**
	 * @param list the list to set
	 */
	public void setCodeDescSuggestions(ArrayList<CodeDescSearchResultDTO> list) {
		this.codeDescSuggestions = list;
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
	public String toString() {
		// Caps the logged list at ten entries: with 25 suggestions, subList(0, min(25, 10)) prints
		// items 0 to 9; with 3 it prints all three; a null list prints "null".
		final int maxLen = 10;
		return "GetCodeDescSuggestionsResponse ["
					+ "codeDescSuggestions[1-" + maxLen + "]=" + (codeDescSuggestions != null ? codeDescSuggestions.subList(0, Math.min(codeDescSuggestions.size(), maxLen)) : null)
					+ ", totalSuggestions=" + totalSuggestions
					+ "]";
	}

}
