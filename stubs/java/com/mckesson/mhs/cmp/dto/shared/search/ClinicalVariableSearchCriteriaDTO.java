/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a clinical variable search: the text to look for and how many at most.
 */
public class ClinicalVariableSearchCriteriaDTO implements Serializable
{
	private String searchString;
	private int maxResults;

	public String getSearchString()
	{
		return searchString;
	}

	public void setSearchString(String searchString)
	{
		this.searchString = searchString;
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
