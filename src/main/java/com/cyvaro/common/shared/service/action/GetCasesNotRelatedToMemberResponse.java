package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CaseSearchResultListDTO;

import java.util.List;

/**
 * Response from the server with a collection of cases not related to a specific member.
 *
 */

public final class GetCasesNotRelatedToMemberResponse extends AbstractResponse implements IsSerializable {
	
	/**
	 * Nothing sets this at construction, so both getters throw NullPointerException until
	 * setSearchResults has been called.
	 */
	private CaseSearchResultListDTO _searchResults;


	/**
	 * Accesses total result number.
	 * 
	 * @return  Total number of rows
	 */
	public int getTotalResults() {
		// The total comes from the result DTO's count, which can exceed the size of the returned
		// page.
		return _searchResults.getResultCount();
	}

	/**
	 * return cases not related to a specific member
	 * @return
	 */
	public List<CaseSearchResultDTO> getSearchResults() {
		return _searchResults.getSearchResultList();
	}
	
	/**
	 * @param searchResults
	 */
	public void setSearchResults(CaseSearchResultListDTO searchResults) {
		this._searchResults = searchResults;
	}


}
