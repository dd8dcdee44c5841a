package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.events.EventSearchResultDTO;
import com.mckesson.mhs.cmp.dto.shared.search.EventSearchResultListDTO;

import java.util.List;

/**
 * 
 * This class represents the response object transferring a list of event summary search results of a user
 *
 */
public final class GetEventsForUserResponse extends AbstractResponse implements IsSerializable
{
	private EventSearchResultListDTO _searchResults;

	public GetEventsForUserResponse()
	{
	}

	/**
	 * Throws NullPointerException if setSearchResults has not been given a result list.
	 */
	public int getTotalResults()
	{
		return _searchResults.getResultCount();
	}

	public List<EventSearchResultDTO> getSearchResults()
	{		
		return _searchResults.getSearchResultList();
	}

	public void setSearchResults(EventSearchResultListDTO searchResults)
	{
		_searchResults = searchResults;
	}

}
