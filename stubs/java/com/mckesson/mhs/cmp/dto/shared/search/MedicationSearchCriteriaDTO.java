/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MedicationSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a medication search: the text to look for, the first row wanted and how many at most.
 */
public class MedicationSearchCriteriaDTO implements Serializable
{
	private String searchString;
	private int startRow;
	private int maxResults;

	public String getSearchString()
	{
		return searchString;
	}

	public void setSearchString(String searchString)
	{
		this.searchString = searchString;
	}

	public int getStartRow()
	{
		return startRow;
	}

	public void setStartRow(int startRow)
	{
		this.startRow = startRow;
	}

	public int getMaxResults()
	{
		return maxResults;
	}

	public void setMaxResults(int maxResults)
	{
		this.maxResults = maxResults;
	}
}
