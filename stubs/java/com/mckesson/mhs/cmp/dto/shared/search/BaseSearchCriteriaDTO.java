/*
 * Shared base of the search criteria stand-ins of this package (not an outside class).
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Paging and sort order shared by the search criteria: the first row wanted (0-based), how many rows
 * at most, and the sort keys in order, by the search fields {@code F} of that search. The sort list
 * starts empty.
 */
public abstract class BaseSearchCriteriaDTO<F> implements Serializable
{
	private int startRowNum;
	private int maxResults;
	private ArrayList<OrderBySpecifier<F>> orderByList = new ArrayList<OrderBySpecifier<F>>();

	public int getStartRowNum()
	{
		return startRowNum;
	}

	public void setStartRowNum(int startRowNum)
	{
		this.startRowNum = startRowNum;
	}

	public int getMaxResults()
	{
		return maxResults;
	}

	public void setMaxResults(int maxResults)
	{
		this.maxResults = maxResults;
	}

	public ArrayList<OrderBySpecifier<F>> getOrderByList()
	{
		return orderByList;
	}

	public void setOrderByList(ArrayList<OrderBySpecifier<F>> orderByList)
	{
		this.orderByList = orderByList;
	}
}
