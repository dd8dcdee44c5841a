/*
 * Shared base of the search result list stand-ins of this package (not an outside class).
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of search results: the rows {@code T} and the total count of rows the search matched, which
 * the paged grids use to size themselves. A new list is empty with a count of 0.
 */
public abstract class BaseSearchResultListDTO<T extends Serializable> implements Serializable
{
	private Integer resultCount = 0;
	private ArrayList<T> searchResultList = new ArrayList<T>();

	public Integer getResultCount()
	{
		return resultCount;
	}

	public void setResultCount(Integer resultCount)
	{
		this.resultCount = resultCount;
	}

	public ArrayList<T> getSearchResultList()
	{
		return searchResultList;
	}

	public void setSearchResultList(ArrayList<T> searchResultList)
	{
		this.searchResultList = searchResultList;
	}
}
