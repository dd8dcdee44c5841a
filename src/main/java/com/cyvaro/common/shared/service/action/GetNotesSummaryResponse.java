package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.NotesSummaryResultListDTO;

import java.io.Serializable;

/**
 * GetNotesSummaryResponse is the response for the {@link GetNotesSummaryRequest}
 */
public final class GetNotesSummaryResponse extends AbstractResponse implements Serializable
{

	/**
	 * The total hit count, which can be larger than the rows held in searchResults when paging is
	 * used.
	 */
	private int totalResults;
	/**
	 * Starts as an empty result list, so the getter gives no null unless setSearchResults passes
	 * one in.
	 */
	private NotesSummaryResultListDTO searchResults = new NotesSummaryResultListDTO();

	/**
	 * Returns totalResults.
	 *
	 * @return totalResults
	 */
	public int getTotalResults()
	{
		return totalResults;
	}

	/**
	 * Get search results
	 * 
	 * @return the result set for the search
	 */
	public NotesSummaryResultListDTO getSearchResults()
	{
		return searchResults;
	}

	/**
	 * Set the search results for this response
	 * 
	 * @param searchResults the result set for a search
	 */
	public void setSearchResults(NotesSummaryResultListDTO searchResults)
	{
		this.searchResults = searchResults;
	}

	/**
	 * Set the total number of results
	 * @param totalResults the total result for a search result set
	 */
	public void setTotalResults(int totalResults)
	{
		this.totalResults = totalResults;
	}

	@Override
	public String toString()
	{
		// Leaves out the search results and prints only the total.
		return "GetNotesSummaryResponse [totalResults=" + totalResults + "]";
	}
}
