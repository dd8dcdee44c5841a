/*
 * Wraps one case search result list and exposes its total count and its rows through two getters.
 * Both getters delegate to the stored result object, so setSearchResults must run before either is
 * called, or they throw a NullPointerException.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.CaseSearchResultListDTO;

import java.util.List;

public final class GetCaseListForUserResponse extends AbstractResponse implements IsSerializable
{

    private CaseSearchResultListDTO _searchResults;

    /**
     * Reads the count from the result object rather than measuring the returned list.
     */
    public int getTotalResults()
    {
        return _searchResults.getResultCount();
    }

    public List<CaseSearchResultDTO> getSearchResults()
    {
        // Returns the result object's own list, not a copy.
        return _searchResults.getSearchResultList();
    }

    public void setSearchResults(CaseSearchResultListDTO searchResults)
    {
    	_searchResults = searchResults;
    }

}
