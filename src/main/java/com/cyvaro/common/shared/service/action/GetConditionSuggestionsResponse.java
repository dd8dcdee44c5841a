/*
 * Carries condition description suggestions and a separate total count back to the client; the
 * list field is named medicationSuggestions but holds ConditionDescSearchResult items, and the
 * getter and setter named for conditions read and write it.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.ConditionDescSearchResult;

import java.util.ArrayList;

public final class GetConditionSuggestionsResponse extends AbstractResponse implements IsSerializable {

	private ArrayList<ConditionDescSearchResult> medicationSuggestions;
	private int totalSuggestions;

	
	/**
	 * @return the totalSuggestions
	 */
	public int getTotalSuggestions() {
		// Zero until setTotalSuggestions is called; nothing ties it to the list's size.
		return totalSuggestions;
	}

	/**
	 * @return the list
	 */
	public ArrayList<ConditionDescSearchResult> getConditionSuggestions() {
		return medicationSuggestions;
	}

	/**
	 * @param list the list to set
	 */
	public void setConditionSuggestions(ArrayList<ConditionDescSearchResult> list) {
		this.medicationSuggestions = list;
	}

	/**
	 * @param totalSuggestions the totalSuggestions to set
	 */
	public void setTotalSuggestions(int totalSuggestions) {
		this.totalSuggestions = totalSuggestions;
	}

	@Override
	public String toString() {
		// Prints the full list with no cap, or "null" if no list was set.
		return "GetConditionSuggestionsResponse ["
					+ "medicationSuggestions=" + medicationSuggestions
					+ ", totalSuggestions=" + totalSuggestions
					+ "]";
	}
}
